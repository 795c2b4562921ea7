/*
 * Runs a cash withdrawal screen. It prefills the bank card fields from shared preferences, then
 * from a server info response. When submit is tapped it checks the card and amount, and sends the
 * user to phone or pay-password setup if either is missing. Otherwise it shows a password popup,
 * and finishing that input sends the withdrawal request. Shared preferences are the shared state:
 * the info request writes the usable balance under "money" and the validation reads it, and the
 * card keys are saved after a successful withdrawal so the next visit can prefill them. onCreate
 * runs initViews first because initEvents and initData both use the views found there.
 */
package com.torletix.sldc.my.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.torletix.sldc.BaseActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.common.widget.PasswordView;
import com.torletix.sldc.my.bean.BankCardBean;
import com.torletix.sldc.order.activity.PersonIdentifyActivity;
import com.torletix.sldc.order.activity.PersonSetLoginPwdActivity;
import com.torletix.sldc.utils.BankCardMessageUtils;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.SharePreferenceUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ZhTiXianActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rel_back;
    private Context mContext;
    private TextView textView_title;
    boolean isidentifyMsg=false;
    private EditText chikaren,kahao,kaihuhang,money;
    private Button btn_tixian;
    private EditText card_area;
    private TextView tv_zhanghuyues;
    /**
     * Minimum withdrawal amount. It is first read from the launching Intent, then replaced by the
     * server's least_amount if the info request parses, and onClick compares the entered amount
     * against it.
     */
    private int cashget_least_amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian);
        mContext=this;
        initViews();
        initEvents();
        initData();
        // The App Indexing client is built here because onStart, which always follows onCreate,
        // connects it.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    @Override
    protected void initViews() {
        rel_back = (RelativeLayout) findViewById(R.id.rel_back);
        ll_tx_main = (LinearLayout) findViewById(R.id.ll_tx_main);
        textView_title = (TextView) findViewById(R.id.textView_title);
        btn_tixian = (Button) findViewById(R.id.btn_tixian);
        chikaren = (EditText) findViewById(R.id.chikaren);
        kahao = (EditText) findViewById(R.id.kahao);
        kaihuhang = (EditText) findViewById(R.id.kaihuhang);
        money = (EditText) findViewById(R.id.money);
        card_area = (EditText) findViewById(R.id.card_area);
        tv_zhanghuyues = (TextView) findViewById(R.id.tv_zhanghuyues);

    }

    @Override
    protected void initEvents() {
        rel_back.setVisibility(View.VISIBLE);
        textView_title.setVisibility(View.VISIBLE);

        // These keys are written only after a successful withdrawal. All four must be non-empty,
        // so a partial record fills none of the fields.
        String card_num = SharePreferenceUtil.getString(this, "card_num");
        String card_info = SharePreferenceUtil.getString(this, "card_info");
        String card_area = SharePreferenceUtil.getString(this, "card_area");
        String chikaren1 = SharePreferenceUtil.getString(this, "chikaren1");

        if (!card_num.isEmpty()&&!card_info.isEmpty()&&!card_area.isEmpty()&&!chikaren1.isEmpty()){
            this.card_area.setText(card_area);
            this.kahao.setText(card_num);
            this.kaihuhang.setText(card_info);
            this.chikaren.setText(chikaren1);

        }
        textView_title.setText("提现");
        rel_back.setOnClickListener(this);
        btn_tixian.setOnClickListener(this);
        // The hint and balance label start from the cached "money" value, and
        // requestNetCashgetInfo may replace it later with the server's figure.
        money.setHint("可提现金额"+ SharePreferenceUtil.getString(this,"money")+"元");
        tv_zhanghuyues.setText(SharePreferenceUtil.getString(this,"money")+"元");

        kahao.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                BankCardBean bankMsg = BankCardMessageUtils.getBankMsg(s.toString());
                if (bankMsg!=null){
                    kaihuhang.setText(bankMsg.getBank_name());
                }
            }
        });
    }

/**
 * Sends the form fields and the password typed in the popup to the cashget endpoint. It is only
 * reached through the popup's inputFinish, after onClick validation has passed.
 */
private void doSubmit(String payPassword) {

    HashMap<String, String> map = new HashMap<>();
    map.put("amount", money.getText().toString());
    map.put("card_username",chikaren.getText().toString().trim());
    map.put("card_num",kahao.getText().toString().trim());
    map.put("card_info",kaihuhang.getText().toString().trim());
    map.put("card_area",card_area.getText().toString().trim());
    map.put("pay_password", payPassword);

            XutilsManager.getInstance(this).UpLoadFileUrl(Config.cashget, map, new CallBackListener<JSONObject>() {

                @Override
                public void responseOk(JSONObject jsonObject) {
                    SharePreferenceUtil.setValue(ZhTiXianActivity.this,"card_num",kahao.getText().toString().trim());
                    SharePreferenceUtil.setValue(ZhTiXianActivity.this,"card_info",kaihuhang.getText().toString().trim());
                    SharePreferenceUtil.setValue(ZhTiXianActivity.this,"card_area",card_area.getText().toString().trim());
                    SharePreferenceUtil.setValue(ZhTiXianActivity.this,"chikaren1",chikaren.getText().toString().trim());
                    ZhTiXianActivity.this.finish();
                    EventBus.getDefault().post(new Msg("提现申请成功"));
                }

                @Override
                public void responseFail(String error) {
                    CommonUtils.showToast(ZhTiXianActivity.this,error);
                }

                @Override
                public void responseFinished() {

                }
            });


}

    @Override
    protected void initData() {
        // With the default of 0, any positive amount passes the minimum check until the server
        // sends least_amount.
        cashget_least_amount = getIntent().getIntExtra("cashget_least_amount", 0);
        requestNetCashgetInfo();
    }

    /**
     * Fetches the minimum amount, usable balance and saved card for the user id stored in
     * preferences.
     */
    private void requestNetCashgetInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("userid", SharePreferenceUtil.getString(this, "userid"));
        XutilsManager.getInstance(this).PostUrl(Config.CASHGET_INFO, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    // The "data" value is read as a string and parsed again as its own JSON
                    // object. An empty string skips all updates.
                    String data = jsonObject.getString("data");
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject dataJson = new JSONObject(data);
                        // 提现最小金额
                        cashget_least_amount = dataJson.getInt("least_amount");
                        // 可提现金额
                        String usableBalance = dataJson.getString("usable_balance");
                        if (!TextUtils.isEmpty(usableBalance)) {
                            money.setHint("可提现金额" +usableBalance + "元");
                            tv_zhanghuyues.setText(usableBalance + "元");
                            // Storing the server balance matters because onClick validates against
                            // the preference value, not against the label.
                            SharePreferenceUtil.setValue(ZhTiXianActivity.this,"money",usableBalance);
                        }

                        // 持卡人
                        String cardUsername = dataJson.getString("card_username");
                        // 卡号
                        String cardNum = dataJson.getString("card_num");
                        // 银行
                        String cardInfo = dataJson.getString("card_info");
                        // 开户行
                        String cardArea = dataJson.getString("card_area");

                        // Only non-empty server values are applied, so blank fields in the
                        // response do not erase values prefilled from preferences.
                        if (!TextUtils.isEmpty(cardArea)) {
                            card_area.setText(cardArea);
                        }

                        if (!TextUtils.isEmpty(cardNum)) {
                            kahao.setText(cardNum);
                        }

                        if (!TextUtils.isEmpty(cardInfo)) {
                            kaihuhang.setText(cardInfo);
                        }

                        if (!TextUtils.isEmpty(cardUsername)) {
                            chikaren.setText(cardUsername);
                        }
                    }
                } catch (Exception e) {
                    // A parse failure is only printed, and the screen keeps whatever cached values
                    // it already shows.
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String error) {

            }

            @Override
            public void responseFinished() {

            }
        });
    }

    /**
     * Root layout of the form. Its measured width and height size and place the password popup.
     */
    private LinearLayout ll_tx_main;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_tixian:

                String chikaren1 = chikaren.getText().toString().trim();
                String kahao1 = kahao.getText().toString().trim();
                String kaihuhang1 = kaihuhang.getText().toString().trim();
                String money1 = money.getText().toString().trim();


                // The checks run in order and only the first failing one shows a toast. Submission
                // goes ahead only when all of them pass.
                if (chikaren1.isEmpty()){

                    showShortToast("请输入持卡人姓名");

                }else if (kahao1.isEmpty()){
                    showShortToast("请输入卡号");

                }else if (kaihuhang1.isEmpty()){
                    showShortToast("请输入银行");

                }else if (card_area.getText().toString().trim().isEmpty()){
                    showShortToast("请输入开户行");

                }else if (!(kahao1.length()>=14&&kahao1.length()<=21)){
                    showShortToast("请输入正确的银行卡号");
                }else if (money1.isEmpty()){
                    showShortToast("请输入提现金额");
                }else if (Float.parseFloat(money1)==0){
                    showShortToast("请输入提现金额");

                }else if (Float.parseFloat(SharePreferenceUtil.getString(ZhTiXianActivity.this,"money"))==0){
                    showShortToast("账户余额为空");

                }else if (Float.parseFloat(money1)>Float.parseFloat(SharePreferenceUtil.getString(ZhTiXianActivity.this,"money"))){
                    showShortToast("提现金额超出");
                }else if (Float.parseFloat(money1) < cashget_least_amount) {
                    showShortToast("提现不能小于" + cashget_least_amount + "元");
                }else {
                    String is_identifyphone = SharePreferenceUtil.getString(ZhTiXianActivity.this, "mobile");
                    // With no stored phone number the user is sent to the login-password screen,
                    // and the popup is not shown.
                    if (is_identifyphone.isEmpty()){
                        PersonSetLoginPwdActivity.startIntent(ZhTiXianActivity.this);

                    }else {
                        String has_pay_password = SharePreferenceUtil.getString(this, "has_pay_password");
                        // A stored flag of "0" or an empty flag both mean no pay password exists,
                        // so the identity screen opens in mode "4" to set one. Any other value
                        // opens the password popup.
                        if (!has_pay_password.isEmpty()) {
                            if (has_pay_password.equals("0")) {
                                PersonIdentifyActivity.startIntentForResult(this, "4", "设置支付密码");
                           } else {
                                ShowPaypwd();
                            }
                        }else {
                            PersonIdentifyActivity.startIntentForResult(this, "4", "设置支付密码");
                        }
                    }
                }
                break;
            case R.id.rel_back:
                ZhTiXianActivity.this.finish();
                break;
        }
    }

    /**
     * Inflates the password pad and initializes it with the stored "password" value and the amount
     * label. Completing the digits dismisses the popup and calls doSubmit with the typed password.
     */
    private void ShowPaypwd() {
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.pay_zf, null, false);
        final PasswordView pwd_pay=(PasswordView) contentView.findViewById(R.id.pwd_pay);
        pwd_pay.initdate(SharePreferenceUtil.getString(ZhTiXianActivity.this,"password"),"提现金额",money.getText().toString()+"元");
        pwd_pay.setOnFinishInput(new PasswordView.OnPasswordInputFinish() {
            @Override
            public void inputFinish(String psd) {
                // popupWindow is assigned later in this method, but before the popup is shown, so
                // the field is set when the user can type.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
              doSubmit(psd);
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
                // The forgot-password path closes the popup and opens the identity screen in mode
                // "4" with the reset title.
                popupWindow.dismiss();
                PersonIdentifyActivity.startIntentForResult(ZhTiXianActivity.this, "4", "重置支付密码");

            }
        });
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Using the full display height lets the popup cover the screen. The transparent
        // background together with outside touch lets a tap outside close it.
        int height = windowManager.getDefaultDisplay().getHeight();
        popupWindow = new PopupWindow(contentView,
                ll_tx_main.getMeasuredWidth(), height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popupwindow_anim);
        // Anchored to the title view at bottom center, with offsets taken from the form's measured
        // size.
        popupWindow.showAtLocation((View) findViewById(R.id.title), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                ll_tx_main.getMeasuredWidth(), ll_tx_main.getMeasuredHeight());
    }

    private PopupWindow popupWindow;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are only passed to super. After setting a pay password, the user taps submit
        // again, and the fresh preference value decides the route.
        super.onActivityResult(requestCode, resultCode, data);
    }





    private GoogleApiClient client;

    /**
     * Describes this page as a completed view action for App Indexing. A new action is built on
     * each start and end call.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("ZhTiXian Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The client must be connected before the index start call. onStop reverses the order,
        // ending the view and then disconnecting.
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }
}
