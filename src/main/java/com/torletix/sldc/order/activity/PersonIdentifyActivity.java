/*
 * Screen that sends a verification code to a mobile number and checks the code the user types
 * before moving on. onCreate reads the "type" and "tiltleContent" extras, adds watchers that
 * restyle the submit button, and asks the server for the stored mobile to prefill the number
 * field. The get-code button posts the mobile and type to Config.sendcode and starts a countdown
 * on itself. The submit button posts the mobile and typed code to Config.check_code. On success,
 * type "1" sets result 1, type "4" opens PayPwdActivity, and every success then finishes the
 * screen.
 */
package com.torletix.sldc.order.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torletix.sldc.Activitys;
import com.torletix.sldc.R;
import com.torletix.sldc.RootBaseActivity;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.my.activity.ZhTiXianActivity;
import com.torletix.sldc.my.pwd.PayPwdActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.CountDownButtonHelper;
import com.torletix.sldc.utils.NoFastClickUtils;
import com.torletix.sldc.utils.StringUtils;
import com.torletix.sldc.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证手机号码
 */
public class PersonIdentifyActivity extends RootBaseActivity {

    @BindView(R.id.iv_order_back)
    ImageView ivOrderBack;
    @BindView(R.id.tv_title_content)
    TextView tvTitleContent;
    @BindView(R.id.iv_order_share)
    ImageView ivOrderShare;
    @BindView(R.id.tv_right_content)
    TextView tvRightContent;
    @BindView(R.id.ll_title_bg)
    LinearLayout llTitleBg;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.et_certification_cellphone)
    EditText etCertificationCellphone;
    @BindView(R.id.et_certification_identify_code)
    EditText etCertificationIdentifyCode;
    @BindView(R.id.button_getcode_new)
    TextView buttonGetcodeNew;
    @BindView(R.id.button_submit)
    Button buttonSubmit;
    @BindView(R.id.sc_content)
    ScrollView scContent;
    /**
     * Assigned in initView, so it is null until initView runs; getDate and the click handlers use
     * it only after that.
     */
    private Context mContext;
    /**
     * Receives data.code from the Config.sendcode response.
     */
    private String code;
    /**
     * Replaced by a new CountDownButtonHelper on each accepted get-code tap.
     */
    private CountDownButtonHelper helper;
    /**
     * Stays "1" unless a non-null "type" extra arrives. It is sent with the send-code request and
     * picks the action taken after a successful check.
     */
    private String type = "1";//1：提现验证手机号码；4：找回支付密码
    private String tiltleContent;

    /**
     * Passes no extras, so type keeps "1" and the title falls back to the default text.
     */
    public static void startIntent(Context context) {
        Intent intent = new Intent(context, PersonIdentifyActivity.class);
        context.startActivity(intent);
    }

    /**
     * The context is cast to Activity, so a non-Activity context throws ClassCastException. The
     * caller receives request code 1 back, with result code 1 only after a type "1" success.
     */
    public static void startIntentForResult(Context context, String type, String tiltleContent) {
        Intent intent = new Intent(context, PersonIdentifyActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("tiltleContent", tiltleContent);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_identify_code);
        ButterKnife.bind(this);
        Activitys.addActivities_person(this);
        // Must run before initView, because initView picks the title from tiltleContent.
        getIntentContent();
        initView();
        // Runs after initView so that mContext is set before XutilsManager.getInstance uses it.
        getDate();
    }

    private void getIntentContent() {
        if (getIntent() != null) {
            String extraType = getIntent().getStringExtra("type");
            // A missing type extra keeps the default "1" instead of storing null, which would make
            // type.equals in dosubmit throw.
            if (extraType != null) {
                type = extraType;
            }
            tiltleContent = getIntent().getStringExtra("tiltleContent");
        }
    }

    private void initView() {
        mContext = this;
        if (!TextUtils.isEmpty(tiltleContent)) {
            tvTitleContent.setText(tiltleContent);
        } else {
            tvTitleContent.setText("填写验证码");
        }
        // Both watchers call setCommitBtnBg, so the button style follows whichever field changed
        // last.
        etCertificationIdentifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                setCommitBtnBg();
            }
        });
        etCertificationCellphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setCommitBtnBg();
            }
        });
    }

    /**
     * Uses the enabled background only when both fields are non-empty. It changes only the
     * background, so taps on the button still reach myOnclick either way.
     */
    private void setCommitBtnBg() {
        if (!TextUtils.isEmpty(etCertificationIdentifyCode.getText().toString()) && !TextUtils.isEmpty(etCertificationCellphone.getText().toString())) {
            buttonSubmit.setBackgroundResource(R.drawable.frame_register_bg_enable);
        } else {
            buttonSubmit.setBackgroundResource(R.drawable.frame_register_bg);
        }
    }

    /**
     * Sends a GET with an empty parameter map and reads data.mobile from the reply. An empty
     * mobile leaves the field as it is. A missing data or mobile key raises JSONException, which
     * is only printed. A failed request changes nothing.
     */
    private void getDate() {

        Map<String, String> map = new HashMap<>();
        XutilsManager.getInstance(mContext).GetUrl(Config.sendcode_detail, map, new CallBackListener<JSONObject>() {

            @Override
            public void responseOk(JSONObject result) {

                try {

                    JSONObject object = result.getJSONObject("data");
                    String mobile = object.getString("mobile");
                    if (!TextUtils.isEmpty(mobile)) {
                        etCertificationCellphone.setText(mobile);
                    }

                } catch (JSONException e) {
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
     * Sends the field text as typed. The validity check in myOnclick was made on the trimmed text.
     */
    private void sendDate() {

        Map<String, String> map = new HashMap<>();
        map.put("mobile", etCertificationCellphone.getText().toString());
        map.put("type", type);
        XutilsManager.getInstance(mContext).PostUrl(Config.sendcode, map, new CallBackListener<JSONObject>() {

            @Override
            public void responseOk(JSONObject result) {

                try {

                    JSONObject object = result.getJSONObject("data");
                    // Throws JSONException, which is caught below, when the reply has no data
                    // object or no code string.
                    code = object.getString("code");
                } catch (JSONException e) {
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
     * Whether the code matches is decided by the Config.check_code reply. responseOk shows a
     * success toast and acts on type. responseFail shows the error text and keeps the screen open
     * for another try.
     */
    private void dosubmit() {

        Map<String, String> map = new HashMap<>();
        map.put("mobile", etCertificationCellphone.getText().toString());
        map.put("code", etCertificationIdentifyCode.getText().toString());
        XutilsManager.getInstance(mContext).PostUrl(Config.check_code, map, new CallBackListener<JSONObject>() {

            @Override
            public void responseOk(JSONObject result) {
                CommonUtils.showToast(mContext, "短信校验成功！");
                if (type.equals("1")) {
                    // 返回钱包页面
                    Intent intent = new Intent(PersonIdentifyActivity.this, ZhTiXianActivity.class);
                    // Returns result code 1 to the activity that started this one with
                    // startIntentForResult. The intent names ZhTiXianActivity as its component.
                    setResult(1, intent);
                } else if (type.equals("2")) {
                } else if (type.equals("3")) {
                } else if (type.equals("4")) {
                    // 跳转到设置支付密码界面
                    PayPwdActivity.startIntent(mContext, "1",tiltleContent);
                }
                // Reached for every type, including "2" and "3", which do nothing else first.
                finish();
            }

            @Override
            public void responseFail(String error) {

                CommonUtils.showToast(mContext, error);
            }

            @Override
            public void responseFinished() {

            }
        });
    }

    @OnClick({R.id.iv_order_back, R.id.button_getcode_new, R.id.button_submit})
    void myOnclick(View view) {
        switch (view.getId()) {
            case R.id.iv_order_back:
                finish();
                break;
            case R.id.button_getcode_new:
                // An invalid number makes the tap do nothing: no request is sent and no countdown
                // starts.
                if (StringUtils.isMobileNO(etCertificationCellphone.getText().toString().trim())) {
                    sendDate();
                    // The button text is grey while the countdown runs. The finish listener turns
                    // it back to dark grey.
                    helper = new CountDownButtonHelper(buttonGetcodeNew, "重新获取", 60, 1, true);
                    helper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
                        @Override
                        public void finish() {
                            buttonGetcodeNew.setTextColor(Color.parseColor("#333333"));
                        }
                    });
                    helper.start();
                    buttonGetcodeNew.setTextColor(Color.parseColor("#999999"));
                }
                break;
            case R.id.button_submit:
                // A rapid repeat tap gets a short toast and returns before any request is sent.
                if (NoFastClickUtils.isFastClick()) {
                    ToastUtils.showMiddleToast(mContext, "操作过于频繁", 1000);
                    return;
                }
                dosubmit();

                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
