/*
 * Binds a mobile number to the signed-in account, using an SMS code and a password. One of three
 * static starters sets the intent extras, then `onCreate` reads them and `initView` wires the
 * password eye toggle and the field watchers. A valid number lets `sendDate` request a code and
 * start a countdown, and submit sends everything through `dosubmit`. A server result of "100"
 * leads, after the user confirms, to `ForceBind`, which repeats the request with a force flag. A
 * result of "1" stores the mobile, returns `RESULT_OK` and finishes, and in the third-party-login
 * flow it first copies `loginBean` into preferences and opens `MainActivity`.
 */
package com.torletix.sldc.order.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torletix.sldc.Activitys;
import com.torletix.sldc.MainActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.RootBaseActivity;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.login.LoginBean;
import com.torletix.sldc.login.MobileFastLoginActivity;
import com.torletix.sldc.login.MobileLoginActivity;
import com.torletix.sldc.login.SelectCountryActivity;
import com.torletix.sldc.login.SelectCountryBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.CountDownButtonHelper;
import com.torletix.sldc.utils.DialogButtonInterface;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonSetLoginPwdActivity extends RootBaseActivity {

    @BindView(R.id.et_certification_cellphone)
    EditText etCertificationCellphone;
    @BindView(R.id.et_certification_identify_code)
    EditText etCertificationIdentifyCode;
    @BindView(R.id.et_certification_password)
    EditText etCertificationPassword;
    @BindView(R.id.button_getcode_new)
    TextView buttonGetcodeNew;
    @BindView(R.id.button_submit)
    Button buttonSubmit;
    @BindView(R.id.ll_order_back)
    LinearLayout llOrderBack;
    @BindView(R.id.tv_title_content)
    TextView tvTitleContent;
    @BindView(R.id.tv_right_content)
    TextView tvRightContent;
    @BindView(R.id.ll_title_bg)
    LinearLayout llTitleBg;
    @BindView(R.id.iv_order_share)
    ImageView ivOrderShare;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.iv_look_password)
    ImageView iv_look_password;
    @BindView(R.id.ll_dial_phone)
    LinearLayout ll_dial_phone;
    /**
     * Sent as the "type" field of the send-code request. It is replaced only when a "type" extra
     * is present, so both `startIntent` overloads keep "3".
     */
    private String type = "3";

    /**
     * A new helper is built on each tap with a valid number. `sendDate`'s success callback calls
     * `start` on this field, so it is assigned straight after `sendDate` is called.
     */
    private CountDownButtonHelper helper;
    private Context mContext;
    /**
     * `initView` uses this as the title, and an empty string selects the default title. Every
     * starter puts this extra, at least as "".
     */
    private String tiltleContent;
    /**
     * When true, leaving the screen clears the stored "userid", and a successful bind goes through
     * `skipToMain` before finishing.
     */
    private boolean isFromThirdLogin;
    private boolean forceBind;
    /**
     * Account data handed over by the third-party login flow. `skipToMain` copies it into
     * preferences only when it is non-null.
     */
    private LoginBean loginBean;
    /**
     * Tracks whether the password is currently shown as plain text. The eye icon flips it on each
     * tap.
     */
    private boolean canSee;

    /**
     * Plain launch with an empty title, the default type "3", no third-party flag and no
     * `loginBean`.
     */
    public static void startIntent(Context mContext){
        Intent intent = new Intent(mContext, PersonSetLoginPwdActivity.class);
        intent.putExtra("tiltleContent", "");
        mContext.startActivity(intent);
    }
    /**
     * Launch for the third-party login flow. `loginBean` travels as a Serializable extra and comes
     * back in `getIntentContent`.
     */
    public static void startIntent(Context mContext, boolean isFromThirdLogin, LoginBean loginBean){
        Intent intent = new Intent(mContext, PersonSetLoginPwdActivity.class);
        intent.putExtra("tiltleContent", "");
        intent.putExtra("isFromThirdLogin", isFromThirdLogin);
        intent.putExtra("loginBean", loginBean);
        mContext.startActivity(intent);
    }

    /**
     * The context is cast to `Activity`, so it must be one. The request code is 1, and the caller
     * gets `RESULT_OK` only after a successful bind.
     */
    public static void startIntentForResult(Context mContext, String type, String tiltleContent, boolean forceBind) {
        Intent intent = new Intent(mContext, PersonSetLoginPwdActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("tiltleContent", tiltleContent);
        intent.putExtra("forceBind", forceBind);
        ((Activity) mContext).startActivityForResult(intent, 1);
    }

    /**
     * Missing boolean extras read as false, a missing `loginBean` reads as null, and `type` keeps
     * its default unless the extra is set.
     */
    private void getIntentContent() {
        if (getIntent() != null) {
            forceBind = getIntent().getBooleanExtra("forceBind", false);
            if (getIntent().getStringExtra("type") != null) {
                type = getIntent().getStringExtra("type");
            }
            tiltleContent = getIntent().getStringExtra("tiltleContent");
            isFromThirdLogin = getIntent().getBooleanExtra("isFromThirdLogin", false);
            loginBean = (LoginBean) getIntent().getSerializableExtra("loginBean");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_identify_code_bind);

        // Must follow `setContentView` so the `@BindView` fields, including `tv_area_code`
        // declared at the end of the class, are filled before `initView` touches them.
        ButterKnife.bind(this);
        Activitys.addActivities_person(this);

        //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Runs before `initView` because `initView` reads `tiltleContent` and would fail on null.
        getIntentContent();
        initView();

    }

    private void initView() {
        mContext = this;
        if (!tiltleContent.isEmpty()) {
            tvTitleContent.setText(tiltleContent);
        } else {
            tvTitleContent.setText("绑定手机号");
        }

        // Switches between the plain and the masked transformation and swaps the icon to match.
        // The selection is moved to the end afterwards so the cursor stays after the typed text.
        iv_look_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canSee) {
                    etCertificationPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    iv_look_password.setImageResource(R.drawable.look_password_close);
                    canSee = true;
                } else {
                    etCertificationPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    iv_look_password.setImageResource(R.drawable.look_password_open);
                    canSee = false;
                }
                if (etCertificationPassword.getText() != null && etCertificationPassword.getText().length() > 0) {
                    etCertificationPassword.setSelection(etCertificationPassword.getText().length());
                }
            }
        });

        // All three watchers call `setCommitBtnBg` after every edit, so the submit background
        // always reflects the current contents of all fields.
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
        etCertificationPassword.addTextChangedListener(new TextWatcher() {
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
     * Picks the enabled background only when phone, code and password are all non-empty. For
     * example, a phone and code with an empty password still give `frame_register_bg`. Only the
     * look changes; the button stays clickable.
     */
    private void setCommitBtnBg() {
        if (TextUtils.isEmpty(etCertificationCellphone.getText().toString()) ||
                TextUtils.isEmpty(etCertificationIdentifyCode.getText().toString())) {
            buttonSubmit.setBackgroundResource(R.drawable.frame_register_bg);
        } else if (!TextUtils.isEmpty(etCertificationPassword.getText().toString())){
            buttonSubmit.setBackgroundResource(R.drawable.frame_register_bg_enable);
        }else{
            buttonSubmit.setBackgroundResource(R.drawable.frame_register_bg);
        }
    }

    @OnClick({R.id.button_getcode_new, R.id.button_submit, R.id.ll_order_back, R.id.ll_dial_phone})
    void myOnclick(View view) {
        switch (view.getId()) {
            case R.id.button_getcode_new:
                // The number is checked after trimming. If `StringUtils.isMobileNO` rejects it,
                // nothing happens and no message is shown.
                String content = etCertificationCellphone.getText().toString().trim();
                if (StringUtils.isMobileNO(content)) {
                    sendDate();
                    // Counts down 60 seconds in steps of 1 on the get-code view, using "重新获取" as
                    // its label. The finish listener turns the text back from the grey set in
                    // `sendDate` to #333333.
                    helper = new CountDownButtonHelper(buttonGetcodeNew, "重新获取", 60, 1, true);
                    helper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
                        @Override
                        public void finish() {
                            buttonGetcodeNew.setTextColor(Color.parseColor("#333333"));
                        }
                    });
                }
                break;
            case R.id.button_submit:
                // Submit checks only the phone and the code here. An empty password still reaches
                // the server, which decides.
                if (etCertificationCellphone.getText().toString().isEmpty()) {
                    CommonUtils.showToast(mContext, "请输入手机号");
                } else if (etCertificationIdentifyCode.getText().toString().isEmpty()) {
                    CommonUtils.showToast(mContext, "请输入验证码");
                } else {
                    dosubmit();
                }
                break;
            case R.id.ll_order_back:
                // Same clearing as `onBackPressed`, so the title-bar back button and the system
                // back key behave alike in the third-party flow.
                if (isFromThirdLogin) {
                    SharePreferenceUtil.setValue(this, "userid", "");
                }
                finish();
                break;
            // `ACTION_DIAL` only opens the dialer with the number filled in and places no call, so
            // no call permission is needed.
            case R.id.ll_dial_phone://拨打电话

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("400-000-0000");
                builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dia, int which) {

                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:4000000000");
                        intent.setData(data);
                        startActivity(intent);

                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dia, int which) {

                    }
                });
                builder.create().show();
                break;
        }
    }

    /**
     * Posts the mobile field's text and `type` to `Config.sendcode`. On result "1" it greys the
     * button and starts `helper`, and the server "message" is toasted for any result. A reply
     * missing "result" or "message" is only printed.
     */
    private void sendDate() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", etCertificationCellphone.getText().toString());
        map.put("type", type);
        XutilsManager.getInstance(mContext).PostUrl(Config.sendcode, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject data) {
                try {
                    if (data.getString("result").equals("1")) {
                        buttonGetcodeNew.setTextColor(Color.parseColor("#999999"));
                        helper.start();
                    }
                    Toast.makeText(mContext, data.getString("message"), Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void responseFail(String errMsg) {
                Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void responseFinished() {

            }
        });
    }

    /**
     * Posts mobile, code, password, the stored "userid" and `area_id` to `Config.bind_mobile`.
     * Only results "100" and "1" are acted on; any other result shows nothing.
     */
    private void dosubmit() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", etCertificationCellphone.getText().toString());
        map.put("code", etCertificationIdentifyCode.getText().toString());
        map.put("password", etCertificationPassword.getText().toString());
        map.put("userid", SharePreferenceUtil.getString(this,"userid"));
        map.put("area_id", area_id);
        XutilsManager.getInstance(mContext).PostUrl(Config.bind_mobile, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject data) {
                try {
                    if (data.getString("result").equals("100")) {
                        //需要强制绑定时返回，弹出对话框提醒用户确认绑定信息
                        JSONObject object = data.getJSONObject("data");
                        // The "content" and "notice" strings from the nested "data" object become
                        // the dialog's two paragraphs.
                        dialogBind(object.getString("content"), object.getString("notice"));
                    } else if (data.getString("result").equals("1")) {
                        if (isFromThirdLogin) {
                            // Called before the "mobile" write below, so the number typed here
                            // overwrites the mobile that `skipToMain` copied from `loginBean`.
                            skipToMain();
                        }
                        SharePreferenceUtil.setValue(mContext, "mobile", etCertificationCellphone.getText().toString());
                        CommonUtils.showToast(mContext, data.getString("message"));
                        // The result reaches a caller only when the screen was opened with
                        // `startIntentForResult`. After the plain starters it is dropped.
                        setResult(Activity.RESULT_OK);
                        finish();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String errMsg) {
                CommonUtils.showToast(mContext, errMsg);
            }

            @Override
            public void responseFinished() {
            }
        });
    }

    /**
     * Finishes any login screens held in the static `activity` fields and nulls those fields, so a
     * later call finds nothing to finish. It then copies the `loginBean` fields into preferences
     * and opens `MainActivity` with `isFirst` set. This screen itself is finished by the caller
     * right after.
     */
    private void skipToMain() {
        if (MobileLoginActivity.activity != null) {
            MobileLoginActivity.activity.finish();
            MobileLoginActivity.activity = null;
        }
        if (MobileFastLoginActivity.activity != null) {
            MobileFastLoginActivity.activity.finish();
            MobileFastLoginActivity.activity = null;
        }

        if (loginBean != null) {
            SharePreferenceUtil.setValue(this, "userid", loginBean.getUser_id());
            SharePreferenceUtil.setValue(this, "token", loginBean.getToken());
            SharePreferenceUtil.setValue(this, "mobile", loginBean.getMobile());
            SharePreferenceUtil.setValue(this, "headpic", loginBean.getHeadpic());
            SharePreferenceUtil.setValue(this, "nickname", loginBean.getNickname());
            SharePreferenceUtil.setValue(this, "level", loginBean.getLevel());
            SharePreferenceUtil.setValue(this, "zkaiguan", loginBean.getZkaiguan());
            SharePreferenceUtil.setValue(this, "gkaiguan", loginBean.getGkaiguan());
            // Stores only a flag: "1" when the bean has a non-empty pay password, otherwise "".
            SharePreferenceUtil.setValue(this, "zhifumima", TextUtils.isEmpty(loginBean.getPay_password()) ? "" : "1");
            SharePreferenceUtil.setValue(this, "adr", loginBean.getAdr());
            SharePreferenceUtil.setValue(this, "jingyan", loginBean.getJingyan());
            SharePreferenceUtil.setValue(this, "zj_name", loginBean.getZj_name());
            SharePreferenceUtil.setValue(this, "zj_shanchang", loginBean.getZj_shanchang());
            SharePreferenceUtil.setValue(this, "zj_description", loginBean.getZj_description());
            SharePreferenceUtil.setValue(this, "levelname", loginBean.getLevel_name());
            SharePreferenceUtil.setValue(this, "zhuanjia", loginBean.getZhuanjia());
            SharePreferenceUtil.setValue(this, "guanliyuan", loginBean.getGuanliyuan());
            SharePreferenceUtil.setValue(this, "otherid", loginBean.getOtherid());
            SharePreferenceUtil.setValue(this, "is_free_bond", loginBean.getIs_free_bond());
            SharePreferenceUtil.setValue(this, "has_pay_password", loginBean.getExist_pay_password());
            SharePreferenceUtil.setValue(this, "vip", loginBean.getVip());
            SharePreferenceUtil.setValue(this, "vip_name", loginBean.getVip_name());
            SharePreferenceUtil.setValue(this, "anonymity", loginBean.getAnonymity());
        }
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("isFirst", true);
        startActivity(intent);
    }

    /**
     * In the third-party flow the stored "userid" is cleared before the default back handling
     * closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (isFromThirdLogin) {
            SharePreferenceUtil.setValue(this, "userid", "");
        }
        super.onBackPressed();
    }


    //强制绑定，需要用户确认
    private void dialogBind(String title, String msg) {
        // "绑定" runs `ForceBind`. "手机号登录" calls `outLogin` and makes no bind request.
        CommonUtils.showFinalDialog(mContext, "确认绑定手机", title + "\n\n" + msg, "绑定", "手机号登录", new DialogButtonInterface() {
            @Override
            public void onPosBtn() {
                ForceBind();
            }

            @Override
            public void onNavBtn() {
                //直接手机号登录
                XutilsManager.getInstance(mContext).outLogin();
            }
        });
    }

    /**
     * Shows a non-cancelable progress dialog, then repeats the `dosubmit` request with
     * "is_force_bind" set to "1". The dialog is dismissed in the ok, fail and finished callbacks,
     * so it closes whichever of them runs. Dismissing a dialog that is no longer showing does
     * nothing. Only result "1" is handled, exactly as in `dosubmit`.
     */
    private void ForceBind() {
        final Dialog dialog_bind = createDiaLog(mContext);
        dialog_bind.show();

        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", etCertificationCellphone.getText().toString());
        map.put("code", etCertificationIdentifyCode.getText().toString());
        map.put("password", etCertificationPassword.getText().toString());
        map.put("userid", SharePreferenceUtil.getString(this, "userid"));
        map.put("is_force_bind", "1");
        map.put("area_id", area_id);
        XutilsManager.getInstance(mContext).PostUrl(Config.bind_mobile, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject data) {
                dialog_bind.dismiss();
                try {
                    if (data.getString("result").equals("1")) {
                        if (isFromThirdLogin) {
                            skipToMain();
                        }
                        SharePreferenceUtil.setValue(mContext, "mobile", etCertificationCellphone.getText().toString());
                        CommonUtils.showToast(mContext, data.getString("message"));
                        setResult(Activity.RESULT_OK);
                        finish();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String errMsg) {
                dialog_bind.dismiss();
                CommonUtils.showToast(mContext, errMsg);
            }

            @Override
            public void responseFinished() {
                dialog_bind.dismiss();
            }
        });
    }

    /**
     * Builds a loading dialog from `progress_dialog_layout` with the bind text and a running
     * `load_dialog` animation on the image. It uses the inner `dialog_view` layout as content. The
     * caller must show it and later dismiss it, since back cannot cancel it.
     */
    public Dialog createDiaLog(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.progress_dialog_layout, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
        TextView tipTextView = (TextView) v.findViewById(R.id.tv_loading_content);// 提示文字

        tipTextView.setText("绑 定 中...");// 设置加载信息

        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
                context, R.anim.load_dialog);
        // 使用ImageView显示动画
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);

        Dialog loadingDialog = new Dialog(context,
                R.style.loading_dialog_style);// 创建自定义样式dialog
        loadingDialog.setCancelable(false);// 不可以用“返回键”取消
        loadingDialog.setContentView(layout);// 设置布局

        return loadingDialog;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sent as "area_id" by both bind requests. It starts at "1" and is replaced by the country
     * picker result in `onActivityResult`.
     */
    private String area_id = "1";

    /**
     * Opens the country picker. Its choice comes back through `onActivityResult`.
     */
    @OnClick(R.id.tv_area_code)
    void onClickCountry() {
        SelectCountryActivity.startIntent(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to request code 1 together with result code 2. It updates the area label and
        // `area_id` when a `SelectCountryBean` came back, and leaves both unchanged otherwise.
        if (resultCode == 2 && requestCode == 1) {
            SelectCountryBean selectCountryBean = (SelectCountryBean) data.getSerializableExtra("selectCountryBean");
            if (selectCountryBean != null) {
                tv_area_code.setText(selectCountryBean.getArea_name());
                area_id = selectCountryBean.getArea_id();
            }
        }
    }

    /**
     * Filled by `ButterKnife.bind` like the fields at the top; declaration order in the class does
     * not matter.
     */
    @BindView(R.id.tv_area_code)
    TextView tv_area_code;
}
