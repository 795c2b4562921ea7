/*
 * Sends and loads order evaluations over HTTP through XUtil.Post, and fetches a WeChat nickname
 * from the public WeChat userinfo API. Every result arrives on an asynchronous callback. init
 * parses the reply into evaluationBean before calling its callback. publish reports to a
 * SuccessCallBack and shows a toast, and getWxNickName saves the nickname in shared preferences.
 * The Context passed to the constructor is used for all toasts and preference writes. Both XUtil
 * calls choose between a regular endpoint and a store endpoint depending on whether an id argument
 * is empty.
 */
package com.torletix.sldc.order.evaluation;

import android.content.Context;
import android.text.TextUtils;

import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.my.myearnestmoney.BaseModel;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.qa.publish.model.QuestionParamsBean;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.JsonUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;
import com.torletix.sldc.utils.XUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class EvaluationModel extends BaseModel {

    /**
     * Null until init receives a successful reply, then replaced on each later success.
     */
    public EvaluationBean evaluationBean;
    /**
     * Set only by the constructor. It is used for toasts and for the shared-preference write, so
     * it must be a usable Context.
     */
    private Context context;
    /**
     * bean.sourceBean must be non-null because its length is read. Each entry becomes five form
     * keys indexed by position; for example, two entries give source[0][pic_width] through
     * source[1][pic_path], which is ten keys. An empty array adds none.
     */
    public void publish(QuestionParamsBean bean, String store_id,SuccessCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("content", bean.content);
        map.put("order_id", bean.order_id);
        map.put("point", bean.rating);
        map.put("goods_id", store_id);
        map.put("is_anonymity", bean.is_anonymity);
        for (int i = 0; i < bean.sourceBean.length; i++) {
            map.put("source[" + i + "][pic_width]", bean.sourceBean[i].pic_width);
            map.put("source[" + i + "][pic_height]", bean.sourceBean[i].pic_height);
            map.put("source[" + i + "][video_time]", bean.sourceBean[i].video_time);
            map.put("source[" + i + "][video_path]", bean.sourceBean[i].video_path);
            map.put("source[" + i + "][pic_path]", bean.sourceBean[i].pic_path);
        }
        // An empty or null store_id selects PUBLISH_EVALUATION, and any other value selects
        // PUBLISH_EVALUATION_STORE. store_id is also sent as goods_id in both cases.
        XUtil.Post(TextUtils.isEmpty(store_id)?Config.PUBLISH_EVALUATION:Config.PUBLISH_EVALUATION_STORE, map, new Callback.ProgressCallback<String>() {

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
            public void onSuccess(String result) {
                parseResult(result);
                if (isSuccess()) {
                    // The toast sits inside the null check, so when callBack is null no message is
                    // shown on success or on failure.
                    if (callBack!=null){
                        callBack.onSuccess();
                    ToastUtils.showMiddleToast(context,EvaluationModel.this.result.message,2000);
                    }
                }else {
                    if (callBack!=null){
                        callBack.onFail(EvaluationModel.this.result.message);
                        ToastUtils.showMiddleToast(context,EvaluationModel.this.result.message,2000);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A transport error only shows a toast. callBack receives neither onSuccess nor
                // onFail.
                ToastUtils.showMiddleToast(context,"发布失败",2000);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }

        });
    }

    /**
     * Holds the last nickname fetched. It is written inside the network callback and read by
     * getWxNickName's return.
     */
    private String wxNickName;
    /**
     * The request is asynchronous, so the return statement reads wxNickName before this reply
     * arrives. It holds the result of an earlier completed call, or null on the first call. The
     * fresh name is delivered through callBack.
     */
    public String getWxNickName(String openId,String access_token,String appId,RequestCallBack<String> callBack){
        String WX_NICK_NAME_URL = "https://api.weixin.qq.com/sns/userinfo?";
        RequestParams requestParams = new RequestParams(WX_NICK_NAME_URL);
        requestParams.addBodyParameter("access_token", access_token);
        requestParams.addBodyParameter("openid", openId);
        requestParams.addBodyParameter("lang", "zh_CN");

        x.http().request(HttpMethod.GET, requestParams, new Callback.CommonCallback<JSONObject>() {

            @Override
            public void onSuccess(JSONObject result) {
                try {
                    wxNickName = result.getString("nickname");
                    // The nickname is saved under "wechat_nickname" before callBack runs, so the
                    // callback can already read it from preferences.
                    SharePreferenceUtil.setValue(context,"wechat_nickname",wxNickName);
                    if(callBack!=null){
                        callBack.onSuccess(wxNickName);
                    }

                } catch (JSONException e) {
                    // If the reply has no nickname key, the error is only logged. Neither the
                    // field, the preference nor callBack is updated.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
        return wxNickName;
    }

    public EvaluationModel(Context context) {
        this.context = context;
    }

    /**
     * id only chooses the endpoint and is not sent. requestCallBack must not be null; a failure
     * calls nothing, a transport error calls onError.
     */
    public void init(RequestCallBack requestCallBack, String order_id, String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", order_id);

        // An empty or null id selects EVALUATION_INIT, and any other text selects
        // STORE_EVALUATION_INIT.
        XUtil.Post(TextUtils.isEmpty(id)?Config.EVALUATION_INIT:Config.STORE_EVALUATION_INIT, map, new Callback.ProgressCallback<String>() {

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
            public void onSuccess(String result) {
                parseData(result);
                if (isSuccess()) {
                    // evaluationBean is set before the callback fires, so the callback can read
                    // it. The callback receives the raw reply string, not the parsed bean.
                    evaluationBean = JsonUtils.parse(EvaluationModel.this.result.data, EvaluationBean.class);
                    requestCallBack.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // getMessage can return null, so onError may receive null.
                requestCallBack.onError(ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }

        });
    }
}
