/*
 * Second step of a password reset. It reads the phone number and verification code from Intent
 * extras and checks that the two new-password fields match. It then posts mobile, code and new
 * password to Config.REPASSWORD through XUtil. A result of "1" calls Activitys.finishiActivitys,
 * and each parsed reply shows the server's message as a toast. A single ProgressDialog is created
 * on the first request start and reused by later attempts.
 */
package com.torletix.sldc.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torletix.sldc.Activitys;
import com.torletix.sldc.AllActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.XUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class AlterPasswordActivity2 extends AllActivity implements View.OnClickListener {
    private RelativeLayout rel_back;
    private Context mContext;
    private TextView tv_titleName;
    private Button btn_wancheng;
    private ProgressDialog progressDialog;
    private EditText et_mima, et_mima2;
    /**
     * Both come from Intent extras and are null if the caller did not put them; initNet sends them
     * unchanged.
     */
    private String shoujihao, code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_password2);
        mContext = this;
        shoujihao = getIntent().getStringExtra("shoujihao");
        code = getIntent().getStringExtra("code");
        initView();
        initEvent();
    }

    private void initView() {
        rel_back = (RelativeLayout) findViewById(R.id.rel_back);
        tv_titleName = (TextView) findViewById(R.id.textView_title);
        btn_wancheng = (Button) findViewById(R.id.button_wancheng_alter);
        et_mima = (EditText) findViewById(R.id.ed_password_alter2_1);
        et_mima2 = (EditText) findViewById(R.id.ed_password_alter2_2);
    }

    private void initEvent() {
        rel_back.setVisibility(View.VISIBLE);
        rel_back.setOnClickListener(this);
        btn_wancheng.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The comparison uses trimmed text, so surrounding spaces are ignored and two
                // empty fields count as a match, which still sends a request.
                if (et_mima.getText().toString().trim().equals(et_mima2.getText().toString().trim())) {
                    initNet();
                } else {
                    Toast.makeText(mContext, "两次密码不一致", Toast.LENGTH_SHORT).show();
                }
            }
        });

        et_mima.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The background changes as soon as any text appears and is not reverted when the
                // field is cleared; the button stays clickable in either state.
                if (s.toString().length() > 0) {
                    btn_wancheng.setBackgroundResource(R.drawable.shape_tangka);
                }
            }
        });
    }

    private void initNet() {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", shoujihao);
        params.put("code", code);
        // This sends the same trimmed value that the match check compared.
        params.put("newpassword", et_mima.getText().toString().trim());
        params.put("apptype", "android");
        XUtil.Post(Config.REPASSWORD, params, new Callback.ProgressCallback<String>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                // The dialog is created lazily and kept in the field so a retry reuses it; the
                // second show call covers that reuse case.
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
                    // Only a result of exactly "1" closes the reset flow's activities. Any other
                    // value still shows the server message and leaves this screen open for another
                    // try.
                    if (jsonObject.getString("result").equals("1")) {
                        Activitys.finishiActivitys();
                    }
                    Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The null check covers an error that arrives before any dialog has been created.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {

            }
        });
    }
    @Override
    public void onClick(View v) {
        // Only the back bar is routed here; the finish button has its own listener.
        switch (v.getId()) {
            case R.id.rel_back:
                finish();
                break;
        }
    }
}
