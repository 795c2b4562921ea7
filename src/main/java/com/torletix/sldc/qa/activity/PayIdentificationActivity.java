/*
 * Runs the payment screen for a paid question or voice item: it reads a SendParamsBean from the
 * launching Intent, shows only the payment rows the bean allows, and keeps at most one of three
 * checkboxes (balance, WeChat, Alipay) ticked, mirrored in payType. Tapping pay sends an order
 * request through genPayArgments, and the server's reply then starts the WeChat or Alipay SDK or
 * settles a balance payment directly. Alipay results come back on a worker thread and reach
 * mHandler, which confirms the payment with isPayStatus. Failure paths post a "pay_cancel"
 * EventBus message, which this same activity receives to re-enable the pay button.
 */
package com.torletix.sldc.qa.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.torletix.sldc.BaseListActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.common.widget.PasswordView;
import com.torletix.sldc.order.activity.LoadingWebArtActivity;
import com.torletix.sldc.order.activity.PersonIdentifyActivity;
import com.torletix.sldc.order.activity.PersonSetLoginPwdActivity;
import com.torletix.sldc.paimai.alipay.AuthResult;
import com.torletix.sldc.paimai.alipay.PayResult;
import com.torletix.sldc.paimai.chatroomfinal.data.SendParamsBean;
import com.torletix.sldc.paimai.earnestmoney.WXParams;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.JsonUtils;
import com.torletix.sldc.utils.NoFastClickUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;
import com.torletix.sldc.utils.XUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.utils.ViewFindUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * Depends on startIntent having supplied "sendParamsBean" and "type" extras; onCreate reads fields
 * of the bean with no null check.
 */
public class PayIdentificationActivity extends BaseListActivity {
    private TextView money;
    private CheckBox cb1;
    private CheckBox cb2;
    private CheckBox cb3;

    private SendParamsBean sendParamsBean;
    private TextView button_pay, tv_jdpay_zhyue;
    private LinearLayout linear_jdpay;

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Public static handle to the live screen; onDestroy clears it only while it still points at
     * this instance, so a newer screen's handle is not wiped.
     */
    public static PayIdentificationActivity instance;
    /**
     * Assigned the same object as sendParamsBean in onCreate, not a copy, so changes made through
     * either field are visible through the other.
     */
    public static SendParamsBean sendParamsBean2;

    private RelativeLayout rel_jdpay_bag, rel_jdpay_weixin, rel_jdpay_zhifubao;

    /**
     * index matches the integers in the bean's payment_type list (1, 2, 4) and is sent as
     * "payment_type" in genPayArgments; onSuccess branches on the same index values.
     */
    public enum PayType {ALIPAY("阿里", 2), WXPAY("微信", 1), BAGPAY("余额", 4), UNSPECIFIED("", 0);

        public String name;
        public int index;

        PayType(String name, int index) {
            this.name = name;
            this.index = index;
        }
    }

    /**
     * Kept in step with the checkboxes by their change listeners; the pay button branches on it,
     * and UNSPECIFIED means no method is chosen.
     */
    private PayType payType = PayType.UNSPECIFIED;
    /**
     * Available balance as a string; forced to "0" when empty so that Double.parseDouble in the
     * balance branch gets a number.
     */
    private String yue;
    private PopupWindow popupWindow;
    private PasswordView pwd_pay;
    private Context mContext;

    /**
     * The type string travels unchanged to the server as "type" and chooses which success event is
     * posted ("1" or "2").
     */
    public static void startIntent(Context context, SendParamsBean sendParamsBean, String type) {
        Intent intent = new Intent(context, PayIdentificationActivity.class);
        intent.putExtra("sendParamsBean", sendParamsBean);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    /**
     * Copies the extras into fields and stamps the type onto the bean itself, so the bean carries
     * the same type as this.type.
     */
    private void getIntentContent() {
        Intent intent = getIntent();
        if (intent != null) {
            sendParamsBean = (SendParamsBean) getIntent().getSerializableExtra("sendParamsBean");
            type = getIntent().getStringExtra("type");
            sendParamsBean.type = type;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_identification_);
        mContext = this;
        EventBus.getDefault().register(this);
        msgApi = WXAPIFactory.createWXAPI(this, null);
        req = new PayReq();
        // Set before getIntentContent, so the static handle is already published even if reading
        // the extras throws.
        instance = this;
        getIntentContent();
        setTitle("" + sendParamsBean.pay_title);
        sendParamsBean2 = sendParamsBean;
        sendParamsBean2.type = type;

        rel_jdpay_bag = (RelativeLayout) ViewFindUtils.find(this, R.id.rel_jdpay_bag);
        rel_jdpay_weixin = (RelativeLayout) ViewFindUtils.find(this, R.id.rel_jdpay_weixin);
        rel_jdpay_zhifubao = (RelativeLayout) ViewFindUtils.find(this, R.id.rel_jdpay_zhifubao);
        tv_jdpay_zhyue = (TextView) ViewFindUtils.find(this, R.id.tv_jdpay_zhyue);


        money = (TextView) ViewFindUtils.find(this, R.id.money);
        linear_jdpay = (LinearLayout) ViewFindUtils.find(this, R.id.linear_jdpay);

        Log.d("earnestmoney", sendParamsBean.order_amount);
        // A non-empty price_description replaces the default "价格：<amount>元" label.
        if (!TextUtils.isEmpty(sendParamsBean.price_description)) {
            money.setText("" + sendParamsBean.price_description);
        } else {
            money.setText("价格：" + sendParamsBean.order_amount + "元");
        }
        cb1 = (CheckBox) ViewFindUtils.find(this, R.id.cb1);
        cb2 = (CheckBox) ViewFindUtils.find(this, R.id.cb2);
        cb3 = (CheckBox) ViewFindUtils.find(this, R.id.cb3);

        button_pay = (TextView) ViewFindUtils.find(this, R.id.button_pay);
        LinearLayout lin = (LinearLayout) findViewById(R.id.lin);
        TextView href_title1 = (TextView) findViewById(R.id.href_title1);
        TextView href_title2 = (TextView) findViewById(R.id.href_title2);
        RelativeLayout about_earnest_money = (RelativeLayout) findViewById(R.id.about_earnest_money);

        if (sendParamsBean.explain_info != null) {
            href_title1.setText(sendParamsBean.explain_info.title);
            href_title2.setText(sendParamsBean.explain_info.a_href_title);
        }
        lin.setOnClickListener((view) -> {
            if (sendParamsBean.explain_info != null) {
                LoadingWebArtActivity.startIntent(mContext, sendParamsBean.explain_info.a_href);
            }
        });

        // All rows start hidden and WeChat starts selected. setChecked here runs before the
        // checkbox listeners are attached, so payType has to be set by hand on the next lines.
        rel_jdpay_weixin.setVisibility(View.GONE);
        rel_jdpay_zhifubao.setVisibility(View.GONE);
        rel_jdpay_bag.setVisibility(View.GONE);
        cb2.setChecked(true);
        payType = PayType.WXPAY;

        // Reveals one row per allowed code; unknown codes are ignored. Example: a list of [2, 4]
        // shows the Alipay and balance rows and leaves WeChat hidden.
        for (int i = 0; i < sendParamsBean.getPayment_type().size(); i++) {
            int paymentType = sendParamsBean.getPayment_type().get(i);
            switch (paymentType) {
                case 1:
                    rel_jdpay_weixin.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    rel_jdpay_zhifubao.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    rel_jdpay_bag.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // When WeChat is not allowed, the default tick is undone, again by hand, because no
        // listener exists yet. With [2, 4] the screen opens with nothing ticked and payType
        // UNSPECIFIED.
        if (rel_jdpay_weixin.getVisibility() != View.VISIBLE) {
            cb2.setChecked(false);
            payType = PayType.UNSPECIFIED;
        }


        button_pay.setText("确认支付" + sendParamsBean.order_amount + "元");
        // Shown as "可用余额(￥0)" when the bean has no balance.
        yue = sendParamsBean.usable_balance;
        if (TextUtils.isEmpty(yue)) {
            yue = "0";
        }
        tv_jdpay_zhyue.setText("可用余额(￥" + yue + ")");
        // Tapping a row toggles its own box. If that box is ticked it is cleared; otherwise the
        // tick moves from whichever other box holds it. Example: WeChat ticked, tap the balance
        // row, cb2 is cleared (payType becomes UNSPECIFIED) and then cb1 is ticked (payType
        // becomes BAGPAY). The WeChat and Alipay rows below follow the same pattern for cb2 and
        // cb3.
        rel_jdpay_bag.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // If no box is ticked, the else branch simply ticks this row's box.
                if (cb2.isChecked() || cb3.isChecked() || cb1.isChecked()) {
                    if (cb1.isChecked()) {
                        cb1.setChecked(false);
                    } else {
                        if (cb2.isChecked()) {
                            cb2.setChecked(false);
                            cb1.setChecked(true);
                        } else if (cb3.isChecked()) {
                            cb3.setChecked(false);
                            cb1.setChecked(true);
                        }
                    }
                } else {
                    cb1.setChecked(true);
                }
            }
        });
        rel_jdpay_weixin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb1.isChecked() || cb3.isChecked() || cb2.isChecked()) {
                    if (cb2.isChecked()) {
                        cb2.setChecked(false);
                    } else {
                        if (cb1.isChecked()) {
                            cb1.setChecked(false);
                            cb2.setChecked(true);
                        } else if (cb3.isChecked()) {
                            cb3.setChecked(false);
                            cb2.setChecked(true);
                        }
                    }
                } else {
                    cb2.setChecked(true);
                }

            }
        });
        rel_jdpay_zhifubao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb1.isChecked() || cb2.isChecked() || cb3.isChecked()) {
                    if (cb3.isChecked()) {
                        cb3.setChecked(false);
                    } else {
                        if (cb2.isChecked()) {
                            cb2.setChecked(false);
                            cb3.setChecked(true);
                        } else if (cb1.isChecked()) {
                            cb1.setChecked(false);
                            cb3.setChecked(true);
                        }
                    }
                } else {
                    cb3.setChecked(true);
                }

            }
        });
        // Each listener clears the other two boxes before assigning payType. Clearing a ticked box
        // fires its own listener, which sets UNSPECIFIED, so the assignment has to come last to
        // win. setChecked on a box whose state is unchanged fires no callback, which keeps these
        // listeners from looping.
        cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb1.setChecked(true);
                    cb2.setChecked(false);
                    cb3.setChecked(false);
                    payType = PayType.BAGPAY;
                } else {
                    payType = PayType.UNSPECIFIED;
                }
            }
        });

        // Same exclusive-tick rule as cb1, mapping to WXPAY.
        cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb2.setChecked(true);
                    cb1.setChecked(false);
                    cb3.setChecked(false);
                    payType = PayType.WXPAY;
                } else {
                    payType = PayType.UNSPECIFIED;
                }
            }
        });

        // Same exclusive-tick rule as cb1, mapping to ALIPAY.
        cb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb3.setChecked(true);
                    cb1.setChecked(false);
                    cb2.setChecked(false);
                    payType = PayType.ALIPAY;
                } else {
                    payType = PayType.UNSPECIFIED;
                }
            }
        });

        // WeChat and Alipay disable the button until a "pay_cancel" event re-enables it or the
        // screen finishes. The balance branch leaves the button enabled.
        button_pay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (NoFastClickUtils.isFastClick()) {
                    ToastUtils.showToast(PayIdentificationActivity.this, "操作过于频繁", 1000);
                    return;
                }

                // After this toast, the switch reaches its default case and does nothing else.
                if (payType == PayType.UNSPECIFIED) {
                    Toast.makeText(PayIdentificationActivity.this, "请选择支付方式", Toast.LENGTH_SHORT).show();
                }
                switch (payType) {
                    case ALIPAY:
                        button_pay.setEnabled(false);
                        genPayArgments(PayType.ALIPAY, null);
                        break;
                    case WXPAY:
                        button_pay.setEnabled(false);
                        genPayArgments(PayType.WXPAY, null);
                        break;
                    // Balance payment requires a stored "mobile", otherwise the user is sent to
                    // set a login password. It also requires a stored "has_pay_password" other
                    // than "0", otherwise the user is sent to set a pay password. Only then is the
                    // balance compared with the amount.
                    case BAGPAY:
                        if (TextUtils.isEmpty(yue)) {
                            yue = "0";
                        }

                        if (!SharePreferenceUtil.getString(PayIdentificationActivity.this, "mobile").isEmpty()) {
                            String has_pay_password = SharePreferenceUtil.getString(PayIdentificationActivity.this, "has_pay_password");
                            if (!has_pay_password.isEmpty()) {
                                if (has_pay_password.equals("0")) {
                                    PersonIdentifyActivity.startIntentForResult(PayIdentificationActivity.this, "4", "设置支付密码");
                                } else {
                                    // Compared as doubles. Example: yue "30" and order_amount "50"
                                    // gives 30 < 50, so the "账户余额不足" toast is shown and no
                                    // password prompt opens.
                                    if (Double.parseDouble(yue) < Double.parseDouble(sendParamsBean.order_amount)) {
                                        Toast.makeText(PayIdentificationActivity.this, "账户余额不足", Toast.LENGTH_SHORT).show();
                                    } else {
                                        ShowPaypwd();
                                    }
                                }
                            } else {
                                PersonIdentifyActivity.startIntentForResult(PayIdentificationActivity.this, "4", "设置支付密码");
                            }
                        } else {
                            PersonSetLoginPwdActivity.startIntent(PayIdentificationActivity.this);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Opens a bottom popup with a password pad. Completing the input dismisses the popup and
     * submits a balance payment carrying the entered password. The forget action dismisses it and
     * opens the pay-password reset screen.
     */
    private void ShowPaypwd() {
        //定义一个ContentView，并且绑定control属性
        View view = LayoutInflater.from(this).inflate(R.layout.pay_zf, null, false);
        pwd_pay = (PasswordView) view.findViewById(R.id.pwd_pay);
        // Seeds the pad with the stored "password" preference, the price description and the
        // amount label.
        pwd_pay.initdate(SharePreferenceUtil.getString(PayIdentificationActivity.this, "password"), sendParamsBean.price_description, sendParamsBean.order_amount + "元");
        pwd_pay.setOnFinishInput(new PasswordView.OnPasswordInputFinish() {
            @Override
            public void inputFinish(String psd) {
                // popupWindow is assigned further down, but this callback only runs after the
                // popup has been shown, so the field is set by then.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                genPayArgments(PayType.BAGPAY, psd);
            }

            @Override
            public void inputError() {

            }
        });
        pwd_pay.setOnClickListener(new PasswordView.OnclickListener() {

            @Override
            public void onClickCancel() {
                popupWindow.dismiss();
            }

            @Override
            public void onClickForget() {
                popupWindow.dismiss();
                PersonIdentifyActivity.startIntentForResult(PayIdentificationActivity.this, "4", "重置支付密码");
            }
        });
        WindowManager wm1 = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        int width = ScreenUtil.screenWidth;
        int height = wm1.getDefaultDisplay().getHeight();
        // Spans the full screen width and the default display height; the last argument makes the
        // popup focusable, so it takes key input for the pad.
        popupWindow = new PopupWindow(view, width, height, true);
        // 不设置背景颜色的话,外部区域不能取消，只能按back和moveTo事件，所以要设置背景颜色
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // 设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popupwindow_anim);
        popupWindow.showAtLocation(linear_jdpay, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Caller-supplied order type string from the Intent. genPayArgments shadows it with its
     * PayType parameter, which is why the code there reads it as this.type or
     * PayIdentificationActivity.this.type.
     */
    private String type;

    /**
     * Posts the order to Config.QAPAY and reacts to the reply. result "1" hands the data.core_pay
     * payload to the chosen SDK, or settles a balance payment. result "0" shows the server
     * message. The Alipay and WeChat branches call finish right after starting the SDK, and a
     * final finish follows in every branch.
     */
    public void genPayArgments(PayType type, String psd) {

        Map<String, Object> params = new HashMap<>();
        params.put("token", SharePreferenceUtil.getString(this, "token"));
        params.put("userid", SharePreferenceUtil.getString(this, "userid"));
        params.put("object_id", sendParamsBean.object_id);
        params.put("other_id", sendParamsBean.other_id);
        params.put("order_amount", sendParamsBean.order_amount);
        // Sends 1, 2 or 4 from the enum. psd is null except for balance payments.
        params.put("payment_type", type.index);
        params.put("pay_password", psd);
        params.put("type", this.type);

        Callback.ProgressCallback<String> progressCallback = new Callback.ProgressCallback<String>() {

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                CommonUtils.dismiss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                CommonUtils.dismiss();
                EventBus.getDefault().post(new Msg("pay_cancel"));
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
            }

            @Override
            public void onStarted() {
                // No progress dialog for Alipay. onSuccess calls CommonUtils.dismiss regardless of
                // the method.
                if (type != PayType.ALIPAY) {
                    CommonUtils.showDialog(PayIdentificationActivity.this);
                }
            }

            @Override
            public void onSuccess(String result) {
                Log.i("sldcpay", result);
                try {
                    JSONObject jsonObject = null;
                    jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("1")) {
                        // Alipay: data.core_pay is itself a JSON string whose "response" field is
                        // the order string passed to the SDK. aliPay returns at once, because the
                        // SDK runs on its own thread, so finish here runs before the payment
                        // result arrives at mHandler.
                        if (type.index == 2) {
                            JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                            String jsonCore = jsonObject2.getString("core_pay");

                            JSONObject jsonObject3 = new JSONObject(jsonCore);
                            String str = jsonObject3.getString("response");
                            aliPay(str);
                            finish();
                        } else if (type.index == 1) {
                            JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                            String jsonCore = jsonObject2.getString("core_pay");
                            WXParams params = JsonUtils.parse(jsonCore, WXParams.class);
                            wxPay(params);
                            finish();
                        } else if (type.index == 4) {
                            // Balance is settled by this reply alone. Type "1" posts "提问支付成功" and
                            // type "2" posts "语音支付成功", each with the stored "pay_position" and
                            // data.add_score_msg. Any other type posts nothing but still shows the
                            // message.
                            if (PayIdentificationActivity.this.type.equals("1")) {
                                JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                                EventBus.getDefault().post(new Msg("提问支付成功", SharePreferenceUtil.getString(mContext, "pay_position"), jsonObject2.getString("add_score_msg")));
                            } else if (PayIdentificationActivity.this.type.equals("2")) {
                                JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                                String add_score_msg = jsonObject2.getString("add_score_msg");
                                EventBus.getDefault().post(new Msg("语音支付成功", SharePreferenceUtil.getString(mContext, "pay_position"), add_score_msg, ""));
                            }
                            CommonUtils.showToast(mContext, jsonObject.getString("message"));
                        }
                        // Runs for every method once result is "1", after the inner branch.
                        finish();
                    } else if (jsonObject.getString("result").equals("0")) {
                        Toast.makeText(PayIdentificationActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new Msg("pay_cancel"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CommonUtils.showToast(mContext, "数据异常");
                    EventBus.getDefault().post(new Msg("pay_cancel"));
                }

                // Runs on success, failure code and parse error alike, closing the dialog opened
                // in onStarted.
                CommonUtils.dismiss();
            }

            @Override
            public void onWaiting() {

            }

        };

        XUtil.Post(Config.QAPAY, params, progressCallback);
    }


    PayReq req;
    IWXAPI msgApi;

    /**
     * Copies the server-signed fields into the shared req. packageValue is the fixed "Sign=WXPay".
     * The app is registered under the appid from the reply before sending, and "wx_type" is stored
     * as "voice_pay" after the request is handed off.
     */
    public void wxPay(WXParams wxParams) {
        req.appId = wxParams.appid;
        req.partnerId = wxParams.partnerid;
        req.prepayId = wxParams.prepayid;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = wxParams.noncestr;
        req.timeStamp = wxParams.timestamp;
        req.sign = wxParams.sign;
        msgApi.registerApp(wxParams.appid);
        msgApi.sendReq(req);
        SharePreferenceUtil.setValue(this, "wx_type", "voice_pay");
    }

    /**
     * payV2 blocks until the user leaves the Alipay flow, which is why it runs off the main
     * thread. Its result map is posted to mHandler as SDK_PAY_FLAG.
     */
    public void aliPay(final String orderInfo) {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayIdentificationActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created with the no-argument constructor during activity construction, so it handles
     * messages on the main thread where the toasts and the follow-up request run.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // Status "9000" triggers a server-side check through isPayStatus rather than
                    // trusting the client result. "6001" shows a cancel toast and posts
                    // "pay_cancel". Any other status takes neither branch.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        isPayStatus();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        Toast.makeText(PayIdentificationActivity.this, "您已取消支付", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new Msg("pay_cancel"));
                    }
                    break;
                }
                // Handles an authorization result map, showing the auth code in either toast. The
                // success check needs both status "9000" and result code "200".
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(PayIdentificationActivity.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(PayIdentificationActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Asks Config.pay_result whether the order identified by object_id, other_id and type was
     * paid. pay_result "1" posts the same success events as a balance payment, shows pay_message
     * and finishes. Any other value posts "pay_cancel".
     */
    private void isPayStatus() {
        String url = Config.pay_result;
        Map<String, Object> params = new HashMap<>();
        params.put("object_id", sendParamsBean.object_id);
        params.put("other_id", sendParamsBean.other_id);
        params.put("type", type);
        XutilsManager.getInstance(mContext).PostUrl(url, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                    String add_score_msg = jsonObject2.getString("add_score_msg");
                    String pay_message = jsonObject2.getString("pay_message");
                    if (jsonObject2.getString("pay_result").equals("1")) {

                        if (type.equals("1")) {
                            EventBus.getDefault().post(new Msg("提问支付成功", SharePreferenceUtil.getString(mContext, "pay_position"), jsonObject2.getString("add_score_msg")));
                        } else if (type.equals("2")) {
                            EventBus.getDefault().post(new Msg("语音支付成功", SharePreferenceUtil.getString(mContext, "pay_position"), add_score_msg,""));
                        }
                        CommonUtils.showToast(mContext, pay_message);

                        finish();
                    } else {
                        EventBus.getDefault().post(new Msg("pay_cancel"));
                    }
                } catch (JSONException e) {
                    CommonUtils.showToast(mContext, "数据异常");
                }
            }

            @Override
            public void responseFail(String msg) {
                // Sets from = 2 on the shared bean, which is the same object as sendParamsBean2,
                // before reporting the failure.
                sendParamsBean.from = 2;
                CommonUtils.showToast(mContext, msg);
                EventBus.getDefault().post(new Msg("pay_cancel"));
            }

            @Override
            public void responseFinished() {

            }
        });
    }

    /**
     * Unregisters from EventBus to match the register call in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (instance == this) {
            instance = null;
        }
    }


    /**
     * Registered from onCreate to onDestroy. A "pay_cancel" message, posted by the error, cancel
     * and failed-check paths above, re-enables the pay button that the WeChat and Alipay branches
     * disabled. With no threadMode given, EventBus delivers on the posting thread.
     */
    @Subscribe
    public void onEventMainThread(Msg msg) {
        if ("pay_cancel".equals(msg.getMsg())) {
            button_pay.setEnabled(true);
        }
    }


}
