/*
 * Drives one screen that either registers a new account or resets a forgotten password by phone,
 * depending on the flags value of the launch Intent (2 selects reset). The user types a phone
 * number, which a watcher groups with spaces, asks for an SMS code, then submits the code with a
 * password; each request strips those spaces from the number first. The code requests share one
 * CountDownButtonHelper, and all four requests share one lazily created ProgressDialog. A
 * successful registration stores the returned login data in shared preferences and opens
 * MainActivity, while a successful reset opens MobileLoginActivity. A result from the country
 * picker changes area_id, which the registration and code requests send.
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
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.torletix.sldc.AllActivity;
import com.torletix.sldc.MainActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.order.activity.LoadingWebArtActivity;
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

public class MobileRegisterNewActivity extends AllActivity {

    private LinearLayout ll_dial_phone;
    private EditText ed_login_password;
    private TextView tv_title, next;
    private ImageView ib_back;
    private ImageView iv_look_password; //可视密码按钮
    /**
     * True while the password is shown as plain text; flipped only by the eye button's click
     * handler.
     */
    private boolean canSee;
    private EditText et_shoujihao;
    private LinearLayout ll_bottom_check;
    private EditText et_code;
    private TextView btn_getCode;
    private Context mContext;
    /**
     * Created on first use by whichever request starts first, then reused and shown again by every
     * later request on this screen.
     */
    private ProgressDialog progressDialog;
    private String mobile1;
    private int flags = 1;//1、注册2、找回密码
    private TextView tv_country;

    /**
     * Area identifier sent with registration and code requests, starting at "1" until the country
     * picker returns another value in onActivityResult.
     */
    private String area_id = "1";
    /**
     * These three links are bound by ButterKnife rather than findViewById, so ButterKnife.bind
     * must run before initEvent attaches their listeners.
     */
    @BindView(R.id.registration_protocol)
    TextView registrationProtocol;
    @BindView(R.id.registration_sale)
    TextView registrationSale;
    @BindView(R.id.registration_hide)
    TextView registrationHide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_register_new);
        ButterKnife.bind(this);
        mContext = this;
        // The Intent's flag bits are read as the screen mode, so the caller must pass exactly 2 to
        // get password reset; any other value keeps the registration layout.
        flags = getIntent().getFlags();
        initView();
        initEvent();
        // In reset mode the title and button text change and the bottom block with the agreement
        // links is hidden, since those links only concern registration.
        if (flags != 2) {
            ll_bottom_check.setVisibility(View.VISIBLE);
        } else {
            //若是找回密码重置数据
            tv_title.setText("找回密码");
            next.setText("完成");
            ll_bottom_check.setVisibility(View.GONE);
        }
        // Runs after the views are set up, so whatever the float-window manager shows sits on top
        // of a complete layout.
        FloatWindowManager.getInstance().applyOrShowFloatWindow(this);
    }

    private void initView() {
        ll_dial_phone = (LinearLayout) findViewById(R.id.ll_dial_phone);
        tv_country = (TextView) findViewById(R.id.tv_country);
        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_bottom_check = (LinearLayout) findViewById(R.id.ll_bottom_check);
        next = (TextView) findViewById(R.id.button_register);
        ib_back = (ImageView) findViewById(R.id.ib_back);
        // The submit button starts disabled; only the phone watcher enables it, and nothing in
        // this class disables it again.
        next.setEnabled(false);
        et_shoujihao = (EditText) findViewById(R.id.ed_name_register);
        ed_login_password = (EditText) findViewById(R.id.ed_login_password);
        et_code = (EditText) findViewById(R.id.ed_code_register);
        btn_getCode = (TextView) findViewById(R.id.button_getcode_new);
        iv_look_password = (ImageView) findViewById(R.id.iv_look_password);
    }

    /**
     * Must run after initView and ButterKnife.bind, because every listener here is attached to a
     * field those two fill.
     */
    private void initEvent() {

        registrationProtocol.setOnClickListener(view -> {
            LoadingWebArtActivity.startIntent(mContext,
                    Config.REGISTRATION_PROTOCOL);
        });
        registrationSale.setOnClickListener(view -> {
            LoadingWebArtActivity.startIntent(mContext,
                    Config.REGISTRATION_SALE);
        });
        registrationHide.setOnClickListener(view -> {
            LoadingWebArtActivity.startIntent(mContext,
                    Config.REGISTRATION_HIDE);
        });
        // A separate MyOnClick instance is made for each view, which is fine because the class
        // keeps no state and dispatches on the view id.
        ll_dial_phone.setOnClickListener(new MyOnClick());
        tv_country.setOnClickListener(new MyOnClick());
        ib_back.setOnClickListener(new MyOnClick());
        next.setOnClickListener(new MyOnClick());
        btn_getCode.setOnClickListener(new MyOnClick());
        // The phone field gets the space-grouping watcher, while the password and code fields only
        // refresh the submit button background.
        et_shoujihao.addTextChangedListener(new EditTextWatcher(et_shoujihao));
        ed_login_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setCommitBtnBg();
            }
        });
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setCommitBtnBg();
            }
        });
        // Puts the cursor after any existing text so typing appends to the number.
        et_shoujihao.setSelection(et_shoujihao.getText().length());
        // Implements a clear button: index 2 of getCompoundDrawables is the right-hand drawable,
        // and a finger lifted over the strip it occupies at the right edge empties the field.
        // Returning false in every case lets the EditText still handle the touch normally.
        et_shoujihao.setOnTouchListener((view, motionEvent) -> {
            Drawable drawable = et_shoujihao.getCompoundDrawables()[2];
            if (drawable == null) {
                return false;
            } else {
                if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // The drawable's left edge is the width minus right padding minus its intrinsic
                // width; for a 600px field with 20px padding and a 40px icon, taps with x above
                // 540 clear the text.
                if (motionEvent.getX() > et_shoujihao.getWidth() - et_shoujihao.getPaddingRight() - drawable.getIntrinsicWidth()) {
                    et_shoujihao.setText("");
                }
            }
            return false;
        });
        iv_look_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // HideReturnsTransformationMethod shows the raw characters, while
                // PasswordTransformationMethod masks them; the icon swaps to show the action
                // available next.
                if (!canSee) {
                    ed_login_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    iv_look_password.setImageResource(R.drawable.look_password_close);
                    canSee = true;
                } else {
                    ed_login_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    iv_look_password.setImageResource(R.drawable.look_password_open);
                    canSee = false;
                }
                // Changing the transformation method moves the cursor, so it is put back at the
                // end when there is text to place it after.
                if (ed_login_password.getText() != null && ed_login_password.getText().length() > 0) {
                    ed_login_password.setSelection(ed_login_password.getText().length());
                }

            }
        });
    }

    /**
     * Handles clicks for the dial row, country picker, back, submit and get-code views, and also
     * holds the registration request.
     */
    class MyOnClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // Shows a confirmation dialog with a hotline number; only the positive button
                // fires an ACTION_DIAL intent, which opens the dialer with the number filled in
                // rather than placing the call.
                case R.id.ll_dial_phone:
                    AlertDialog.Builder normalDialog = new AlertDialog.Builder(MobileRegisterNewActivity.this);
                    normalDialog.setMessage("400-000-0000");
                    normalDialog.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + "4000000000");
                            intent.setData(data);
                            startActivity(intent);
                        }
                    });
                    normalDialog.setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                    // 显示
                    normalDialog.create().show();
                    break;
                case R.id.tv_country:
                    SelectCountryActivity.startIntent(MobileRegisterNewActivity.this);
                    break;
                case R.id.button_getcode_new:
                    // Spaces added by the grouping watcher are removed so the validator and server
                    // see digits only.
                    String phone = et_shoujihao.getText().toString().replace(" ", "").trim();
                    if (StringUtils.isMobileNO(phone)) {
                        //获取验证码网络请求
                        if (flags == 1) {
                            sendRegisterCode();
                        } else {
                            sendResetPasswordCode(phone);
                        }

                        // The countdown helper is stored in the shared field but not started here;
                        // the success handlers of both code requests call helper.start() when the
                        // server returns result "1", so they depend on this assignment. It counts
                        // down from 60 in steps of 1, and its finish listener restores the dark
                        // text colour that the success handlers change to grey.
                        helper = new CountDownButtonHelper(btn_getCode, "重新获取", 60, 1, true);
                        helper.setOnFinishListener(() -> btn_getCode.setTextColor(Color.parseColor("#333333")));
                    } else {
                        Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.button_register:
                    // The trimmed code must be exactly six characters; the empty check is already
                    // covered by the length test, and the content is not checked for digits.
                    if (et_code.getText().toString().trim().equals("") || et_code.getText().toString().trim().length() != 6) {
                        Toast.makeText(mContext, "验证码格式不正确", Toast.LENGTH_SHORT).show();
                    } else {//注册
                        if (NetUtils.isNetworkConnected(mContext)) {
                            // Here any flags value other than 2 registers, and only 2 resets the
                            // password.
                            if (flags != 2) {
                                //注册网络请求
                                doRegister();
                            } else {
                                //重置网络请求
                                doRePwd();
                            }
                        } else ToastUtils.ToastMessage(MobileRegisterNewActivity.this, "网络异常，请检查网络");
                    }
                    break;
                case R.id.ib_back:
                    finish();
                    break;
                case R.id.textView_zhucexieyi:
                    Intent intent = new Intent();
                    intent.setClass(MobileRegisterNewActivity.this, RegistrationProtocolActivity.class);
                    startActivity(intent);
                    break;
            }
        }

        /**
         * Sends mobile, code, password, app type and area_id through XutilsManager. The dialog is
         * created on first use, so the extra show() call covers the case where an earlier request
         * already built it. Only a result of "1" saves the phone number and hands the full
         * response to setData; any other result shows nothing here, and responseFinished always
         * hides the dialog.
         */
        private void doRegister() {
            Map<String, Object> params = new HashMap<>();
            params.put("mobile", et_shoujihao.getText().toString().replace(" ", "").trim());
            params.put("code", et_code.getText().toString().trim());
            params.put("password", ed_login_password.getText().toString().trim());
            params.put("apptype", "android");
            params.put("area_id", area_id);
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(mContext);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setMessage("正在加载...");
                progressDialog.show();
            }
            progressDialog.show();
            XutilsManager.getInstance(MobileRegisterNewActivity.this).PostUrl(Config.REGISTER, params, new CallBackListener<JSONObject>() {
                @Override
                public void responseOk(JSONObject returnData) {
                    try {
                        String result = returnData.getString("result");
                        if (result.equals("1")) {
                            SharePreferenceUtil.setValue(MobileRegisterNewActivity.this, "cell_phone", et_shoujihao.getText().toString().replace(" ", "").trim());//保存手机号
                            setData(returnData);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Also reached when setData throws, because it parses the same response
                        // and declares JSONException.
                        Toast.makeText(mContext, "数据解析失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void responseFail(String errData) {
                    ToastUtils.showMiddleToast(mContext, errData, 2000);
                }

                @Override
                public void responseFinished() {
                    progressDialog.dismiss();
                }
            });
        }
    }

    /**
     * Unlike registration, the reset request sends no area_id. The dialog is set up in onStarted
     * rather than before the call, and onFinished hides it after success or error.
     */
    private void doRePwd() {//重置密码网络请求
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", et_shoujihao.getText().toString().replace(" ", "").trim());
        params.put("code", et_code.getText().toString().trim());
        params.put("password", ed_login_password.getText().toString().trim());
        params.put("apptype", "android");
        XUtil.Post(Config.PASSWORD_RETRIEVAL, params, new Callback.ProgressCallback<String>() {

            @Override
            public void onSuccess(String result) {
                //解析
                try {
                    // The server message is shown for any result; only "1" saves the phone number,
                    // opens the login screen and closes this one.
                    JSONObject json = new JSONObject(result);
                    Toast.makeText(mContext, json.getString("message"), Toast.LENGTH_SHORT).show();
                    if (json.getString("result").equals("1")) {
                        SharePreferenceUtil.setValue(MobileRegisterNewActivity.this, "cell_phone", et_shoujihao.getText().toString().replace(" ", "").trim());//保存手机号
                        Intent intent = new Intent(MobileRegisterNewActivity.this, MobileLoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(mContext, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                progressDialog.dismiss();
            }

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
        });
    }

    /**
     * 找回密码网络请求
     */
    private void sendResetPasswordCode(String phone) {
        // The two code requests hit the same SEND_CODE endpoint and differ in the type value ("6"
        // here, "5" for registration) and in taking the already-stripped phone as a parameter.
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("type", "6");
        params.put("apptype", "android");
        params.put("area_id", area_id);

        XUtil.Post(Config.SEND_CODE, params, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("----", "onSuccess:" + result);
                //解析
                try {
                    JSONObject json = new JSONObject(result);
                    // Only result "1" greys the button and starts the countdown, so the user can
                    // ask again right away after a refused request; the server message is shown
                    // either way.
                    if (json.getString("result").equals("1")) {
                        btn_getCode.setTextColor(Color.parseColor("#999999"));
                        helper.start();
                    }
                    Toast.makeText(mContext, json.getString("message"), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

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
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                progressDialog.dismiss();
            }

            @Override
            public void onFinished() {
                progressDialog.dismiss();
            }

            @Override
            public void onWaiting() {

            }
        });
    }

    /**
     * Shared between the get-code click, which builds a new helper each time, and the success
     * handlers of both code requests, which start it.
     */
    CountDownButtonHelper helper = null;

    /**
     * 获取验证码网络请求
     */
    private void sendRegisterCode() {
        // Reads the phone field itself and strips spaces the same way the click handler did before
        // validating it.
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", et_shoujihao.getText().toString().replace(" ", "").trim());
        params.put("apptype", "android");
        params.put("type", "5");
        params.put("area_id", area_id);
        XUtil.Post(Config.SEND_CODE, params, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("----", "onSuccess:" + result);
                //解析
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getString("result").equals("1")) {
                        btn_getCode.setTextColor(Color.parseColor("#999999"));
                        helper.start();
                    }
                    Toast.makeText(mContext, json.getString("message"), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "数据解析失败", Toast.LENGTH_SHORT).show();
                }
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
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(mContext, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                progressDialog.dismiss();
            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }
        });
    }

    /**
     * 注册登录成功
     */
    private void setData(JSONObject jsonObject) throws JSONException {
        // Empty "data" is a silent no-op: nothing is stored and no screen opens, and this activity
        // stays open.
        String data = jsonObject.getString("data");
        if (!TextUtils.isEmpty(data)) {
            // fastjson maps the data object onto LoginBean, and each getter's value goes into
            // shared preferences under its own key, which other screens are expected to read.
            LoginBean loginBean = JSON.parseObject(data, LoginBean.class);
            SharePreferenceUtil.setValue(this, "vip_level", loginBean.getVip_level());
            SharePreferenceUtil.setValue(this, "userid", loginBean.getUser_id());
            SharePreferenceUtil.setValue(this, "token", loginBean.getToken());
            SharePreferenceUtil.setValue(this, "mobile", loginBean.getMobile());
            SharePreferenceUtil.setValue(this, "headpic", loginBean.getHeadpic());
            SharePreferenceUtil.setValue(this, "nickname", loginBean.getNickname());
            SharePreferenceUtil.setValue(this, "level", loginBean.getLevel());
            SharePreferenceUtil.setValue(this, "zkaiguan", loginBean.getZkaiguan());
            SharePreferenceUtil.setValue(this, "gkaiguan", loginBean.getGkaiguan());
            // Stores only whether a payment password exists: "1" when the server sent a non-empty
            // one and "" otherwise, so the value itself is not saved under this key.
            SharePreferenceUtil.setValue(this, "zhifumima", TextUtils.isEmpty(loginBean.getPay_password()) ? "" : "1");
            SharePreferenceUtil.setValue(this, "adr", loginBean.getAdr());
            SharePreferenceUtil.setValue(this, "jingyan", loginBean.getJingyan());
            SharePreferenceUtil.setValue(this, "zj_name", loginBean.getZj_name());
            SharePreferenceUtil.setValue(this, "zj_shanchang", loginBean.getZj_shanchang());
            SharePreferenceUtil.setValue(this, "zj_description", loginBean.getZj_description());
            SharePreferenceUtil.setValue(this, "levelname", loginBean.getLevel_name());
            SharePreferenceUtil.setValue(this, "zhuanjia", loginBean.getZhuanjia());
            SharePreferenceUtil.setValue(this, "guanliyuan", loginBean.getGuanliyuan());
            SharePreferenceUtil.setValue(this, "is_free_bond", loginBean.getIs_free_bond());
            SharePreferenceUtil.setValue(this, "otherid", loginBean.getOtherid());
            // The password comes from the input field, not the server response, trimmed the same
            // way it was sent in doRegister.
            SharePreferenceUtil.setValue(mContext, "password", ed_login_password.getText().toString().trim());//保存密码
            SharePreferenceUtil.setValue(this, "has_pay_password", loginBean.getExist_pay_password());
            SharePreferenceUtil.setValue(this, "vip", loginBean.getVip());
            SharePreferenceUtil.setValue(this, "vip_name", loginBean.getVip_name());
            SharePreferenceUtil.setValue(this, "anonymity", loginBean.getAnonymity());

            CommonUtils.showPraiseStyle(this, jsonObject, true);
            Intent intent = new Intent();
            intent.setClass(mContext, MainActivity.class);
            // The isFirst extra tells MainActivity it was reached straight from registration.
            intent.putExtra("isFirst", true);
            startActivity(intent);

            // Login screens kept in static fields are closed and their references cleared, so Back
            // from MainActivity does not return to them; this screen itself is not finished here.
            if (MobileLoginActivity.activity != null) {
                MobileLoginActivity.activity.finish();
                MobileLoginActivity.activity = null;
            }
            if (MobileFastLoginActivity.activity != null) {
                MobileFastLoginActivity.activity.finish();
                MobileFastLoginActivity.activity = null;
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 for request code 1 is handled, and a missing selectCountryBean extra
        // leaves the area unchanged. The chosen area prefix is shown in tv_country, and its id
        // replaces area_id for later requests.
        if (resultCode == 2) {
            if (requestCode == 1) {
                SelectCountryBean selectCountryBean = (SelectCountryBean) data.getSerializableExtra("selectCountryBean");
                if (selectCountryBean != null) {
                    tv_country.setText(selectCountryBean.getArea_num());
                    area_id = selectCountryBean.getArea_id();
                }
            }
        }
    }

    /**
     * Groups an 11-digit mobile as "3 4 4" with spaces while typing and removes a trailing space
     * while deleting, by comparing the text length before and after each edit.
     */
    class EditTextWatcher implements TextWatcher {

        private EditText numberEditText;
        int beforeLen = 0;
        int afterLen = 0;

        public EditTextWatcher(EditText numberEditText) {
            this.numberEditText = numberEditText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Records the length before the edit so afterTextChanged can tell whether characters
            // were added or removed.
            beforeLen = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String number = numberEditText.getText().toString();
            afterLen = number.length();
            // 当长度增加时
            if (afterLen > beforeLen) {
                // Reaching length 4 or 9 by typing puts a space before the last character: "1381"
                // becomes "138 1", and "138 12345" becomes "138 1234 5". The setText call runs
                // this watcher again, but the new lengths (5 and 10) match neither value, so the
                // insertion does not repeat.
                if (number.length() == 4 || number.length() == 9) {
                    StringBuffer sb = new StringBuffer(number);
                    sb.insert(number.length() - 1, " ");
                    numberEditText.setText(sb.toString());
                    numberEditText.setSelection(numberEditText.getText().length());
                }
                // Any growth of the phone text enables both buttons, even before the number is
                // complete; validity is checked only on click.
                btn_getCode.setEnabled(true);
                next.setEnabled(true);
            } else {
                // When deleting leaves a trailing space, it is removed too: deleting from "138 1"
                // leaves "138 ", which becomes "138", so the user never has to delete a separator
                // separately.
                if (number.endsWith(" ")) {
                    numberEditText.setText(new StringBuffer(number).delete(afterLen - 1, afterLen).toString());
                    numberEditText.setSelection(numberEditText.getText().length());
                }
            }
            setCommitBtnBg();
        }
    }

    /**
     * 判断登录注册按钮是否设置为可点击背景
     */
    private void setCommitBtnBg() {
        // Changes only the background, never the enabled state. The active background needs the
        // password, phone and code fields all non-empty; when any one is empty the plain
        // background is used.
        if (TextUtils.isEmpty(ed_login_password.getText().toString()) || TextUtils.isEmpty(et_shoujihao.getText().toString())) {
            next.setBackgroundResource(R.drawable.frame_register_bg);
        } else if (!TextUtils.isEmpty(et_code.getText().toString())) {
            next.setBackgroundResource(R.drawable.frame_register_bg_enable);
        } else {
            next.setBackgroundResource(R.drawable.frame_register_bg);

        }
    }

    /**
     * JPush reports the outcome of setting an alias here. On code 0 the device's registration ID
     * is saved to preferences; 6002 is logged as a timeout and any other code as an error, with no
     * retry in this class.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {


        @Override
        public void gotResult(int code, String alias, Set<String> tags) {

            switch (code) {
                case 0:
                    Log.i("JPush", "Set tag and alias success");
                    String registrationID = JPushInterface.getRegistrationID(MobileRegisterNewActivity.this);
                    SharePreferenceUtil.setValue(MobileRegisterNewActivity.this, "registration_id", registrationID);
                    break;
                case 6002:
                    Log.i("JPush", "Failed to set alias and tags due to timeout. Try again after 60s.");
                    break;
                default:
                    Log.e("JPush", "Failed with errorCode = " + code);
            }

        }
    };

}
