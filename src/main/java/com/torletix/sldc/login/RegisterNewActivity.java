/*
 * Drives two flows from one screen, phone registration and password reset, chosen by the launching
 * intent's flags (2 means reset). EditTextWatcher groups the typed phone number with spaces. Once
 * the number without spaces passes StringUtils.isMobileNO, it enables the get-code and submit
 * buttons. A get-code tap posts to SENDCODE or SENDCODE2 and keeps the code from the response's
 * data object in the code field. Submit compares the typed code with that stored value before
 * posting to REG or REPASSWORD. All four requests share one lazily created progressDialog, and
 * both successful flows save the phone number under "cell_phone" and open LoginNewActivity.
 */
package com.torletix.sldc.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.torletix.sldc.AllActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.CountDownButtonHelper;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.StringUtils;
import com.torletix.sldc.utils.XUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class RegisterNewActivity extends AllActivity {

    private Context mContext;
    private EditText et_shoujihao;
    private EditText ed_login_password;
    private EditText et_code;
    private Button next;
    private ImageButton ib_back;
    private String userid = "";
    private String token = "";
    private String mobile = "";
    private String mobile1;
    private String headpic = "";
    private String nickname = "";
    private Button btn_getCode;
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
    private ProgressDialog progressDialog;
    private TextView textView_zhucexieyi;
    private TextView textView_login;
    private CheckBox checkBox_xieyi;
    private boolean tongyi = false;
    /**
     * The code from the last successful send-code response. With nothing sent, an empty typed code
     * still passes the match test and is then stopped by the format test, so submit cannot
     * proceed.
     */
    private String code = "";
    private EditText et_invitation_code;
    /**
     * Overwritten in onCreate from the intent flags, so the default 1 is never used. 2 selects
     * password reset and the layout treats every other value as registration.
     */
    private int flags = 1;
    private LinearLayout ll_bottom_check;
    private View view_login3;
    private TextView tv_log_all;
    /**
     * A new helper is built on each valid get-code tap, right after the request is issued. The
     * send-code success callbacks call start() on it, so the assignment must stay in the same
     * click handler as the request.
     */
    CountDownButtonHelper helper = null;
    /**
     * Threshold of one third of the screen height. The layout listener compares the change in the
     * scroll view's bottom edge against it to detect the soft keyboard.
     */
    private int keyHeight;
    private int screenHeight;
    private ScrollView rl_login_bg;
    /**
     * Tracks the eye toggle on the password field. It starts false, so the first tap on the icon
     * masks the text and sets it true, and the next tap reveals the text and sets it false.
     */
    private Boolean flag_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_register);
        mContext = this;
        flags = this.getIntent().getFlags();  //1:注册
        initView();
        initEvent();
        // Reset mode hides the invitation field, its divider view and the agreement row, because
        // doRePwd sends none of them and skips the agreement check.
        if (flags == 2){
            et_invitation_code.setVisibility(View.GONE);
            view_login3.setVisibility(View.GONE);
            ll_bottom_check.setVisibility(View.GONE);
            tv_log_all.setBackgroundResource(R.mipmap.forget_pwd);
            next.setText("重置密码");
        }else {
            et_invitation_code.setVisibility(View.VISIBLE);
            view_login3.setVisibility(View.VISIBLE);
            ll_bottom_check.setVisibility(View.VISIBLE);
            tv_log_all.setBackgroundResource(R.mipmap.title_in_log);
            next.setText("注册");
        }
    }



    private void initView() {
        et_invitation_code = findViewById(R.id.et_invitation_code);
        view_login3 = findViewById(R.id.view_login3);
        ll_bottom_check = findViewById(R.id.ll_bottom_check);
        rl_login_bg = findViewById(R.id.rl_login_bg);
        next = (Button) findViewById(R.id.button_register);
        ib_back = (ImageButton) findViewById(R.id.ib_back);
        // Both buttons start disabled and stay that way until EditTextWatcher sees a valid mobile
        // number.
        next.setEnabled(false);
        et_shoujihao = (EditText) findViewById(R.id.ed_name_register);
        ed_login_password = findViewById(R.id.ed_login_password);
        et_code = (EditText) findViewById(R.id.ed_code_register);
        btn_getCode = (Button) findViewById(R.id.button_getcode_new);
        btn_getCode.setEnabled(false);
        view_register1 = findViewById(R.id.view_register1);
        textView_zhucexieyi = findViewById(R.id.textView_zhucexieyi);
        tv_log_all = findViewById(R.id.tv_log_all);
        checkBox_xieyi = findViewById(R.id.checkbox_register);
        textView_login = findViewById(R.id.textView_login);
    }

    private void initEvent() {
        textView_login.setOnClickListener(new MyOnClick());
        ib_back.setOnClickListener(new MyOnClick());
        next.setOnClickListener(new MyOnClick());
        btn_getCode.setOnClickListener(new MyOnClick());
        et_shoujihao.addTextChangedListener(new EditTextWatcher(et_shoujihao));
        // Puts the cursor after any prefilled number so typing continues at the end.
        et_shoujihao.setSelection(et_shoujihao.getText().length());
        textView_zhucexieyi.setOnClickListener(new MyOnClick());
        checkBox_xieyi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    tongyi = true;
                } else {
                    tongyi = false;
                }
            }
        });
        // Clear button. A finger lifting over the right compound drawable empties the field. For
        // example, with width 600, right padding 20 and a 40-wide icon, releases at x above 540
        // clear it. Returning false lets the EditText still take focus and place the cursor.
        et_shoujihao.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Drawable drawable = et_shoujihao.getCompoundDrawables()[2];
                if (drawable == null)
                    return false;
                if (event.getAction() != MotionEvent.ACTION_UP)
                    return false;
                if (event.getX() > et_shoujihao.getWidth()
                        - et_shoujihao.getPaddingRight()
                        - drawable.getIntrinsicWidth()) {
                    et_shoujihao.setText("");
                }
                return false;
            }
                });
        flag_view = false;
        // Same hit test as the phone field, but a tap on the eye icon swaps the icon and the input
        // type between visible and masked password.
        ed_login_password.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Drawable drawable = ed_login_password.getCompoundDrawables()[2];
                if (drawable == null)
                    return false;
                if (event.getAction() != MotionEvent.ACTION_UP)
                    return false;
                if (ed_login_password.getCompoundDrawables()[2] != null) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                    }
                }
                // 由于这是输入密码的EditText,以是此处设置右图标的点击事件，
                if (event.getX() > ed_login_password.getWidth()
                        - ed_login_password.getPaddingRight()
                        - drawable.getIntrinsicWidth()) {
                    // The icon must be given bounds before setCompoundDrawables, since that call
                    // draws a drawable only within the bounds already set.
                    if (flag_view) {
                        // 如果眼睛处于关闭状态
                        // 设置文本可见
                        // 右图标设置打开
                        Drawable imgAble = getResources().getDrawable(R.mipmap.open_pwd);
                        imgAble.setBounds(0, 0, imgAble.getMinimumWidth(), imgAble.getMinimumHeight());
                        ed_login_password.setCompoundDrawables(null, null,
                                imgAble, null);
                        ed_login_password
                                .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        flag_view = false;
                    } else {
                        // 如果眼睛处于处于打开状态
                        // 设置文本不可见
                        // 右图标设置关闭
                        Drawable imgDisable = getResources().getDrawable(R.mipmap.close_pwd);
                        imgDisable.setBounds(0, 0, imgDisable.getMinimumWidth(), imgDisable.getMinimumHeight());
                        ed_login_password.setCompoundDrawables(null, null,
                                imgDisable, null);
                        ed_login_password
                                .setInputType(InputType.TYPE_CLASS_TEXT
                                        | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        flag_view = true;
                    }
                }
                return false;
            }
        });
        // 首先取得屏幕高度
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        // 阀值设置为屏幕高度的1/3
        keyHeight = screenHeight / 3;
        // Treats a large layout shrink as the keyboard opening and hides the tv_log_all header to
        // free space. With a 1920-pixel screen the threshold is 640, so a bottom edge moving from
        // 1800 to 1000 hides it and a move back shows it. The zero checks skip the first layout,
        // when the old values are still 0.
        rl_login_bg.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // old是改变前的左上右下坐标点值，没有old的是改变后的左上右下坐标点值
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
                    tv_log_all.setVisibility(View.GONE);
                    rl_login_bg.requestLayout();
                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
                    tv_log_all.setVisibility(View.VISIBLE);
                    rl_login_bg.requestLayout();
                }
            }
        });
        }

    /**
     * Assigned in initView and used only by the textWatcher field, which tints it.
     */
    private View view_register1;


    /**
     * One shared handler class that dispatches on view id. Each button gets its own instance, but
     * instances keep no state.
     */
    class MyOnClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // Back leaves for PrevLoginActivity and finishes, so this screen is not left on
                // the back stack.
                case R.id.ib_back:
                    Intent intent = new Intent();
                    intent.setClass(RegisterNewActivity.this, PrevLoginActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                case R.id.textView_login:
                    Intent intent1 = new Intent();
                    intent1.setClass(RegisterNewActivity.this, LoginNewActivity.class);
                    startActivity(intent1);
                    finish();
                    break;
                // The agreement screen opens without finish(), so returning from it keeps the
                // typed fields and checkbox.
                case R.id.textView_zhucexieyi:
                    Intent intent2 = new Intent();
                    intent2.setClass(RegisterNewActivity.this, ZhuCeXieYiActivyt.class);
                    startActivity(intent2);
                    break;
                case R.id.button_getcode_new:
                    // Strips the separators EditTextWatcher inserts, so "138 1234 5678" becomes
                    // "13812345678" before validation and sending.
                    String phoneNum = et_shoujihao.getText().toString().replace(" ", "").trim();
                    if (StringUtils.isMobileNO(phoneNum)) {
                        // Only a flags value of 1 sends the registration code; any other value
                        // sends the reset code.
                        if (flags == 1) {
                            sendRegisterCode();
                        } else {
                            sendResetPasswordCode(phoneNum);
                        }
                        helper = new CountDownButtonHelper(btn_getCode, "获取验证码", 60, 1);
                        // When the countdown ends, the button's background is restored to the
                        // shape_tangka drawable.
                        helper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
                            @Override
                            public void finish() {
                                btn_getCode.setBackgroundResource(R.drawable.shape_tangka);
                            }
                        });
                    } else {
                        Toast.makeText(mContext, "请确认手机号", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.button_register:
                    // The match test runs before the format test, so the length check is reached
                    // only when the typed code equals the stored one. With stored "123456", typing
                    // "12345" gives the mismatch toast. With both empty, the format toast appears.
                    if (!code.equals(et_code.getText().toString().trim())) {
                        Toast.makeText(mContext, "验证码不正确", Toast.LENGTH_SHORT).show();
                        // Both values are logged under the same tag to compare the stored and
                        // typed codes.
                        Log.e("验证码不正确",code);
                        Log.e("验证码不正确",et_code.getText().toString().trim());
                    } else if (et_code.getText().toString().trim().equals("") || et_code.getText().toString().trim().length() != 6) {
                        Toast.makeText(mContext, "验证码格式不正确", Toast.LENGTH_SHORT).show();
                    } else {
                        ed_login_password.getText().toString().trim().length();
                        // Registration also requires the agreement checkbox; reset goes straight
                        // to doRePwd.
                        if (flags != 2) {
                            if (tongyi) {
                                doRegister();
                            } else {
                                Toast.makeText(mContext, "请同意注册协议", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            doRePwd();
                        }
                    }
                    break;
            }
        }

        /**
         * Sends the stripped number, trimmed code and trimmed password. It reads the fields at
         * call time, so edits after the code was sent are what get posted.
         */
        private void doRegister() {
            Map<String, Object> params = new HashMap();
            params.put("mobile", et_shoujihao.getText().toString().replace(" ","").trim());
            params.put("code", et_code.getText().toString().trim());
            params.put("password", ed_login_password.getText().toString().trim());
            params.put("apptype", "android");
            // The invitation code is added only when non-empty, and it is sent untrimmed, unlike
            // the other fields.
            if (!TextUtils.isEmpty(et_invitation_code.getText().toString())){
                params.put("form_invitation_code", et_invitation_code.getText().toString());
            }
            Log.e("mmmmmm","---"+params.keySet());
            XUtil.Post(Config.REG, params, new Callback.ProgressCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.e("----", "onSuccess:" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // The server message is toasted for every parseable response; only a
                        // result of "1" counts as success.
                        Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        if (jsonObject.getString("result").equals("1")) {
                            // Saves the number without spaces under "cell_phone" before leaving
                            // for the login screen.
                            SharePreferenceUtil.setValue(RegisterNewActivity.this, "cell_phone", et_shoujihao.getText().toString().replace(" ", "").trim());
                            Intent intent1 = new Intent(RegisterNewActivity.this, LoginNewActivity.class);
                            startActivity(intent1);
                            finish();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Toast.makeText(mContext, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    // Closes the shared dialog opened in onStarted, whether the request succeeded,
                    // failed or was cancelled.
                    progressDialog.dismiss();
                }

                @Override
                public void onWaiting() {

                }

                @Override
                public void onStarted() {
                    // The dialog is created once and reused by every later request, so the
                    // settings here apply to all four request methods.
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
    }

    /**
     * Reset counterpart of doRegister. It sends the new password under "newpassword", has no
     * invitation code, and is reached only when flags is 2.
     */
    private void doRePwd(){
        Map<String, Object> params = new HashMap();
        params.put("mobile", et_shoujihao.getText().toString().replace(" ","").trim());
        params.put("code",et_code.getText().toString().trim());
        params.put("newpassword",ed_login_password.getText().toString().trim());
        params.put("apptype", "android");
        XUtil.Post(Config.REPASSWORD, params, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("1")){
                        SharePreferenceUtil.setValue(RegisterNewActivity.this, "cell_phone", et_shoujihao.getText().toString().replace(" ", "").trim());
                        Intent intent2 = new Intent(RegisterNewActivity.this,LoginNewActivity.class);
                        startActivity(intent2);
                        finish();
                    }
                    // Shown after the navigation on success, so the toast still appears over the
                    // login screen. On failure the user stays here with the server's message.
                    Toast.makeText(mContext,jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(mContext, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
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
     * Uses the number already stripped and validated by the click handler rather than rereading
     * the field.
     */
    private void sendResetPasswordCode(String phoneNum) {
        Map<String, Object> params = new HashMap();
        params.put("mobile", phoneNum);
        params.put("apptype", "android");
        XUtil.Post(Config.SENDCODE2, params, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("----", "onSuccess:" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("1")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // Stored for the submit comparison. helper.start() runs only on a result
                        // of "1", so a failed send leaves the button clickable again.
                        code = data.getString("code");
                        helper.start();
                    }
                    Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Unlike the other requests, a network error here only closes the dialog and shows
                // no toast.
                progressDialog.dismiss();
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
     * Rereads and strips the phone field itself, which gives the same value the click handler just
     * validated.
     */
    private void sendRegisterCode() {
        Map<String, Object> params = new HashMap();
        params.put("mobile", et_shoujihao.getText().toString().replace(" ","").trim());
        params.put("apptype", "android");
        XUtil.Post(Config.SENDCODE, params, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("----", "onSuccess:" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A result of "1" is the only case that stores a code and starts the
                    // countdown. Any other result only toasts the server message.
                    if (jsonObject.getString("result").equals("1")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        code = data.getString("code");
                        helper.start();
                    }
                    Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(mContext, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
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
     * Formats the phone field into 3-4-4 groups while typing and enables the buttons once the
     * number is valid.
     */
    class EditTextWatcher implements TextWatcher {
        int beforeLen = 0;
        int afterLen = 0;
        private EditText numberEditText;

        public EditTextWatcher(EditText editText) {
            this.numberEditText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Captures the length before each edit so afterTextChanged can tell an insertion from
            // a deletion.
            beforeLen = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String string = numberEditText.getText().toString();
            afterLen = string.length();
            // This branch handles growth. Deletions fall to the else branch, so the buttons are
            // only ever enabled here, never disabled.
            if (afterLen > beforeLen) {
                if (string.length() == 4 || string.length() == 9) {
                    // Puts a space before the character just typed. "1381" becomes "138 1", and
                    // "138 12345" becomes "138 1234 5". setText calls this watcher again, but the
                    // new lengths, 5 and 10, are not 4 or 9, so there is no further insertion.
                    String temp = new StringBuffer(string).insert(string.length() - 1, " ").toString();
                    numberEditText.setText(temp);
                    numberEditText.setSelection(numberEditText.getText().length());
                }
                if (StringUtils.isMobileNO(numberEditText.getText().toString().replace(" ", ""))) {
                    btn_getCode.setEnabled(true);
                    next.setBackgroundResource(R.drawable.shape_tangka);
                    next.setEnabled(true);
                }
            } else {
                // 删除时去掉末尾的分隔空格
                if (string.endsWith(" ")) {
                    // Backspacing after a group leaves a trailing space, so it is removed as well.
                    // "138 1" minus "1" gives "138 ", which becomes "138".
                    numberEditText.setText(new StringBuffer(string).delete(afterLen - 1, afterLen).toString());
                    numberEditText.setSelection(numberEditText.getText().length());
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * Tests the raw text without removing spaces. When the number is valid it tints view_register1
     * and enables both buttons.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        public void afterTextChanged(Editable s) {
            if (StringUtils.isMobileNO(s.toString())) {
                view_register1.setBackgroundResource(R.color.tangka_red);
                btn_getCode.setEnabled(true);
                next.setBackgroundResource(R.drawable.shape_tangka);
                next.setEnabled(true);
            }
        }
    };


}
