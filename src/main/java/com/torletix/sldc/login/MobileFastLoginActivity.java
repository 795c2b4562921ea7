/*
 * Drives a login screen that signs a user in either with a phone number plus SMS code or through
 * WeChat, QQ or Sina authorization, then stores the returned profile in preferences and opens
 * MainActivity. The SMS path runs the get-code tap to initNet, which starts the countdown on
 * success, and the login tap to initNetLogin and then setFastLoginData. The social path runs an
 * icon tap to setThirdLogin, then umAuthListener.onComplete, thirdLogin and setThirdData. Both
 * paths require the agreement checkbox; when it is unchecked showTipDialog appears instead, and
 * its confirm button only ticks the box, so the user must tap again. The three requests share one
 * lazily created progressDialog, and the SMS requests also send area_id and the static userid.
 */
package com.torletix.sldc.login;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.torletix.sldc.AllActivity;
import com.torletix.sldc.MainActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.message.MessageManager;
import com.torletix.sldc.order.activity.LoadingWebArtActivity;
import com.torletix.sldc.order.activity.PersonSetLoginPwdActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.CountDownButtonHelper;
import com.torletix.sldc.utils.NetUtils;
import com.torletix.sldc.utils.NoFastClickUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.SpanUtils;
import com.torletix.sldc.utils.StringUtils;
import com.torletix.sldc.utils.ToastUtils;
import com.torletix.sldc.utils.XUtil;
import com.torletix.sldc.views.bottomdialog.CommonGuideDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileFastLoginActivity extends AllActivity {
    /**
     * Set to this instance in onCreate and cleared in onDestroy; the agreement links in initEvent
     * and showTipDialog read it when tapped and pass it as the context to
     * LoadingWebArtActivity.startIntent.
     */
    public static Activity activity;
    private TextView tv_country, register, btn_getCode, tv_login_zh, login;
    private EditText et_shoujihao, et_code;
    /**
     * Area code id sent with both SMS requests; it starts as "1" and is replaced in
     * onActivityResult when a country is picked, while tv_country shows the matching area number.
     */
    private String area_id = "1";
    // 微信，新浪，QQ登录相关
    private ImageView iv_wechat_login, iv_qq_login, iv_microblogging_login;
    /**
     * Static, so it outlives this instance: when non-empty it is added to both the code request
     * and the code login, and each successful login, by code or third party, overwrites it with
     * the returned user id.
     */
    public static String userid;
    /**
     * Obtained in onCreate and used by setThirdLogin for the install check and authorization; it
     * also receives every activity result in onActivityResult.
     */
    private UMShareAPI mShareAPI = null;

    /**
     * Rebuilt on every get-code tap with a valid number and started only from initNet's success
     * callback, so the countdown begins only after the server accepts the request.
     */
    CountDownButtonHelper helper = null;
    private CheckBox cbAgree;
    private RelativeLayout mRlTop;
    /**
     * These m-prefixed views are looked up in initView from the same ids as the shorter-named
     * fields, so both names reach the same widgets; among them only the three registration links
     * get listeners.
     */
    private TextView mTextViewZhuce;
    private TextView mTvCountry;
    private EditText mEdNameRegister;
    private EditText mEdCodeRegister;
    private TextView mButtonGetcodeNew;
    private TextView mButtonLogin;
    TextView mRegistrationProtocol;
    TextView mRegistrationSale;
    TextView mRegistrationHide;
    private TextView mTvLogin;
    private ImageView mIvWechatLogin;
    private ImageView mIvQqLogin;
    private ImageView mIvMicrobloggingLogin;
    private Dialog dialog;
    /**
     * Created by whichever request starts first, then reused by the code request, the code login
     * and the third-party login.
     */
    private ProgressDialog progressDialog;
    /**
     * Only onNewIntent sets this, so it stays null on the first launch; the account-login link
     * forwards two of its extras when it is present.
     */
    private Intent mIntent;

    /**
     * Passed to JPushInterface.setAlias in setFastLoginData; it only logs the outcome and, on
     * success, saves the push registration id.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                // Zero is success: the push registration id is read only now and saved under
                // "registration_id".
                case 0:
                    logs = "Set tag and alias success";
                    Log.i("JPush", logs);
                    String registrationID = JPushInterface.getRegistrationID(MobileFastLoginActivity.this);
                    SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "registration_id", registrationID);
                    break;
                // 6002 is logged as a timeout; nothing here retries the alias call.
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i("JPush", logs);
                    break;
                // Every other code is only logged as an error.
                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e("JPush", logs);
            }
        }
    };


    /**
     * Keeps the newest intent so the account-login link can forward its temp_zhanghao and
     * temp_mima extras; getIntent() is not updated here.
     */
    @Override protected void onNewIntent(Intent intent) {
        mIntent = intent;
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference so later link taps that read it do not reach this destroyed
        // instance.
        activity = null;
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_fast_login);
        ButterKnife.bind(this);
        // Published so the agreement links, which read the static field when tapped, have a
        // context.
        activity = this;
        mShareAPI = UMShareAPI.get(MobileFastLoginActivity.this);
        // initEvent must run after initView, since it attaches listeners to the fields initView
        // fills.
        initView();
        initEvent();
        // A number saved in the "out" preferences is prefilled. Because initEvent already attached
        // EditTextWatcher, this setText runs the watcher too, and a 13-character result matches
        // neither of its lengths, so it is left unchanged.
        SharedPreferences sharedPreferences = getSharedPreferences("out", Activity.MODE_PRIVATE);
        String out = sharedPreferences.getString("out_mobile", "");
        if (!out.isEmpty()) {
            StringBuffer str = new StringBuffer(out);
            // Inserting at 7 before 3 keeps the first index valid: "13812345678" becomes "1381234
            // 5678" and then "138 1234 5678". The saved value needs at least seven characters, or
            // insert throws.
            str.insert(7, " ");
            str.insert(3, " ");
            et_shoujihao.setText(str.toString());
        }
        // Puts the cursor after the last character, whether or not a number was prefilled.
        et_shoujihao.setSelection(et_shoujihao.getText().length());
    }

    /**
     * Binds every widget by id; several ids are looked up twice into two fields, which then point
     * at the same view.
     */
    private void initView() {
        // 微信，新浪，QQ登录相关
        cbAgree = (CheckBox) findViewById(R.id.cb_agree);
        register = (TextView) findViewById(R.id.textView_zhuce);
        tv_login_zh = (TextView) findViewById(R.id.tv_login);
        iv_wechat_login = (ImageView) findViewById(R.id.iv_wechat_login);
        iv_qq_login = (ImageView) findViewById(R.id.iv_qq_login);
        iv_microblogging_login = (ImageView) findViewById(R.id.iv_microblogging_login);

        login = (TextView) findViewById(R.id.button_login);
        et_shoujihao = (EditText) findViewById(R.id.ed_name_register);
        et_code = (EditText) findViewById(R.id.ed_code_register);
        btn_getCode = (TextView) findViewById(R.id.button_getcode_new);
        tv_country = (TextView) findViewById(R.id.tv_country);
        mRlTop = (RelativeLayout) findViewById(R.id.rl_top);
        mTextViewZhuce = (TextView) findViewById(R.id.textView_zhuce);
        mTvCountry = (TextView) findViewById(R.id.tv_country);
        mEdNameRegister = (EditText) findViewById(R.id.ed_name_register);
        mEdCodeRegister = (EditText) findViewById(R.id.ed_code_register);
        mButtonGetcodeNew = (TextView) findViewById(R.id.button_getcode_new);
        mButtonLogin = (TextView) findViewById(R.id.button_login);
        mRegistrationProtocol = (TextView) findViewById(R.id.registration_protocol);
        mRegistrationSale = (TextView) findViewById(R.id.registration_sale);
        mRegistrationHide = (TextView) findViewById(R.id.registration_hide);
        mTvLogin = (TextView) findViewById(R.id.tv_login);
        mIvWechatLogin = (ImageView) findViewById(R.id.iv_wechat_login);
        mIvQqLogin = (ImageView) findViewById(R.id.iv_qq_login);
        mIvMicrobloggingLogin = (ImageView) findViewById(R.id.iv_microblogging_login);
    }

    /**
     * Wires every listener on the screen: the agreement box and links, navigation to the register
     * and password screens, the three social icons, the login and get-code buttons, the country
     * picker and the two text watchers.
     */
    private void initEvent() {
        // 监听此框是否被选中
        cbAgree.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "agree", true);
            } else {
                SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "agree", false);
            }
        });
        // 注册协议点击事件监听
        mRegistrationProtocol.setOnClickListener(view -> {
            LoadingWebArtActivity.startIntent(activity, Config.REGISTRATION_PROTOCOL);
        });
        // 交易声明点击事件监听
        mRegistrationSale.setOnClickListener(view -> {
            LoadingWebArtActivity.startIntent(activity, Config.REGISTRATION_SALE);
        });
        // 隐私政策点击事件监听
        mRegistrationHide.setOnClickListener(view -> {
            LoadingWebArtActivity.startIntent(activity, Config.REGISTRATION_HIDE);
        });

        // 注册按钮监听
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(MobileFastLoginActivity.this, MobileRegisterNewActivity.class);
                intent2.setFlags(1);
                startActivity(intent2);
            }
        });

        // 登录按钮监听
        tv_login_zh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MobileFastLoginActivity.this, MobileLoginActivity.class);
                if (mIntent != null) {
                    intent.putExtra("temp_zhanghao", mIntent.getStringExtra("temp_zhanghao"));
                    intent.putExtra("temp_mima", mIntent.getStringExtra("temp_mima"));
                }
                startActivity(intent);
            }
        });
        // 微信监听
        iv_wechat_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetUtils.isNetworkConnected(MobileFastLoginActivity.this)) {
                    ToastUtils.ToastMessage(MobileFastLoginActivity.this, "网络异常，请检查网络");
                    return;
                }
                if (cbAgree.isChecked()) {
                    setThirdLogin((SHARE_MEDIA.WEIXIN));
                } else {
                    showTipDialog();
                }

            }
        });
        // qq监听
        iv_qq_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetUtils.isNetworkConnected(MobileFastLoginActivity.this)) {
                    ToastUtils.ToastMessage(MobileFastLoginActivity.this, "网络异常，请检查网络");
                    return;
                }
                if (cbAgree.isChecked()) {
                    setThirdLogin((SHARE_MEDIA.QQ));
                } else {
                    showTipDialog();
                }
            }
        });
        // 新浪监听
        iv_microblogging_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetUtils.isNetworkConnected(MobileFastLoginActivity.this)) {
                    ToastUtils.ToastMessage(MobileFastLoginActivity.this, "网络异常，请检查网络");
                    return;
                }
                if (cbAgree.isChecked()) {
                    setThirdLogin((SHARE_MEDIA.SINA));
                } else {
                    showTipDialog();
                }

            }
        });
        // 登录监听
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_shoujihao.getText().toString().replace(" ", "").trim())) {
                    ToastUtils.ToastMessage(MobileFastLoginActivity.this, "请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(et_code.getText().toString().trim())) {
                    ToastUtils.ToastMessage(MobileFastLoginActivity.this, "请输入验证码");
                    return;
                }
                if (!NetUtils.isNetworkConnected(MobileFastLoginActivity.this)) {
                    ToastUtils.ToastMessage(MobileFastLoginActivity.this, "网络异常，请检查网络");
                    return;
                }
                if (cbAgree.isChecked()) {
                    initNetLogin();
                } else {
                    showTipDialog();
                }

            }
        });
        // Groups the phone digits as 3-4-4 while typing and refreshes the login button background.
        et_shoujihao.addTextChangedListener(new EditTextWatcher(et_shoujihao));
        // The code field gets no formatting; any change only refreshes the login button
        // background.
        et_code.addTextChangedListener(new TextWatcher() {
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
        tv_country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectCountryActivity.startIntent(MobileFastLoginActivity.this);
            }
        });

        btn_getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is validated without its display spaces; only a valid one sends the
                // request and builds a fresh countdown helper, replacing any previous one.
                if (StringUtils.isMobileNO(et_shoujihao.getText().toString().replace(" ", "").trim())) {
                    // The request is sent before helper is rebuilt; its success callback is what
                    // calls helper.start().
                    initNet();
                    helper = new CountDownButtonHelper(btn_getCode, "重新获取", 60, 1, true);
                    helper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
                        @Override
                        public void finish() {
                            // Restores the normal text color after initNet's success callback
                            // greyed the button.
                            btn_getCode.setTextColor(Color.parseColor("#333333"));
                        }
                    });
                } else {
                    Toast.makeText(MobileFastLoginActivity.this, "请确认手机号", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 快捷登录
     */
    private void initNetLogin() {
        // Sends the phone with spaces removed, the trimmed code, the app type and the area id,
        // plus the static userid when one is set.
        Map<String, Object> params = new HashMap<>();
        String mobile = et_shoujihao.getText().toString().replace(" ", "").trim();
        String code = et_code.getText().toString().trim();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("apptype", "android");
        params.put("area_id", area_id);
        if (!TextUtils.isEmpty(userid)) {
            params.put("userid", userid);
        }
        // The progress dialog is shown when the request starts and closed on success, parse
        // failure or error; the cancel and finish callbacks do nothing.
        XUtil.Post(Config.ACCOUNTS_CODE_LOGIN, params, new org.xutils.common.Callback.ProgressCallback<String>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                // Built only on first use and kept for later requests; show() is then called on
                // every start.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(MobileFastLoginActivity.this);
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
                    Log.i("Tag", "login response received");
                    JSONObject object = new JSONObject(result);
                    // Only result "1" counts as success, and even then an empty data string is
                    // skipped; any other result shows the server's message.
                    if (object.getString("result").equals("1")) {
                        String data = object.getString("data");
                        if (!TextUtils.isEmpty(data)) {
                            setFastLoginData(data);
                        }
                    } else {
                        Toast.makeText(MobileFastLoginActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                    // Dismissed on both branches; a missing "result", "data" or "message" key
                    // makes getString throw JSONException, which the catch below turns into a
                    // generic failure toast.
                    progressDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(MobileFastLoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors only close the dialog; unlike initNet, no toast is shown.
                progressDialog.dismiss();
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 展示协议弹窗
     */
    private void showTipDialog() {
        // Builds a new agreement dialog on each call; its text holds three clickable titles that
        // open the same pages as the links under the checkbox.
        CommonGuideDialog cgDialog = new CommonGuideDialog(this, R.layout.dialog_agree);
        cgDialog.setBgTransparent();
        cgDialog.setCanceledOnTouchOutside(false);
        cgDialog.setConfig(gDialog -> {

            // Each of the three bracketed titles gets the same red color and a click listener that
            // opens the matching agreement page.
            SpanUtils
                    .with((TextView) gDialog.findViewById(R.id.tvContent))
                    .append("进入下一步前，请先阅读并同意示例平台的")
                    .append("《用户服务协议》、")
                    .setForegroundColor(Color.parseColor("#ED544F"))
                    .setClickSpan(Color.parseColor("#ED544F"), false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LoadingWebArtActivity.startIntent(activity, Config.REGISTRATION_PROTOCOL);

                        }
                    })
                    .append("《交易声明》、")
                    .setForegroundColor(Color.parseColor("#ED544F"))
                    .setClickSpan(Color.parseColor("#ED544F"), false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LoadingWebArtActivity.startIntent(activity, Config.REGISTRATION_SALE);

                        }
                    })
                    .append("《隐私政策》")
                    .setForegroundColor(Color.parseColor("#ED544F"))
                    .setClickSpan(Color.parseColor("#ED544F"), false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LoadingWebArtActivity.startIntent(activity, Config.REGISTRATION_HIDE);
                        }
                    }).create();
            gDialog.findViewById(R.id.cancel_btn).setOnClickListener(v -> gDialog.dismiss());
            gDialog.findViewById(R.id.confirm_btn).setOnClickListener(v -> {
                // Accepting stores the flag and then checks the box, whose listener writes the
                // same value again; the dialog then closes, and the action that opened it is not
                // resumed.
                SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "agree", true);
                cbAgree.setChecked(true);
                gDialog.dismiss();
            });

        }, false);
        cgDialog.show();
        cgDialog.setOnDismissListener(dialog -> {

        });
    }

    //    用户信息
    private void setFastLoginData(String data) {
        // Parses the code-login payload, stores the profile fields under fixed preference keys,
        // then opens MainActivity, finishes this screen and clears the password login screen's
        // static reference.
        LoginBean loginBean = JSON.parseObject(data, LoginBean.class);
        // The push alias here and the message refresh further down both run only when
        // has_login_pwd is 1; otherwise both are skipped.
        if (loginBean.getHas_login_pwd() == 1) {
            JPushInterface.setAlias(
                    getApplicationContext(),
                    loginBean.getUser_id(),
                    mAliasCallback);
        }
        // The static userid is updated at once, so later requests from any instance send it.
        userid = loginBean.getUser_id();
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "vip_level", loginBean.getVip_level());

        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "token", loginBean.getToken());
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "mobile", loginBean.getMobile());
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "headpic", loginBean.getHeadpic());
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "nickname", loginBean.getNickname());
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "level", loginBean.getLevel());
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "zkaiguan", loginBean.getZkaiguan());
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "gkaiguan", loginBean.getGkaiguan());
        // Only records whether a pay password exists: "1" when non-empty, an empty string
        // otherwise; the password itself is not stored.
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "zhifumima", TextUtils.isEmpty(loginBean.getPay_password()) ? "" : "1");
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "adr", loginBean.getAdr());
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "jingyan", loginBean.getJingyan());
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "zj_name", loginBean.getZj_name());//专家appname
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "zj_shanchang", loginBean.getZj_shanchang());
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "zj_description", loginBean.getZj_description());
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "levelname", loginBean.getLevel_name());
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "zhuanjia", loginBean.getZhuanjia());
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "guanliyuan", loginBean.getGuanliyuan());

        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "is_free_bond", loginBean.getIs_free_bond());
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "otherid", loginBean.getOtherid());
        // has_bind_wx is true only for the exact string "1"; null, empty or any other value stores
        // false.
        if (!TextUtils.isEmpty(loginBean.is_bind_wechat) && loginBean.is_bind_wechat.equals("1")) {
            SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "has_bind_wx", true);
        } else
            SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "has_bind_wx", false);
        // wechat_nickname is written only when non-empty, so a nickname stored earlier stays when
        // the response lacks one.
        if (!TextUtils.isEmpty(loginBean.wechat_nickname))
            SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "wechat_nickname", loginBean.wechat_nickname);//微信昵称
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "has_pay_password", loginBean.getExist_pay_password());

        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "vip", loginBean.getVip());
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "vip_name", loginBean.getVip_name());
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "master_id", loginBean.getMaster_id());
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "is_master", loginBean.getIs_master());
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "order_vip", loginBean.getOrder_vip());
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "total_order_amount", loginBean.getTotal_order_amount());
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "anonymity", loginBean.getAnonymity());
        // The whole raw data string is kept as well; setThirdData stores only the separate fields.
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "festivalInfo", data);
        if (loginBean.getHas_login_pwd() == 1) {
            MessageManager.getInstance().updateMessageOnReceiveJPUSH(loginBean.getUser_id());
        }
        // userid is written after the other profile keys and just before MainActivity is started.
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "userid", loginBean.getUser_id());
        Intent intent = new Intent();
        intent.setClass(MobileFastLoginActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
        // Clears the password login screen's static reference once this screen has started its own
        // finish.
        MobileLoginActivity.activity = null;
    }

    /**
     * Changes only the login button's background, enabled when both fields hold any text; it never
     * enables or disables the button itself.
     */
    private void setCommitBtnBg() {
        if (!TextUtils.isEmpty(et_shoujihao.getText().toString()) && !TextUtils.isEmpty(et_code.getText().toString())) {
            login.setBackgroundResource(R.drawable.frame_register_bg_enable);
        } else {
            login.setBackgroundResource(R.drawable.frame_register_bg);
        }
    }

    //输入之中，加空格
    class EditTextWatcher implements TextWatcher {
        /**
         * Groups a phone number as 3-4-4 by comparing lengths before and after each edit: growing
         * to 4 or 9 characters inserts a space before the last character, and shrinking to a
         * trailing space removes that space.
         */
        private EditText numberEditText;
        /**
         * beforeLen is set in beforeTextChanged and afterLen in afterTextChanged, so comparing
         * them tells typing from deleting.
         */
        int beforeLen = 0;
        int afterLen = 0;

        public EditTextWatcher(EditText editText) {
            this.numberEditText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            beforeLen = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String temp = numberEditText.getText().toString();
            afterLen = temp.length();
            // 在这处理字符串，去掉空格， 在重新setText上去
            if (afterLen > beforeLen) {
                // Example: typing the fourth digit of "1381" gives length 4, so a space goes in at
                // index 3, giving "138 1"; typing on to "138 12345" (length 9) gives "138 1234 5".
                // The setText re-enters this watcher with length 5 or 10, which matches neither
                // case.
                if (temp.length() == 4 || temp.length() == 9) {
                    numberEditText.setText(new StringBuffer(temp).insert(temp.length() - 1, " ").toString());
                    numberEditText.setSelection(numberEditText.getText().length());// 设置到EditText最后
                    // The code and login buttons are enabled only on the edits that add a
                    // separator.
                    btn_getCode.setEnabled(true);
                    login.setEnabled(true);
                }
            } else {
                // Example: deleting the 1 from "138 1" leaves "138 ", so the trailing space is
                // removed and "138" remains; the nested call then sees shorter text with no
                // trailing space and changes nothing.
                if (temp.endsWith(" ")) {
                    numberEditText.setText(new StringBuffer(temp).delete(afterLen - 1, afterLen).toString());
                    numberEditText.setSelection(numberEditText.getText().length());// 设置到EditText最后
                }
            }
            // Runs for every edit, including the nested calls caused by setText above.
            setCommitBtnBg();
        }
    }

    //请求验证码
    private void initNet() {
        // Requests an SMS code with type "8", the phone without spaces, the app type and area id,
        // plus the static userid when one is set.
        Map<String, Object> params = new HashMap<>();
        String mobile = et_shoujihao.getText().toString().replace(" ", "").trim();
        params.put("mobile", mobile);
        params.put("apptype", "android");
        params.put("type", "8");
        params.put("area_id", area_id);
        if (!TextUtils.isEmpty(userid)) {
            params.put("userid", userid);
        }
        XUtil.Post(Config.SEND_CODE, params, new org.xutils.common.Callback.ProgressCallback<String>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(MobileFastLoginActivity.this);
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
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    // On result "1" the button is greyed and helper.start() runs; helper is the
                    // one built by the get-code tap that sent this request. The server message is
                    // shown either way.
                    if (jsonObject.getString("result").equals("1")) {
                        btn_getCode.setTextColor(Color.parseColor("#999999"));
                        helper.start();
                    }
                    Toast.makeText(MobileFastLoginActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport errors close the dialog and show a network toast; the countdown never
                // starts.
                progressDialog.dismiss();
                Toast.makeText(MobileFastLoginActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 调用第三方授权
     *
     * @param share_media
     */
    private void setThirdLogin(SHARE_MEDIA share_media) {
        // Starts UMeng authorization for one platform, unless NoFastClickUtils reports a fast
        // click, in which case only a toast is shown.
        if (NoFastClickUtils.isFastClick()) {
            ToastUtils.showMiddleToast(MobileFastLoginActivity.this, "操作过于频繁", 1000);
        } else {
            // Icons are disabled only when the client app is installed; umAuthListener turns them
            // back on for complete, error and cancel alike.
            if (mShareAPI.isInstall(this, share_media)) {
                iv_wechat_login.setEnabled(false);
                iv_qq_login.setEnabled(false);
                iv_microblogging_login.setEnabled(false);
            }
            mShareAPI.doOauthVerify(this, share_media, umAuthListener);
        }
    }

    /**
     * Receives the authorization outcome, turns the platform's fields into a thirdLogin call on
     * completion and re-enables the three icons in every outcome.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Only the keys are logged, never the token values.
            for (String key : data.keySet()) {
                Log.e("--data授权成功--", key + "   ");
            }
            // Maps the platform to the server's type code and id field: WeChat "1" with openid,
            // Sina "2" with uid and userName, QQ "3" with openid and a fixed string that
            // thirdLogin sends as oauth_consumer_key.
            if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                thirdLogin("1", data.get("openid"), data.get("access_token"), "");
            } else if (platform.equals(SHARE_MEDIA.SINA)) {
                thirdLogin("2", data.get("uid"), data.get("access_token"), data.get("userName"));
            } else if (platform.equals(SHARE_MEDIA.QQ)) {
                thirdLogin("3", data.get("openid"), data.get("access_token"), "YOUR_QQ_APP_ID");
            }

            // Icons are re-enabled right after thirdLogin sends its request, so they are usable
            // again while the server login is still running.
            iv_wechat_login.setEnabled(true);
            iv_qq_login.setEnabled(true);
            iv_microblogging_login.setEnabled(true);
            Toast.makeText(getApplicationContext(), "授权成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            iv_wechat_login.setEnabled(true);
            iv_qq_login.setEnabled(true);
            iv_microblogging_login.setEnabled(true);
            Toast.makeText(getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            iv_wechat_login.setEnabled(true);
            iv_qq_login.setEnabled(true);
            iv_microblogging_login.setEnabled(true);
            Toast.makeText(getApplicationContext(), "授权取消", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 三方登录
     *
     * @param type
     * @param id
     * @param token
     * @param name
     */
    public void thirdLogin(String type, String id, String token, String name) {
        // Builds the request from the type code; each branch also stores the id under its own
        // platform key and blanks the other two, so only the latest platform's id remains. An
        // unknown type sends only type, access_token and apptype.
        Map map = new HashMap();
        map.put("type", type);
        map.put("access_token", token);
        //微信
        if (type.equals("1")) {
            map.put("openid", id);
            SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "otherid_weixin", id);
            SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "otherid_sina", "");
            SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "otherid_qq", "");

            //新浪
        } else if (type.equals("2")) {
            map.put("uid", id);
            map.put("screen_name", name);
            SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "otherid_weixin", "");
            SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "otherid_sina", id);
            SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "otherid_qq", "");
            //QQ
        } else if (type.equals("3")) {
            map.put("openid", id);
            map.put("oauth_consumer_key", name);
            SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "otherid_weixin", "");
            SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "otherid_sina", "");
            SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "otherid_qq", id);
        }
        map.put("apptype", "android");
        // Shows the shared dialog before posting; responseFinished dismisses it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(MobileFastLoginActivity.this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("正在加载...");
            progressDialog.show();
        }
        progressDialog.show();
        XutilsManager.getInstance(MobileFastLoginActivity.this).PostUrl(Config.THIRD_PARTY_LOGIN, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                try {
                    // Success needs result "1" and non-empty data; otherwise the server message is
                    // shown, or "登录失败" when there is none. Any exception while parsing or storing
                    // is only printed.
                    if ("1".equals(response.getString("result"))) {
                        String data = response.getString("data");
                        if (!TextUtils.isEmpty(data)) {
                            setThirdData(response, data);
                        }
                    } else {
                        Toast.makeText(MobileFastLoginActivity.this, response.optString("message", "登录失败"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFinished() {
                progressDialog.dismiss();
            }

            @Override
            public void responseFail(String reason) {
                // A failed request only shows a generic failure toast.
                Toast.makeText(MobileFastLoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Stores the third-party profile much like setFastLoginData but without the push alias, the
     * raw data copy, order_vip or total_order_amount, then picks the next screen by is_prompt.
     */
    private void setThirdData(JSONObject response, String data) {
        LoginBean loginBean = JSON.parseObject(data, LoginBean.class);
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "vip_level", loginBean.getVip_level());

        userid = loginBean.getUser_id();
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "userid", loginBean.getUser_id());
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "token", loginBean.getToken());
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "mobile", loginBean.getMobile());
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "headpic", loginBean.getHeadpic());
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "nickname", loginBean.getNickname());
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "level", loginBean.getLevel());
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "zkaiguan", loginBean.getZkaiguan());
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "gkaiguan", loginBean.getGkaiguan());
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "zhifumima", TextUtils.isEmpty(loginBean.getPay_password()) ? "" : "1");
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "adr", loginBean.getAdr());
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "jingyan", loginBean.getJingyan());
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "zj_name", loginBean.getZj_name());//专家appname
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "zj_shanchang", loginBean.getZj_shanchang());
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "zj_description", loginBean.getZj_description());
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "levelname", loginBean.getLevel_name());
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "zhuanjia", loginBean.getZhuanjia());
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "guanliyuan", loginBean.getGuanliyuan());
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "otherid", loginBean.getOtherid());
        if (!TextUtils.isEmpty(loginBean.is_bind_wechat) && loginBean.is_bind_wechat.equals("1")) {
            SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "has_bind_wx", true);
        } else
            SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "has_bind_wx", false);

        if (!TextUtils.isEmpty(loginBean.wechat_nickname))
            SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "wechat_nickname", loginBean.wechat_nickname);//微信昵称
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "is_free_bond", loginBean.getIs_free_bond());
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "has_pay_password", loginBean.getExist_pay_password());
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "vip", loginBean.getVip());
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "vip_name", loginBean.getVip_name());
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "master_id", loginBean.getMaster_id());
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "is_master", loginBean.getIs_master());
        SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "anonymity", loginBean.getAnonymity());

        // With is_prompt "1" the user goes to set a login password with the parsed bean, and this
        // screen stays open; otherwise MainActivity opens and this screen finishes. Exceptions
        // from showPraiseStyle are swallowed, so navigation still happens.
        if ("1".equals(loginBean.getIs_prompt())) {
            try {
                CommonUtils.showPraiseStyle(MobileFastLoginActivity.this, response);
            } catch (Exception e) {

            }
            PersonSetLoginPwdActivity.startIntent(MobileFastLoginActivity.this, true, loginBean);
        } else {
            // Repeats the userid write made above.
            SharePreferenceUtil.setValue(MobileFastLoginActivity.this, "userid", loginBean.getUser_id());
            try {
                CommonUtils.showPraiseStyle(MobileFastLoginActivity.this, response,true);
            } catch (Exception e) {

            }
            startActivity(new Intent(MobileFastLoginActivity.this, MainActivity.class));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with result 2 carries a country; a missing bean leaves both area_id and
        // the label unchanged.
        if (resultCode == 2 && requestCode == 1) {
            SelectCountryBean bean = (SelectCountryBean) data.getSerializableExtra("selectCountryBean");
            if (bean != null) {
                tv_country.setText(bean.getArea_num());
                area_id = bean.getArea_id();
            }
        }
        // Forwarded for every result, so UMeng authorization results reach the SDK even after the
        // country branch has run.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

}
