/*
 * Shows a change-login-password screen with three fields for the current, new and confirmed
 * password, plus eye icons that switch the fields between masked and plain text. Each edit
 * recolours the submit button, and tapping it runs local checks, then a network check, and then
 * posts the request through XUtil with the userid and token read from SharePreferenceUtil. The
 * server's JSON reply decides the outcome: result "1" saves the new password under the "password"
 * preference key and closes the screen. onCreate must call initViews before initEvents, because
 * the listeners attached there use the view fields it fills.
 */
package com.torletix.sldc.my.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torletix.sldc.BaseActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.NetUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;
import com.torletix.sldc.utils.XUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * The activity itself handles clicks on the back area and the submit button, while the two eye
 * icons get their own anonymous listeners in initEvents.
 */
public class Setting_RestLoginPwdActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rel_back;
    private TextView textView_title;
    private EditText edt_oldpwd,edt_newpwd,edt_newokpwd;
    private Button btn_ok;
    private ImageView iv_look_password,iv_look_password_old;

    /**
     * Shared by the new and confirm fields, which one icon toggles together; it starts false, so
     * the first tap switches both to plain text.
     */
    private boolean canSee;//是否显示
    /**
     * Tracks only the current-password field and its own icon, independent of canSee.
     */
    private boolean canSeeOld;//是否显示
    /**
     * Created lazily in the first request's onStarted and reused by every later submit from this
     * screen.
     */
    private ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_restloginpwd);

        // Order matters: initEvents dereferences the views that initViews looks up, so swapping
        // these calls would throw a NullPointerException.
        initViews();
        initData();
        initEvents();

    }

    @Override
    protected void initViews() {
        iv_look_password= (ImageView) findViewById(R.id.iv_look_password);
        iv_look_password_old= (ImageView) findViewById(R.id.iv_look_password_old);
        rel_back= (RelativeLayout) findViewById(R.id.rel_back);
        textView_title= (TextView) findViewById(R.id.textView_title);
        btn_ok= (Button) findViewById(R.id.btn_ok);
        edt_oldpwd = (EditText) findViewById(R.id.edt_oldpwd);
        edt_newpwd = (EditText) findViewById(R.id.edt_newpwd);
        edt_newokpwd= (EditText) findViewById(R.id.edt_newokpwd);
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initEvents() {
        rel_back.setVisibility(View.VISIBLE);
        textView_title.setVisibility(View.VISIBLE);
        textView_title.setText("修改密码登录");
        rel_back.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        // All three fields get the same watcher, so after any edit setCommitBtnBg re-reads every
        // field rather than just the one that changed.
        edt_oldpwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                setCommitBtnBg();
            }
        });
        edt_newpwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                setCommitBtnBg();
            }
        });
        edt_newokpwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                setCommitBtnBg();
            }
        });
        iv_look_password_old.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canSeeOld) {//如果当前隐藏，则设置为显示
                    // HideReturnsTransformationMethod shows the characters as typed, while
                    // PasswordTransformationMethod masks them; the icon shows the closed eye while
                    // the text is visible.
                    edt_oldpwd.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                    iv_look_password_old.setImageResource(R.drawable.look_password_close);
                    canSeeOld = true;
                } else {//否则反之
                    edt_oldpwd.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                    iv_look_password_old.setImageResource(R.drawable.look_password_open);
                    canSeeOld = false;
                }

                //把光标持续定位在text的最后面(前提是这两种情况都有进行密码隐藏与显示)
                if (edt_oldpwd.getText() != null
                        && edt_oldpwd.getText().length() > 0) {
                    // Swapping the transformation method can move the cursor, so it is put back
                    // after the last character; for text "abc" the selection index is 3, and empty
                    // text is skipped.
                    edt_oldpwd.setSelection(edt_oldpwd.getText()
                            .length());
                }
            }
        });
        iv_look_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One icon drives both new-password fields so that they are always masked or shown
                // together.
                if (!canSee) {//如果当前隐藏，则设置为显示
                    edt_newpwd.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                    edt_newokpwd.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                    iv_look_password.setImageResource(R.drawable.look_password_close);
                    canSee = true;
                } else {//否则反之
                    edt_newpwd.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                    edt_newokpwd.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                    iv_look_password.setImageResource(R.drawable.look_password_open);
                    canSee = false;
                }

                //把光标持续定位在text的最后面(前提是这两种情况都有进行密码隐藏与显示)
                if (edt_newpwd.getText() != null
                        && edt_newpwd.getText().length() > 0) {
                    edt_newpwd.setSelection(edt_newpwd.getText()
                            .length());
                }
                if (edt_newokpwd.getText() != null
                        && edt_newokpwd.getText().length() > 0) {
                    edt_newokpwd.setSelection(edt_newokpwd.getText()
                            .length());
                }
            }
        });


    }

    /**
     * Only the background changes: the enabled style appears only when all three fields are
     * non-empty, for example old "a", new "b" and empty confirm keep the plain style. The button
     * still receives clicks either way, so onClick repeats its own checks.
     */
    private void setCommitBtnBg() {
        if (TextUtils.isEmpty(edt_oldpwd.getText().toString()) || TextUtils.isEmpty(edt_newpwd.getText().toString())) {//如果输入框存在为空，则按钮不可用样式
            btn_ok.setBackgroundResource(R.drawable.frame_register_bg);
        } else {
            if (!TextUtils.isEmpty(edt_newokpwd.getText().toString())){
                btn_ok.setBackgroundResource(R.drawable.frame_register_bg_enable);
            } else {
                btn_ok.setBackgroundResource(R.drawable.frame_register_bg);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rel_back:
                finish();
                break;
            case  R.id.btn_ok:
                String str_old_pwd=SharePreferenceUtil.getString(Setting_RestLoginPwdActivity.this,"password");

                // Values are trimmed before comparison and before sending, so " abc " and "abc"
                // count as the same password.
                String  old_pwd = edt_oldpwd.getText().toString().trim();//现在的原来密码
                String new_pwd=edt_newpwd.getText().toString().trim();
                String ok_pwd=edt_newokpwd.getText().toString().trim();
                // The same-as-old check runs first: old "123", new "123", confirm "456" shows the
                // same-password message, not the mismatch one, and three empty fields also land
                // here because "" equals "".
                if(old_pwd.equals(new_pwd)||old_pwd.equals(ok_pwd)){
                    showShortToast("输入的新旧密码不能相同");
                } else if (new_pwd.isEmpty() || ok_pwd.isEmpty() || (!new_pwd.equals(ok_pwd))) {
                    showShortToast("两次密码输入不一致");
                } else {

                    // When there is no connection, only a toast is shown and no request is made.
                    if (!NetUtils.isNetworkConnected(Setting_RestLoginPwdActivity.this)) {
                        ToastUtils.ToastMessage(Setting_RestLoginPwdActivity.this,"网络异常，请检查网络");
                    } else {
                        // Only the trimmed old and new values are sent; the confirm value is used
                        // just for the local match above.
                        upRestLoginPWDNew(old_pwd, new_pwd);
                    }
                }



                break;
        }

    }

    /**
     * Builds a form map of userid and token from stored preferences, old_password, new_password
     * and the fixed apptype "android", then posts it to Config.RESET_PASSWORD. The callback shows
     * a progress dialog at start and closes it at the end, and the reply decides between saving
     * and closing or just showing the server's message.
     */
    private void upRestLoginPWDNew(final String str_old_pwd,final String str_new_pwd) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userid", SharePreferenceUtil.getString(Setting_RestLoginPwdActivity.this, "userid"));
        map.put("token", SharePreferenceUtil.getString(Setting_RestLoginPwdActivity.this,"token"));
        map.put("old_password", str_old_pwd);
        map.put("new_password", str_new_pwd);
        map.put("apptype", "android");

        XUtil.Post(Config.RESET_PASSWORD, map, new Callback.ProgressCallback<String>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                // The first request builds the dialog with outside-touch cancelling turned off;
                // later requests skip construction and just show the existing one again.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(Setting_RestLoginPwdActivity.this);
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
                    // The reply must be a JSON object with string fields "message" and "result";
                    // if either key is missing, getString throws JSONException, which is caught
                    // below with only a stack trace and no toast.
                    JSONObject jo = new JSONObject(result.toString());
                    String message = jo.getString("message");
                    if(jo.getString("result").equals("1")){
                        Toast.makeText(Setting_RestLoginPwdActivity.this,message,Toast.LENGTH_LONG).show();
                        //修改成功，重新保存密码
                        SharePreferenceUtil.setValue(Setting_RestLoginPwdActivity.this, "password", str_new_pwd);


                        finish();
                    }else {
                        Toast.makeText(Setting_RestLoginPwdActivity.this,message,Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("onError",ex.toString());
                // The failure is logged and the user gets a generic retry-later toast; onFinished
                // still runs afterwards and closes the dialog.
                Toast.makeText(Setting_RestLoginPwdActivity.this,"修改失败，请稍后重试",Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Called after success, error or cancellation, so the dialog closes in every
                // outcome; it depends on onStarted having created the dialog first.
                progressDialog.dismiss();
            }
        });

    }

    /**
     * Same flow as upRestLoginPWDNew, except that it posts to Config.UPDATEPASSWORD with the keys
     * oldpassword and password in place of old_password and new_password.
     */
    private void upRestLoginPWD(final String str_old_pwd,final String str_new_pwd) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userid", SharePreferenceUtil.getString(Setting_RestLoginPwdActivity.this, "userid"));
        map.put("token", SharePreferenceUtil.getString(Setting_RestLoginPwdActivity.this,"token"));
        map.put("oldpassword", str_old_pwd);
        map.put("password", str_new_pwd);
        map.put("apptype", "android");

        XUtil.Post(Config.UPDATEPASSWORD, map, new Callback.ProgressCallback<String>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(Setting_RestLoginPwdActivity.this);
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
                    JSONObject jo = new JSONObject(result.toString());
                    String message = jo.getString("message");
                    if(jo.getString("result").equals("1")){
                        Toast.makeText(Setting_RestLoginPwdActivity.this,message,Toast.LENGTH_LONG).show();
                        //修改成功，重新保存密码
                        SharePreferenceUtil.setValue(Setting_RestLoginPwdActivity.this, "password", str_new_pwd);


                        finish();
                    }else {
                        Toast.makeText(Setting_RestLoginPwdActivity.this,message,Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On this path a failure is only logged, so the user sees the dialog close with no
                // message.
                Log.e("onError",ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                progressDialog.dismiss();
            }
        });

    }
}
