/*
 * Runs one screen in two modes chosen by the launching intent's flags: phone-number registration,
 * or password reset when the flags equal 2. The user types a mobile number, and a text watcher
 * spaces it out and enables the code and submit buttons. Requesting a code posts to the send-code
 * endpoint and, on a "1" result, starts a countdown on the code button. Submitting checks the
 * six-character code and the network, then either posts a registration, whose success stores the
 * returned profile, sets a push alias and opens the main screen, or posts a password reset that
 * returns to the login screen. All requests share one lazily created progress dialog and the
 * area_id picked on a country screen.
 */
package com.torletix.sldc.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.torletix.sldc.AllActivity;
import com.torletix.sldc.MainActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.permissions.FloatWindowManager;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.CountDownButtonHelper;
import com.torletix.sldc.utils.NetUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.StringUtils;
import com.torletix.sldc.utils.ToastUtils;
import com.torletix.sldc.utils.XUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class MobileRegisterActivity extends AllActivity {

    private EditText et_shoujihao, ed_login_password, et_code;
    private ImageView ib_back;
    private LinearLayout ll_bottom_check, ll_dial_phone;
    private TextView textView_zhucexieyi, next,
            tv_country, tv_area_code;
    private ProgressDialog progressDialog;
    private Context mContext;
    private CheckBox checkBox_xieyi;
    /**
     * Mirrors the agreement checkbox through its change listener; registration submission is
     * refused while it is false.
     */
    private boolean tongyi = true;
    private String mobile1;
    /**
     * Screen mode read from the intent's flags in onCreate: 2 selects password reset, any other
     * value shows the registration layout.
     */
    private int flags = 1;
    private TextView btn_getCode;
    private TextView tv_title, tv_pw_title, tv_pw_hide;
    private EditText et_invate;
    private LinearLayout ll_invitation_code;
    private View view_line;
    /**
     * Area id sent with both code requests and the registration; it starts as "1" and is replaced
     * only when the country picker returns a result.
     */
    private String area_id = "1";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_register);
        mContext = MobileRegisterActivity.this;
        Intent intent = getIntent();
        // The intent flags are reused as the mode value rather than an extra, so the caller must
        // launch this screen with flags set to 2 for reset mode.
        flags = intent.getFlags();
        initView();
        initEvent();
        // Both branches hide the invitation-code row and its divider; only the agreement row,
        // titles and button text differ between the two modes.
        if (flags != 2) {
            ll_bottom_check.setVisibility(View.VISIBLE);
            ll_invitation_code.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            next.setText("完成注册");
        } else {
            tv_title.setText("忘记密码");
            ll_bottom_check.setVisibility(View.GONE);
            ll_invitation_code.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            tv_pw_title.setText("新密码");
            tv_pw_hide.setText("码");
            next.setText("完成");
        }
        // Runs after the views are set up, so this screen already has its content before any
        // float-window prompt appears.
        FloatWindowManager.getInstance().applyOrShowFloatWindow(MobileRegisterActivity.this);
    }

    private void initView() {
        ll_dial_phone = findViewById(R.id.ll_dial_phone);
        tv_country = findViewById(R.id.tv_country);
        tv_area_code = findViewById(R.id.tv_area_code);
        tv_title = findViewById(R.id.tv_title);
        et_invate = findViewById(R.id.et_invate);
        view_line = findViewById(R.id.view_line);
        tv_pw_title = findViewById(R.id.tv_pw_title);
        tv_pw_hide = findViewById(R.id.tv_pw_hide);
        ll_invitation_code = findViewById(R.id.ll_invitation_code);
        ll_bottom_check = findViewById(R.id.ll_bottom_check);
        next = findViewById(R.id.button_register);
        ib_back = findViewById(R.id.ib_back);
        //完成前先禁用
        next.setEnabled(false);
        et_shoujihao = findViewById(R.id.ed_name_register);
        ed_login_password = findViewById(R.id.ed_login_password);
        et_code = findViewById(R.id.ed_code_register);
        btn_getCode = findViewById(R.id.button_getcode_new);
        // Enabled by the same growth check in EditTextWatcher as the submit button.
        btn_getCode.setEnabled(false);
        textView_zhucexieyi = findViewById(R.id.textView_zhucexieyi);
        checkBox_xieyi = (CheckBox) findViewById(R.id.checkbox_register);
    }

    private void initEvent() {
        // Each view gets its own MyOnClick instance; they keep no state of their own and dispatch
        // purely on the clicked view's id.
        ll_dial_phone.setOnClickListener(new MyOnClick());
        tv_country.setOnClickListener(new MyOnClick());
        ib_back.setOnClickListener(new MyOnClick());
        next.setOnClickListener(new MyOnClick());
        btn_getCode.setOnClickListener(new MyOnClick());

        et_shoujihao.addTextChangedListener(new EditTextWatcher(et_shoujihao));
        // Puts the cursor at the end of any text already in the phone field when the screen opens.
        et_shoujihao.setSelection(et_shoujihao.getText().length());


        textView_zhucexieyi.setOnClickListener(new MyOnClick());
        checkBox_xieyi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tongyi = true;
                } else {
                    tongyi = false;
                }
            }
        });

        et_shoujihao.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // 判断是否为点击事件，并且位置处于图片区域中
                Drawable drawable = et_shoujihao.getCompoundDrawables()[2];
                // Index 2 of getCompoundDrawables is the right-hand drawable; without one the
                // touch is left entirely to the EditText.
                if (drawable == null)
                    return false;
                if (event.getAction() != MotionEvent.ACTION_UP)
                    return false;

                // The hit area is the strip from the drawable's left edge to the right padding.
                // For example, with width 600, right padding 20 and a 40-wide icon, only touches
                // with x above 540 clear the field.
                if (event.getX() > et_shoujihao.getWidth()
                        - et_shoujihao.getPaddingRight()
                        - drawable.getIntrinsicWidth()) {
                    //清空手机号
                    et_shoujihao.setText("");
                }

                // Returning false even after clearing lets the EditText still handle the touch for
                // focus and cursor placement.
                return false;
            }
        });
    }

    /**
     * Called only after a registration with result "1". The JSON "data" string is parsed into
     * LoginBean; if it is empty nothing is stored and no navigation happens.
     */
    private void setData(JSONObject jsonObject) throws JSONException {
        String str = jsonObject.getString("data");
        if (!TextUtils.isEmpty(str)) {
            LoginBean userInfo = JSON.parseObject(str, LoginBean.class);
            // Registers the user id as the push alias; the outcome arrives later in
            // mAliasCallback, which stores the registration id on success.
            JPushInterface.setAlias(getApplicationContext(), userInfo.getUser_id(), mAliasCallback); // 设置极光推送
            SharePreferenceUtil.setValue(this, "userid", userInfo.getUser_id());
            SharePreferenceUtil.setValue(this, "token", userInfo.getToken());
            SharePreferenceUtil.setValue(this, "mobile", userInfo.getMobile());
            SharePreferenceUtil.setValue(this, "headpic", userInfo.getHeadpic());
            SharePreferenceUtil.setValue(this, "nickname", userInfo.getNickname());
            SharePreferenceUtil.setValue(this, "level", userInfo.getLevel());
            SharePreferenceUtil.setValue(this, "zkaiguan", userInfo.getZkaiguan());
            SharePreferenceUtil.setValue(this, "gkaiguan", userInfo.getGkaiguan());
            // Stores only a marker, "1" when the profile has a pay password and "" otherwise, not
            // the value itself.
            SharePreferenceUtil.setValue(this, "zhifumima", TextUtils.isEmpty(userInfo.getPay_password()) ? "" : "1");
            SharePreferenceUtil.setValue(this, "adr", userInfo.getAdr());
            SharePreferenceUtil.setValue(this, "jingyan", userInfo.getJingyan());
            SharePreferenceUtil.setValue(this, "zj_name", userInfo.getZj_name());
            SharePreferenceUtil.setValue(this, "zj_shanchang", userInfo.getZj_shanchang());
            SharePreferenceUtil.setValue(this, "zj_description", userInfo.getZj_description());
            SharePreferenceUtil.setValue(this, "levelname", userInfo.getLevel_name());
            SharePreferenceUtil.setValue(this, "zhuanjia", userInfo.getZhuanjia());
            SharePreferenceUtil.setValue(this, "guanliyuan", userInfo.getGuanliyuan());
            SharePreferenceUtil.setValue(this, "is_free_bond", userInfo.getIs_free_bond());
            SharePreferenceUtil.setValue(this, "otherid", userInfo.getOtherid());
            // Reads the password field as it is when the response arrives, which is the value that
            // was just registered.
            SharePreferenceUtil.setValue(mContext, "password", ed_login_password.getText().toString().trim());

            SharePreferenceUtil.setValue(this, "has_pay_password" ,userInfo.getExist_pay_password());
            SharePreferenceUtil.setValue(this, "vip" ,userInfo.getVip());
            SharePreferenceUtil.setValue(this, "vip_name" ,userInfo.getVip_name());
            SharePreferenceUtil.setValue(this, "anonymity" ,userInfo.getAnonymity());

            CommonUtils.showPraiseStyle(this, jsonObject, true);

            Intent intent = new Intent();
            intent.setClass(mContext, MainActivity.class);
            intent.putExtra("isFirst", true);
            startActivity(intent);
            // The login screen is reached through a static reference; it is finished and the
            // reference cleared so the main screen becomes the remaining entry point.
            if (MobileLoginActivity.activity != null) {
                MobileLoginActivity.activity.finish();
                MobileLoginActivity.activity = null;
            }
        }
    }

    /**
     * Sends the stripped phone number, code and new password. The progress dialog is handled in
     * the request's start and finish callbacks.
     */
    private void doRePwd() {
        Map<String, Object> params = new HashMap<>();
        // Spaces added by EditTextWatcher are removed so the server receives digits only, e.g.
        // "138 1234 5678" becomes "13812345678".
        params.put("mobile", et_shoujihao.getText().toString().replace(" ", "").trim());
        params.put("code", et_code.getText().toString().trim());
        params.put("password", ed_login_password.getText().toString().trim());
        params.put("apptype", "android");
        XUtil.Post(Config.PASSWORD_RETRIEVAL, params, new Callback.ProgressCallback<String>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                // The dialog is built once and kept in the field, so every request on this screen
                // reuses the same instance.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(mContext);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setMessage("正在加载...");
                    progressDialog.show();
                }
                progressDialog.show();
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The server message is shown whatever the result; only result "1" goes on to
                    // the login screen.
                    Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    if (jsonObject.getString("result").equals("1")) {
                        // Saves the phone number under "cell_phone" before going back to the login
                        // screen.
                        SharePreferenceUtil.setValue(MobileRegisterActivity.this, "cell_phone", et_shoujihao.getText().toString().replace(" ", "").trim());
                        //跳转到登陆页
                        Intent intent = new Intent(MobileRegisterActivity.this, MobileLoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.ToastMessage(MobileRegisterActivity.this, "网络异常，请检查网络");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after both success and error, so the dialog is dismissed in every case that
                // reaches it.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Handles the result of the alias set in setData: code 0 stores the push registration id, 6002
     * (timeout) and any other code are only logged.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs ;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i("JPush", logs);
                    String registrationID = JPushInterface.getRegistrationID(MobileRegisterActivity.this);
                    SharePreferenceUtil.setValue(MobileRegisterActivity.this, "registration_id", registrationID);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i("JPush", logs);

                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e("JPush", logs);
            }
        }

    };

    /**
     * Requests a reset code with type "6". Unlike sendRegisterCode, it takes the already-stripped
     * number as an argument.
     */
    private void sendResetPasswordCode(String mobile) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("type", "6");
        params.put("apptype", "android");
        params.put("area_id", area_id);
        XUtil.Post(Config.SEND_CODE, params, new Callback.ProgressCallback<String>() {

                    @Override
                    public void onWaiting() {

                    }


                    @Override
                    public void onStarted() {
                        if (progressDialog == null) {
                            progressDialog = new ProgressDialog(mContext);
                            progressDialog.setCanceledOnTouchOutside(false);
                            progressDialog.setMessage("正在加载...");
                            progressDialog.show();
                        }
                        progressDialog.show();
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isDownloading) {

                    }

                    @Override
                    public void onSuccess(String result) {
                        Log.e("----", "onSuccess:" + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Only a "1" result greys the button text and starts the countdown;
                            // any other result just restores the button background so it can be
                            // used again.
                            if (jsonObject.getString("result").equals("1")) {
                                btn_getCode.setTextColor(Color.parseColor("#999999"));
                                // helper is assigned by the click handler after this request is
                                // issued, so this relies on the response arriving after that
                                // handler has returned.
                                helper.start();
                            } else {
                                btn_getCode.setBackgroundResource(R.drawable.shape_verification_code);
                            }
                            Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // Network errors only dismiss the dialog; no countdown starts, and the
                        // helper built in the click handler never runs.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {
                        progressDialog.dismiss();
                    }
                }
        );

    }

    /**
     * Same flow as sendResetPasswordCode but with type "5", and the number is read and stripped
     * from the phone field here.
     */
    private void sendRegisterCode() {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", et_shoujihao.getText().toString().replace(" ", "").trim());
        params.put("apptype", "android");
        params.put("type", "5");
        params.put("area_id", area_id);
        XUtil.Post(Config.SEND_CODE, params, new Callback.ProgressCallback<String>() {

                    @Override
                    public void onWaiting() {

                    }


                    @Override
                    public void onStarted() {
                        if (progressDialog == null) {
                            progressDialog = new ProgressDialog(mContext);
                            progressDialog.setCanceledOnTouchOutside(false);
                            progressDialog.setMessage("正在加载...");
                            progressDialog.show();
                        }
                        progressDialog.show();
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isDownloading) {

                    }

                    @Override
                    public void onSuccess(String result) {
                        Log.e("----", "onSuccess:" + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.getString("result").equals("1")) {
                                btn_getCode.setTextColor(Color.parseColor("#999999"));
                                helper.start();
                            } else {
                                btn_getCode.setBackgroundResource(R.drawable.shape_verification_code);
                            }
                            Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }

                    // Nothing is shown on error here; the dialog is still dismissed in onFinished.
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {

                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {
                        progressDialog.dismiss();
                    }
                }
        );
    }

    /**
     * Created anew on every code-button click and started only from a successful send-code
     * response.
     */
    CountDownButtonHelper helper = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with result code 2 is taken as the country picker returning; the picked
        // area name, dialing code and id replace the current values.
        if (resultCode == 2 && requestCode == 1) {
            SelectCountryBean selectCountryBean = (SelectCountryBean) data.getSerializableExtra("selectCountryBean");
            if (selectCountryBean != null) {
                tv_country.setText(selectCountryBean.getArea_name());
                tv_area_code.setText(selectCountryBean.getArea_num());
                // Every later code request and registration sends this id.
                area_id = selectCountryBean.getArea_id();
            }
        }
    }

    class MyOnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_country:
                    SelectCountryActivity.startIntent(MobileRegisterActivity.this);
                    break;
                case R.id.ib_back:
                    finish();
                    break;
                case R.id.button_register:

                    // The code must be exactly six characters after trimming; the empty check is
                    // also covered by the length check.
                    if (et_code.getText().toString().trim().equals("") || et_code.getText().toString().trim().length() != 6) {
                        Toast.makeText(mContext, "验证码格式不正确", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ed_login_password.getText().toString().trim().length();
                    //网络异常时提示
                    if (!NetUtils.isNetworkConnected(mContext)) {
                        ToastUtils.ToastMessage(MobileRegisterActivity.this, "网络异常，请检查网络");
                        return;
                    }

                    // Only registration mode needs the agreement checkbox; reset mode goes
                    // straight to the request.
                    if (flags != 2) {
                        if (!tongyi) {
                            Toast.makeText(mContext, "请同意注册协议", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        doRegister();
                    } else {
                        // 找回密码请求
                        doRePwd();
                    }

                    break;

                case R.id.button_getcode_new:
                    // The number is checked with spaces removed, so the formatting from
                    // EditTextWatcher does not fail StringUtils.isMobileNO.
                    String mobile2 = et_shoujihao.getText().toString().replace(" ", "").trim();
                    if (!StringUtils.isMobileNO(mobile2)) {
                        Toast.makeText(mContext, "请确认手机号", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The code type follows flags: 1 sends a registration code, and any other
                    // value sends a reset code.
                    if (flags == 1) {
                        // 获取验证码请求
                        sendRegisterCode();
                    } else {
                        // 获取验证码请求
                        sendResetPasswordCode(mobile2);
                    }

                    // Built after the request is sent but before any response is handled; its
                    // finish listener restores the white text and the background changed after a
                    // successful send.
                    helper = new CountDownButtonHelper(btn_getCode, "获取验证码", 60, 1);
                    helper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {

                        @Override
                        public void finish() {
                            btn_getCode.setTextColor(getResources().getColor(R.color.white));
                            btn_getCode.setBackgroundResource(R.drawable.shape_verification_code);
                        }
                    });
                    break;

                case R.id.textView_zhucexieyi:
                    Intent intent = new Intent();
                    intent.setClass(MobileRegisterActivity.this, RegistrationProtocolActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_dial_phone:
                    // Shows a number in a dialog; "呼叫" opens the dialer with that number already
                    // entered, and "取消" only closes the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(MobileRegisterActivity.this);
                    builder.setMessage("400-123-4567");
                    builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + "4001234567");
                            intent.setData(data);
                            startActivity(intent);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    break;
            }
        }

        /**
         * Unlike the other requests, this shows the progress dialog itself before posting, since
         * this listener only reports the result and completion.
         */
        private void doRegister() {
            Map<String, Object> params = new HashMap<>();
            params.put("mobile", et_shoujihao.getText().toString().replace(" ", "").trim());
            params.put("code", et_code.getText().toString().trim());
            params.put("password", ed_login_password.getText().toString().trim());
            // Sent even though the invitation row is hidden in both modes, so it is usually an
            // empty string.
            params.put("form_invitation_code", et_invate.getText().toString().trim());
            params.put("apptype", "android");
            params.put("area_id", area_id);

            if (progressDialog == null) {
                progressDialog = new ProgressDialog(mContext);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setMessage("正在加载...");
                progressDialog.show();
            }
            progressDialog.show();
            XutilsManager.getInstance(MobileRegisterActivity.this).PostUrl(Config.REGISTER, params, new CallBackListener<JSONObject>() {
                @Override
                public void responseOk(JSONObject jsonObject) {
                    try {
                        // Results other than "1" get no message here; a parse failure is only
                        // printed.
                        if (jsonObject.getString("result").equals("1")) {
                            //注册成功
                            SharePreferenceUtil.setValue(MobileRegisterActivity.this, "cell_phone", et_shoujihao.getText().toString().replace(" ", "").trim());
                            setData(jsonObject);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void responseFail(String result) {
                    // Shows the failure text from XutilsManager for 2000 ms.
                    ToastUtils.showMiddleToast(mContext, result, 2000);
                }

                @Override
                public void responseFinished() {
                    // The dialog is always created before the post, so dismissing it here is
                    // always possible.
                    progressDialog.dismiss();
                }
            });
        }
    }

    /**
     * Inserts spaces into the phone number as it grows and removes a trailing space when it
     * shrinks, comparing lengths taken before and after each edit.
     */
    class EditTextWatcher implements TextWatcher {

        /**
         * Set in beforeTextChanged; compared with afterLen to tell typing from deleting.
         */
        int beforeLen = 0;
        int afterLen = 0;
        private EditText numberEditText;


        public EditTextWatcher(EditText numberEditText) {
            this.numberEditText = numberEditText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            beforeLen = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 这里什么都不干，主要是beforeTextChanged时把edittext的数据长度存放到成员变量中，后边afterTextChanged的时候作比较用
        }


        @Override
        public void afterTextChanged(Editable s) {
            String str = numberEditText.getText().toString();

            afterLen = str.length();

            // Only edits that make the text longer enable the code and submit buttons; deleting
            // never disables them again.
            if (afterLen > beforeLen) {// 增长时

                // At length 4 or 9 a space goes before the last character. For example, "1381"
                // becomes "138 1", and "138 12345" becomes "138 1234 5". The setText call runs
                // this watcher again on the longer text, which matches neither length.
                if (str.length() == 4 || str.length() == 9) {

                    numberEditText.setText(new StringBuffer(str).insert(str.length() - 1, " ").toString());
                    numberEditText.setSelection(numberEditText.getText().length());
                }
                btn_getCode.setEnabled(true);

                next.setEnabled(true);
            } else {
                // If a deletion leaves a trailing space, it is removed too. For example, deleting
                // the "5" from "138 1234 5" leaves "138 1234 ", which becomes "138 1234".
                if (str.endsWith(" ")) {// 删除到分隔符就自动去掉分隔符

                    numberEditText.setText(new StringBuffer(str).delete(afterLen - 1, afterLen).toString());
                    numberEditText.setSelection(numberEditText.getText().length());
                }
            }

        }
    }

}
