/*
 * Runs a two-step phone number change on a single screen. The screen is launched twice, and the
 * Content extra tells the two launches apart. With no Content, it shows the stored number partly
 * masked and read-only, requests a code of type 3, and checks that code against check_code. On
 * success it restarts itself with a non-empty Content and closes. With Content, the field is
 * editable for a new number and a country picker is shown. The code request then sends type 7 plus
 * area_id, and submitting calls change_mobile, saves the new number to preferences and closes.
 */
package com.torletix.sldc.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torletix.sldc.Activitys;
import com.torletix.sldc.R;
import com.torletix.sldc.RootBaseActivity;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.login.SelectCountryActivity;
import com.torletix.sldc.login.SelectCountryBean;
import com.torletix.sldc.my.activity.CallKFActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.CountDownButtonHelper;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonChangeCellPhoneActivity extends RootBaseActivity {

    /**
     * The number read from preferences in the first step. Requests send it instead of the field
     * text whenever the field holds the masked version, which contains '*'.
     */
    private String mobile;

    @BindView(R.id.tv_title_theme)
    TextView tvTitleContent;
    @BindView(R.id.tv_area_code)
    TextView tv_area_code;
    @BindView(R.id.tv_country)
    TextView tv_country;
    @BindView(R.id.et_certification_cellphone)
    EditText etCertificationCellphone;
    @BindView(R.id.et_certification_identify_code)
    EditText etCertificationIdentifyCode;
    @BindView(R.id.button_getcode_new)
    TextView buttonGetcodeNew;
    @BindView(R.id.button_submit)
    TextView buttonSubmit;
    @BindView(R.id.tv_change_cellphone_bottom)
    RelativeLayout tvChangeCellphoneBottom;


    private Context mContext;
    private String code;
    private CountDownButtonHelper helper;
    private String Content;

    /**
     * Default country area id. onActivityResult replaces it with the picked country's id, and it
     * is sent with the code request and the change request of the second step.
     */
    private String area_id = "1";
    /**
     * Verification code type for the second step's code request. The first step sends "3" instead.
     */
    private String type = "7";

    /**
     * 启动本页面
     */
    public static void startIntent(Context context) {
        Intent intent = new Intent(context, PersonChangeCellPhoneActivity.class);
        context.startActivity(intent);
    }

    public static void startIntent(Context context, String Content) {
        Intent intent = new Intent(context, PersonChangeCellPhoneActivity.class);
        intent.putExtra("Content", Content);
        context.startActivity(intent);
    }


    /**
     * A missing extra becomes an empty string, so the later Content.isEmpty() checks that choose
     * the step never see null.
     */
    private void getIntentContent() {
        if (getIntent() != null) {
            Content = getIntent().getStringExtra("Content");
            if (Content == null) {
                Content = "";
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_change_cellphone_new);
        ButterKnife.bind(this);
        Activitys.addActivities_person(this);
        getIntentContent();
        initView();
    }

    private void initView() {
        mContext = this;
        tvTitleContent.setText("更换手机号");
        // Non-empty Content means the second step: an empty, editable field for the new number
        // with country selection, and the support link at the bottom hidden.
        if (!Content.isEmpty()) {
            tv_area_code.setVisibility(View.VISIBLE);
            tv_country.setVisibility(View.VISIBLE);

            etCertificationCellphone.setEnabled(true);
            etCertificationCellphone.setFocusable(true);
            etCertificationCellphone.setText("");
            etCertificationCellphone.setHint("请输入新的手机号码");
            tvChangeCellphoneBottom.setVisibility(View.GONE);
            buttonSubmit.setText("完成更换");

        } else {
            tv_area_code.setVisibility(View.GONE);
            tv_country.setVisibility(View.GONE);

            etCertificationCellphone.setEnabled(false);
            etCertificationCellphone.setFocusable(false);
            mobile = SharePreferenceUtil.getString(mContext, "mobile");
            if (!TextUtils.isEmpty(mobile)) {
                // Masking example: "13812345678" (11 chars) matches the regex and becomes
                // "138****5678", keeping the first three and everything after the next four.
                if (mobile.length() > 7) {
                    String result = mobile.replaceAll("^(.{3}).{4}(.+)$", "$1****$2");
                    etCertificationCellphone.setText(result);
                } else if (mobile.length() < 4) {
                    etCertificationCellphone.setText(mobile);

                } else {
                    // For 4 to 7 characters only the first three are kept, followed by stars. For
                    // example, "12345" becomes "123**", and a 7-character number becomes "123***",
                    // so the last character is not shown.
                    String s = mobile.substring(0, 3);
                    switch (mobile.length()) {
                        case 7:
                            s += "***";
                            break;
                        case 6:
                            s += "***";
                            break;
                        case 5:
                            s += "**";
                            break;
                        case 4:
                            s += "*";
                            break;
                    }
                    etCertificationCellphone.setText(s);
                }

            }

        }


    }


    /**
     * Requests a verification code for the number in the field. It uses the stored number when the
     * field is masked, and the type and area_id depend on the step. responseOk starts the
     * countdown on helper, which myOnclick assigns just after calling this method. It also keeps
     * the returned code in the code field.
     */
    private void sendDate() {
        Map<String, String> sendParams = new HashMap<>();
        if (!TextUtils.isEmpty(etCertificationCellphone.getText().toString()) && etCertificationCellphone.getText().toString().contains("*")) {
            sendParams.put("mobile", mobile);
        } else {
            sendParams.put("mobile", etCertificationCellphone.getText().toString());
        }
        if (!Content.isEmpty()) {
            sendParams.put("type", type);
            sendParams.put("area_id", area_id);

        } else {
            sendParams.put("type", "3");
        }

        XutilsManager.getInstance(mContext).PostUrl(Config.SEND_CODE, sendParams, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject t) {
                JSONObject jsonObject = null;
                try {
                    helper.start();
                    jsonObject = t.getJSONObject("data");
                    code = jsonObject.getString("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String string) {
                // On failure the code button's background is reset to its normal shape, the same
                // one the countdown restores when it ends.
                buttonGetcodeNew.setBackgroundResource(R.drawable.shape_verification_code);
                CommonUtils.showToast(PersonChangeCellPhoneActivity.this, string);
            }

            @Override
            public void responseFinished() {

            }
        });

    }

    /**
     * First-step submit: sends the mobile number (the stored one if masked) and the typed code to
     * check_code. On success it opens this screen again in second-step mode, passing "下一步" as
     * Content, and finishes the current instance.
     */
    private void dosubmit() {
        Map<String, String> sendParams = new HashMap<>();
        if (!TextUtils.isEmpty(etCertificationCellphone.getText().toString()) && etCertificationCellphone.getText().toString().contains("*")) {
            sendParams.put("mobile", mobile);

        } else {
            sendParams.put("mobile", etCertificationCellphone.getText().toString());
        }
        sendParams.put("code", etCertificationIdentifyCode.getText().toString());
        XutilsManager.getInstance(mContext).PostUrl(Config.check_code, sendParams, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject t) {
                PersonChangeCellPhoneActivity.startIntent(mContext, "下一步");
                finish();
            }

            @Override
            public void responseFail(String string) {
                CommonUtils.showToast(mContext, "验证手机验证码失败！");
            }

            @Override
            public void responseFinished() {

            }
        });

    }

    /**
     * Second-step submit: posts the new number, the typed code and the selected area_id to
     * change_mobile. On success the typed number is saved under the same "mobile" preference key
     * the first step reads, and the server's message is shown as a toast.
     */
    private void changeCellphone() {
        Map<String, String> sendParams = new HashMap<>();
        if (!TextUtils.isEmpty(etCertificationCellphone.getText().toString()) && etCertificationCellphone.getText().toString().contains("*")) {
            sendParams.put("mobile", mobile);

        } else {
            sendParams.put("mobile", etCertificationCellphone.getText().toString());
        }
        sendParams.put("code", etCertificationIdentifyCode.getText().toString());
        sendParams.put("area_id", area_id);

        XutilsManager.getInstance(mContext).PostUrl(Config.change_mobile, sendParams, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject t) {
                try {
                    SharePreferenceUtil.setValue(mContext, "mobile", etCertificationCellphone.getText().toString());
                    CommonUtils.showToast(mContext, t.getString("message"));
                    // finish() sits inside the try block, so if the response has no "message" the
                    // screen stays open even though the number was already saved.
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void responseFail(String string) {

                CommonUtils.showToast(mContext, string);
            }

            @Override
            public void responseFinished() {

            }
        });

    }

    @OnClick({R.id.iv_title_return, R.id.button_submit, R.id.button_getcode_new, R.id.tv_change_cellphone_bottom, R.id.tv_country})
    void myOnclick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_return:
                finish();

                break;
            case R.id.button_submit:
                // Both fields must be non-empty before any request is sent. The break ends the
                // case early after showing the hint.
                if (etCertificationCellphone.getText().toString().isEmpty()) {
                    CommonUtils.showToast(mContext, "请输入手机号");
                    break;
                } else if (etCertificationIdentifyCode.getText().toString().isEmpty()) {
                    CommonUtils.showToast(mContext, "请输入验证码");
                    break;
                }
                // The same button drives both steps. An empty Content means verify the current
                // number, otherwise perform the change.
                if (Content.isEmpty()) {
                    dosubmit();
                } else {
                    changeCellphone();
                }

                break;
            case R.id.button_getcode_new:
                // A code is requested only if the trimmed field text passes
                // StringUtils.isMobileNO. A new countdown helper is created on each accepted
                // click, and its finish callback restores the button background.
                if (StringUtils.isMobileNO(etCertificationCellphone.getText().toString().trim())) {
                    sendDate();
                    helper = new CountDownButtonHelper(buttonGetcodeNew, "获取验证码", 60, 1);
                    helper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
                        @Override
                        public void finish() {
                            buttonGetcodeNew.setBackgroundResource(R.drawable.shape_verification_code);
                        }
                    });
                }


                break;

            case R.id.tv_change_cellphone_bottom:
                startActivity(new Intent(this, CallKFActivity.class));

                break;

            case R.id.tv_country:
                SelectCountryActivity.startIntent(this);

                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 2 for request code 1 is treated as a country pick. The chosen bean
        // updates the shown name and number and the area_id sent later.
        if (resultCode == 2) {
            if (requestCode == 1) {
                SelectCountryBean selectCountryBean = (SelectCountryBean) data.getSerializableExtra("selectCountryBean");

                if (selectCountryBean != null) {
                    tv_country.setText(selectCountryBean.getArea_name());
                    tv_area_code.setText(selectCountryBean.getArea_num());
                    area_id = selectCountryBean.getArea_id();

                }
            }

        }


    }
}
