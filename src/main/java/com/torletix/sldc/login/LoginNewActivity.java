/*
 * Login screen: it takes a phone number shown in 3-4-4 groups and a password, posts them to the
 * login endpoint, and saves the returned profile in shared preferences. It then opens
 * MainActivity, or first binds a mobile number or other id. onCreate handles a kick-out extra,
 * reads the mobile/type/otherid extras, and then wires the widgets through initView and initEvent.
 * The login button calls initNet. When the type extra is non-null, a successful login leads into
 * bangdingzhanghao, which reads userid and token back from the preferences initNet has just
 * written, so those writes must come first. One progressDialog field is shared by the callbacks of
 * both requests.
 */
package com.torletix.sldc.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.torletix.sldc.AllActivity;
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

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class LoginNewActivity extends AllActivity {

    private TextView register;
    private Context mContext;
    private TextView wangjimima;
    private EditText zhanghao_et;
    private EditText mima_et;
    /**
     * Filled from the data object of a successful login response, then copied into shared
     * preferences under the same key names.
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
     * Stays 0 when the response's vip is absent or JSON null, because initNet checks isNull before
     * calling getInt.
     */
    private int vip = 0;
    private String vip_name = "";
    private Button login;
    private View passwordUnderline;
    private ImageButton ib_back;//返回
    private TextView textView_wangjimima;
    /**
     * Created lazily by whichever request's onStarted runs first, then reused by the other
     * request's callbacks.
     */
    private ProgressDialog progressDialog;
    /**
     * Any non-null value makes a successful login go on to bangdingzhanghao; there, exactly "1"
     * sends shoujihao and every other value sends weixinid.
     */
    private String type;//传的什么类型的参数过来。，1是手机号2是其他id
    private String weixinid;
    /**
     * Password-eye state: false means the next tap on the icon switches to hidden input with the
     * close_pwd icon, true means it switches to visible input with open_pwd.
     */
    private boolean flag_view;

    /**
     * Null when the mobile extra is absent; initEvent strips spaces only from a non-empty value.
     */
    private String shoujihao = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_mobile);
        // Runs before the extras are read and before initEvent loads any saved phone number or
        // password.
        parseIntent();
        Intent intent = getIntent();
        shoujihao = intent.getStringExtra("mobile");
        type = intent.getStringExtra("type");
        weixinid = intent.getStringExtra("otherid");
        // The request callbacks, the click handler and the progress dialog use mContext later, so
        // it must be set before any listener can fire.
        mContext = this;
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
        passwordUnderline = findViewById(R.id.view_login1);
        textView_wangjimima = (TextView) findViewById(R.id.textView_wangjimima);
        ib_back = (ImageButton) findViewById(R.id.ib_back);

    }

    /**
     * The account field is prefilled from two sources in turn; a non-empty cell_phone preference
     * replaces the out_mobile value shown first.
     */
    private void initEvent() {
        /* 读取上次退出时保存的手机号，格式化后显示 */
        String ad= getSharedPreferences("out", Context.MODE_PRIVATE)
                .getString("out_mobile", "");
        if(!ad.isEmpty()){
            StringBuffer phoneNumberBuf = new StringBuffer(ad);
            // Inserting at 7 before 3 keeps both offsets relative to the raw digits, e.g.
            // "13812345678" becomes "1381234 5678" and then "138 1234 5678". The string needs at
            // least 7 characters, or StringBuffer.insert throws.
            phoneNumberBuf.insert(7, " ");
            phoneNumberBuf.insert(3, " ");
            zhanghao_et.setText(phoneNumberBuf.toString());
        }
        //监听输入手机号的空格
        EditTextWatcher editTextWatchers=new EditTextWatcher(zhanghao_et);
        // The watcher is attached after the first setText, so that text is not passed through it.
        // The cell_phone text below is, but its length of 13 matches neither 4 nor 9, so the
        // watcher leaves it unchanged.
        zhanghao_et.addTextChangedListener(editTextWatchers);
        if(!SharePreferenceUtil.getString(this,"cell_phone").isEmpty()){
            zhanghao_et.setText("");
            StringBuffer phoneNumberBuf = new StringBuffer(SharePreferenceUtil.getString(this,"cell_phone"));
            phoneNumberBuf.insert(7, " ");
            phoneNumberBuf.insert(3, " ");
            zhanghao_et.setText(phoneNumberBuf.toString());
        }
        if(shoujihao!=null&&!shoujihao.equals("")){
            shoujihao = shoujihao.replace(" ", "").trim();
        }


        //将光标移到输入框尾部
        zhanghao_et.setSelection(zhanghao_et.getText().length());
        login.setOnClickListener(new MyOnClick());
        //判断手机号
        if (zhanghao_et.getText().toString().trim().equals("")) {
            login.setEnabled(false);
        } else {
            passwordUnderline.setBackgroundResource(R.color.white);
            login.setBackgroundResource(R.drawable.shape_tangka);
            login.setEnabled(true);
        }
        register.setOnClickListener(new MyOnClick());
        wangjimima.setOnClickListener(new MyOnClick());
        textView_wangjimima.setOnClickListener(new MyOnClick());

        //获取保存的密码并且显示到界面上
        mima_et.setText(SharePreferenceUtil.getString(this,"password"));
        ib_back.setOnClickListener(new MyOnClick());

        zhanghao_et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable (order is left, top,
                // right, bottom).
                Drawable drawable = zhanghao_et.getCompoundDrawables()[2];
               //如果右边没有图片，不再处理
                if (drawable == null)
                    return false;
                //如果不是抬起事件，不再处理
                if (event.getAction() != MotionEvent.ACTION_UP)
                    return false;
                // A tap counts as hitting the clear icon only if its x falls in the icon's strip
                // at the right edge. For example, width 600, right padding 20 and icon 48 give a
                // threshold of 532, so x = 540 clears the field and x = 500 does not.
                if (event.getX() > zhanghao_et.getWidth()
                        - zhanghao_et.getPaddingRight()
                        - drawable.getIntrinsicWidth()){
                    zhanghao_et.setText("");
                }
                // Returning false lets the EditText still handle the touch itself, such as cursor
                // placement and showing the keyboard.
                return false;
            }
        });
        //点击密码输入框右侧图标，切换密码可见/隐藏
        flag_view=false;
        mima_et.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Drawable drawable = mima_et.getCompoundDrawables()[2];
                //如果右边没有图片，不再处理
                if (drawable == null)
                    return false;
                //如果不是抬起事件，不再处理
                if (event.getAction() != MotionEvent.ACTION_UP)
                    return false;

                if (mima_et.getCompoundDrawables()[2] != null) {
                    boolean tappedX = event.getAction() == MotionEvent.ACTION_UP;
                    if (tappedX) {
                    }
                }
                if (event.getX() > mima_et.getWidth()
                        - mima_et.getPaddingRight()
                        - drawable.getIntrinsicWidth()){
                    // Each branch flips the icon, the input type and the flag together, so they
                    // alternate on every tap inside the icon area.
                    if (flag_view) {
                        //密码可见
                        Drawable myImg1 =  getResources().getDrawable(R.mipmap.open_pwd);
                        // setCompoundDrawables draws nothing unless the drawable already has
                        // bounds, hence setBounds to the minimum size first.
                        myImg1.setBounds(0, 0, myImg1.getMinimumWidth(), myImg1.getMinimumHeight());
                        mima_et.setCompoundDrawables(null, null, myImg1, null);
                        mima_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        flag_view=false;
                    } else {
                        //密码隐藏
                        Drawable myImg1 =  getResources().getDrawable(R.mipmap.close_pwd);
                        myImg1.setBounds(0, 0, myImg1.getMinimumWidth(), myImg1.getMinimumHeight());
                        mima_et.setCompoundDrawables(null, null, myImg1, null);
                        mima_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        flag_view=true;
                    }

                }
                return false;
            }

        });

    }



    /**
     * Posts mobile (spaces removed), trimmed password and apptype. The outcome is handled in the
     * callback: the dialog is shown in onStarted, the response is handled in onSuccess or onError,
     * and onFinished dismisses the dialog.
     */
    private void initNet() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("mobile", zhanghao_et.getText().toString().replace(" ", "").trim());
        Log.i("mobile", zhanghao_et.getText().toString().replace(" ", "").trim());
        map.put("password", mima_et.getText().toString().trim());
        map.put("apptype", "android");
        XUtil.Post(Config.LOGIN, map, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("-LoGIn-", "onSuccess");

                try {
                    JSONObject js1 = new JSONObject(result);
                    // Success is only the string "1" in result; any other value shows the server's
                    // message and leaves the user on this screen.
                    if (js1.getString("result").equals("1")) {
                        JSONObject js = js1.getJSONObject("data");

                        // Each getString throws JSONException if its key is missing, which jumps
                        // to the catch block before any preference is written.
                        userid = js.getString("userid");
                        // Registers the user id as the JPush alias for this device; the result
                        // only reaches mAliasCallback, which logs it.
                        JPushInterface.setAlias(getApplicationContext(), userid, mAliasCallback);



                        token = js.getString("token");
                        mobile = js.getString("mobile");
                        headpic = js.getString("headpic");
                        LogUtil.d("tags-login", headpic);
                        nickname = js.getString("nickname");
                        level = js.getString("level");
                        zkaiguan = js.getString("zkaiguan");
                        gkaiguan = js.getString("gkaiguan");
                        zhifumima = js.getString("zhifumima");
                        adr = js.getString("adr");
                        jingyan = js.getString("jingyan");
                        zj_shanchang = js.getString("zj_shanchang");
                        zj_name = js.getString("zj_name");
                        zj_description = js.getString("zj_description");
                        levelname = js.getString("levelname");
                        zhuanjia = js.getString("zhuanjia");
                        guanliyuan = js.getString("guanliyuan");
                        String is_free_bond = js.getString("is_free_bond");
                        if (js.isNull("vip")) {
                            vip = 0;
                        } else {
                            vip = js.getInt("vip");
                        }
                        // When vip_name is absent or null, the field keeps its previous value, ""
                        // on a fresh screen.
                        if (!js.isNull("vip_name")) {
                            vip_name = js.getString("vip_name");
                        }
                        // These writes must finish before bangdingzhanghao runs, because it reads
                        // userid and token back from preferences. The mobile key is written twice,
                        // and the second write uses a fresh read of the same response field.
                        SharePreferenceUtil.setValue(LoginNewActivity.this, "userid", userid);
                        SharePreferenceUtil.setValue(LoginNewActivity.this, "token", token);
                        SharePreferenceUtil.setValue(LoginNewActivity.this, "mobile", mobile);
                        SharePreferenceUtil.setValue(LoginNewActivity.this, "headpic", headpic);
                        SharePreferenceUtil.setValue(LoginNewActivity.this, "nickname", nickname);
                        SharePreferenceUtil.setValue(LoginNewActivity.this, "level", level);
                        SharePreferenceUtil.setValue(LoginNewActivity.this, "zkaiguan", zkaiguan);
                        SharePreferenceUtil.setValue(LoginNewActivity.this, "gkaiguan", gkaiguan);
                        SharePreferenceUtil.setValue(LoginNewActivity.this, "zhifumima", zhifumima);
                        SharePreferenceUtil.setValue(LoginNewActivity.this, "adr", adr);
                        SharePreferenceUtil.setValue(LoginNewActivity.this, "jingyan", jingyan);
                        SharePreferenceUtil.setValue(LoginNewActivity.this, "zhifumima", zhifumima);
                        SharePreferenceUtil.setValue(LoginNewActivity.this, "zj_name", zj_name);
                        SharePreferenceUtil.setValue(LoginNewActivity.this, "zj_shanchang", zj_shanchang);
                        SharePreferenceUtil.setValue(LoginNewActivity.this, "zj_description", zj_description);
                        SharePreferenceUtil.setValue(LoginNewActivity.this, "levelname", levelname);
                        SharePreferenceUtil.setValue(LoginNewActivity.this, "zhuanjia", zhuanjia);
                        SharePreferenceUtil.setValue(LoginNewActivity.this, "guanliyuan", guanliyuan);
                        SharePreferenceUtil.setValue(LoginNewActivity.this, "is_free_bond", is_free_bond);
                        SharePreferenceUtil.setValue(LoginNewActivity.this, "otherid", js.getString("otherid"));
                        SharePreferenceUtil.setValue(LoginNewActivity.this, "mobile", js.getString("mobile"));
                        SharePreferenceUtil.setValue(mContext,"password",mima_et.getText().toString().trim());
                        SharePreferenceUtil.setValue(LoginNewActivity.this, "has_pay_password", js.getString("has_pay_password"));
                        SharePreferenceUtil.setValue(LoginNewActivity.this, "vip", vip);
                        SharePreferenceUtil.setValue(LoginNewActivity.this, "vip_name", vip_name);
                        // With no type extra, the login goes straight to MainActivity. Otherwise
                        // the bind request decides whether MainActivity is opened.
                        if (type != null) {
                            bangdingzhanghao(Config.BINDOTHERID);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(mContext, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }

                        finish();
                    } else {
                        Toast.makeText(mContext, js1.getString("message"), Toast.LENGTH_SHORT).show();

                    }
                    // Dismissed here on both the success and the failure result; onFinished also
                    // dismisses it after every completed request.
                    progressDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Covers network or HTTP failures that never reach onSuccess and shows a fixed
                // retry message.
                progressDialog.dismiss();
                Toast.makeText(mContext, "登录失败，请稍后重试", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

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
                // On the first request the dialog is built, configured and shown inside this
                // block. A later request, such as the bind call, reuses the same dialog object.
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
     * Binds the just-logged-in account. It sends the stored userid and token plus either shoujihao
     * or weixinid, depending on type. The caller guarantees type is non-null, so type.equals is
     * only reached after that check.
     */
    private void bangdingzhanghao(String bindotherid){
        Map<String, Object> map = new HashMap<>();
        map.put("userid", SharePreferenceUtil.getString(mContext,"userid"));
        map.put("token", SharePreferenceUtil.getString(mContext,"token"));
        map.put("apptype", "android");
        // Exactly "1" sends the mobile number from the intent; any other type sends the otherid
        // extra instead.
        if(type.equals("1")){
            map.put("mobile",shoujihao);
        }else{
            map.put("otherid",weixinid);
        }

        XUtil.Post(bindotherid, map, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("绑定账号", "onSuccess:" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);

                        // Only result "1" stores the bound value and opens MainActivity. On
                        // failure the user only sees the server message.
                        if (jsonObject.getString("result").equals("1")) {
                            if(type.equals("1")){
                                SharePreferenceUtil.setValue(LoginNewActivity.this, "mobile",shoujihao);
                            }else{
                                SharePreferenceUtil.setValue(LoginNewActivity.this, "otherid",weixinid);
                            }


                            Intent intent=new Intent();
                            intent.setClass(LoginNewActivity.this,MainActivity.class);
                            // NEW_TASK together with CLEAR_TASK starts MainActivity in a fresh
                            // task with the back stack cleared, so Back cannot return to the login
                            // screens.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);

                        }
                    // Shown for success and failure alike, so the server's message is always
                    // displayed after a parsable response.
                    Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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
     * One listener class serves every clickable view here; it dispatches on the view id, and ids
     * it does not know fall into default and do nothing.
     */
    class MyOnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.button_login:
                    initNet();
                    break;
                case R.id.textView_zhuce://去注册
                    Intent intent_register = new Intent(mContext, RegisterNewActivity.class);
                    // The register path finishes this screen after starting the next one. The
                    // forgot-password path below does not, so Back from it returns here.
                    intent_register.setFlags(1);
                    mContext.startActivity(intent_register);
                    finish();
                    break;
                case R.id.textView_wangjimima://忘记密码

                    Intent intent1 = new Intent();
                    intent1.setClass(mContext, RegisterNewActivity.class);
                    intent1.setFlags(2);
                    mContext.startActivity(intent1);
                    break;
                case R.id.ib_back:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Formats digits as 3-4-4 groups while typing by comparing the text length before and after
     * each change; it writes back through setText, which calls it again.
     */
    class EditTextWatcher implements TextWatcher {
        private EditText numberEditText;
        int beforeLen = 0;
        int afterLen = 0;
        public EditTextWatcher(EditText editText) {
            super();
            this.numberEditText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // The previous length is saved here so afterTextChanged can tell typing (longer) from
            // deleting (shorter or equal).
            beforeLen = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void afterTextChanged(Editable s) {
            String str = numberEditText.getText().toString();
            afterLen=str.length();
            // Typing "1381" (length 4) inserts a space at index 3 to give "138 1". Later "138
            // 12345" (length 9) gets a space at index 8 to give "138 1234 5". Both branches also
            // enable the login button.
            if (afterLen > beforeLen) {//输入字符
                if (str.length() == 4) {
                    StringBuffer phoneNumberBuf = new StringBuffer(str);
                    phoneNumberBuf.insert(str.length()-1," ");
                    // This setText runs the watcher again, with beforeLen 4 and afterLen 5; 5 is
                    // neither 4 nor 9, so the call does not repeat.
                    numberEditText.setText(phoneNumberBuf.toString());
                    numberEditText.setSelection(numberEditText.getText().length());
                    passwordUnderline.setBackgroundResource(R.color.white);
                    login.setBackgroundResource(R.drawable.shape_tangka);
                    login.setEnabled(true);
                } else if (str.length() == 9) {
                    StringBuffer phoneNumberBuf = new StringBuffer(str);
                    phoneNumberBuf.insert(str.length()-1," ");
                    numberEditText.setText(phoneNumberBuf.toString());
                    numberEditText.setSelection(numberEditText.getText().length());
                    passwordUnderline.setBackgroundResource(R.color.white);
                    login.setBackgroundResource(R.drawable.shape_tangka);
                    login.setEnabled(true);
                }

            }
            else {
                //删除时去掉末尾的空格
                if (str.endsWith(" ")) {
                    // Deleting "1" from "138 1" leaves "138 ", and the trailing space is removed
                    // to give "138". The nested call sees "138" with no trailing space and stops.
                    numberEditText.setText(new StringBuffer(str).delete(afterLen-1,afterLen).toString());
                    numberEditText.setSelection(numberEditText.getText().length());
                }
            }
        }
    }
    /**
     * Receives the outcome of the JPush setAlias call made after login and only logs it: 0 is
     * success, 6002 is the timeout case named in its message, and anything else is logged as an
     * error.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    Log.i("JPush", "Set tag and alias success");
                    break;

                case 6002:
                    Log.i("JPush", "Failed to set alias and tags due to timeout. Try again after 60s.");
                    break;

                default:
                    Log.e("JPush", "Failed with errorCode = " + code);
                    break;
            }
        }

    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handles the kick_out extra. It clears the stored preferences, shows a one-button notice,
     * logs out of the NIM auth service and resets the UI kit account. Without the extra it does
     * nothing.
     */
    public void parseIntent() {
        if (getIntent().getBooleanExtra("kick_out", false)) {
            SharePreferenceUtil.deletShare();
            EasyAlertDialogHelper.showOneButtonDiolag(LoginNewActivity.this, getString(R.string.kickout_notify),
                    getString(R.string.kickout_content), getString(R.string.ok), true, null);

            // The NIM logout runs right after the dialog is requested; it does not wait for the
            // user to press OK.
            NIMClient.getService(AuthService.class).logout();

            NimUIKit.setAccount("");
        }

    }


    private GoogleApiClient client;
}
