/*
 * Asks the server for a user's message data and reports the outcome to a caller-supplied
 * RequestCallBack. getMessageCount posts the user id and stored token to Config.MESSAGE_LIST
 * through XUtil. On a reply it ends in onSuccess with a parsed MessageBean, onFail with the
 * server's message, or onError. Transport failures and unparseable bodies both end in onError with
 * the same fixed text.
 */
package com.torletix.sldc.message;

import com.torletix.sldc.SldcApplication;
import com.torletix.sldc.my.myearnestmoney.BaseModel;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.JsonUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.XUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class MessageModel extends BaseModel {

    /**
     * Holds the bean from the latest successful reply; each success overwrites it, and a failure
     * leaves it unchanged.
     */
    private MessageBean mMessageBean;

    /**
     * requestCallBack may be null, because every call on it is guarded; the request still runs and
     * simply reports nothing.
     */
    public void getMessageCount(String userId, final RequestCallBack requestCallBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userId);
        // The token is read from shared preferences on every call, not cached in the model.
        map.put("token", SharePreferenceUtil.getString(SldcApplication.appCtx, "token"));
        XUtil.Post(Config.MESSAGE_LIST, map, new Callback.ProgressCallback<String>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }

            @Override
            public void onSuccess(String json) {
                parseResult(json);
                try {
                    JSONObject result = new JSONObject(json);
                    // isSuccess() and the inherited result are read from BaseModel state, so
                    // parseResult(json) above has to run first for them to describe this reply.
                    if (isSuccess()){
                        // If "data" is absent, getString throws JSONException; the catch below
                        // reports it through onError.
                        mMessageBean = JsonUtils.parse(result.getString("data"), MessageBean.class);
                        if (null != requestCallBack)
                        requestCallBack.onSuccess(mMessageBean);
                    }else {
                        if (null != requestCallBack)
                        requestCallBack.onFail(MessageModel.this.result.message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (null != requestCallBack)
                    requestCallBack.onError("服务器内部错误");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (null != requestCallBack)
                requestCallBack.onError("服务器内部错误");
            }

            // Cancellation reaches no requestCallBack method, so the caller gets no outcome for a
            // cancelled request.
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
