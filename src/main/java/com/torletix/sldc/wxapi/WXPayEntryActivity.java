/*
 * Receives WeChat Pay results and confirms them with the app's server before closing. WeChat hands
 * the result to handleIntent in onCreate or onNewIntent, which calls onResp. There, any entries in
 * PayInterfaceManager's result list take the result first; otherwise the "wx_type" preference
 * picks the flow. Payment details come from static fields on other screens or from preferences, so
 * they have to be set before WeChat is opened. The "huodong_pay" flow chains getTimeData, setSign
 * and getPayok, because its signature includes the server's time stamp.
 */
package com.torletix.sldc.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.torletix.sldc.R;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.order.activity.PayResultActivity;
import com.torletix.sldc.order.activity.PersonOrderDetailActivity;
import com.torletix.sldc.paimai.chatroomfinal.ChatRoomModel;
import com.torletix.sldc.paimai.chatroomfinal.data.SendParamsBean;
import com.torletix.sldc.paimai.earnestmoney.EarnestMoneyPayResultActivity;
import com.torletix.sldc.paimai.earnestmoney.PayEarnestMoneyActivity;
import com.torletix.sldc.qa.activity.PayIdentificationActivity;
import com.torletix.sldc.qa.luo.bean.ActivityBean;
import com.torletix.sldc.qa.luo.bean.DetailsBean;
import com.torletix.sldc.qa.luo.bus.RxBus;
import com.torletix.sldc.qa.luo.huodong.HuoDongBean;
import com.torletix.sldc.qa.pay.PayInterfaceManager;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate and reused by onNewIntent, so onNewIntent depends on onCreate having run
     * first.
     */
    private IWXAPI api;
    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    /**
     * Parameters of the current "bzj_pay" or "voice_pay" payment, read again later by the network
     * callbacks.
     */
    private SendParamsBean sendParamsBean;

    private Context mContext;
    /**
     * Built when the activity is constructed, and used only for the "bzj_pay" server check.
     */
    private ChatRoomModel chatRoomModel = new ChatRoomModel(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // handleIntent parses the intent that launched this screen and passes it to onReq or
        // onResp on this activity.
        api.handleIntent(getIntent(), this);

        mContext = this;

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When this existing instance gets a new intent, setIntent makes getIntent return it, and
        // handleIntent passes its result to onResp.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests coming from WeChat are ignored; only responses are handled.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {

        // errCode uses the WeChat SDK values: 0 is success, -1 a general error, -2 a user cancel.
        int code = resp.errCode;
        // The preference that names the flow: "order_pay", "bzj_pay", "voice_pay" or
        // "huodong_pay".
        String wx_type = SharePreferenceUtil.getString(this, "wx_type");
        switch (code) {
            case 0:
                // If PayInterfaceManager holds any entries, it gets the success and no wx_type
                // flow runs.
                if (PayInterfaceManager.getResultList().size() != 0) {
                    PayInterfaceManager.getInstance().onSuccess();
                    finish();
                    return;
                }
                if (wx_type.equals("order_pay")) {
                    orderPayResult();
                } else if (wx_type.equals("bzj_pay")) {
                    // Parameters come from a static field on the payment screen. It is null when
                    // the app's process was restarted while WeChat was open; nothing is then left
                    // to confirm, and this screen closes.
                    sendParamsBean = PayEarnestMoneyActivity.sendParamsBean2;
                    if (sendParamsBean == null) {
                        finish();
                        return;
                    }
                    // The server check decides the outcome. Success posts three Msg events, shows
                    // a toast and closes. Failure opens the result screen with from set to 2, the
                    // same value as the WeChat error path, and leaves this screen open.
                    chatRoomModel.checkIsBondPay(sendParamsBean.object_id, sendParamsBean.other_id, sendParamsBean.order_id, sendParamsBean.type, new SuccessCallBack() {
                        @Override
                        public void onSuccess() {
                            EventBus.getDefault().post(new Msg("会员支付成功"));
                            EventBus.getDefault().post(new Msg("活动支付成功"));
                            EventBus.getDefault().post(new Msg("缴纳成功"));
                            CommonUtils.showToast(mContext, "支付成功");
                            finish();
                        }

                        @Override
                        public void onFail(String errorMessage) {
                            sendParamsBean.from = 2;
                            startActivity(new Intent(WXPayEntryActivity.this, EarnestMoneyPayResultActivity.class)
                                    .putExtra(EarnestMoneyPayResultActivity.class.getName(), sendParamsBean));
                        }
                    });

                } else if (wx_type.equals("voice_pay")) {
                    sendParamsBean = PayIdentificationActivity.sendParamsBean2;
                    if (sendParamsBean == null) {
                        finish();
                        return;
                    }
                    // The payment's object_id, other_id and type are posted to Config.pay_result
                    // to confirm it.
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("object_id", sendParamsBean.object_id);
                    map.put("other_id", sendParamsBean.other_id);
                    map.put("type", sendParamsBean.type);
                    XutilsManager.getInstance(mContext).PostUrl(Config.pay_result, map, new CallBackListener<JSONObject>() {
                        @Override
                        public void responseOk(JSONObject jsonObject) {
                            try {

                                Log.i("PAY==", jsonObject.getString("data"));

                                // If the data, pay_message or add_score_msg key is missing, a
                                // JSONException is thrown, which the catch below turns into a
                                // failure toast and finish.
                                JSONObject data = jsonObject.getJSONObject("data");
                                String message = data.getString("pay_message");
                                // Type "1" and type "2" each post a different Msg event; any other
                                // type only shows the message and closes.
                                if (sendParamsBean.type.equals("1")) {
                                    EventBus.getDefault().post(new Msg("提问支付成功", "detail_id", data.getString("add_score_msg")));
                                } else if (sendParamsBean.type.equals("2")) {
                                    EventBus.getDefault().post(new Msg("语音支付成功",
                                            SharePreferenceUtil.getString(mContext, "pay_position"), data.getString("add_score_msg"), ""));
                                }
                                CommonUtils.showToast(mContext, message);
                                finish();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                CommonUtils.showToast(mContext, "支付结果确认失败");
                                finish();
                            }
                        }

                        @Override
                        public void responseFail(String msg) {
                            CommonUtils.showToast(mContext, msg);
                            finish();

                        }

                        @Override
                        public void responseFinished() {
                        }
                    });

                } else if(wx_type.equals("huodong_pay")){
                    // Order_id comes from preferences and is sent as both object_id and order_id.
                    String Order_id = SharePreferenceUtil.getString(this, "Order_id");
                    // The server time is fetched first because time_stamp is part of the signed
                    // string; the confirm request is built only after it arrives.
                    getTimeData(new Action() {
                        @Override
                        public void onAction(String timeStamp) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("object_id", Order_id);
                            map.put("order_id", Order_id);
                            map.put("type", 28);
                            map.put("sldc_client", 0);
                            map.put("sldc_versions", getAppVersionName(getApplicationContext()));
                            map.put("userid", SharePreferenceUtil.getString(mContext, "userid"));
                            map.put("token", SharePreferenceUtil.getString(mContext, "token"));
                            map.put("time_stamp", timeStamp);
                            // setSign must run after userid, token, sldc_client, sldc_versions and
                            // time_stamp are in the map, because it reads all of them.
                            setSign(map);
                            getPayok(map);
                        }
                    });
                }
                break;
            case -1:
                // As on success, any PayInterfaceManager entries get the error in place of the
                // wx_type flows.
                if (PayInterfaceManager.getResultList().size() != 0) {
                    PayInterfaceManager.getInstance().onError();
                    finish();
                    return;
                }
                // pay_cancel is posted for every error not handed to PayInterfaceManager, before
                // the flow-specific handling.
                EventBus.getDefault().post(new Msg("pay_cancel"));
                if (wx_type.equals("order_pay")) {
                    // The order result screen gets status 2, the same status orderPayResult passes
                    // when the server reports pay_result "0".
                    PayResultActivity.startIntentForResult(mContext, PersonOrderDetailActivity.payBean.getDeal_price(), 2,
                            PersonOrderDetailActivity.payBean.is_last_pay);
                    finish();
                } else if (wx_type.equals("bzj_pay")) {
                    sendParamsBean = PayEarnestMoneyActivity.sendParamsBean2;
                    if (sendParamsBean == null) {
                        finish();
                        return;
                    }
                    sendParamsBean.from = 2;
                    startActivity(new Intent(WXPayEntryActivity.this, EarnestMoneyPayResultActivity.class)
                            .putExtra(EarnestMoneyPayResultActivity.class.getName(), sendParamsBean));
                    finish();
                } else if (wx_type.equals("voice_pay")) {
                    finish();
                }
                break;
            case -2:
                // On a user cancel, PayInterfaceManager's onCancel runs if it holds entries;
                // otherwise pay_cancel is posted and a cancel toast is shown.
                if (PayInterfaceManager.getResultList().size() != 0) {
                    PayInterfaceManager.getInstance().onCancel();
                    finish();
                    return;
                }
                EventBus.getDefault().post(new Msg("pay_cancel"));
                toastAndFinish("您已取消支付");
                finish();
                break;
        }

    }

    private void toastAndFinish(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
        finish();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Confirms an "order_pay" payment with order_id and type from
     * PersonOrderDetailActivity.payBean, which must be set before this runs.
     */
    private void orderPayResult() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("order_id", PersonOrderDetailActivity.payBean.getOrder_id());
        map.put("type", PersonOrderDetailActivity.payBean.type);
        XutilsManager.getInstance(mContext).PostUrl(Config.order_pay_result, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // A pay_result of "0" opens the result screen with status 2. A "1" posts a Msg
                    // and opens it with status 1. Any other value neither opens a screen nor
                    // closes this one.
                    if (data.getString("pay_result").equals("0")) {
                        PayResultActivity.startIntentForResult(mContext, PersonOrderDetailActivity.payBean.getDeal_price(), 2,
                                PersonOrderDetailActivity.payBean.is_last_pay);
                        finish();

                    } else if (data.getString("pay_result").equals("1")) {

                        EventBus.getDefault().post(new Msg("订单支付成功"));
                        PayResultActivity.startIntentForResult(mContext, PersonOrderDetailActivity.payBean.getDeal_price(), 1,
                                PersonOrderDetailActivity.payBean.is_last_pay);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CommonUtils.showToast(mContext, "支付结果确认失败");
                    finish();
                }
            }

            @Override
            public void responseFail(String msg) {
                CommonUtils.showToast(mContext, msg);
                finish();
            }

            @Override
            public void responseFinished() {
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    /**
     * The last server time received by getTimeData.
     */
    private String cur_time;

    /**
     * Posts an empty map to Config.GET_ZHUAN_LAN_TIME and passes the parsed cur_time to action; if
     * the request fails, action never runs and nothing is confirmed.
     */
    public void getTimeData(final Action action) {

        HashMap<String, String> bangmap = new HashMap<String, String>();

        XutilsManager.getInstance(this).PostUrl(Config.GET_ZHUAN_LAN_TIME, bangmap, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject data) throws JSONException {

                JSONObject objectData = data.getJSONObject("data");
                DetailsBean bean = JSON.parseObject(objectData.toString(), DetailsBean.class);
                cur_time = bean.getCur_time();

                action.onAction(cur_time);
            }

            @Override
            public void responseFinished() {
            }

            @Override
            public void responseFail(String msg) {

            }

        });
    }

    /**
     * Posts the signed map to Config.GET_ZHUAN_LAN_HONG_DONG_PAY_JIEGUO and parses its data into
     * an ActivityBean.
     */
    public void getPayok(Map<String, Object> map) {
        XutilsManager.getInstance(this).PostUrl(Config.GET_ZHUAN_LAN_HONG_DONG_PAY_JIEGUO, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject data) throws JSONException {
                JSONObject objectData = data.getJSONObject("data");
                ActivityBean detailsBean = JSON.parseObject(objectData.toString(), ActivityBean.class);
                // Only a pay_result of 1 shows a toast, closes the screen and posts a sticky
                // HuoDongBean on RxBus; other values and request failures leave the screen open
                // with no message.
                if(1 == detailsBean.getPay_result()){
                    Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
                    finish();
                    RxBus.getDefault().postSticky(new HuoDongBean());
                }
            }

            @Override
            public void responseFail(String msg) {

            }

            @Override
            public void responseFinished() {

            }
        });
    }

    /**
     * Callback that receives the server time stamp fetched by getTimeData.
     */
    public interface Action {
        void onAction(String timeStamp);
    }

    /**
     * Adds a "sign" entry computed by utils.CommonUtils.getSign over the map's values joined as
     * strings, followed by a fixed salt. Example: userid "7", token "ab", client 0, version "1.2"
     * and time "100" give "7ab01.2100" and then the salt.
     */
    public static void setSign(Map map) {
        String sign;
        // A missing userid key and a null userid both take the shorter form without userid and
        // token; any other null value is joined as the text "null".
        if (map.get("userid") == null) {
            sign = utils.CommonUtils.getSign(""
                    + map.get("sldc_client")
                    + map.get("sldc_versions")
                    + map.get("time_stamp")
                    + "YOUR_SIGN_SALT");
        } else {
            sign = utils.CommonUtils
                    .getSign(""
                            + map.get("userid")
                            + map.get("token")
                            + map.get("sldc_client")
                            + map.get("sldc_versions")
                            + map.get("time_stamp")
                            + "YOUR_SIGN_SALT");
        }
        map.put("sign", sign);
    }
    /**
     * Returns the installed package's versionName, or "" when it is null or empty or when the
     * package lookup throws NameNotFoundException.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (TextUtils.isEmpty(versionName) || versionName.length() <= 0) {
                return "";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
