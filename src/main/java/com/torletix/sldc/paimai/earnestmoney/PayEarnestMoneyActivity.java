/*
 * Runs the deposit payment screen: it fills the layout from the SendParamsBean passed in the
 * launching Intent, lets the user pick one of four rows (balance, WeChat Pay, Alipay, offline
 * remittance), and posts the chosen payment to the server. The row click handlers and checkbox
 * listeners keep exactly one box checked and keep payType in step with it; the pay button then
 * dispatches on payType to genPayArgments, or through a confirm dialog to genPayArguments for the
 * offline case. On success, Alipay order data goes to a background PayTask whose result returns
 * through mHandler and is confirmed with the server via ChatRoomModel, while WeChat data goes out
 * through IWXAPI. Outcomes are broadcast as EventBus Msg events, and this activity subscribes to
 * them only to re-enable the pay button after a cancel.
 */
package com.torletix.sldc.paimai.earnestmoney;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.torletix.sldc.BaseListActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.common.widget.PasswordView;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.order.activity.LoadingBannerWebActivity;
import com.torletix.sldc.order.activity.LoadingWebArtActivity;
import com.torletix.sldc.order.activity.PersonIdentifyActivity;
import com.torletix.sldc.order.activity.PersonSetLoginPwdActivity;
import com.torletix.sldc.order.event.CloseWebEvent;
import com.torletix.sldc.paimai.alipay.AuthResult;
import com.torletix.sldc.paimai.alipay.PayResult;
import com.torletix.sldc.paimai.chatroomfinal.ChatRoomModel;
import com.torletix.sldc.paimai.chatroomfinal.data.SendParamsBean;
import com.torletix.sldc.qa.pay.PayInterfaceManager;
import com.torletix.sldc.qa.pay.SlPay;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.DialogButtonInterface;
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
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 缴纳保证金
 */

public class PayEarnestMoneyActivity extends BaseListActivity {
    private RelativeLayout rel_jdpay_bag;
    private TextView button_pay;
    private CheckBox cb1, cb2, cb3, cb5;
    /**
     * Checkbox listeners overwrite this whenever a box changes; it drives the pay button's switch,
     * and onCreate presets it to WXPAY before any listener runs.
     */
    private PayType payType = PayType.UNSPECIFIED;
    /**
     * Account balance kept as text: first from the bean, then replaced by getDetail's response;
     * the balance branch parses it as a double to compare with order_amount.
     */
    private String yue;
    private RelativeLayout rel_jdpay_weixin, rel_jdpay_zhifubao;
    private TextView tv_jdpay_zhyue;
    private TextView money;
    private PasswordView pwd_pay;
    /**
     * Built in ShowPaypwd each time the password prompt opens; the PasswordView callbacks dismiss
     * whichever instance this field currently holds.
     */
    private PopupWindow popupWindow;
    private LinearLayout linear_jdpay;
    private SendParamsBean sendParamsBean;
    /**
     * Used only after Alipay reports status 9000, to ask the server whether the deposit is
     * recorded.
     */
    private ChatRoomModel chatRoomModel = new ChatRoomModel(this);
    /**
     * Holds the activity so the middle toasts shown from network and handler callbacks have a
     * Context.
     */
    private Context mContext;
    LinearLayout under_line_pay_statement;
    private RelativeLayout about_earnest_money;
    private ImageView earnest_money_bg;
    private TextView earnest_money_statement, explain;
    private LinearLayout lin;
    private TextView href_title1, href_title2;
    private RelativeLayout rel_post;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payearnestmoney_activity);
        // Registration is paired with the unregister in onDestroy; without it the pay_cancel event
        // never reaches onEventMainThread.
        EventBus.getDefault().register(this);
        mContext = this;
        // Created with a null app id; wxPay registers the app id that arrives in each server
        // response before sending a request.
        msgApi = WXAPIFactory.createWXAPI(this, null);
        // One PayReq is reused for every WeChat payment; wxPay overwrites all of its fields each
        // time.
        req = new PayReq();
        instance = this;
        // The extra key is EarnestMoneyPayResultActivity's class name, and the same key is used
        // when this bean is forwarded to that activity; the launching Intent must carry it, since
        // the next line dereferences it.
        sendParamsBean = (SendParamsBean) getIntent().getSerializableExtra(EarnestMoneyPayResultActivity.class.getName());
        if (TextUtils.isEmpty(sendParamsBean.pay_title)) {
            setTitle("缴纳保证金");
        } else {
            setTitle(sendParamsBean.pay_title);
        }
        // Copies the bean into a static field so it can be reached without a reference to this
        // activity.
        sendParamsBean2 = sendParamsBean;
        rel_post = (RelativeLayout) ViewFindUtils.find(this, R.id.rel_post);
        rel_jdpay_bag = (RelativeLayout) ViewFindUtils.find(this, R.id.rel_jdpay_bag);
        about_earnest_money = (RelativeLayout) findViewById(R.id.about_earnest_money);
        rel_jdpay_weixin = (RelativeLayout) ViewFindUtils.find(this, R.id.rel_jdpay_weixin);
        rel_jdpay_zhifubao = (RelativeLayout) ViewFindUtils.find(this, R.id.rel_jdpay_zhifubao);
        tv_jdpay_zhyue = (TextView) ViewFindUtils.find(this, R.id.tv_jdpay_zhyue);
        money = (TextView) ViewFindUtils.find(this, R.id.money);
        linear_jdpay = (LinearLayout) ViewFindUtils.find(this, R.id.linear_jdpay);
        money.setText(sendParamsBean.price_description);
        cb1 = (CheckBox) ViewFindUtils.find(this, R.id.cb1);
        cb2 = (CheckBox) ViewFindUtils.find(this, R.id.cb2);
        cb3 = (CheckBox) ViewFindUtils.find(this, R.id.cb3);
        cb5 = (CheckBox) ViewFindUtils.find(this, R.id.cb5);
        under_line_pay_statement = (LinearLayout) ViewFindUtils.find(this, R.id.under_line_pay_statement);
        button_pay = (TextView) ViewFindUtils.find(this, R.id.button_pay);
        earnest_money_bg = (ImageView) findViewById(R.id.earnest_money_bg);
        lin = (LinearLayout) findViewById(R.id.lin);
        explain = (TextView) findViewById(R.id.explain);
        href_title1 = (TextView) findViewById(R.id.href_title1);
        href_title2 = (TextView) findViewById(R.id.href_title2);
        // Without a payment_type list, every row keeps the visibility set in the layout.
        if (sendParamsBean.getPayment_type() != null) {
            hidePayMode(sendParamsBean.getPayment_type());
        }
        if (sendParamsBean.explain_info != null) {
            href_title1.setText(sendParamsBean.explain_info.title);
            href_title2.setText(sendParamsBean.explain_info.a_href_title);
        }
        earnest_money_statement = (TextView) findViewById(R.id.earnest_money_statement);
        lin.setOnClickListener(v -> {
            if (sendParamsBean.explain_info != null) {
                LoadingWebArtActivity.startIntent(this, sendParamsBean.explain_info.a_href);
            }
        });
        // A non-null sub_page must hold at least two entries: the title and text come from element
        // 0, and the picture comes from element 1.
        if (sendParamsBean.sub_page != null) {
            about_earnest_money.setVisibility(View.VISIBLE);
            earnest_money_statement.setText(sendParamsBean.sub_page.get(0).title);
            explain.setText(sendParamsBean.sub_page.get(0).content);
            CommonUtils.display2(earnest_money_bg, sendParamsBean.sub_page.get(1).introduce_pic.pic_path, 0);
        } else {
            about_earnest_money.setVisibility(View.GONE);
        }
        button_pay.setText("确认支付" + sendParamsBean.order_amount + "元");
        // WeChat is preselected in payType even though no checkbox is checked here; the first
        // checkbox change replaces it.
        payType = PayType.WXPAY;
        // Shows the balance from the bean right away; getDetail then refreshes yue and the label
        // when the server answers.
        if (!TextUtils.isEmpty(sendParamsBean.usable_balance)) {
            yue = sendParamsBean.usable_balance;
            tv_jdpay_zhyue.setText("可用余额(￥" + yue + ")");
        }
        getDetail();
        setRightOnclick(sendParamsBean.html_text, new TitleButtonClick() {
            @Override
            public void rightClick() {
                LoadingBannerWebActivity.startLodingIntent(PayEarnestMoneyActivity.this, sendParamsBean.html_url, null);
            }

            @Override
            public void leftClick() {

            }
        });
        // Tapping a row toggles only its own box. If its box is checked, the tap unchecks it, and
        // the listener sets payType to UNSPECIFIED. Otherwise the tap unchecks the one box that is
        // checked and checks this row's box. For example, with cb2 checked, tapping the balance
        // row clears cb2 (payType UNSPECIFIED) and then checks cb1 (payType BAGPAY).
        rel_jdpay_bag.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (cb2.isChecked() || cb3.isChecked() || cb1.isChecked() || cb5.isChecked()) {
                    if (cb1.isChecked()) {
                        cb1.setChecked(false);
                    } else if (cb2.isChecked()) {
                        cb2.setChecked(false);
                        cb1.setChecked(true);
                    } else if (cb3.isChecked()) {
                        cb3.setChecked(false);
                        cb1.setChecked(true);
                    } else if (cb5.isChecked()) {
                        cb5.setChecked(false);
                        cb1.setChecked(true);
                    }
                } else {
                    cb1.setChecked(true);
                }


            }
        });
        rel_jdpay_weixin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (cb1.isChecked() || cb3.isChecked() || cb2.isChecked() || cb5.isChecked()) {
                    if (cb2.isChecked()) {
                        cb2.setChecked(false);
                    } else if (cb1.isChecked()) {
                        cb1.setChecked(false);
                        cb2.setChecked(true);
                    } else if (cb3.isChecked()) {
                        cb3.setChecked(false);
                        cb2.setChecked(true);
                    } else if (cb5.isChecked()) {
                        cb5.setChecked(false);
                        cb2.setChecked(true);
                    }

                } else {
                    cb2.setChecked(true);
                }

            }
        });
        rel_jdpay_zhifubao.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (cb1.isChecked() || cb2.isChecked() || cb3.isChecked() || cb5.isChecked()) {
                    if (cb3.isChecked()) {
                        cb3.setChecked(false);
                    } else if (cb2.isChecked()) {
                        cb2.setChecked(false);
                        cb3.setChecked(true);
                    } else if (cb1.isChecked()) {
                        cb1.setChecked(false);
                        cb3.setChecked(true);
                    } else if (cb5.isChecked()) {
                        cb5.setChecked(false);
                        cb3.setChecked(true);
                    }
                } else {
                    cb3.setChecked(true);
                }


            }
        });
        // Each listener clears the other three boxes before setting payType. Clearing a checked
        // box fires that box's own listener with false, which sets UNSPECIFIED, so the assignment
        // has to come last or that reset would overwrite the new choice.
        cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb1.setChecked(true);
                    cb2.setChecked(false);
                    cb3.setChecked(false);
                    cb5.setChecked(false);
                    payType = PayType.BAGPAY;
                } else {
                    payType = PayType.UNSPECIFIED;
                }
            }

        });
        cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb2.setChecked(true);
                    cb1.setChecked(false);
                    cb3.setChecked(false);
                    cb5.setChecked(false);
                    payType = PayType.WXPAY;
                } else {
                    payType = PayType.UNSPECIFIED;
                }
            }

        });
        cb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb3.setChecked(true);
                    cb1.setChecked(false);
                    cb2.setChecked(false);
                    cb5.setChecked(false);
                    payType = PayType.ALIPAY;
                } else {
                    payType = PayType.UNSPECIFIED;
                }
            }
        });
        // The offline option also swaps the button label and shows the remittance statement;
        // unchecking it, including when another box clears it, restores the amount label and hides
        // the statement.
        cb5.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                cb3.setChecked(false);
                cb5.setChecked(true);
                cb1.setChecked(false);
                cb2.setChecked(false);
                button_pay.setText("我已汇款，提交审核");
                under_line_pay_statement.setVisibility(View.VISIBLE);
                payType = PayType.OTHER;
            } else {
                button_pay.setText("确认支付" + sendParamsBean.order_amount + "元");
                under_line_pay_statement.setVisibility(View.GONE);
                payType = PayType.UNSPECIFIED;
            }
        });
        button_pay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A rapid repeat tap only shows a toast and sends nothing.
                if (NoFastClickUtils.isFastClick()) {
                    ToastUtils.showToast(PayEarnestMoneyActivity.this, "操作过于频繁", 1000);
                } else {
                    // For UNSPECIFIED the toast is the only effect, because the switch below has
                    // an empty case for it.
                    if (payType == PayType.UNSPECIFIED) {
                        Toast.makeText(PayEarnestMoneyActivity.this, "请选择支付方式", Toast.LENGTH_SHORT).show();
                    }

                    switch (payType) {
                        case ALIPAY:
                            // The button stays disabled until genPayArgments' onFinished runs, or
                            // until a pay_cancel event arrives.
                            button_pay.setEnabled(false);
                            genPayArgments(PayType.ALIPAY, null);
                            break;
                        case OTHER:
                            // Offline remittance goes through a confirm dialog and then to
                            // genPayArguments, not genPayArgments.
                            underLine();
                            break;
                        case WXPAY:
                            button_pay.setEnabled(false);
                            genPayArgments(PayType.WXPAY, null);
                            break;
                        case UNSPECIFIED:
                            break;
                        case BAGPAY:
                            // Balance payment checks in order. With no stored mobile, it opens
                            // login-password setup. With an empty or "0" has_pay_password, it
                            // opens the identity screen to set a pay password. Otherwise it checks
                            // funds and then prompts for the password.
                            if (!SharePreferenceUtil.getString(PayEarnestMoneyActivity.this, "mobile").isEmpty()) {
                                String has_pay_password = SharePreferenceUtil.getString(PayEarnestMoneyActivity.this, "has_pay_password");
                                if (!has_pay_password.isEmpty()) {
                                    if (has_pay_password.equals("0")) {

                                        PersonIdentifyActivity.startIntentForResult(PayEarnestMoneyActivity.this, "4", "设置支付密码");

                                    } else {
                                        // An empty yue skips the funds check. With yue "50.00" and
                                        // order_amount "100", 50.0 < 100.0, so the user gets the
                                        // insufficient-balance toast and no prompt.
                                        if (!TextUtils.isEmpty(yue) && Double.parseDouble(yue) < Double.parseDouble(sendParamsBean.order_amount)) {
                                            Toast.makeText(PayEarnestMoneyActivity.this, "账户余额不足", Toast.LENGTH_SHORT).show();
                                        } else {
                                            ShowPaypwd();
                                        }
                                    }
                                } else {
                                    PersonIdentifyActivity.startIntentForResult(PayEarnestMoneyActivity.this, "4", "设置支付密码");
                                }
                            } else {
                                PersonSetLoginPwdActivity.startIntent(PayEarnestMoneyActivity.this);
                            }


                            break;
                    }
                }
            }
        });
    }

    /**
     * The confirm dialog's positive button submits with the current payType, which is OTHER (index
     * 5) when this is reached from the pay button.
     */
    private void underLine() {
        CommonUtils.showFinalDialog(this, "确认汇款提醒","请在您线下汇款成功后,再操作提交审核。您有任何疑问可联系官方客服(工作日10：00-19：00)\n客服微信:examplesupport1\n客服电话:400-000-0000","提交审核", "取消", new DialogButtonInterface() {
            @Override
            public void onPosBtn() {
                genPayArguments(payType);
            }

            @Override
            public void onNavBtn() {

            }
        });
    }

    /**
     * Posts the order to Config.QAPAY without a pay password. When result is "1", it branches on
     * the index: 2 and 1 hand the server's core_pay data to SlPay, 4 reports success to
     * PayInterfaceManager, and 5 posts CloseWebEvent and finishes the screen. When result is "0",
     * index 4 reports an error and every other index shows the server message; any other result
     * value changes nothing. The parameter payType shadows the field.
     */
    public void genPayArguments(PayType payType) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", SharePreferenceUtil.getString(this, "token"));
        params.put("userid", SharePreferenceUtil.getString(this, "userid"));
        params.put("order_amount", sendParamsBean.order_amount);
        params.put("payment_type", payType.index);
        params.put("type", sendParamsBean.type);
        params.put("object_id", sendParamsBean.object_id);
        params.put("other_id", sendParamsBean.other_id);
        if (!TextUtils.isEmpty(sendParamsBean.order_id)) {
            params.put("order_id", sendParamsBean.order_id);
        }

        // onFinished is empty here, so this request does not re-enable the pay button.
        XUtil.Post(Config.QAPAY, params, new org.xutils.common.Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("1")) {
                        if (2 == payType.index) {
                            JSONObject ali = jsonObject.getJSONObject("data");
                            // core_pay holds a JSON string, which is parsed again to reach the
                            // Alipay order string under "response".
                            String orderInfo = new JSONObject(ali.getString("core_pay")).getString("response");
                            new SlPay(PayEarnestMoneyActivity.this, SlPay.PAY_MOOD_ALI).doALiPay(orderInfo);
                        } else if (1 == payType.index) {
                            JSONObject wx = jsonObject.getJSONObject("data");
                            WXParams params = JsonUtils.parse(wx.getString("core_pay"),WXParams.class);
                            new SlPay(PayEarnestMoneyActivity.this, SlPay.PAY_MOOD_WX).doWxPay(params);
                        } else if (4 == payType.index) {
                            PayInterfaceManager.getInstance().onSuccess();
                        } else if (5 == payType.index) {
                            EventBus.getDefault().post(new CloseWebEvent());
                            finish();
                        }
                    } else if (jsonObject.getString("result").equals("0")) {
                        if (4 == payType.index) {
                            PayInterfaceManager.getInstance().onError();
                        } else {
                            Toast.makeText(PayEarnestMoneyActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The progress dialog is dismissed after parsing, whether or not the JSON parse
                // threw.
                CommonUtils.dismiss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                CommonUtils.dismiss();
                Toast.makeText(PayEarnestMoneyActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                CommonUtils.dismiss();
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                // No progress dialog is shown for Alipay, presumably because its SDK shows its own
                // UI.
                if (PayType.ALIPAY != payType) {
                    CommonUtils.showDialog(PayEarnestMoneyActivity.this);
                }
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }
        });
    }

    /**
     * Builds a password popup as tall as the display and anchors it at the bottom of the payment
     * list. A completed entry dismisses the popup and submits the password as a balance payment,
     * cancel simply closes it, and forget closes it and opens the identity screen to reset the pay
     * password.
     */
    private void ShowPaypwd() {
        View mView = LayoutInflater.from(this).inflate(R.layout.pay_zf,
                null, false);
        pwd_pay = (PasswordView) mView.findViewById(R.id.pwd_pay);
        // The PasswordView is given the stored password, the page title and the amount text before
        // any input.
        pwd_pay.initdate(SharePreferenceUtil.getString(PayEarnestMoneyActivity.this, "password"), sendParamsBean.pay_title, sendParamsBean.order_amount + "元");
        pwd_pay.setOnFinishInput(new PasswordView.OnPasswordInputFinish() {
            @Override
            public void inputFinish(String password) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                genPayArgments(PayType.BAGPAY, password);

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
                PersonIdentifyActivity.startIntentForResult(PayEarnestMoneyActivity.this, "4", "重置支付密码");
            }
        });

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        popupWindow = new PopupWindow(mView,
                ScreenUtil.screenWidth, wm.getDefaultDisplay()
                .getHeight(), true);
        // A transparent background drawable combined with outside-touchable lets a touch outside
        // the content close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x0000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popupwindow_anim);
        popupWindow.showAtLocation(linear_jdpay, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Posts the payment to Config.JIAONABAOZHENGJIN_NEW. For Alipay and WeChat the password passed
     * in is null, and it goes to the server as pay_password anyway. On result "1", index 2 starts
     * aliPay, index 1 calls wxPay, and index 4 announces success; each of these then finishes the
     * activity. On result "0", index 4 opens the result screen and every other index shows the
     * server message.
     */
    public void genPayArgments(PayType payType, String password) {

        Map<String, Object> params = new HashMap<>();
        params.put("token", SharePreferenceUtil.getString(this, "token"));
        params.put("userid", SharePreferenceUtil.getString(this, "userid"));
        params.put("order_amount", sendParamsBean.order_amount);
        params.put("payment_type", payType.index);
        params.put("pay_password", password);
        params.put("type", sendParamsBean.type);
        params.put("object_id", sendParamsBean.object_id);
        params.put("other_id", sendParamsBean.other_id);
        if (!TextUtils.isEmpty(sendParamsBean.order_id)) {
            params.put("order_id", sendParamsBean.order_id);
        }
        XUtil.Post(Config.JIAONABAOZHENGJIN_NEW, params, new org.xutils.common.Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("sldcpay", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("1")) {
                        if (2 == payType.index) {
                            JSONObject ali = jsonObject.getJSONObject("data");
                            String orderInfo = new JSONObject(ali.getString("core_pay")).getString("response");
                            aliPay(orderInfo);
                            finish();
                        } else if (1 == payType.index) {
                            JSONObject wx = jsonObject.getJSONObject("data");
                            // This local params shadows the request map declared above.
                            WXParams params = JsonUtils.parse(wx.getString("core_pay"),WXParams.class);
                            wxPay(params);
                            finish();
                        } else if (4 == payType.index) {
                            // Three different Msg texts are posted, so subscribers waiting on any
                            // one of these texts react to a balance payment.
                            EventBus.getDefault().post(new Msg("会员支付成功"));
                            EventBus.getDefault().post(new Msg("缴纳成功"));
                            EventBus.getDefault().post(new Msg("活动支付成功"));
                            ToastUtils.showMiddleToast(mContext, "支付成功", 2000);
                            finish();
                        }
                    } else if (jsonObject.getString("result").equals("0")) {
                        if (4 == payType.index) {
                            // Sets from to 2 before forwarding the bean under the same class-name
                            // extra key it arrived with; the Alipay failure path in mHandler does
                            // the same.
                            sendParamsBean.from = 2;
                            startActivity(new Intent(PayEarnestMoneyActivity.this, EarnestMoneyPayResultActivity.class).putExtra(EarnestMoneyPayResultActivity.class.getName(), sendParamsBean));
                        } else {
                            Toast.makeText(PayEarnestMoneyActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CommonUtils.dismiss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                CommonUtils.dismiss();
                Toast.makeText(PayEarnestMoneyActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                CommonUtils.dismiss();
            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancel, so the button disabled by the
                // pay click is always enabled again here.
                button_pay.setEnabled(true);
            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                if (payType != PayType.ALIPAY) {
                    CommonUtils.showDialog(PayEarnestMoneyActivity.this);
                }
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }
        });
    }

    /**
     * Fetches the user's deposit detail only to refresh the available balance. Errors and cancels
     * are ignored, so yue keeps its earlier value.
     */
    public void getDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("token", SharePreferenceUtil.getString(PayEarnestMoneyActivity.this, "token"));
        params.put("userid", SharePreferenceUtil.getString(PayEarnestMoneyActivity.this, "userid"));
        XUtil.Get(Config.BAOZHENGJIN_DETAIL_NEW, params, new org.xutils.common.Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObjectMoney = new JSONObject(result);
                    // data is read as a string and then parsed again as a JSON object before
                    // usable_balance is taken from it.
                    JSONObject jsonMoney = new JSONObject(jsonObjectMoney.getString("data"));
                    yue = jsonMoney.getString("usable_balance");
                    tv_jdpay_zhyue.setText("可用余额(￥" + yue + ")");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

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


        });
    }

    // IWXAPI 是第三方app和微信通信的openapi接口
    IWXAPI msgApi;
    /**
     * Filled by wxPay; created once in onCreate.
     */
    PayReq req;

    /**
     * Copies the server's prepay fields into the shared PayReq. The package value is fixed to
     * "Sign=WXPay", which the WeChat SDK uses for app payments. The method registers the app id
     * from the same response and then sends the request, and it records wx_type in shared
     * preferences once the request has been sent.
     */
    public void wxPay(WXParams wx) {
        req.appId = wx.appid;
        req.partnerId = wx.partnerid;
        req.prepayId = wx.prepayid;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = wx.noncestr;
        req.timeStamp = wx.timestamp;
        req.sign = wx.sign;

        msgApi.registerApp(wx.appid);
        msgApi.sendReq(req);
        SharePreferenceUtil.setValue(PayEarnestMoneyActivity.this, "wx_type", "bzj_pay");
    }

    /**
     * Points at the most recently created instance of this activity; it is assigned in onCreate.
     */
    public static PayEarnestMoneyActivity instance;

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. The second
     * argument asks the SDK to show its loading UI. The result map comes back to the main thread
     * as an SDK_PAY_FLAG message on mHandler.
     */
    public void aliPay(final String orderInfo) {
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayEarnestMoneyActivity.this);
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
     * Message codes that mHandler's switch dispatches on: one for Alipay pay results and one for
     * auth results.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Assigned from the intent bean in onCreate, so it holds the bean of the last created
     * instance.
     */
    public static SendParamsBean sendParamsBean2;


    /**
     * Created when the activity is constructed, so it binds to the main thread's looper, and
     * result Toasts and activity starts in handleMessage run there.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 向服务端确认保证金是否已缴纳
                        chatRoomModel.checkIsBondPay(sendParamsBean.object_id, sendParamsBean.other_id, sendParamsBean.order_id, sendParamsBean.type, new SuccessCallBack() {
                            @Override
                            public void onSuccess() {
                                EventBus.getDefault().post(new Msg("会员支付成功"));
                                EventBus.getDefault().post(new Msg("缴纳成功"));
                                ToastUtils.showMiddleToast(mContext, "支付成功", 2000);
                            }

                            @Override
                            public void onFail(String str) {
                                sendParamsBean.from = 2;
                                startActivity(new Intent(PayEarnestMoneyActivity.this, EarnestMoneyPayResultActivity.class).putExtra(EarnestMoneyPayResultActivity.class.getName(), sendParamsBean));
                            }
                        });

                    } else {
                        // 6001 代表用户取消支付
                        if (TextUtils.equals(resultStatus, "6001")) {
                            Toast.makeText(PayEarnestMoneyActivity.this, "您已取消支付", Toast.LENGTH_SHORT).show();
                            // This activity's own subscriber receives this event and re-enables
                            // the pay button.
                            EventBus.getDefault().post(new Msg("pay_cancel"));
                        }

                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(PayEarnestMoneyActivity.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(PayEarnestMoneyActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so the bus drops this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the pay_cancel text matters here; every other Msg posted by this class or others is
     * ignored.
     */
    @Subscribe
    public void onEventMainThread(Msg event) {
        if ("pay_cancel".equals(event.getMsg())) {
            button_pay.setEnabled(true);
        }
    }

    /**
     * index is the value sent as payment_type and matched against the server's list in
     * hidePayMode; name is a display label. The branches in both request methods compare these raw
     * index values rather than the constants.
     */
    public enum PayType {
        ALIPAY("阿里", 2), WXPAY("微信", 1), BAGPAY("余额", 4), UNSPECIFIED("", 0), OTHER("线下汇款", 5), YL("银联", 3);

        public String name;
        public int index;

        PayType(String name, int index) {
            this.name = name;
            this.index = index;
        }
    }

    /**
     * Shows or hides each row by its index: 1 WeChat, 2 Alipay, 4 balance, 5 offline. For example,
     * a list of [1, 4] shows the WeChat and balance rows and hides the Alipay and offline rows.
     * Checkbox state and payType are left unchanged.
     */
    private void hidePayMode(List<Integer> payment_type) {
        if (payment_type.contains(1)) {
            rel_jdpay_weixin.setVisibility(View.VISIBLE);
        } else {
            rel_jdpay_weixin.setVisibility(View.GONE);
        }
        if (payment_type.contains(2)) {
            rel_jdpay_zhifubao.setVisibility(View.VISIBLE);
        } else {
            rel_jdpay_zhifubao.setVisibility(View.GONE);
        }
        if (payment_type.contains(4)) {
            rel_jdpay_bag.setVisibility(View.VISIBLE);
        } else {
            rel_jdpay_bag.setVisibility(View.GONE);

        }
        if (payment_type.contains(5)) {
            rel_post.setVisibility(View.VISIBLE);
        } else {
            rel_post.setVisibility(View.GONE);
            
        }
    }
}
