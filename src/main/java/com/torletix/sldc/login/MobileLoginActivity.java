/*
 * Runs a login screen that signs in with a phone number and password under a chosen area code, or
 * through OAuth via UMShareAPI for SHARE_MEDIA.WEIXIN, QQ and SINA. onCreate first handles a
 * kick_out extra, then wires the views and prefills the account and password from
 * SharedPreferences and intent extras. Password login posts from initNet to Config.ACCOUNTS_LOGIN.
 * Third-party login runs setThirdLogin, then umAuthListener, then thirdLogin, then setThirdData.
 * Both successful paths copy the returned LoginBean into SharePreferenceUtil field by field and
 * open MainActivity. The callbacks share progressDialog, type, area_id and the static activity
 * reference.
 */
package com.torletix.sldc.login;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.torletix.sldc.AllActivity;
import com.torletix.sldc.MainActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.message.MessageManager;
import com.torletix.sldc.order.activity.PersonSetLoginPwdActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.NetUtils;
import com.torletix.sldc.utils.NoFastClickUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;
import com.torletix.sldc.utils.XUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class MobileLoginActivity extends AllActivity {
    /**
     * Holds the running instance from onCreate. It is set back to null in onDestroy and right
     * after a successful password login in initNet.
     */
    public static Activity activity;
    // 手机号码
    private EditText zhanghao_et;
    // 密码
    private EditText mima_et;
    // 登录布局
    private TextView login, tv_fast_login;
    // 注册布局
    private TextView register;
    private Context mContext;
    private ImageView iv_wechat_login, iv_qq_login, iv_microblogging_login, iv_look_password;
    /**
     * Comes from the "mobile" intent extra and may be null. initEvent strips its spaces.
     * bangdingzhanghao sends it as "mobile" when type is "1".
     */
    private String shoujihao = "";
    private TextView textView_wangjimima, textView_weixin;
    /**
     * When non-null at the end of a successful password login, initNet calls bangdingzhanghao
     * instead of opening MainActivity. A value of "1" makes the bind request send the mobile
     * number; any other value makes it send weixinid as otherid.
     */
    private String type;
    /**
     * Sent as "otherid" by bangdingzhanghao, and stored under that key on success, whenever type
     * is not "1".
     */
    private String weixinid;
    /**
     * Created lazily by whichever request starts first, then reused by thirdLogin, initNet and
     * bangdingzhanghao.
     */
    private ProgressDialog progressDialog;
    private UMShareAPI mShareAPI = null;
    private TextView tv_area_code;
    /**
     * Area identifier sent with password login. It starts at "1" and is replaced by the area_id of
     * the country picked in onActivityResult.
     */
    private String area_id = "1";
    /**
     * Tracks whether the password is currently shown as plain text. Each tap on iv_look_password
     * flips it.
     */
    private boolean canSee;

    /**
     * Loading dialog used only by setThirdLogin. It is created on first use and closed by a 2000
     * ms timer, not by the auth result.
     */
    private Dialog dialog;

    @Override
    protected void onDestroy() {
        // Clears the static reference so it does not keep a destroyed activity reachable.
        activity = null;
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_login);
        // Runs before initEvent reads the saved phone number and password, so a kick_out extra
        // clears the stored values before they could be prefilled.
        parseIntent();
        shoujihao = getIntent().getStringExtra("mobile");
        mContext = MobileLoginActivity.this;
        activity = this;
        mShareAPI = UMShareAPI.get(this);

        // initView must run before initEvent, because initEvent attaches listeners to the views
        // that initView looks up.
        initView();
        initEvent();

        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        // Runs after initEvent, so any temp_zhanghao or temp_mima extras override the values
        // prefilled from preferences. These are the same keys the fast-login button puts on its
        // own intent.
        if (getIntent() != null) {
            if (getIntent().getStringExtra("temp_zhanghao") != null) {
                zhanghao_et.setText(getIntent().getStringExtra("temp_zhanghao"));
                // Moves the caret to the end after the programmatic fill, so typing continues
                // after the existing text.
                zhanghao_et.setSelection(zhanghao_et.getText().length());
            }
            if (getIntent().getStringExtra("temp_mima") != null) {
                mima_et.setText(getIntent().getStringExtra("temp_mima"));
                mima_et.setSelection(mima_et.getText().length());
            }

        }
    }

    private void initView() {
        login = (TextView) findViewById(R.id.button_login);
        register = (TextView) findViewById(R.id.textView_zhuce);
        zhanghao_et = (EditText) findViewById(R.id.ed_name);
        mima_et = (EditText) findViewById(R.id.ed_password);
        textView_wangjimima = (TextView) findViewById(R.id.textView_wangjimima);

        iv_wechat_login = (ImageView) findViewById(R.id.iv_wechat_login);
        iv_qq_login = (ImageView) findViewById(R.id.iv_qq_login);
        iv_microblogging_login = (ImageView) findViewById(R.id.iv_microblogging_login);

        iv_look_password = (ImageView) findViewById(R.id.iv_look_password);
        tv_fast_login = (TextView) findViewById(R.id.tv_fast_login);
        tv_area_code = (TextView) findViewById(R.id.tv_area_code);

    }

    private void initEvent() {
        // 获得注销退出时保存的手机号，准备自动填充
        String mob = getSharedPreferences("out", Context.MODE_PRIVATE).getString("out_mobile", "");
        // This fill happens before EditTextWatcher is attached at the watcher setup below, so the
        // spaces inserted here are not re-processed by the watcher.
        if (!mob.isEmpty()) {
            StringBuffer sb = new StringBuffer(mob);
            // Inserting at 7 before 3 keeps both indices in original-string terms. For example,
            // "13812345678" becomes "1381234 5678" and then "138 1234 5678". The stored value must
            // have at least 7 characters, or insert throws.
            sb.insert(7, " ");
            sb.insert(3, " ");
            zhanghao_et.setText(sb.toString());
        }


        // Opens the country picker. onActivityResult reads the choice back under request code 1
        // and result code 2.
        tv_area_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectCountryActivity.startIntent(MobileLoginActivity.this);
            }
        });

        // Spaces the number as digits 3-4-4 while typing and enables the login button whenever the
        // text grows.
        zhanghao_et.addTextChangedListener(new EditTextWatcher(zhanghao_et));//带空格
        mima_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the password side is watched here; the account side calls setLoginBtnBg
                // from EditTextWatcher.
                setLoginBtnBg();
            }
        });

        // Takes priority over the "out_mobile" fill above, because it runs later and replaces the
        // text. The watcher is already attached at this point. The fill ends up calling
        // setLoginBtnBg and, since the text grew, enabling the login button.
        if (!SharePreferenceUtil.getString(this, "cell_phone").isEmpty()) {
            zhanghao_et.setText("");
            StringBuffer sb = new StringBuffer(SharePreferenceUtil.getString(this, "cell_phone"));
            sb.insert(7, " ");//在字符串第几个位置插入
            sb.insert(3, " ");
            zhanghao_et.setText(sb.toString());
        }
        if (shoujihao != null && !shoujihao.equals("")) {
            // Spaces are removed so the bind request sends bare digits.
            shoujihao = shoujihao.replace(" ", "").trim();
        }
        zhanghao_et.setSelection(zhanghao_et.getText().length());
        /**
         * 登录按钮点击事件
         */
        login.setOnClickListener(new MyOnClick());
        // Sets the initial enabled state from the prefilled account. Afterwards only
        // EditTextWatcher changes it, and only to true. Emptying the field later is caught by the
        // click handler's empty check instead.
        if (!zhanghao_et.getText().toString().trim().equals("")) {
            login.setEnabled(true);
        } else {
            login.setEnabled(false);
        }
        /**
         * 注册按钮点击事件
         */
        register.setOnClickListener(new MyOnClick());
        /**
         * 忘记密码点击事件
         */
        textView_wangjimima.setOnClickListener(new MyOnClick());
        // 密码
        mima_et.setText(SharePreferenceUtil.getString(this, "password"));
        // Clears the account field when a tap is released over the right compound drawable. For
        // example, with width 600, right padding 20 and a 40 px icon, any x above 540 clears it.
        // Returning false lets the EditText still handle focus and the caret.
        zhanghao_et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Drawable drawableRight = zhanghao_et
                        .getCompoundDrawables()[2];// drawableRight为null则EditText没有设置drawableRight
                if (drawableRight == null) {
                    return false;
                }
                // Acts only on ACTION_UP, so a single tap clears the field once rather than on
                // each move event.
                if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                if (motionEvent.getX() > zhanghao_et.getWidth()
                        - zhanghao_et.getPaddingRight()
                        - drawableRight.getIntrinsicWidth()) {
                    zhanghao_et.setText("");
                }
                return false;
            }
        });
        iv_wechat_login.setOnClickListener(new MyOnClick());
        iv_qq_login.setOnClickListener(new MyOnClick());
        iv_microblogging_login.setOnClickListener(new MyOnClick());

        iv_look_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!canSee) {
                    // 显示
                    mima_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    iv_look_password.setImageResource(R.drawable.look_password_close);
                    canSee = true;
                } else {
                    // 隐藏
                    mima_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    iv_look_password.setImageResource(R.drawable.look_password_open);
                    canSee = false;
                }

                // Puts the caret back at the end after the display mode changes. The length check
                // avoids selecting in an empty field.
                if(mima_et.getText() != null && mima_et.getText().length() > 0)
                    mima_et.setSelection(mima_et.getText().length());

            }
        });

        tv_fast_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Carries the current account and password entries to the fast-login screen under
                // the temp_ keys that onCreate reads.
                Intent intent = new Intent(MobileLoginActivity.this, MobileFastLoginActivity.class);
                intent.putExtra("temp_zhanghao", zhanghao_et.getText().toString());
                intent.putExtra("temp_mima", mima_et.getText().toString());
                startActivity(intent);

            }
        });
    }

    /**
     * Starts OAuth for one platform. The three login icons are disabled only when that platform's
     * client is installed, and umAuthListener re-enables them in every callback.
     */
    private void setThirdLogin(SHARE_MEDIA plat) {
        if (dialog == null)
            dialog = XutilsManager.getInstance(mContext).createDiaLog(mContext);
        // The dialog is shown before the fast-click check, so it also appears when the tap is
        // rejected as too frequent.
        dialog.show();

        if (NoFastClickUtils.isFastClick()) {
            ToastUtils.showMiddleToast(mContext,"操作过于频繁",1000);
        } else {
            if (mShareAPI.isInstall(this, plat)) {
                iv_wechat_login.setEnabled(false);
                iv_qq_login.setEnabled(false);
                iv_microblogging_login.setEnabled(false);
            }

            // The result comes back to umAuthListener, which onActivityResult relays through
            // mShareAPI.onActivityResult.
            mShareAPI.doOauthVerify(this, plat, umAuthListener);

            // Closes the loading dialog after 2000 ms, whether or not authorization has finished.
            // onTick has nothing to do.
            new CountDownTimer(2000, 1000) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    // Any exception from dismiss, for example once the window is gone, is
                    // swallowed so the timer cannot crash the app.
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                    }
                }
            }.start();
        }


    }


    /**
     * Receives the UMShareAPI OAuth outcome. Success forwards platform-specific keys to
     * thirdLogin, and every outcome re-enables the three login icons and shows a toast.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Logs only the key names of the returned map, not their values.
            for (String key : data.keySet()) {
                Log.e("--data授权成功--", key + "   ");
            }
            // Maps each platform to the type code the server expects: WEIXIN is "1" with openid,
            // SINA is "2" with uid and userName, and QQ is "3" with openid. For QQ, the fourth
            // argument lands in oauth_consumer_key. Other platforms skip the request but still
            // re-enable the icons and toast.
            if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                thirdLogin("1", data.get("openid"), data.get("access_token"), "");
            } else if (platform.equals(SHARE_MEDIA.SINA)) {
                thirdLogin("2", data.get("uid"), data.get("access_token"), data.get("userName"));
            } else if (platform.equals(SHARE_MEDIA.QQ)) {
                thirdLogin("3", data.get("openid"), data.get("access_token"), "YOUR_QQ_APP_ID");
            }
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
     * Builds the third-party login request from the type code and posts it to
     * Config.THIRD_PARTY_LOGIN. For type "2" the id goes out as "uid"; for types "1" and "3" it
     * goes out as "openid". The fourth argument means screen_name for type "2" and
     * oauth_consumer_key for type "3".
     */
    public void thirdLogin(String type, String openid, String accessToken, String screenName) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("access_token", accessToken);
        if (type.equals("1")) {
            params.put("openid", openid);
            // Stores the id under the key for the current platform and blanks the other two keys,
            // so at most one otherid_ key holds a value after the call.
            SharePreferenceUtil.setValue(MobileLoginActivity.this, "otherid_weixin", openid);
            SharePreferenceUtil.setValue(MobileLoginActivity.this, "otherid_sina", "");
            SharePreferenceUtil.setValue(MobileLoginActivity.this, "otherid_qq", "");
        } else if (type.equals("2")) {
            params.put("uid", openid);
            params.put("screen_name", screenName);
            SharePreferenceUtil.setValue(MobileLoginActivity.this, "otherid_weixin", "");
            SharePreferenceUtil.setValue(MobileLoginActivity.this, "otherid_sina", openid);
            SharePreferenceUtil.setValue(MobileLoginActivity.this, "otherid_qq", "");
        } else if (type.equals("3")) {
            params.put("openid", openid);
            params.put("oauth_consumer_key", screenName);
            SharePreferenceUtil.setValue(MobileLoginActivity.this, "otherid_weixin", "");
            SharePreferenceUtil.setValue(MobileLoginActivity.this, "otherid_sina", "");
            SharePreferenceUtil.setValue(MobileLoginActivity.this, "otherid_qq", openid);
        }
        params.put("apptype", "android");
        // Creates the shared dialog on first use. The show call just below runs on every request,
        // so a dialog from an earlier request is shown again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("正在加载...");
            progressDialog.show();
        }
        progressDialog.show();
        XutilsManager.getInstance(this).PostUrl(Config.THIRD_PARTY_LOGIN, params,
                new CallBackListener<JSONObject>() {
                    @Override
                    public void responseOk(JSONObject json) {
                        try {
                            String result = json.getString("result");
                            // Only a result of "1" with non-empty data proceeds. A result of "1"
                            // with empty data does nothing beyond closing the dialog in
                            // responseFinished.
                            if ("1".equals(result)) {
                                String mData = json.getString("data");
                                if (!TextUtils.isEmpty(mData)) {
                                    setThirdData(json, mData);
                                }
                            } else {
                                // Uses the server message when one is present and falls back to
                                // the fixed text otherwise.
                                Toast.makeText(mContext, json.optString("message", "登录失败"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(mContext, "登录失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void responseFail(String fail) {
                        Toast.makeText(mContext, "登录失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void responseFinished() {
                        // Runs on both success and failure, so the dialog is always closed here
                        // rather than in each branch.
                        progressDialog.dismiss();
                    }
                });
    }


    /**
     * 保存第三方登录信息并跳转
     */
    private void setThirdData(JSONObject json, String mData) {
        // Parses the data string with fastjson. Unlike initNet, this path stores no password,
        // order_vip or total_order_amount, sets no JPush alias and does not update MessageManager.
        LoginBean mLoginBean = JSON.parseObject(mData, LoginBean.class);
        SharePreferenceUtil.setValue(MobileLoginActivity.this, "vip_level", mLoginBean.getVip_level());
        SharePreferenceUtil.setValue(MobileLoginActivity.this, "userid", mLoginBean.getUser_id());
        SharePreferenceUtil.setValue(MobileLoginActivity.this, "token", mLoginBean.getToken());
        SharePreferenceUtil.setValue(MobileLoginActivity.this, "mobile", mLoginBean.getMobile());
        SharePreferenceUtil.setValue(MobileLoginActivity.this, "headpic", mLoginBean.getHeadpic());
        SharePreferenceUtil.setValue(MobileLoginActivity.this, "nickname", mLoginBean.getNickname());
        SharePreferenceUtil.setValue(MobileLoginActivity.this, "level", mLoginBean.getLevel());
        SharePreferenceUtil.setValue(MobileLoginActivity.this, "zkaiguan", mLoginBean.getZkaiguan());
        SharePreferenceUtil.setValue(MobileLoginActivity.this, "gkaiguan", mLoginBean.getGkaiguan());
        // Records only whether a pay password exists: "1" when the bean's pay password is
        // non-empty, otherwise an empty string.
        SharePreferenceUtil.setValue(MobileLoginActivity.this, "zhifumima", TextUtils.isEmpty(mLoginBean.getPay_password()) ? "" : "1");
        SharePreferenceUtil.setValue(MobileLoginActivity.this, "adr", mLoginBean.getAdr());
        SharePreferenceUtil.setValue(MobileLoginActivity.this, "jingyan", mLoginBean.getJingyan());
        SharePreferenceUtil.setValue(MobileLoginActivity.this, "zj_name", mLoginBean.getZj_name());
        SharePreferenceUtil.setValue(MobileLoginActivity.this, "zj_shanchang", mLoginBean.getZj_shanchang());
        SharePreferenceUtil.setValue(MobileLoginActivity.this, "zj_description", mLoginBean.getZj_description());
        SharePreferenceUtil.setValue(MobileLoginActivity.this, "levelname", mLoginBean.getLevel_name());
        SharePreferenceUtil.setValue(MobileLoginActivity.this, "zhuanjia", mLoginBean.getZhuanjia());
        SharePreferenceUtil.setValue(MobileLoginActivity.this, "guanliyuan", mLoginBean.getGuanliyuan());
        SharePreferenceUtil.setValue(MobileLoginActivity.this, "otherid", mLoginBean.getOtherid());
        // Stored as a boolean, true only when is_bind_wechat equals "1". Null, empty or any other
        // value gives false.
        if (!TextUtils.isEmpty(mLoginBean.is_bind_wechat) && mLoginBean.is_bind_wechat.equals("1")) {
            SharePreferenceUtil.setValue(MobileLoginActivity.this, "has_bind_wx", true);
        } else {
            SharePreferenceUtil.setValue(MobileLoginActivity.this, "has_bind_wx", false);
        }
        // Written only when non-empty, so a nickname saved by an earlier login stays in place
        // otherwise.
        if (!TextUtils.isEmpty(mLoginBean.wechat_nickname)) {
            SharePreferenceUtil.setValue(MobileLoginActivity.this, "wechat_nickname", mLoginBean.wechat_nickname);
        }

        SharePreferenceUtil.setValue(MobileLoginActivity.this, "is_free_bond", mLoginBean.getIs_free_bond());
        SharePreferenceUtil.setValue(MobileLoginActivity.this, "has_pay_password", mLoginBean.getExist_pay_password());
        SharePreferenceUtil.setValue(MobileLoginActivity.this, "vip", mLoginBean.getVip());
        SharePreferenceUtil.setValue(MobileLoginActivity.this, "vip_name", mLoginBean.getVip_name());
        SharePreferenceUtil.setValue(MobileLoginActivity.this, "master_id", mLoginBean.getMaster_id());
        SharePreferenceUtil.setValue(MobileLoginActivity.this, "is_master", mLoginBean.getIs_master());
        SharePreferenceUtil.setValue(MobileLoginActivity.this, "anonymity", mLoginBean.getAnonymity());

        if (!TextUtils.isEmpty(mLoginBean.getSeller_id())) {
            // Uses the overload without a context, and only when the bean has a seller id.
            SharePreferenceUtil.setValue("seller_id", mLoginBean.getSeller_id());
        }
        String is_prompt = mLoginBean.getIs_prompt();
        // When is_prompt is "1", the user is sent to PersonSetLoginPwdActivity with the bean;
        // otherwise the user is sent to MainActivity. This activity is not finished on either
        // path.
        if ("1".equals(is_prompt)) {
            try {
                // Any failure while showing the praise style is ignored, so navigation still
                // happens.
                CommonUtils.showPraiseStyle(MobileLoginActivity.this, json);
            } catch (Exception e) {
            }
            PersonSetLoginPwdActivity.startIntent(MobileLoginActivity.this, true, mLoginBean);
        } else {

            // Repeats the userid write made at the top of this method before opening MainActivity.
            SharePreferenceUtil.setValue(MobileLoginActivity.this, "userid", mLoginBean.getUser_id());

            //跳转主界面
            try {
                CommonUtils.showPraiseStyle(MobileLoginActivity.this, json, true);
            } catch (Exception e) {
            }
            Intent intent = new Intent(MobileLoginActivity.this, MainActivity.class);
            startActivity(intent);

        }
    }

    /**
     * 请求
     */
    private void initNet() {
        final Map<String, Object> params = new HashMap<String, Object>();
        // Spaces added by EditTextWatcher are removed, so "138 1234 5678" is sent as
        // "13812345678". The password is trimmed, and the same trimmed value is saved on success.
        params.put("mobile", zhanghao_et.getText().toString().replace(" ", "").trim());
        params.put("password", mima_et.getText().toString().trim());
        params.put("apptype", "android");
        params.put("area_id", area_id);
        // Adds the userid held in MobileFastLoginActivity's static field only when it is
        // non-empty.
        if(!TextUtils.isEmpty(MobileFastLoginActivity.userid) ) {
            params.put("userid", MobileFastLoginActivity.userid);
        }
        XUtil.Post(Config.ACCOUNTS_LOGIN, params, new Callback.ProgressCallback<String>() {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
                // Same lazy creation as in thirdLogin. The shared dialog is shown when the request
                // starts.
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
                    JSONObject json = new JSONObject(result);
                    // getString throws JSONException if "result" or, on failure, "message" is
                    // missing. The catch below then closes the dialog and shows the generic
                    // failure toast.
                    String res = json.getString("result");
                    if (res.equals("1")) {
                        String mData = json.getString("data");
                        if (!TextUtils.isEmpty(mData)) {
                            LoginBean mLoginBean = JSON.parseObject(mData, LoginBean.class);

                            // Registers the user id as the JPush alias. mAliasCallback reports the
                            // outcome and saves the registration id on success.
                            JPushInterface.setAlias(MobileLoginActivity.this.getApplicationContext(),mLoginBean.getUser_id(),mAliasCallback);

                            SharePreferenceUtil.setValue(MobileLoginActivity.this, "vip_level", mLoginBean.getVip_level());
                            SharePreferenceUtil.setValue(MobileLoginActivity.this, "userid", mLoginBean.getUser_id());
                            SharePreferenceUtil.setValue(MobileLoginActivity.this, "token", mLoginBean.getToken());
                            SharePreferenceUtil.setValue(MobileLoginActivity.this, "mobile", mLoginBean.getMobile());
                            SharePreferenceUtil.setValue(MobileLoginActivity.this, "headpic", mLoginBean.getHeadpic());
                            SharePreferenceUtil.setValue(MobileLoginActivity.this, "nickname", mLoginBean.getNickname());
                            SharePreferenceUtil.setValue(MobileLoginActivity.this, "level", mLoginBean.getLevel());
                            SharePreferenceUtil.setValue(MobileLoginActivity.this, "zkaiguan", mLoginBean.getZkaiguan());
                            SharePreferenceUtil.setValue(MobileLoginActivity.this, "gkaiguan", mLoginBean.getGkaiguan());
                            // Same existence flag as in setThirdData: "1" when a pay password is
                            // present, otherwise an empty string.
                            SharePreferenceUtil.setValue(MobileLoginActivity.this, "zhifumima", TextUtils.isEmpty(mLoginBean.getPay_password()) ? "" : "1");
                            SharePreferenceUtil.setValue(MobileLoginActivity.this, "adr", mLoginBean.getAdr());
                            SharePreferenceUtil.setValue(MobileLoginActivity.this, "jingyan", mLoginBean.getJingyan());
                            SharePreferenceUtil.setValue(MobileLoginActivity.this, "zj_name", mLoginBean.getZj_name());
                            SharePreferenceUtil.setValue(MobileLoginActivity.this, "zj_shanchang", mLoginBean.getZj_shanchang());
                            SharePreferenceUtil.setValue(MobileLoginActivity.this, "zj_description", mLoginBean.getZj_description());
                            SharePreferenceUtil.setValue(MobileLoginActivity.this, "levelname", mLoginBean.getLevel_name());
                            SharePreferenceUtil.setValue(MobileLoginActivity.this, "zhuanjia", mLoginBean.getZhuanjia());
                            SharePreferenceUtil.setValue(MobileLoginActivity.this, "guanliyuan", mLoginBean.getGuanliyuan());
                            SharePreferenceUtil.setValue(MobileLoginActivity.this, "is_free_bond", mLoginBean.getIs_free_bond());
                            SharePreferenceUtil.setValue(MobileLoginActivity.this, "otherid", mLoginBean.getOtherid());
                            if (!TextUtils.isEmpty(mLoginBean.is_bind_wechat) && mLoginBean.is_bind_wechat.equals("1")) {
                                SharePreferenceUtil.setValue(MobileLoginActivity.this, "has_bind_wx", true);
                            } else {
                                SharePreferenceUtil.setValue(MobileLoginActivity.this, "has_bind_wx", false);
                            }

                            if (!TextUtils.isEmpty(mLoginBean.wechat_nickname)) {
                                SharePreferenceUtil.setValue(MobileLoginActivity.this, "wechat_nickname", mLoginBean.wechat_nickname);
                            }

                            // Saves the trimmed password that initEvent prefills on the next
                            // launch.
                            SharePreferenceUtil.setValue(mContext, "password", mima_et.getText().toString().trim());
                            SharePreferenceUtil.setValue(MobileLoginActivity.this, "has_pay_password", mLoginBean.getExist_pay_password());
                            SharePreferenceUtil.setValue(MobileLoginActivity.this, "vip", mLoginBean.getVip());
                            SharePreferenceUtil.setValue(MobileLoginActivity.this, "vip_name", mLoginBean.getVip_name());
                            SharePreferenceUtil.setValue(MobileLoginActivity.this, "master_id", mLoginBean.getMaster_id());
                            SharePreferenceUtil.setValue(MobileLoginActivity.this, "is_master", mLoginBean.getIs_master());
                            SharePreferenceUtil.setValue(MobileLoginActivity.this, "order_vip", mLoginBean.getOrder_vip());
                            SharePreferenceUtil.setValue(MobileLoginActivity.this, "total_order_amount", mLoginBean.getTotal_order_amount());

                            SharePreferenceUtil.setValue(MobileLoginActivity.this, "anonymity", mLoginBean.getAnonymity());
                            if (!TextUtils.isEmpty(mLoginBean.getSeller_id())) {
                                SharePreferenceUtil.setValue("seller_id", mLoginBean.getSeller_id());
                                Log.d("seller_id_02we", mLoginBean.getSeller_id());
                            }
                            // Passes the new user id to MessageManager after the preferences are
                            // written.
                            MessageManager.getInstance().updateMessageOnReceiveJPUSH(mLoginBean.getUser_id());

                            // With type set, the session just saved is used to bind an account
                            // through Config.BINDOTHERID. Otherwise MainActivity opens directly.
                            if (type != null) {
                                bangdingzhanghao(Config.BINDOTHERID);
                            } else {
                                //跳转主界面
                                Intent intent = new Intent();
                                intent.setClass(mContext, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                            // Closes this screen in both branches and clears the static reference
                            // ahead of onDestroy.
                            finish();
                            activity = null;
                        }
                    } else {
                        Toast.makeText(mContext, json.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                    // Reached after both the success and the server-error branches. If result was
                    // "1" but data was empty, this only closes the dialog.
                    progressDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(mContext, "登录失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network and HTTP failures close the dialog without showing a message.
                progressDialog.dismiss();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 绑定账号
     * type//1手机登录2微信登录
     */
    private void bangdingzhanghao(final String bindOtherId) {
        final Map<String, Object> params = new HashMap<String, Object>();
        params.put("userid", SharePreferenceUtil.getString(mContext, "userid"));
        params.put("token", SharePreferenceUtil.getString(mContext, "token"));
        params.put("apptype", "android");
        // type must be non-null here; initNet only calls this method after checking that.
        if (type.equals("1")) {
            params.put("mobile", shoujihao);
        } else {
            params.put("otherid", weixinid);
        }
        XUtil.Post(bindOtherId, params, new Callback.ProgressCallback<String>() {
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
                Log.e("绑定账号", "onSuccess:" + result);
                try {
                    JSONObject json = new JSONObject(result);
                    String res = json.getString("result");
                    if (res.equals("1")) {
                        // Saves the bound value under the same preference key that setThirdData
                        // and initNet use for it.
                        if (type.equals("1")) {
                            SharePreferenceUtil.setValue(MobileLoginActivity.this, "mobile", shoujihao);
                        } else {
                            SharePreferenceUtil.setValue(MobileLoginActivity.this, "otherid", weixinid);
                        }
                        Intent intent = new Intent();
                        //跳转主界面
                        intent.setClass(MobileLoginActivity.this, MainActivity.class);
                        // NEW_TASK combined with CLEAR_TASK removes every existing activity in the
                        // task, so back navigation cannot return to login.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                    // The server message is shown for both success and failure results.
                    Toast.makeText(mContext, json.getString("message"), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                progressDialog.dismiss();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 根据输入设置登录按钮背景
     */
    private void setLoginBtnBg() {
        // Changes only the background, using the enabled look when both fields are non-empty. The
        // button's enabled state is handled separately.
        if(!TextUtils.isEmpty(zhanghao_et.getText().toString()) && !TextUtils.isEmpty(mima_et.getText().toString()) ) {
            login.setBackgroundResource(R.drawable.frame_register_bg_enable);
        }else {
            login.setBackgroundResource(R.drawable.frame_register_bg);
        }
    }

    /**
     * Single click handler shared by the login, register, forgot-password and three third-party
     * icons, which it tells apart by view id.
     */
    class MyOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()) {
                case R.id.iv_wechat_login:
                    // Each third-party icon checks connectivity first, so setThirdLogin and its
                    // dialog run only when online.
                    if (!NetUtils.isNetworkConnected(mContext)) {
                        ToastUtils.ToastMessage(MobileLoginActivity.this, "网络异常，请检查网络");
                    } else {
                        setThirdLogin(SHARE_MEDIA.WEIXIN);
                    }
                    break;
                case R.id.iv_qq_login:
                    if (!NetUtils.isNetworkConnected(mContext)) {
                        ToastUtils.ToastMessage(MobileLoginActivity.this, "网络异常，请检查网络");
                    } else {
                        setThirdLogin(SHARE_MEDIA.QQ);
                    }
                    break;
                case R.id.iv_microblogging_login:
                    if (!NetUtils.isNetworkConnected(mContext)) {
                        ToastUtils.ToastMessage(MobileLoginActivity.this, "网络异常，请检查网络");
                    } else {
                        setThirdLogin(SHARE_MEDIA.SINA);
                    }
                    break;
                case R.id.textView_wangjimima:
                    //跳转忘记密码界面
                    intent = new Intent();
                    intent.setClass(mContext, MobileRegisterNewActivity.class);
                    // Forgot-password and register open the same activity. They differ only in the
                    // raw value passed to setFlags: 2 here, 1 for register. setFlags replaces any
                    // intent flags already set.
                    intent.setFlags(2);
                    mContext.startActivity(intent);
                    break;
                case R.id.textView_zhuce:
                    //跳转注册界面
                    Intent intents = new Intent(mContext, MobileRegisterNewActivity.class);
                    intents.setFlags(1);
                    mContext.startActivity(intents);
                    break;
                //登录
                case R.id.button_login:
                    // Spaces are removed before the empty check, so a field holding only spaces
                    // counts as empty.
                    String zhanghao_et1 = zhanghao_et.getText().toString().replace(" ","").trim();
                    if (TextUtils.isEmpty(zhanghao_et1)) {
                        ToastUtils.ToastMessage(MobileLoginActivity.this, "请输入手机号");
                        return;
                    }

                    // The password is trimmed, so one made only of spaces is rejected as empty.
                    String mima = mima_et.getText().toString().trim();
                    if (TextUtils.isEmpty(mima)) {
                        ToastUtils.ToastMessage(MobileLoginActivity.this, "请输入密码");
                    } else {
                        //判断网络是否连接
                        if (NetUtils.isNetworkConnected(mContext)) {
                            //请求
                            initNet();
                        } else {
                            ToastUtils.ToastMessage(MobileLoginActivity.this, "网络异常，请检查网络");
                        }
                    }
                    break;
            }
        }
    }
    /**
     * 手机号码注册输入带空格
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
            // Records the length before the edit, so afterTextChanged can tell typing from
            // deleting.
            beforeLen = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            final String numberText = numberEditText.getText().toString();
            afterLen = numberText.length();

            if (afterLen > beforeLen) {
                // When a digit makes the text 4 or 9 characters long, a space goes before that
                // last digit. For example, "1381" becomes "138 1" and "138 12345" becomes "138
                // 1234 5". The nested setText re-enters this watcher with a length of 5 or 10,
                // which is not 4 or 9, so it stops there.
                if (numberText.length() == 4 || numberText.length() == 9) {
                    StringBuffer buffer = new StringBuffer(numberText);
                    buffer.insert(numberText.length() - 1, " ");
                    numberEditText.setText(buffer.toString());
                    numberEditText.setSelection(numberEditText.getText().length());
                }
                // Any growth enables the button. Shrinking never disables it here.
                login.setEnabled(true);
            } else {
                // On deletion, a trailing space left behind is removed too, so "138 1" minus its
                // last digit ends as "138". The re-entered call sees no trailing space and stops.
                if (numberText.endsWith(" ")) {
                    numberEditText.setText(new StringBuffer(numberText).delete(afterLen - 1, afterLen).toString());
                    numberEditText.setSelection(numberEditText.getText().length());
                }
            }

            setLoginBtnBg();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 2 with request code 1 carries the picked country. Every other non-2
        // result goes to mShareAPI, which completes OAuth and calls umAuthListener.
        if (resultCode == 2) {
            if (requestCode == 1) {
                SelectCountryBean bean = (SelectCountryBean) data.getSerializableExtra("selectCountryBean");
                // A null bean leaves the shown code and area_id unchanged.
                if (bean != null) {
                    tv_area_code.setText(bean.getArea_num());
                    area_id = bean.getArea_id();
                }
            }
        } else {
            mShareAPI.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void parseIntent() {
        // The kick_out extra clears saved preferences, shows a one-button notice with no callback,
        // logs out of NIM and blanks the NimUIKit account.
        if (getIntent().getBooleanExtra("kick_out", false)) {
            SharePreferenceUtil.deletShare();
            EasyAlertDialogHelper.showOneButtonDiolag(this, getString(R.string.kickout_notify),
                    getString(R.string.kickout_content), getString(R.string.ok), true, null);
            NIMClient.getService(AuthService.class).logout();
            NimUIKit.setAccount("");
        }
    }

    /****************************
     * Alias 回调类，JPush SDK需要的参数
     **************************************************/
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {

            // Code 0 means success, and the JPush registration id is then saved under
            // "registration_id". Code 6002 is logged as a timeout but nothing schedules a retry.
            // Any other code is only logged.
            switch (code) {
                case 0:
                    Log.i("JPush", "Set tag and alias success");
                    //设置成功的时候，保存 极光的rid
                    String registrationID = JPushInterface.getRegistrationID(MobileLoginActivity.this);
                    SharePreferenceUtil.setValue(MobileLoginActivity.this,"registration_id",registrationID);
                    break;
                case 6002:
                    Log.i("JPush", "Failed to set alias and tags due to timeout. Try again after 60s.");
                    break;
                default:
                    Log.e("JPush", "Failed with errorCode = " + code);
            }

        }
    };


    /**
     * Built in onCreate with the AppIndex API added.
     */
    private GoogleApiClient client;
}
