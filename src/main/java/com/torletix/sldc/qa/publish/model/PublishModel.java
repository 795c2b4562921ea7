/*
 * Sends two question-related POST requests through XUtil.Post and turns their string responses
 * into callbacks. Each response handler first calls BaseModel's parseResult and then branches on
 * isSuccess, which reads the state that parseResult leaves behind, so that order must hold.
 * publishQuestion flattens a QuestionParamsBean into form fields. On success it reads pay_info and
 * either signals that payment is needed or returns the created object's id with a score message.
 * getText posts a master id and hands the parsed data field to its callback as a WTFBean.
 */
package com.torletix.sldc.qa.publish.model;

import android.content.Context;

import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.my.myearnestmoney.BaseModel;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.qa.bean.PayInfo;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.JsonUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;
import com.torletix.sldc.utils.XUtil;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class PublishModel extends BaseModel {

    /**
     * Used for reading shared preferences and for showing toasts.
     */
    private Context context;

    public PublishModel(Context context) {
        this.context = context;
    }



    /**
     * Sends only the six fields below plus the per-item source fields; content, order_id and the
     * other params fields are not sent. params.sourceBean must be non-null because its length is
     * read.
     */
    public void publishQuestion(QuestionParamsBean params, final SuccessCallBack callBack){
        Map<String, String> mapPublic = new HashMap<>();
        // userid and token are read from shared preferences on every call, not taken from params.
        mapPublic.put("userid", SharePreferenceUtil.getString(context,"userid"));
        mapPublic.put("token", SharePreferenceUtil.getString(context,"token"));
        mapPublic.put("master_id",params.master_id);
        mapPublic.put("answer_is_open",params.answer_is_open);
        mapPublic.put("answer_price",params.answer_price);
        mapPublic.put("collect_description",params.collect_description);
        mapPublic.put("is_anonymity",params.is_anonymity);
        mapPublic.put("is_free_time",params.is_free_time);
        // Each media item becomes five bracket-indexed keys. With two items, for example, the keys
        // run from source[0][pic_width] to source[1][pic_path], ten entries in all. An empty array
        // adds none.
        for(int i = 0; i<params.sourceBean.length;i++){
            mapPublic.put("source["+i+"][pic_width]",params.sourceBean[i].pic_width);
            mapPublic.put("source["+i+"][pic_height]",params.sourceBean[i].pic_height);
            mapPublic.put("source["+i+"][video_time]",params.sourceBean[i].video_time);
            mapPublic.put("source["+i+"][video_path]",params.sourceBean[i].video_path);
            mapPublic.put("source["+i+"][pic_path]",params.sourceBean[i].pic_path);
        }
        XUtil.Post(Config.PUBLISH_QUESTION, mapPublic, new Callback.ProgressCallback<String>() {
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
            public void onSuccess(String s) {
                parseResult(s);
                if (isSuccess()) {
                    if (isSuccess()) {
                        try {
                            JSONObject jsonObject ;
                            jsonObject = new JSONObject(s);
                            // data is parsed again from its string form so that its fields can be
                            // read as an object.
                            jsonObject =new JSONObject(jsonObject.get("data").toString());
                            PayInfo info  = JsonUtils.parse(jsonObject.getString("pay_info"),PayInfo.class);
                            // An is_need_pay of "1" means payment is needed: the caller gets
                            // onSuccess, and the PayInfo is posted on EventBus for subscribers.
                            // Any other value calls onFail with object_id and add_score_msg joined
                            // by a bar, for example "42|text", so onFail also carries the
                            // no-payment outcome.
                            if(info.is_need_pay.equals("1")){
                                if(callBack!=null){
                                    callBack.onSuccess();
                                }
                                EventBus.getDefault().post(info);
                            }else {
                                // add_score_msg is read from data, next to pay_info, not from
                                // inside pay_info.
                                info.add_score_msg = jsonObject.getString("add_score_msg");
                                if(callBack!=null){
                                    callBack.onFail(info.object_id+"|"+info.add_score_msg);
                                }
                            }
                        } catch (JSONException e) {
                            // A JSON error is only printed; neither callback runs.
                            e.printStackTrace();
                        }
                    }
                }else {
                    // A response that is not successful shows a toast and closes the callers'
                    // progress dialog, with no callback.
                    DialogMaker.dismissProgressDialog();
                    ToastUtils.showMiddleToast(context,"提问发布失败",2000);
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Shows the same toast as an unsuccessful response; the callback is not called.
                ToastUtils.showMiddleToast(context,"提问发布失败",2000);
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
     * Posts id as master_id to Config.wtf. The callback runs only when isSuccess holds, so a
     * failed response or a network error produces no callback.
     */
    public void getText(String id, final RequestCallBack<WTFBean > callBack){
        Map<String, Object> mapPublic = new HashMap<>();
        mapPublic.put("userid", SharePreferenceUtil.getString(context,"userid"));
        mapPublic.put("token", SharePreferenceUtil.getString(context,"token"));
        mapPublic.put("master_id",id);
        XUtil.Post(Config.wtf, mapPublic, new Callback.ProgressCallback<String>() {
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
            public void onSuccess(String s) {
                parseResult(s);
                if (isSuccess()) {
                    // result.data is filled by the parseResult call above.
                    WTFBean  account = JsonUtils.parse(result.data, WTFBean .class);
                        callBack.onSuccess(account);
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
}
