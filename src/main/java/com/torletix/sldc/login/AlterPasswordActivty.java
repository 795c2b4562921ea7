/*
 * First step of a password reset. The user enters an 11-character phone number and requests a code
 * from Config.SENDCODE2, and may continue only when the typed code equals the one the server
 * returned. Typing a full-length number enables both buttons. A successful send stores the
 * returned code and starts the countdown helper built in sendYzm. The next button then passes
 * phone and code to AlterPasswordActivity2 as Intent extras.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torletix.sldc.AllActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.CountDownButtonHelper;
import com.torletix.sldc.utils.XUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class AlterPasswordActivty extends AllActivity {
    private RelativeLayout rel_back;
    private Context mContext;
    private Button btn_next;
    private TextView tv_titleName;
    private ProgressDialog progressDialog;
    private EditText et_shoujihao, et_code;
    private Button btn_getCode;
    /**
     * Starts empty so equals never meets null; before a send succeeds only an empty typed code
     * would match, and the empty check rejects that first.
     */
    private String code = "";
    /**
     * Assigned in sendYzm, which the click handler runs before initNet, so it exists by the time
     * onSuccess calls start.
     */
    private CountDownButtonHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_password_activty);
        mContext = this;
        initView();
        initEvent();
    }

    private void initView() {
        tv_titleName = (TextView) findViewById(R.id.textView_title);
        rel_back = (RelativeLayout) findViewById(R.id.rel_back);
        btn_next = (Button) findViewById(R.id.button_next_alter);
        btn_getCode = (Button) findViewById(R.id.button_getcode_alter);
        et_shoujihao = (EditText) findViewById(R.id.ed_name_alter);
        et_code = (EditText) findViewById(R.id.ed_code_alter);
    }

    private void initEvent() {
        rel_back.setVisibility(View.VISIBLE);
        tv_titleName.setVisibility(View.VISIBLE);
        tv_titleName.setText("修改密码");

        // Both buttons start disabled; only textWatcher enables them.
        btn_next.setEnabled(false);
        btn_next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The checks run in order: empty phone, empty code, code mismatch. The first one
                // that fails shows its toast and stops. For example, a stored code "4821" and a
                // typed " 4821 " match after trim, and step two opens.
                if (et_shoujihao.getText().toString().trim().length() == 0) {
                    Toast.makeText(mContext, "手机号不能为空", Toast.LENGTH_SHORT).show();
                } else if (et_code.getText().toString().trim().length() == 0) {
                    Toast.makeText(mContext, "验证码不能为空", Toast.LENGTH_SHORT).show();
                } else if (!code.equals(et_code.getText().toString().trim())) {
                    Toast.makeText(mContext, "验证码不正确", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(mContext, AlterPasswordActivity2.class);
                    intent.putExtra("shoujihao", et_shoujihao.getText().toString().trim());
                    // The typed code is passed on; after the equality check it is identical to the
                    // server's code.
                    intent.putExtra("code", et_code.getText().toString().trim());
                    mContext.startActivity(intent);
                }
            }
        });

        btn_getCode.setEnabled(false);
        btn_getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any phone that is not exactly 11 characters after trimming, empty included, is
                // rejected before a request; the length test alone already covers the empty case.
                if (et_shoujihao.getText().toString().trim().equals("") || et_shoujihao.getText().toString().trim().length() != 11) {
                    Toast.makeText(mContext, "确认手机号是否正确", Toast.LENGTH_SHORT).show();
                } else {
                    // sendYzm must come first because it builds helper; with the order reversed, a
                    // fast success could call start on a null helper.
                    sendYzm();
                    initNet();
                }
            }
        });
        rel_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // textWatcher is a field initialised at construction, so it is ready before onCreate
        // attaches it.
        et_shoujihao.addTextChangedListener(textWatcher);
    }

    /*
     * 网络请求
     * */
    private void initNet() {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", et_shoujihao.getText().toString().trim());
        params.put("apptype", "android");
        XUtil.Post(Config.SENDCODE2, params, new Callback.ProgressCallback<String>() {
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
                Log.e("----", "onSuccess:" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("1")) {
                        JSONObject object = jsonObject.getJSONObject("data");
                        // The server code is kept only in memory for the next button's comparison
                        // and is replaced by each later successful send.
                        code = object.getString("code");
                        helper.start();
                    }
                    Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    // dismiss runs only when parsing succeeds; a JSONException skips it.
                    progressDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toast.makeText(mContext, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {

            }
        });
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
            // Enabling happens only when the trimmed length is exactly 11. Nothing disables the
            // buttons again if the number is later shortened, so once enabled they stay enabled.
            if (et_shoujihao.getText().toString().trim().length() == 11) {
                btn_next.setBackgroundResource(R.drawable.button_round_angle_background);
                btn_next.setEnabled(true);
                btn_getCode.setTextColor(getResources().getColor(R.color.tangka_red));
                btn_getCode.setEnabled(true);
            }
        }
    };

    private void sendYzm() {
        btn_getCode.setTextColor(getResources().getColor(R.color.tangka_red));
        // A new helper is built on every valid click and replaces the previous one; its finish
        // listener turns the button text grey again.
        helper = new CountDownButtonHelper(btn_getCode, "发送验证码", 120, 1);
        helper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
            @Override
            public void finish() {
                btn_getCode.setTextColor(getResources().getColor(R.color.text_gray));
            }
        });
    }
}
