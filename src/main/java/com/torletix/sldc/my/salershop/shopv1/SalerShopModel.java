/*
 * Performs the two network calls behind the seller certification screen through XUtil, each
 * sending userid and token read from shared preferences. getUserCertficationState posts a detail
 * request and, on success, stores the numeric review status and the parsed record on
 * UserState.model before calling back. submitSalerInfo uploads a filled SalerDataBean and turns
 * the server's result code into onSuccess or onFail. Transport errors reach onFail with the
 * throwable's message; cancellation, waiting and progress events are ignored.
 */
package com.torletix.sldc.my.salershop.shopv1;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.torletix.sldc.my.myearnestmoney.BaseModel;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.JsonUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.XUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class SalerShopModel extends BaseModel{
    private Context context;
    private Dialog iosDialog;
    public int state; //当前用户的状态
    public SalerDataBean dataBean; //当前用户的实名认证信息

    /**
     * The context is only used to read the userid and token preferences for each request.
     */
    public SalerShopModel(Context context) {
        this.context = context;
    }

    /**
     * Posts userid and token taken from shared preferences. On success it stores review_status as
     * state and the parsed data as dataBean, then calls back. A failed request reaches onFail;
     * cancellation never reaches the callback.
     */
    public void getUserCertficationState(final SuccessCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", SharePreferenceUtil.getString(context, "userid").toString());
        params.put("token", SharePreferenceUtil.getString(context, "token").toString());
        XUtil.Post(Config.SALER_CERTFICATION_DETAIL, params, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The JSON below comes from the inherited result's data field, read right after
                // parseResult handles the raw response string.
                parseResult(result);
                try {
                    JSONObject jsonObject = new JSONObject(SalerShopModel.this.result.data);
                    // The values are written on UserState.model, the object SalerShopActivity
                    // reads in its callback, not on this instance's fields. A review_status of
                    // "3", for example, becomes state 3 and selects the rejected view.
                    UserState.model.state = Integer.parseInt(jsonObject.getString("review_status"));
                    UserState.model.dataBean = JsonUtils.parse(SalerShopModel.this.result.data,SalerDataBean.class);
                    Log.d("parmasssss",UserState.model.dataBean.toString());
                    callBack.onSuccess();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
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
            public void onCancelled(CancelledException arg0) {

            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                callBack.onFail(arg0.getMessage());
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Sends the credentials plus six bean fields through XUtil.UpLoadFile. dataBean must not be
     * null, because its fields are read directly.
     */
    public void submitSalerInfo(SalerDataBean dataBean, final SuccessCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", SharePreferenceUtil.getString(context, "userid"));
        params.put("token", SharePreferenceUtil.getString(context, "token"));
        params.put("identity_number", dataBean.identity_number);
        params.put("true_name", dataBean.true_name);
        params.put("positive_image", dataBean.positive_image);
        params.put("inverse_image", dataBean.inverse_image);
        params.put("mobile", dataBean.mobile);
        params.put("business_scope", dataBean.business_scope);
        Log.d("parmasssss",dataBean.toString());

        XUtil.UpLoadFile(Config.SALER_CERTFICATION, params, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The body must be an object with result and message keys. A result of "1"
                    // calls onSuccess, so {"result":"0","message":"x"} yields onFail("x"). A
                    // missing key or an unparsable body goes to onFail with the JSONException
                    // message.
                    JSONObject jsonObject = new JSONObject(result);
                    String resultInfo = jsonObject.getString("result");
                    String message = jsonObject.getString("message");
                    if (resultInfo.equals("1")) {
                        callBack.onSuccess();
                    } else {
                        callBack.onFail(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFail(e.getMessage());
                }
            }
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
            public void onCancelled(CancelledException arg0) {

            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                callBack.onFail(arg0.getMessage());
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
