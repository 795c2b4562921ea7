/*
 * Second step of registration: it takes the phone number and code handed over in the intent and
 * asks for a password twice. It then posts mobile, code, password and app type to the registration
 * endpoint. onCreate reads the extras, initView fills the view fields, then initEvent attaches
 * listeners to them. A reply whose result is "1" sends a "com.regist" broadcast, opens the login
 * screen and finishes this one. Any other reply only shows the server's message.
 */
package com.torletix.sldc.login;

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
import android.widget.TextView;
import android.widget.Toast;

import com.torletix.sldc.AllActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.XUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 注册第二页
 */

public class Register2Activity extends AllActivity {

    private Button complete_register;
    private TextView tv_back;
    private EditText et_password1, et_password2;
    private ProgressDialog progressDialog;
    private String shoujihao, code;
    private Context mContext;
    private View view;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register2);
        // 透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 透明导航栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        mContext = Register2Activity.this;
        // getStringExtra returns null when an extra is missing, and that null is what later goes
        // into the request map.
        shoujihao = getIntent().getStringExtra("shoujihao");
        code = getIntent().getStringExtra("code");
        Log.e("code", "---" + code);

        initView();
        initEvent();
    }

    private void initView() {
        view = findViewById(R.id.view_register2_1);
        tv_back = findViewById(R.id.textView_register_back);
        complete_register = findViewById(R.id.button_register_complete);
        et_password1 = findViewById(R.id.ed_password_register);
        et_password2 = findViewById(R.id.ed_password_register2);
    }

    private void initEvent() {
        // Only the first password field is watched; edits to the confirmation field never reach
        // the watcher.
        et_password1.addTextChangedListener(textWatcher);
        tv_back.setOnClickListener(new MyOnClick());
        complete_register.setOnClickListener(new MyOnClick());
    }

    /**
     * Dispatches on the clicked view's id; a view with any other id falls through the switch and
     * nothing happens.
     */
    class MyOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.textView_register_back:
                    finish();
                    break;
                case R.id.button_register_complete:
                    // Both entries are trimmed before comparison, so surrounding spaces are
                    // ignored; an empty entry is rejected before the comparison.
                    if (et_password1.getText().toString().trim().isEmpty()) {
                        Toast.makeText(mContext, "请输入密码", Toast.LENGTH_SHORT).show();
                    } else if (et_password1.getText().toString().trim().equals(et_password2.getText().toString().trim())) {
                        initNet();
                    } else {
                        Toast.makeText(mContext, "两次密码不一致", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    private void initNet() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", shoujihao);
        map.put("code", code);
        // The password is read from the field again at send time and trimmed exactly as it was for
        // the comparison.
        map.put("password", et_password1.getText().toString().trim());
        map.put("apptype", "android");
        Log.e("mmmmmm", "---" + map.keySet());

        // The xUtils callback runs onStarted before the request and onFinished after success,
        // error or cancellation, so the dialog opened there is dismissed at the end.
        XUtil.Post(Config.REG, map, new Callback.ProgressCallback<String>() {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
                // The dialog is built once and reused, so pressing the button again shows the same
                // instance.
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
                    // The server's message is shown before the result is checked. If "message" is
                    // missing, JSONException skips the result check and is only logged, leaving
                    // this screen open.
                    Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    // The result is compared as a string: a reply like
                    // {"result":"1","message":"ok"} leads on, while "0" or any other value stays
                    // here.
                    if (jsonObject.getString("result").equals("1")) {
                        Intent intent=new Intent();
                        // The broadcast carries no extras, so receivers of "com.regist" learn only
                        // that registration succeeded.
                        intent.setAction("com.regist");
                        sendBroadcast(intent);
                        // The login screen opens only after a successful registration.
                        Intent loginIntent = new Intent(Register2Activity.this,LoginActivity.class);
                        startActivity(loginIntent);
                        finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Shown for any failure reported by the request, without any server message.
                Toast.makeText(mContext, "注册失败，请检查网络", Toast.LENGTH_SHORT).show();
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

    /**
     * Of the three callbacks, only afterTextChanged does anything.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: once the trimmed first password is exactly 11 characters long,
            // view_register2_1 gets the tangka_red background. No branch sets it back when the
            // length changes again.
            if (et_password1.getText().toString().trim().length() == 11) {
                view.setBackgroundResource(R.color.tangka_red);
            }
        }
    };
}
