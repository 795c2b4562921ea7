/*
 * Runs the login screen, which offers password login and WEIXIN login and can also bind a second
 * identity to the account. Password login goes from MyOnClick to initNet, which posts the phone
 * number and password. WEIXIN login goes through UMShareAPI OAuth: the result comes back through
 * onActivityResult into umAuthListener, which calls thirdLogin. On a result of "1", both paths
 * copy the returned profile into the string fields and SharePreferenceUtil and set the JPush
 * alias. They then start MainActivity, or call bangdingzhanghao when a "type" extra was passed in.
 * All three requests share one lazily created progressDialog.
 */
package com.torletix.sldc.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.torletix.sldc.MainActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.XUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * Screen state lives in fields that the async callbacks read and write on the activity instance,
 * so a maintainer must keep the field names the callbacks use.
 */
public class LoginActivity extends Activity {

    private EditText zhanghao_et, mima_et;
    private Button login;
    private String type;
    private TextView wangjimima;
    /**
     * Hold the profile from the latest successful login response; both initNet and thirdLogin fill
     * them, then save each under the same preference key.
     */
    private String userid = "", token = "", mobile = "", headpic = "", nickname = "", level = "", zkaiguan = "", gkaiguan = "", zhifumima = "", adr = "", jingyan = "",
            zj_name = "", zj_shanchang = "", zj_description = "", levelname = "", zhuanjia = "", guanliyuan = "";
    private RelativeLayout rl_login_bg;
    private TextView register, textView_wangjimima, textView_weixin;
    /**
     * Created in whichever request's onStarted runs first, then reused and re-shown by every later
     * request.
     */
    private ProgressDialog progressDialog;
    private Context mContext;
    private View loginView;
    /**
     * Set in onCreate; used for the install check, the OAuth call and forwarding activity results,
     * so it must exist before any click.
     */
    private UMShareAPI mShareAPI = null;

    /**
     * onComplete logs every key/value pair returned by OAuth, then passes "openid" and
     * "access_token" to thirdLogin; a missing key yields null, which is sent as the parameter
     * value.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Toast.makeText(getApplicationContext(), "授权成功", Toast.LENGTH_SHORT).show();
            Iterator<String> iter = data.keySet().iterator();

            while (iter.hasNext()) {
                String key = iter.next();
                String value = data.get(key);
                Log.e("--data授权成功--", key + "====:" + value + "   ");
            }
            thirdLogin(data.get("openid"), data.get("access_token"));

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "授权取消", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };
    /**
     * Filled in onCreate only when a "type" extra exists: weixinid for "0", shoujihao for any
     * other value; bangdingzhanghao sends one of them.
     */
    private String weixinid, shoujihao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Android4.4+沉浸式状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_login);
        // Runs before initEvent, which reads the saved "mobile" and "password" preferences, so
        // kick-out handling happens before the inputs are prefilled.
        parseIntent();
        // A non-null type means the screen was opened to bind an identity, and both login paths
        // check it to choose bind over going straight to MainActivity.
        if (getIntent().getStringExtra("type") != null) {
            type = getIntent().getExtras().getString("type");
            if (getIntent().getStringExtra("type").equals("0")) {//微信登陆
                weixinid = getIntent().getStringExtra("otherid");
                Log.e("微信 ", "---" + weixinid);
            } else {//手机号登陆
                shoujihao = getIntent().getStringExtra("mobile");
                Log.e("手机号 ", "---" + shoujihao);

            }

        }
        mContext = this;
        mShareAPI = UMShareAPI.get(this);
        // initView must run first because initEvent dereferences every view it looks up.
        initView();
        initEvent();
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    private void initView() {
        login = (Button) findViewById(R.id.button_login);
        register = (TextView) findViewById(R.id.textView_zhuce);
        wangjimima = (TextView) findViewById(R.id.textView_wangjimima);

        zhanghao_et = (EditText) findViewById(R.id.ed_name);
        mima_et = (EditText) findViewById(R.id.ed_password);
        loginView = findViewById(R.id.view_login1);
        textView_wangjimima = (TextView) findViewById(R.id.textView_wangjimima);
        textView_weixin = (TextView) findViewById(R.id.textView_weixin);
    }

    private void initEvent() {
        login.setOnClickListener(new MyOnClick());
        // Stays disabled until EditTextWatcher sees the account text grow.
        login.setEnabled(false);
        register.setOnClickListener(new MyOnClick());
        wangjimima.setOnClickListener(new MyOnClick());
        // Both fields look up the same id R.id.textView_wangjimima, so this call replaces the
        // listener set on the line above with an equivalent one.
        textView_wangjimima.setOnClickListener(new MyOnClick());
        // Registered before setText, so prefilling a saved mobile grows the text from empty and
        // the watcher enables the login button; for an 11-digit number no space is inserted
        // because the length jumps from 0 to 11.
        zhanghao_et.addTextChangedListener(new EditTextWatcher(zhanghao_et));
        zhanghao_et.setText((SharePreferenceUtil.getString(this, "mobile")));
        mima_et.setText((SharePreferenceUtil.getString(this, "password")));
        // Places the cursor after the prefilled number so typing continues at the end.
        zhanghao_et.setSelection(zhanghao_et.getText().length());
        textView_weixin.setOnClickListener(new MyOnClick());
    }

    //登录网络
    private void initNet() {
        Map<String, Object> map = new HashMap<>();
        // Spaces are removed because EditTextWatcher inserts them for display; "138 0000 0000" is
        // sent as "13800000000".
        map.put("mobile", zhanghao_et.getText().toString().replace(" ", "").trim());
        Log.i("mobile", zhanghao_et.getText().toString().replace(" ", "").trim());
        map.put("password", mima_et.getText().toString().trim());
        map.put("apptype", "android");
        // The callback runs asynchronously; onStarted shows the dialog, and onSuccess or onError
        // dismisses it.
        XUtil.Post(Config.LOGIN, map, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("----", "onSuccess:" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // Only "1" counts as success; any other value shows the server's "message" as
                    // a toast and keeps the user on this screen.
                    if (object.getString("result").equals("1")) {
                        JSONObject jsonObject = object.getJSONObject("data");
                        userid = jsonObject.getString("userid");
                        token = jsonObject.getString("token");
                        mobile = jsonObject.getString("mobile");
                        headpic = jsonObject.getString("headpic");
                        LogUtil.d("tags-login", headpic);
                        nickname = jsonObject.getString("nickname");
                        level = jsonObject.getString("level");
                        zkaiguan = jsonObject.getString("zkaiguan");
                        gkaiguan = jsonObject.getString("gkaiguan");
                        zhifumima = jsonObject.getString("zhifumima");
                        adr = jsonObject.getString("adr");
                        jingyan = jsonObject.getString("jingyan");
                        zj_shanchang = jsonObject.getString("zj_shanchang");
                        zj_name = jsonObject.getString("zj_name");
                        zj_description = jsonObject.getString("zj_description");
                        levelname = jsonObject.getString("levelname");
                        zhuanjia = jsonObject.getString("zhuanjia");
                        guanliyuan = jsonObject.getString("guanliyuan");

                        // Registers userid as the push alias; the callback ignores the outcome, so
                        // alias failures are silent.
                        JPushInterface.setAlias(LoginActivity.this, userid, new TagAliasCallback() {

                            public void gotResult(int arg0, String arg1, Set<String> arg2) {

                            }
                        });

                        SharePreferenceUtil.setValue(LoginActivity.this, "userid", userid);
                        SharePreferenceUtil.setValue(LoginActivity.this, "token", token);
                        SharePreferenceUtil.setValue(LoginActivity.this, "mobile", mobile);
                        SharePreferenceUtil.setValue(LoginActivity.this, "headpic", headpic);
                        SharePreferenceUtil.setValue(LoginActivity.this, "nickname", nickname);
                        SharePreferenceUtil.setValue(LoginActivity.this, "level", level);
                        SharePreferenceUtil.setValue(LoginActivity.this, "zkaiguan", zkaiguan);
                        SharePreferenceUtil.setValue(LoginActivity.this, "gkaiguan", gkaiguan);
                        SharePreferenceUtil.setValue(LoginActivity.this, "zhifumima", zhifumima);
                        SharePreferenceUtil.setValue(LoginActivity.this, "adr", adr);
                        SharePreferenceUtil.setValue(LoginActivity.this, "jingyan", jingyan);
                        SharePreferenceUtil.setValue(LoginActivity.this, "zhifumima", zhifumima);
                        SharePreferenceUtil.setValue(LoginActivity.this, "zj_name", zj_name);
                        SharePreferenceUtil.setValue(LoginActivity.this, "zj_shanchang", zj_shanchang);
                        SharePreferenceUtil.setValue(LoginActivity.this, "zj_description", zj_description);
                        SharePreferenceUtil.setValue(LoginActivity.this, "levelname", levelname);
                        SharePreferenceUtil.setValue(LoginActivity.this, "zhuanjia", zhuanjia);
                        SharePreferenceUtil.setValue(LoginActivity.this, "guanliyuan", guanliyuan);

                        // The stored "mobile" is written again from the raw response, and the
                        // password comes from the input so the next onCreate can prefill both
                        // fields.
                        SharePreferenceUtil.setValue(LoginActivity.this, "otherid", jsonObject.getString("otherid"));
                        SharePreferenceUtil.setValue(LoginActivity.this, "mobile", jsonObject.getString("mobile"));
                        SharePreferenceUtil.setValue(mContext, "password", mima_et.getText().toString().trim());
                        // When binding, the saved userid and token are used immediately by
                        // bangdingzhanghao; finish() below runs right after that request starts,
                        // without waiting for its result.
                        if (type != null) {
                            bangdingzhanghao(Config.BINDOTHERID);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(mContext, MainActivity.class);
                            startActivity(intent);

                        }
                        finish();
                    } else {
                        Toast.makeText(mContext, object.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                    // Reached only if every getString above succeeded; a missing key throws
                    // JSONException into the catch, which only logs.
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

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                // The first call builds and shows the dialog, and later calls reuse it; show() on
                // the following line covers both cases.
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
     * Routes clicks by view id; it keeps no state, so each view gets its own instance without
     * harm.
     */
    class MyOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.button_login:
                    initNet();
                    break;
                case R.id.textView_wangjimima://忘记密码
                    Intent intent = new Intent();
                    intent.setClass(mContext, AlterPasswordActivty.class);
                    mContext.startActivity(intent);
                    break;
                case R.id.textView_zhuce:
                    Intent intent1 = new Intent();
                    intent1.setClass(mContext, RegisterActivity.class);
                    mContext.startActivity(intent1);
                    break;
                case R.id.textView_weixin:
                    //微信登陆
                    if (!mShareAPI.isInstall(LoginActivity.this, SHARE_MEDIA.WEIXIN)) {
                        Toast.makeText(mContext, "请先安装微信", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    mShareAPI.doOauthVerify(LoginActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
                    break;
            }
        }
    }

    /**
     * Posts the just-saved userid and token plus either shoujihao (type "1") or weixinid (any
     * other type) to bindUrl; initNet passes BINDOTHERID and thirdLogin passes BINDMOBILE.
     */
    private void bangdingzhanghao(final String bindUrl) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", SharePreferenceUtil.getString(mContext, "userid"));
        map.put("token", SharePreferenceUtil.getString(mContext, "token"));
        map.put("apptype", "android");
        if (type.equals("1")) {
            map.put("mobile", shoujihao);
        } else {
            map.put("otherid", weixinid);
        }
        XUtil.Post(bindUrl, map, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("绑定账号", "onSuccess:" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getString("result").equals("1")) {

                        // Saves the bound value locally, then starts MainActivity with
                        // NEW_TASK|CLEAR_TASK so the back stack is replaced; the server message is
                        // shown as a toast whatever the result.
                        if (type.equals("1")) {
                            SharePreferenceUtil.setValue(LoginActivity.this, "mobile", shoujihao);
                        } else {
                            SharePreferenceUtil.setValue(LoginActivity.this, "otherid", weixinid);
                        }
                        Intent intent = new Intent();
                        intent.setClass(LoginActivity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                    Toast.makeText(mContext, object.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Must forward to UMShareAPI, or the WEIXIN OAuth flow never reaches umAuthListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**回调*/
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Six random decimal digits, rebuilt at the start of each thirdLogin call and sent as "code".
     */
    private String number = "";

    /**
     * 第三方登录
     */
    public void thirdLogin(String otherid, String accessToken) {
        // 每次登录重新生成6位验证码
        number = "";
        Random rnd = new Random();
        // Each digit is 0–9 and is appended as text, so leading zeros are kept, as in "004217".
        for (int i = 0; i < 6; i++)
            number += rnd.nextInt(10);
        // Example: "004217" parses to 4217, then (4217-1357)=2860, times 3 is 8580, minus 5 is
        // 8575, times 357 is 3061275. The range runs from -1455132 for "000000" to 1069543797 for
        // "999999", so the int never overflows.
        String s = "" + ((Integer.parseInt(number) - 1357) * 3 - 5) * 357;
        Map<String, Object> requestParams = new HashMap<String, Object>();
        requestParams.put("openid", otherid);
        requestParams.put("code", number);
        requestParams.put("token", s);
        requestParams.put("accessToken", accessToken);
        requestParams.put("apptype", "android");
        final String url = Config.OTHERLOGIN;
        XUtil.Post(url, requestParams, new Callback.ProgressCallback<String>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                // Same lazy dialog as the other requests, but built with the activity itself as
                // its context.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(LoginActivity.this);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setMessage("正在加载...");
                    progressDialog.show();
                }
                progressDialog.show();

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }

            // "message" is read before the result check, so a response without it throws
            // JSONException and only logs, even when the result is "1".
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject resultjson1 = new JSONObject(result);
                    String iiii = resultjson1.getString("result");
                    Log.e("第三方登录", "===" + result);
                    String msg = resultjson1.getString("message");
                    if ("1".equals(iiii)) {
                        JSONObject jsonObject = resultjson1.getJSONObject("data");
                        userid = jsonObject.getString("userid");
                        token = jsonObject.getString("token");
                        mobile = jsonObject.getString("mobile");
                        headpic = jsonObject.getString("headpic");
                        LogUtil.d("tags-third", headpic);
                        nickname = jsonObject.getString("nickname");
                        level = jsonObject.getString("level");
                        gkaiguan = jsonObject.getString("gkaiguan");
                        zkaiguan = jsonObject.getString("zkaiguan");
                        zhifumima = jsonObject.getString("zhifumima");
                        adr = jsonObject.getString("adr");
                        jingyan = jsonObject.getString("jingyan");
                        zj_shanchang = jsonObject.getString("zj_shanchang");
                        zj_name = jsonObject.getString("zj_name");
                        zj_description = jsonObject.getString("zj_description");
                        levelname = jsonObject.getString("levelname");
                        zhuanjia = jsonObject.getString("zhuanjia");
                        guanliyuan = jsonObject.getString("guanliyuan");

                        JPushInterface.setAlias(LoginActivity.this, userid, new TagAliasCallback() {

                            public void gotResult(int arg0, String arg1, Set<String> arg2) {

                            }
                        });

                        //第三方获取数据
                        SharePreferenceUtil.setValue(LoginActivity.this, "userid", userid);
                        SharePreferenceUtil.setValue(LoginActivity.this, "token", token);
                        SharePreferenceUtil.setValue(LoginActivity.this, "mobile", mobile);
                        SharePreferenceUtil.setValue(LoginActivity.this, "headpic", headpic);
                        SharePreferenceUtil.setValue(LoginActivity.this, "nickname", nickname);
                        SharePreferenceUtil.setValue(LoginActivity.this, "level", level);
                        SharePreferenceUtil.setValue(LoginActivity.this, "zkaiguan", zkaiguan);
                        SharePreferenceUtil.setValue(LoginActivity.this, "gkaiguan", gkaiguan);
                        SharePreferenceUtil.setValue(LoginActivity.this, "zhifumima", zhifumima);
                        SharePreferenceUtil.setValue(LoginActivity.this, "adr", adr);
                        SharePreferenceUtil.setValue(LoginActivity.this, "jingyan", jingyan);
                        SharePreferenceUtil.setValue(LoginActivity.this, "zhifumima", zhifumima);
                        SharePreferenceUtil.setValue(LoginActivity.this, "zj_name", zj_name);
                        SharePreferenceUtil.setValue(LoginActivity.this, "zj_shanchang", zj_shanchang);
                        SharePreferenceUtil.setValue(LoginActivity.this, "zj_description", zj_description);
                        SharePreferenceUtil.setValue(LoginActivity.this, "levelname", levelname);
                        SharePreferenceUtil.setValue(LoginActivity.this, "zhuanjia", zhuanjia);
                        SharePreferenceUtil.setValue(LoginActivity.this, "guanliyuan", guanliyuan);
                        SharePreferenceUtil.setValue(LoginActivity.this, "otherid", jsonObject.getString("otherid"));
                        SharePreferenceUtil.setValue(LoginActivity.this, "mobile", jsonObject.getString("mobile"));

                        // Here a set type binds through BINDMOBILE; otherwise MainActivity opens
                        // normally, and the activity finishes in both cases.
                        if (type != null) {
                            bangdingzhanghao(Config.BINDMOBILE);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                        }
                        finish();
                    } else {
                        Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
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
                progressDialog.dismiss();
            }

            // Dismisses the dialog after the request ends in any outcome, which is why this
            // request's onSuccess does not dismiss it itself.
            @Override
            public void onFinished() {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Formats the account field as a phone number in 3-4-4 groups and enables the login button
     * once the text has grown.
     */
    class EditTextWatcher implements TextWatcher {
        private EditText numberEditText;
        int beforeLen = 0;
        int afterLen = 0;

        public EditTextWatcher(EditText numberEditText) {
            this.numberEditText = numberEditText;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            // Records the length before each change, so afterTextChanged can tell growth from
            // deletion.
            beforeLen = s.length();
        }

        @Override
        public void afterTextChanged(Editable s) {
            String inputStr = numberEditText.getText().toString();
            afterLen = inputStr.length();
            if (afterLen > beforeLen) {
                // Typing "1380" reaches length 4 and becomes "138 0"; at length 9 "138 00000"
                // becomes "138 0000 0". The setText call re-enters this watcher with a longer text
                // that matches neither length, so the space is not inserted twice.
                if (inputStr.length() == 4 || inputStr.length() == 9) {
                    numberEditText.setText(
                            new StringBuffer(inputStr).insert(inputStr.length() - 1, " ").toString());
                    numberEditText.setSelection(numberEditText.getText().length());
                }
                // Only growth enables the button; shrinking text leaves the button and backgrounds
                // as they are.
                loginView.setBackgroundResource(R.color.tangka_red);
                login.setBackgroundResource(R.drawable.button_round_angle_background);
                login.setEnabled(true);
            } else {
                // Deleting the digit after a space leaves a trailing space, which is removed too:
                // "138 0" becomes "138 " and then "138".
                if (inputStr.endsWith(" ")) {
                    numberEditText.setText(
                            new StringBuffer(inputStr).delete(afterLen - 1, afterLen).toString());
                    numberEditText.setSelection(numberEditText.getText().length());
                }

            }
        }
    }


    private GoogleApiClient client;

    /**
     * 被踢下线时清除本地数据、弹出提示并注销
     */
    public void parseIntent() {
        boolean kick_out = getIntent().getBooleanExtra("kick_out", false);
        if (kick_out) {//清除数据
            SharePreferenceUtil.deletShare();
            EasyAlertDialogHelper.showOneButtonDiolag(LoginActivity.this,
                    getString(R.string.kickout_notify),
                    getString(R.string.kickout_content),
                    getString(R.string.ok), true, null);

            //强行离线
            NIMClient.getService(AuthService.class).logout();
            NimUIKit.setAccount("");//清空当前账号
        }
    }
}
