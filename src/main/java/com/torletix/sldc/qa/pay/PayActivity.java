/*
 * Runs the payment screen for one order: it reads the caller's SendParamsBean from the intent,
 * asks PayModel for the server-side order details, shows only the payment methods the server
 * allows, and lets the user pick one of four mutually exclusive checkboxes before posting a pay
 * request. Alipay and WeChat responses are handed to SlPay, while balance payments report straight
 * back through PayInterfaceManager. The activity registers itself with PayInterfaceManager in
 * onCreate and unregisters in onDestroy, so results arrive through paySuccess, payFail and
 * payCancel. A reported success is confirmed with the server before the default or
 * caller-customised result panel is shown. Most handlers depend on sendParamsBean, which stays
 * null until the order request returns.
 */
package com.torletix.sldc.qa.pay;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletix.sldc.BaseListActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.common.widget.PasswordView;
import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.order.activity.LoadingBannerWebActivity;
import com.torletix.sldc.order.activity.LoadingWebArtActivity;
import com.torletix.sldc.order.activity.PersonIdentifyActivity;
import com.torletix.sldc.order.activity.PersonOrderActivity;
import com.torletix.sldc.order.activity.PersonSetLoginPwdActivity;
import com.torletix.sldc.order.event.HidePayBtnEvent;
import com.torletix.sldc.paimai.activity.AuctionDetailNewActivity;
import com.torletix.sldc.paimai.chatroomfinal.data.SendParamsBean;
import com.torletix.sldc.paimai.earnestmoney.TitleButtonClick;
import com.torletix.sldc.paimai.earnestmoney.WXParams;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.DialogButtonInterface;
import com.torletix.sldc.utils.JsonUtils;
import com.torletix.sldc.utils.NoFastClickUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;
import com.torletix.sldc.utils.XUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class PayActivity extends BaseListActivity implements PayResultInterface {

    @BindView(R.id.iv_title_return)
    ImageView ivBack;
    @BindView(R.id.cb1)
    CheckBox cb1;
    @BindView(R.id.cb2)
    CheckBox cb2;
    @BindView(R.id.cb3)
    CheckBox cb3;
    @BindView(R.id.cb5)
    CheckBox cb5;

    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.button_pay)
    TextView button_pay;
    @BindView(R.id.rel_jdpay_zhifubao)
    RelativeLayout rel_pay_ali;
    @BindView(R.id.rel_jdpay_weixin)
    RelativeLayout rel_pay_wx;
    @BindView(R.id.linear_jdpay)
    LinearLayout linear_pay;
    @BindView(R.id.rel_jdpay_bag)
    RelativeLayout rel_pay_bag;
    @BindView(R.id.rel_post)
    RelativeLayout relPost;
    @BindView(R.id.tv_jdpay_zhyue)
    TextView tv_balance;
    @BindView(R.id.href_title1)
    TextView hrefTitle1;
    @BindView(R.id.href_title2)
    TextView hrefTitle2;
    @BindView(R.id.explain)
    TextView explain;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.copy_ali_pay_id)
    TextView copy_ali_pay_id;
    @BindView(R.id.copy_bank_pay_id)
    TextView copy_bank_pay_id;
    @BindView(R.id.copy_payment_id)
    TextView copy_payment_id;
    @BindView(R.id.custom_go_on_pay)
    ImageView customGoOnPay;
    @BindView(R.id.custom_back_home)
    ImageView customBackHome;
    @BindView(R.id.custom_look_detail)
    ImageView customLookDetail;
    @BindView(R.id.rel_success_discrib)
    RelativeLayout relSuccessDiscrib;
    @BindView(R.id.rel_fail_discrib)
    RelativeLayout relFailDiscrib;
    @BindView(R.id.pay_result_parent)
    RelativeLayout payResultParent;
    @BindView(R.id.pay_result_title)
    RelativeLayout payResultTitle;

    @BindView(R.id.pay_result_back)
    RelativeLayout payResultBack;

    @BindView(R.id.pay_result_money)
    TextView payResultMoney;
    @BindView(R.id.custom_return)
    ImageView customReturn;
    @BindView(R.id.under_line_pay_statement)
    LinearLayout under_line_pay_statement;
    @BindView(R.id.success_back)
    TextView successBack;
    @BindView(R.id.custom_re_pay)
    ImageView customRePay;
    @BindView(R.id.custom_pay_success)
    LinearLayout customPaySuccessLin;
    @BindView(R.id.custom_pay_fail)
    LinearLayout customPayFailLin;
    /**
     * Created anew on every ShowPayPwd call; the password view callbacks dismiss whichever
     * instance is current.
     */
    private PopupWindow popupWindow;
    /**
     * Usable balance as returned by getBalance; it stays null until that request succeeds, and
     * while it is null the balance branch of the pay button does nothing.
     */
    private String balance;
    private PayModel payModel;
    /**
     * index is the value sent as payment_type in genPayArguments and matches the codes hidePayMode
     * reads from the server's payment_type list; name is a label this class never reads.
     */
    enum PayType {
        ALIA("阿里",2), WX("微信",1), BAG("余额",4), UNSPECIFIED("",0),OTHER("线下汇款",5),YL("银联",3);
        public String name;
        public int index;
        private PayType(String name, int index) {
            this.name = name;
            this.index = index;
        }
    }

    /**
     * Current selection; the checkbox listeners overwrite it, and onCreate finally sets it to WX.
     */
    private PayType payType = PayType.UNSPECIFIED;
    /**
     * Server's version of the order, filled in by getPayInfo; it is null before that request
     * succeeds.
     */
    SendParamsBean sendParamsBean;
    /**
     * Request passed in by the caller; it keeps caller-only fields such as customization,
     * is_last_pay, address_id and sub_page after sendParamsBean replaces the server data.
     */
    SendParamsBean sendParamsBean2;
    ClipboardManager myClipboard;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payearnestmoney_activity);
        ButterKnife.bind(PayActivity.this);
        myClipboard= (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The extra key is this class's name, and the bean must be present because sub_page is
        // read from it immediately.
        sendParamsBean2 = (SendParamsBean) getIntent().getSerializableExtra(PayActivity.class
                .getName());
        payModel = new PayModel();
        // Registering routes PayInterfaceManager's success, error and cancel dispatch to this
        // activity's PayResultInterface methods; onDestroy removes it again.
        PayInterfaceManager.getInstance().addInterface(this);

        RelativeLayout rightButtton = (RelativeLayout) findViewById(R.id.about_earnest_money);
        // The right-hand title button is shown only when the caller supplied sub_page.
        if(sendParamsBean2.sub_page != null){
            rightButtton.setVisibility(View.VISIBLE);
        } else {
            rightButtton.setVisibility(View.GONE);
        }
        lin.setOnClickListener(v -> {
            if (sendParamsBean != null && sendParamsBean.explain_info != null) {
                LoadingWebArtActivity.startIntent(PayActivity.this,sendParamsBean.explain_info.a_href);
            }
        });
        //复制支付宝id
        copy_ali_pay_id.setOnClickListener(v -> {
            // The three copy handlers copy the account and order numbers that getPayInfo also
            // writes into these same views.
            copyToClipboard(sendParamsBean.ali_account);
        });
        copy_bank_pay_id.setOnClickListener(v -> {
            copyToClipboard(sendParamsBean.bank_account);
        });
        copy_payment_id.setOnClickListener(v -> {
            copyToClipboard(sendParamsBean.order_sn);
        });
        // Each checkbox listener unchecks the other three boxes; unchecking a checked box fires
        // its own listener, which sets payType to UNSPECIFIED, so the assignment at the end of the
        // checked branch must come after those calls. Example: checking cb2 while cb1 is checked
        // makes cb1's listener set UNSPECIFIED, and then cb2's listener sets WX.
        cb1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // CompoundButton notifies listeners only when the state actually changes, so
                // setting a box to the state it already has does not recurse.
                cb1.setChecked(true);
                cb2.setChecked(false);
                cb3.setChecked(false);
                cb5.setChecked(false);
                if(sendParamsBean != null){
                    // The amount appears on the button only once the order details have loaded.
                    button_pay.setText("确认支付" + sendParamsBean.order_amount + "元");
                }
                payType = PayType.BAG;
            } else {
                payType = PayType.UNSPECIFIED;
            }
        });
        cb2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                cb2.setChecked(true);
                cb1.setChecked(false);
                cb3.setChecked(false);
                cb5.setChecked(false);
                if(sendParamsBean != null){
                    button_pay.setText("确认支付" + sendParamsBean.order_amount + "元");
                }
                payType = PayType.WX;
            } else {
                payType = PayType.UNSPECIFIED;
            }
        });
        cb3.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                cb3.setChecked(true);
                cb1.setChecked(false);
                cb2.setChecked(false);
                cb5.setChecked(false);
                if(sendParamsBean != null){
                    button_pay.setText("确认支付" + sendParamsBean.order_amount + "元");
                }
                payType = PayType.ALIA;
            } else {
                payType = PayType.UNSPECIFIED;
            }
        });
        cb5.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                cb3.setChecked(false);
                cb5.setChecked(true);
                cb1.setChecked(false);
                cb2.setChecked(false);
                // Offline transfer replaces the amount label with a submit-for-review label and
                // reveals the transfer statement; unchecking it hides the statement again.
                button_pay.setText("我已汇款，提交审核");
                under_line_pay_statement.setVisibility(View.VISIBLE);
                payType = PayType.OTHER;
            } else {
                under_line_pay_statement.setVisibility(View.GONE);
                payType = PayType.UNSPECIFIED;
            }
        });
        button_pay.setOnClickListener(v -> {
            // Rapid repeat taps are rejected before any request is built.
            if (NoFastClickUtils.isFastClick()) {
                ToastUtils.showToast(PayActivity.this, "操作过于频繁", 1000);
                return;
            }
            // With nothing chosen the toast is shown, and the switch below has no case for
            // UNSPECIFIED, so nothing else happens.
            if(payType == PayType.UNSPECIFIED){
                Toast.makeText(PayActivity.this, "请选择支付方式", Toast.LENGTH_SHORT).show();
            }

            switch (payType) {
                // UnionPay has no action on this screen.
                case YL:
                    break;
                case OTHER:
                    // An offline transfer goes through a confirmation dialog before the request is
                    // sent.
                    underLine();
                    break;
                case ALIA:
                    genPayArguments(PayType.ALIA, null);
                    break;
                case WX:
                    genPayArguments(PayType.WX, null);
                    break;
                case BAG:
                    // Balance payment needs the loaded order, a stored mobile number, a pay
                    // password and enough balance, checked in that order, before the password
                    // popup opens.
                    if (sendParamsBean == null) {
                        return;
                    }
                    String mobile = SharePreferenceUtil.getString(PayActivity.this, "mobile");
                    if (mobile.isEmpty()) {
                        // With no stored mobile the user is sent to PersonSetLoginPwdActivity
                        // instead of paying.
                        PersonSetLoginPwdActivity.startIntent(PayActivity.this);
                    } else {
                        String has_pay_password = SharePreferenceUtil.getString(PayActivity.this,
                                "has_pay_password");
                        // An empty or "0" has_pay_password flag sends the user to
                        // PersonIdentifyActivity with mode "4" to set a pay password first.
                        if(!has_pay_password.isEmpty()){
                            if (has_pay_password.equals("0")) {
                                PersonIdentifyActivity.startIntentForResult(PayActivity.this, "4",
                                        "设置支付密码");
                                break;
                            }
                            if (balance == null) {
                                break;
                            }
                            // Both strings are parsed as doubles. Example: a balance of "50.00"
                            // against an order_amount of "80" shows the insufficient-balance toast
                            // and stops, while a balance of "100" opens the password popup.
                            if (Double.parseDouble(balance) < Double.parseDouble(sendParamsBean
                                    .order_amount)) {
                                Toast.makeText(PayActivity.this, "账户余额不足", Toast.LENGTH_SHORT).show();
                                break;
                            }
                            ShowPayPwd();
                        } else {
                            PersonIdentifyActivity.startIntentForResult(PayActivity.this, "4",
                                    "设置支付密码");
                        }


                    }
            }
        });
        // No checkbox is checked by this line, so tapping pay before touching any box sends a
        // WeChat request.
        payType = PayType.WX;
        // The order-details and balance requests are independent and may finish in either order.
        getPayInfo();
        getBalance();
    }

    /**
     * Puts the text on the clipboard as a plain-text clip labelled "text" and confirms with a
     * centred toast.
     */
    private void copyToClipboard(String text){
        ClipData myClip=ClipData.newPlainText("text",text);
        myClipboard.setPrimaryClip(myClip);
        ToastUtils.showMiddleToast(PayActivity.this, "复制成功", 2000);
    }
    private void getPayInfo() {
        Log.d("sendParamsBean2",sendParamsBean2.toString());
        // The caller's bean is the request, and the server's answer replaces sendParamsBean
        // entirely.
        payModel.allPayInfo(sendParamsBean2, new RequestCallBack<SendParamsBean>() {
            @Override
            public void onSuccess(SendParamsBean result) {
                sendParamsBean = result;
                copy_ali_pay_id.setText(sendParamsBean.ali_account);
                copy_bank_pay_id.setText(sendParamsBean.bank_account);
                copy_payment_id.setText(sendParamsBean.order_sn);
                // A non-empty address_id from the caller overrides the server's value, because the
                // server result does not carry the caller's choice through.
                if (!TextUtils.isEmpty(sendParamsBean2.address_id)) {
                    sendParamsBean.address_id = sendParamsBean2.address_id;
                }
                setTitle(sendParamsBean.pay_title);
                // The back arrow gets its confirm-before-leaving dialog only after the load; the
                // positive button keeps the user on the page and the negative button finishes.
                ivBack.setOnClickListener(v -> {
                    CommonUtils.showFinalDialog(PayActivity.this,
                            "",
                            "主人，再想想看~\n等你带我回家",
                            "继续支付", "稍后支付", new DialogButtonInterface() {
                                @Override
                                public void onPosBtn() {
                                }

                                @Override
                                public void onNavBtn() {
                                    finish();
                                }
                            });
                });
                money.setText(sendParamsBean.price_description);
                button_pay.setText("确认支付" + sendParamsBean.order_amount + "元");
                if(sendParamsBean.explain_info != null) {
                    hrefTitle1.setText(sendParamsBean.explain_info.title);
                    hrefTitle2.setText(sendParamsBean.explain_info.a_href_title);
                }

                // The right title button is labelled with html_text and opens html_url in a web
                // page.
                setRightOnclick(sendParamsBean.html_text, new TitleButtonClick() {
                    @Override
                    public void rightClick() {
                        LoadingBannerWebActivity.startLodingIntent(PayActivity.this,sendParamsBean.html_url,null);
                    }

                    @Override
                    public void leftClick() {
                    }
                });
                // Runs last, so the visible options follow the server's payment_type list.
                hidePayMode(sendParamsBean.getPayment_type());
            }

            @Override
            public void onError(String errorMsg) {
                Toast.makeText(PayActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(String errorMsg) {
                Toast.makeText(PayActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Shows only the payment options offered: 1 WeChat, 2 Alipay, 4 balance, 5 offline transfer
    final void hidePayMode(List<Integer> ways){
        // Hiding WeChat also unchecks cb2; that fires cb2's listener, which sets payType to
        // UNSPECIFIED, only if cb2 was checked. The other options are hidden without being
        // unchecked.
        if(ways.contains(1)){
            rel_pay_wx.setVisibility(View.VISIBLE);
        } else {
            rel_pay_wx.setVisibility(View.GONE);
            cb2.setChecked(false);
        }
        if(ways.contains(2)){
            rel_pay_ali.setVisibility(View.VISIBLE);
        } else {
            rel_pay_ali.setVisibility(View.GONE);
        }
        if(ways.contains(4)){
            rel_pay_bag.setVisibility(View.VISIBLE);
        } else {
            rel_pay_bag.setVisibility(View.GONE);
        }
        if(ways.contains(5)) {
            relPost.setVisibility(View.VISIBLE);
        } else {
            relPost.setVisibility(View.GONE);
        }
    }


    private void ShowPayPwd() {
        // A fresh password layout is inflated on every call.
        View localView = LayoutInflater.from(PayActivity.this).inflate(R.layout.pay_zf, null, false);
        PasswordView passwordView = (PasswordView) localView.findViewById(R.id.pwd_pay);
        // The view is given the stored "password" preference, the order title and the amount
        // followed by the currency label.
        passwordView.initdate(SharePreferenceUtil.getString(PayActivity.this, "password"), sendParamsBean.pay_title, sendParamsBean.order_amount + "元");
        passwordView.setOnFinishInput(new PasswordView.OnPasswordInputFinish() {
            @Override
            public void inputFinish(String s) {
                // When entry completes, the popup is dismissed and the balance payment is sent
                // with the entered password.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                genPayArguments(PayType.BAG, s);
            }

            @Override
            public void inputError() {

            }
        });
        passwordView.setOnClickListener(new PasswordView.OnclickListener() {
            @Override
            public void onClickCancel() {
                popupWindow.dismiss();
            }

            @Override
            public void onClickForget() {
                // Forgot-password dismisses the popup and opens PersonIdentifyActivity in mode "4"
                // to reset the pay password.
                popupWindow.dismiss();
                PersonIdentifyActivity.startIntentForResult(PayActivity.this,"4","重置支付密码");
            }

        });
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = ScreenUtil.screenWidth;
        int height = wm.getDefaultDisplay().getHeight();
        // Full screen width and display height; the focusable flag lets the popup take keyboard
        // input.
        popupWindow = new PopupWindow(localView, width, height, true);
        // A background drawable is needed for outside touches to dismiss a PopupWindow, and colour
        // 0 keeps it transparent.
        popupWindow.setBackgroundDrawable(new ColorDrawable(
                0));

        popupWindow.setOutsideTouchable(true);
        //添加动画
        popupWindow.setAnimationStyle(R.style.popupwindow_anim);
        // The popup is anchored to the payment list and slides in from the bottom centre.
        popupWindow.showAtLocation(linear_pay, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    @Override
    public void paySuccess() {
        // A client-side success is not shown directly: the server is asked through checkIsBondPay
        // with the order identifiers, and the success UI appears only if that check succeeds.
        payModel.checkIsBondPay(sendParamsBean.object_id,sendParamsBean.other_id,sendParamsBean
                .order_id,sendParamsBean.type,new SuccessCallBack(){

            @Override
            public void onSuccess() {
                // Records an analytics event carrying the order type and user id.
                Map<String, String> map = new HashMap<String,String>();
                map.put("type",sendParamsBean.type);
                map.put("userid", SharePreferenceUtil.getString(PayActivity.this, "userid"));
                MobclickAgent.onEvent(PayActivity.this, "c_app_shop_order_payment_mode",map);

                // A non-empty customization from the caller selects the custom result panel
                // instead of the default one.
                if(!TextUtils.isEmpty(sendParamsBean2.customization)){
                    customizationSuccessUI(sendParamsBean2.customization);

                } else {
                    showSuccessUI();
                }
                // The result is set with code 666 but the activity is not finished here, so the
                // caller receives it when one of the result buttons later finishes the activity.
                Intent intent = new Intent();
                intent.putExtra("pay_result","success");
                intent.putExtra("isPay",true);
                intent.putExtra("is_last_pay",sendParamsBean2.is_last_pay);
                setResult(666,intent);
            }

            @Override
            public void onFail(String errorMsg) {
                Toast.makeText(PayActivity.this, "未查询到支付结果，请稍后查看订单", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showSuccessUI() {
        // Fades the result overlay in as it becomes visible.
        Animation animation = AnimationUtils.loadAnimation(this,R.anim.basepopup_fade_in);
        payResultParent.setAnimation(animation);
        animation.start();
        payResultParent.setVisibility(View.VISIBLE);
        relSuccessDiscrib.setVisibility(View.VISIBLE);
        relFailDiscrib.setVisibility(View.GONE);
        payResultMoney.setText(sendParamsBean.order_amount+"元");
        // After a success, both back controls leave the page.
        payResultBack.setOnClickListener(v -> {
            finish();
        });
        successBack.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    public void payFail() {
        // Chooses between the custom and default failure panels in the same way as paySuccess.
        if(!TextUtils.isEmpty(sendParamsBean2.customization)){
            customizationFailUI();

        } else {
            showFailUI();
        }
    }

    private void showFailUI() {
        payResultParent.setVisibility(View.VISIBLE);
        relFailDiscrib.setVisibility(View.VISIBLE);
        relSuccessDiscrib.setVisibility(View.GONE);
        // After a failure, the back controls only hide the overlay, so the user can pick another
        // method and pay again.
        payResultBack.setOnClickListener(v -> {
            payResultParent.setVisibility(View.GONE);
        });
        successBack.setOnClickListener(v -> {
            payResultParent.setVisibility(View.GONE);
        });
    }

    @Override
    public void payCancel() {
        ToastUtils.showMiddleToast(PayActivity.this, "您已取消支付", 2000);
    }

    /**
     * The payType parameter shadows the field, so callers pass the method explicitly; payPassword
     * is null for every method except balance. The request is skipped while the order has not
     * loaded.
     */
    public void genPayArguments(final PayType payType, String payPassword) {
        if (sendParamsBean == null) {
            return;
        }
        Map<String, Object> params = new HashMap();
        params.put("token", SharePreferenceUtil.getString(this, "token"));
        params.put("userid", SharePreferenceUtil.getString(this, "userid"));
        params.put("order_amount", sendParamsBean.order_amount);
        params.put("payment_type", payType.index);
        params.put("type", sendParamsBean.type);
        params.put("object_id", sendParamsBean.object_id);
        params.put("other_id", sendParamsBean.other_id);
        params.put("pay_password", payPassword);
        // order_id is sent only when the server supplied one.
        if (!TextUtils.isEmpty(sendParamsBean.order_id)) {
            params.put("order_id", sendParamsBean.order_id);
        }
        XUtil.Post(Config.QAPAY, params, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // On result "1", Alipay reads data.core_pay as a JSON string and passes its
                    // response field to SlPay. WeChat parses core_pay into WXParams. Balance
                    // reports success at once through PayInterfaceManager, which leads to
                    // paySuccess. Offline transfer (index 5) matches no branch here.
                    if (jsonObject.getString("result").equals("1")) {
                        if (2 == payType.index) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONObject core_pay = new JSONObject(data.getString("core_pay"));
                            String response = core_pay.getString("response");
                            new SlPay(PayActivity.this, SlPay.PAY_MOOD_ALI).doALiPay(response);

                        } else if (1 == payType.index) {
                            JSONObject payObj = jsonObject.getJSONObject("data");
                            WXParams wxParams = JsonUtils.parse(payObj.getString("core_pay"),
                                    WXParams.class);
                            new SlPay(PayActivity.this, SlPay.PAY_MOOD_WX).doWxPay(wxParams);

                        } else if (4 == payType.index) {
                                PayInterfaceManager.getInstance().onSuccess();
                        }

                    } else if (jsonObject.getString("result").equals("0")) {

                        // On result "0", a balance failure is routed to payFail through the
                        // manager, while the other methods show the server's message.
                        if (4 == payType.index) {
                            PayInterfaceManager.getInstance().onError();
                        }else {
                            Toast.makeText(PayActivity.this, jsonObject.getString("message"), Toast
                                    .LENGTH_SHORT).show();
                        }

                    }
                } catch (JSONException e) {
                    // Parse errors are only logged; the loading dialog is still dismissed because
                    // the dismiss call sits outside the try.
                    e.printStackTrace();
                }
                CommonUtils.dismiss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                CommonUtils.dismiss();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                CommonUtils.dismiss();
            }

            @Override
            public void onStarted() {
                // No loading dialog is shown for Alipay, yet every completion callback calls
                // dismiss.
                if (PayType.ALIA != payType) {
                    CommonUtils.showDialog(PayActivity.this);
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
            }
        });
    }

    private void getBalance() {
        Map<String, Object> params = new HashMap<>();
        // GETs the balance endpoint with no parameters and stores data.usable_balance both in the
        // field and in the label. A failure leaves balance null.
        XutilsManager.getInstance(this).GetUrl(Config.balance, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                JSONObject upperData = null;
                try {
                    upperData = (JSONObject) jsonObject.get("data");
                    balance = upperData.getString("usable_balance");
                    tv_balance.setText("可用余额(￥" + balance + ")");
                } catch (JSONException e) {
                    e.printStackTrace();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PayInterfaceManager.getInstance().removeInterface(this);
    }

    @Override
    public void onBackPressed() {

        // Hides the result overlay, then defers to the base class's back handling.
        if(payResultParent.getVisibility() == View.VISIBLE) {
            payResultParent.setVisibility(View.GONE);
        }
        super.onBackPressed();
    }
    private void underLine(){
        // Confirms an offline transfer; the positive button sends the request with the current
        // payType field, which is OTHER on this path, and no password.
        CommonUtils.showFinalDialog(PayActivity.this,
                "确认汇款提醒",
                "请在您线下汇款成功后,再操作提交审核。您有任何疑问可联系官方客服(工作日10：00-19：00)\n客服微信:examplesupport1\n客服电话:400-000-0000",
                "提交审核", "取消", new DialogButtonInterface() {
                    @Override
                    public void onPosBtn() {
                        genPayArguments(payType, null);
                    }

                    @Override
                    public void onNavBtn() {
                    }
                });
    }

    /**
     * Shows the custom success panel and wires its buttons by customization code "11", "12" or
     * "13"; any other code shows the panel with no listeners set.
     */
    public  void customizationSuccessUI(String customization) {
        customPaySuccessLin.setVisibility(View.VISIBLE);
        switch (customization){
            case "11" :
                // Code "11": return finishes and opens PersonOrderActivity with "2", look-detail
                // just finishes, and home posts a back_store_home Msg on EventBus before
                // finishing.
                customReturn.setOnClickListener((view) -> {
                    finish();
                    PersonOrderActivity.startIntent2(PayActivity.this,"2");
                });
                customLookDetail.setOnClickListener((view) -> {
                    finish();
                });
                customBackHome.setOnClickListener((view) -> {
                    EventBus.getDefault().post(new Msg("back_store_home"));
                    finish();
                });
                break;
            case "12" :
                // Code "12": return does nothing, and the home button is hidden even though it is
                // given the auction-detail image and a listener that opens
                // AuctionDetailNewActivity.
                customReturn.setOnClickListener((view) -> {

                });
                customBackHome.setImageResource(R.drawable.back_auction_detail);
                customBackHome.setVisibility(View.GONE);
                customLookDetail.setOnClickListener((view) -> {
                    finish();
                });
                customBackHome.setOnClickListener((view) -> {
                    AuctionDetailNewActivity.startIntent(PayActivity.this,sendParamsBean.auction_id,"1");
                });
                break;
            case "13" :
                // Code "13": when this is not the last payment and the type is "80", a continue
                // button that finishes is shown. Otherwise look-detail posts HidePayBtnEvent and
                // finishes the activity 500 ms later.
                if(!sendParamsBean2.is_last_pay && sendParamsBean2.type.equals("80")) {
                    customGoOnPay.setVisibility(View.VISIBLE);
                    customLookDetail.setVisibility(View.GONE);
                    customGoOnPay.setOnClickListener((view) -> finish());
                } else {
                    customLookDetail.setVisibility(View.VISIBLE);
                    customGoOnPay.setVisibility(View.GONE);
                    customLookDetail.setOnClickListener((view) -> {

                        EventBus.getDefault().post(new HidePayBtnEvent());
                        new android.os.Handler().postDelayed(new Runnable(){
                            @Override
                            public void run() {
                                finish();
                            }
                        },500);
                    });

                }
                customBackHome.setVisibility(View.GONE);
                break;
            default:
                break;



        }
    }

    public  void customizationFailUI(){
        // The custom failure panel's re-pay button finishes the activity.
        customPayFailLin.setVisibility(View.VISIBLE);
        customRePay.setOnClickListener((view)->{
            finish();
        });
    }
}
