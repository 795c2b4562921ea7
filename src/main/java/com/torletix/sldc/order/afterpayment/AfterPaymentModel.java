/*
 * Talks to the after-sales endpoints for one Context. loadTypeData fetches the after-sale type and
 * reason options into two lists and numbers each entry by its position. publish posts a filled
 * QuestionParamsBean together with its media entries. Both calls go through XUtil.Post
 * asynchronously and read the reply through the inherited parse helpers and result field, so
 * outcomes reach callers only later, through the lists or a SuccessCallBack. The user id and token
 * are read from shared preferences on every call.
 */
package com.torletix.sldc.order.afterpayment;

import android.content.Context;

import com.torletix.sldc.my.myearnestmoney.BaseModel;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.qa.publish.model.QuestionParamsBean;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.JsonUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;
import com.torletix.sldc.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class AfterPaymentModel extends BaseModel {
    /**
     * Used both to read the stored credentials and as the host for toasts; the activity passes
     * itself.
     */
    private Context context;
    /**
     * Type and reason options; both stay empty until loadTypeData succeeds, and are then replaced
     * by new lists rather than filled in place.
     */
    List<TypeData> dataListType = new ArrayList<>();
    List<TypeData> dataListReason = new ArrayList<>();

    AfterPaymentModel(Context context) {
        this.context = context;
    }

    /**
     * Precondition: askBean.sourceBean must be non-null because its length is read; an empty array
     * sends no source fields. The callback's onSuccess or onFail runs from the response handler,
     * and the server message is toasted only when a callback is given.
     */
    public void publish(QuestionParamsBean askBean, SuccessCallBack callBack) {

        Map<String, Object> params = new HashMap();
        params.put("userid", SharePreferenceUtil.getString(context, "userid"));
        params.put("token", SharePreferenceUtil.getString(context, "token"));

        params.put("after_type", askBean.after_type);
        params.put("order_id", askBean.order_id);
        params.put("reason_type", askBean.reason_type);
        params.put("reason_desc", askBean.reason_desc);

        // Each media entry becomes a set of indexed form keys; for example, the second entry
        // yields source[1][pic_width] through source[1][pic_path].
        for (int i = 0; i < askBean.sourceBean.length; i++) {
            params.put("source[" + i + "][pic_width]", askBean.sourceBean[i].pic_width);
            params.put("source[" + i + "][pic_height]", askBean.sourceBean[i].pic_height);
            params.put("source[" + i + "][video_time]", askBean.sourceBean[i].video_time);
            params.put("source[" + i + "][video_path]", askBean.sourceBean[i].video_path);//视频url
            params.put("source[" + i + "][pic_path]", askBean.sourceBean[i].pic_path);//图片url
        }

        XUtil.Post(Config.PUBLISH_AFTER_PAYMENT, params, new Callback.ProgressCallback<String>() {

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long l, long l1, boolean b) {

            }

            @Override
            public void onSuccess(String s) {
                // parseResult must run first because it fills the inherited state that isSuccess
                // and result.message then read.
                parseResult(s);

                if (isSuccess()) {
                    if (null != callBack) {
                        callBack.onSuccess();
                        ToastUtils.showMiddleToast(context, result.message, 2 * 1000);
                    }
                } else {
                    if (null != callBack) {
                        callBack.onFail(result.message);
                        ToastUtils.showMiddleToast(context, result.message, 2 * 1000);
                    }
                }
            }

            // A transport error shows a toast here and reports the failure to callBack.
            @Override
            public void onError(Throwable throwable, boolean b) {
                ToastUtils.showMiddleToast(context, "发布失败", 2 * 1000);
                if (null != callBack) {
                    callBack.onFail("发布失败");
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Takes no callback. A non-success reply, a transport error or a cancellation leaves both
     * lists as they were.
     */
    void loadTypeData() {
        Map<String, Object> params = new HashMap();
        params.put("userid", SharePreferenceUtil.getString(context, "userid"));
        params.put("token", SharePreferenceUtil.getString(context, "token"));
        XUtil.Post(Config.AFTER_PAYMENT, params, new Callback.ProgressCallback<String>() {

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long l, long l1, boolean b) {

            }

            @Override
            public void onSuccess(String s) {
                parseData(s);
                if (isSuccess()) {
                    try {
                        // result.data is read as a JSON object holding after_type and reason_type
                        // arrays; a missing key throws JSONException, which is only printed.
                        JSONObject jsonObject = new JSONObject(result.data);

                        dataListType = JsonUtils.parseList(jsonObject.getString("after_type"), TypeData.class);
                        dataListReason = JsonUtils.parseList(jsonObject.getString("reason_type"), TypeData.class);
                        // The renumbering runs only after both lists have parsed.
                        switchList();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Overwrites each entry's type with its zero-based position; for example, the third reason
     * gets type 2. The activity later adds one when sending, so that reason is posted as "3".
     */
    private void switchList() {

        for (int i = 0; i < dataListType.size(); i++) {
            dataListType.get(i).type = i;
        }
        for (int i = 0; i < dataListReason.size(); i++) {
            dataListReason.get(i).type = i;
        }
    }
}
