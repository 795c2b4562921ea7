/*
 * Runs a phone-number registration screen and a WEIXIN sign-in shortcut. Typing a phone number
 * passes each edit through the TextWatcher, which enables the buttons and clears any stored code.
 * The get-code button posts the number to SENDCODE, keeps the returned code and starts a
 * countdown. The next button compares the typed code with that stored code before opening
 * Register2Activity. The sign-in path chains doOauthVerify, getPlatformInfo and thirdLogin, which
 * saves the returned profile to preferences and opens MainActivity. A "com.regist" broadcast,
 * registered in onCreate and unregistered in onDestroy, closes the screen.
 */
package com.torletix.sldc.login;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.torletix.sldc.AllActivity;
import com.torletix.sldc.MainActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.CountDownButtonHelper;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.StringUtils;
import com.torletix.sldc.utils.XUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class RegisterActivity extends AllActivity {

    /**
     * Holds this activity; the click handlers and network callbacks use it for toasts, the dialog
     * and starting screens.
     */
    private Context mContext;
    private LinearLayout linearLayout_back;
    private Button next;
    // 手机号  验证码  获取验证码  相关变量
    private EditText et_shoujihao, et_code;
    private TextView btn_getCode;
    private View codeUnderline;
    private TextView textView_zhucexieyi, textView_weixin;
    /**
     * Shared by thirdLogin and initNet: whichever request starts first creates it, and later
     * requests reuse it.
     */
    private ProgressDialog progressDialog;
    private CheckBox checkBox_xieyi;
    /**
     * These profile values are filled only by a successful thirdLogin response and are then copied
     * one by one into SharePreferenceUtil.
     */
    private String userid = "";
    private String token = "";
    private String mobile = "";
    private String headpic = "";
    private String nickname = "";
    private String level = "";
    private String zkaiguan = "";
    private String gkaiguan = "";
    private String zhifumima = "";
    private String adr = "";
    private String jingyan = "";
    private String zj_name = "";
    private String zj_shanchang = "";
    private String zj_description = "";
    private String levelname = "";
    private String zhuanjia = "";
    private String guanliyuan = "";
    /**
     * Mirrors checkbox_register; the next button refuses to continue while it is false.
     */
    private boolean tongyi = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        IntentFilter intentFilter = new IntentFilter();
        // Lets another screen close this one by sending a "com.regist" broadcast, for example once
        // registration finishes further along.
        intentFilter.addAction("com.regist");
        registerReceiver(receiver, intentFilter);
        // Must be assigned before initEvent, because the WEIXIN click listener calls isInstall and
        // doOauthVerify on it.
        mShareAPI = UMShareAPI.get(this);
        //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //透明导航栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        mContext = this;
        initView();
        initEvent();
    }

    /**
     * Finishes the activity when the "com.regist" action arrives; any other action that reaches it
     * is ignored.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.regist")) {
                finish();
            }
        }
    };

    private void initView() {
        linearLayout_back = (LinearLayout) findViewById(R.id.linearLayout_back);
        next = (Button) findViewById(R.id.button_register_next);
        // Both buttons start disabled and stay so until the TextWatcher sees a number that
        // StringUtils.isMobileNO accepts.
        next.setEnabled(false);
        et_shoujihao = (EditText) findViewById(R.id.ed_name_register);
        et_code = (EditText) findViewById(R.id.ed_code_register);
        btn_getCode = (TextView) findViewById(R.id.button_getcode);
        btn_getCode.setEnabled(false);
        codeUnderline = findViewById(R.id.view_register1);
        textView_zhucexieyi = (TextView) findViewById(R.id.textView_zhucexieyi);
        checkBox_xieyi = (CheckBox) findViewById(R.id.checkbox_register);
        textView_weixin = (TextView) findViewById(R.id.textView_weixin);
    }

    private UMShareAPI mShareAPI = null;

    /**
     * Each view gets its own MyOnClick instance; they share no state beyond the activity fields,
     * so any one can handle any of the ids.
     */
    private void initEvent() {
        linearLayout_back.setOnClickListener(new MyOnClick());
        next.setOnClickListener(new MyOnClick());
        btn_getCode.setOnClickListener(new MyOnClick());
        et_shoujihao.addTextChangedListener(textWatcher);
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
        textView_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops before the OAuth call when the WEIXIN app is not installed, showing a
                // toast instead.
                if (!mShareAPI.isInstall(RegisterActivity.this, SHARE_MEDIA.WEIXIN)) {
                    Toast.makeText(mContext, "请先安装微信", Toast.LENGTH_SHORT).show();
                    return;
                }
                SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
                mShareAPI.doOauthVerify(RegisterActivity.this, platform, umAuthListener);
            }
        });
    }

    /**
     * First step of the sign-in chain: on a successful authorization it asks the same platform for
     * the user's profile, passing the result to getUserData.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            Toast.makeText(getApplicationContext(), "授权成功", Toast.LENGTH_SHORT).show();
            mShareAPI.getPlatformInfo(RegisterActivity.this, share_media, getUserData);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Toast.makeText(getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Toast.makeText(getApplicationContext(), "授权取消", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    /**
     * Second step: takes the "openid" entry from the profile map and hands it to thirdLogin;
     * errors and cancels at this step show nothing.
     */
    private UMAuthListener getUserData = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            String openid = map.get("openid");
            Log.e("----", "====:" + openid);
            thirdLogin(map.get("openid"));
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

        }
    };

    /**
     * Posts the openid to OTHERLOGIN together with a fresh 6-digit code and a token computed from
     * it. On result "1" it stores every profile field, sets the push alias and opens MainActivity;
     * on any other result it shows the server message.
     */
    public void thirdLogin(String openid) {
        // 每次登录重新生成6位随机码
        number = "";
        Random random = new Random();
        // Builds six random decimal digits as a string, so it may start with zeros, e.g. "012345".
        for (int i = 0; i < 6; i++) {
            int digit = random.nextInt(10);
            number = number + digit;
        }
        // Token is ((n - 1357) * 3 - 5) * 357, where n is the parsed code. For "012345", n is
        // 12345: 12345 - 1357 = 10988, times 3 is 32964, minus 5 is 32959, times 357 is 11766363.
        // n ranges from 0 to 999999, giving results from -1455132 to 1069543797, so the int never
        // overflows. The raw "code" string keeps its leading zeros while the parse drops them.
        String enptString = (((Integer.parseInt(number) - 1357) * 3 - 5) * 357) + "";
        Map<String, Object> param = new HashMap<>();
        param.put("openid", openid);
        param.put("code", number);
        param.put("token", enptString);
        param.put("apptype", "android");
        XUtil.Post(Config.OTHERLOGIN, param, new Callback.ProgressCallback<String>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(RegisterActivity.this);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setMessage("正在加载...");
                    progressDialog.show();
                }
                // Runs on every request, so a dialog dismissed by an earlier request is shown
                // again.
                progressDialog.show();
            }

            @Override
            public void onLoading(long l, long l1, boolean b) {

            }

            @Override
            public void onSuccess(String meg) {
                try {
                    JSONObject jsonObject = new JSONObject(meg);
                    String result = jsonObject.getString("result");
                    Log.e("第三方登录", "===" + result);

                    String message = jsonObject.getString("message");
                    // Any result other than "1" skips all the writes below and only shows the
                    // message; a missing key throws JSONException, which is only printed.
                    if ("1".equals(result)) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        userid = data.getString("userid");
                        token = data.getString("token");
                        mobile = data.getString("mobile");
                        headpic = data.getString("headpic");
                        nickname = data.getString("nickname");
                        level = data.getString("level");
                        gkaiguan = data.getString("gkaiguan");
                        zkaiguan = data.getString("zkaiguan");
                        zhifumima = data.getString("zhifumima");
                        adr = data.getString("adr");
                        jingyan = data.getString("jingyan");
                        zj_shanchang = data.getString("zj_shanchang");
                        zj_name = data.getString("zj_name");
                        zj_description = data.getString("zj_description");
                        levelname = data.getString("levelname");
                        zhuanjia = data.getString("zhuanjia");
                        guanliyuan = data.getString("guanliyuan");
                        // Binds push notifications to this userid; the callback result is ignored.
                        JPushInterface.setAlias(RegisterActivity.this, userid, new TagAliasCallback() {
                            @Override
                            public void gotResult(int i, String s, Set<String> set) {
                            }
                        });
                        SharePreferenceUtil.setValue(RegisterActivity.this, "userid", userid);
                        SharePreferenceUtil.setValue(RegisterActivity.this, "token", token);
                        SharePreferenceUtil.setValue(RegisterActivity.this, "mobile", mobile);
                        SharePreferenceUtil.setValue(RegisterActivity.this, "headpic", headpic);
                        SharePreferenceUtil.setValue(RegisterActivity.this, "nickname", nickname);
                        SharePreferenceUtil.setValue(RegisterActivity.this, "level", level);
                        SharePreferenceUtil.setValue(RegisterActivity.this, "zkaiguan", zkaiguan);
                        SharePreferenceUtil.setValue(RegisterActivity.this, "gkaiguan", gkaiguan);
                        SharePreferenceUtil.setValue(RegisterActivity.this, "zhifumima", zhifumima);
                        SharePreferenceUtil.setValue(RegisterActivity.this, "adr", adr);
                        SharePreferenceUtil.setValue(RegisterActivity.this, "jingyan", jingyan);
                        SharePreferenceUtil.setValue(RegisterActivity.this, "zhifumima", zhifumima);
                        SharePreferenceUtil.setValue(RegisterActivity.this, "zj_name", zj_name);
                        SharePreferenceUtil.setValue(RegisterActivity.this, "zj_shanchang", zj_shanchang);
                        SharePreferenceUtil.setValue(RegisterActivity.this, "zj_description", zj_description);
                        SharePreferenceUtil.setValue(RegisterActivity.this, "levelname", levelname);
                        SharePreferenceUtil.setValue(RegisterActivity.this, "zhuanjia", zhuanjia);
                        SharePreferenceUtil.setValue(RegisterActivity.this, "guanliyuan", guanliyuan);
                        Intent intent = new Intent();
                        intent.setClass(RegisterActivity.this, MainActivity.class);
                        // CLEAR_TOP together with NEW_TASK removes activities above MainActivity
                        // when it is already in the stack, and this screen then finishes itself.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        RegisterActivity.this.finish();
                    } else {
                        Toast.makeText(RegisterActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // onError, onCancelled and onFinished all dismiss the shared dialog.
                progressDialog.dismiss();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                progressDialog.dismiss();
            }

            @Override
            public void onFinished() {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Created by the get-code click just after initNet is called; onSuccess in initNet calls
     * helper.start(), so it must be set by the time the response is handled.
     */
    CountDownButtonHelper helper = null;
    /**
     * Last random code generated by thirdLogin; it is reset at the start of every call.
     */
    private String number = "";

    /**
     * Sends the trimmed phone number to SENDCODE. When result is "1", it keeps data.code in the
     * code field and starts the countdown. The server message is shown whatever the result.
     */
    private void initNet() {
        Map<String, Object> param = new HashMap<>();
        param.put("mobile", et_shoujihao.getText().toString().trim());
        param.put("apptype", "android");
        XUtil.Post(Config.SENDCODE, param, new Callback.ProgressCallback<String>() {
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
            public void onLoading(long l, long l1, boolean b) {

            }

            @Override
            public void onSuccess(String meg) {
                try {
                    JSONObject jsonObject = new JSONObject(meg);
                    if (jsonObject.getString("result").equals("1")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        code = data.getString("code");
                        helper.start();
                    }
                    Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    // On this path the dialog is closed here, after the toast; onCancelled and
                    // onFinished leave it alone.
                    progressDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                progressDialog.dismiss();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Code returned by SENDCODE. It is the only value the typed code is compared with, and every
     * edit to the phone field resets it to "".
     */
    private String code = "";

    class MyOnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.linearLayout_back:
                    finish();
                    break;
                // Checks run in order: the typed code must equal the stored code, then the
                // agreement must be ticked, then the code must be exactly 6 characters. With the
                // stored code "" and an empty field, the first check passes and the length check
                // shows the format toast.
                case R.id.button_register_next:
                    if (code.equals(et_code.getText().toString().trim())) {
                        if (tongyi) {
                            if (et_code.getText().toString().trim().equals("") || et_code.getText().toString().trim().length() != 6) {
                                Toast.makeText(mContext, "验证码格式不正确", Toast.LENGTH_SHORT).show();
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(mContext, Register2Activity.class);
                                // Register2Activity receives the phone number as "shoujihao" and
                                // the typed code as "code".
                                intent.putExtra("shoujihao", et_shoujihao.getText().toString().trim());
                                intent.putExtra("code", et_code.getText().toString().trim());
                                mContext.startActivity(intent);
                            }
                        } else {
                            Toast.makeText(mContext, "请同意注册协议", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Log.e("验证码不正确", et_code.getText().toString().trim());
                        Toast.makeText(mContext, "验证码不正确", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.button_getcode:
                    // Only sends the request and sets up the 60-step countdown when the number
                    // passes isMobileNO; otherwise only a toast is shown.
                    if (StringUtils.isMobileNO(et_shoujihao.getText().toString().trim())) {
                        initNet();
                        // Countdown runs 60 steps of 1 and restores the "获取验证码" label; the finish
                        // listener then resets the button background to white.
                        helper = new CountDownButtonHelper(btn_getCode, "获取验证码", 60, 1);
                        helper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
                            @Override
                            public void finish() {
                                // 结束之后执行
                                btn_getCode.setBackgroundResource(R.color.white);
                            }
                        });
                    } else {
                        Toast.makeText(mContext, "请确认手机号", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.textView_zhucexieyi:
                    Intent intent = new Intent();
                    intent.setClass(RegisterActivity.this, ZhuCeXieYiActivyt.class);
                    RegisterActivity.this.startActivity(intent);
                    break;
            }
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any change to the number invalidates a code fetched for the previous number, so the
            // user must request a new code before the next button can match.
            code = "";
            // Valid numbers switch the underline, get-code text and next button to the highlighted
            // style. Invalid ones only disable the two buttons and leave the colours as they were.
            if (StringUtils.isMobileNO(s.toString())) {
                codeUnderline.setBackgroundResource(R.color.tangka_red);
                btn_getCode.setEnabled(true);
                btn_getCode.setTextColor(getResources().getColor(R.color.tangka_red));
                next.setBackgroundResource(R.drawable.button_round_angle_background);
                next.setEnabled(true);
            } else {
                btn_getCode.setEnabled(false);
                next.setEnabled(false);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate; the receiver is unregistered before the
        // superclass teardown.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
