/*
 * Resets a stored setting through two panels: the first panel takes a mobile number and a code,
 * and the second takes a new value entered twice. The code button starts a countdown on itself and
 * posts the number to Config.SENDCODE3. The next button posts the number and code to
 * Config.CHECK_CODE, and a result of "1" hides lin_top and shows lin_top1. The ok button posts the
 * new value to Config.ZHIFUMIMA_UPDATE. On success it stores "1" under "zhifumima" and closes the
 * activity. All three requests share one lazily created ProgressDialog, which each request shows
 * in onStarted and dismisses in onFinished.
 */
package com.torletix.sldc.my.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torletix.sldc.BaseActivity;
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

/**
 * A single onClick handles the back area and all three buttons, choosing the branch by view id.
 */
public class Setting_RestZhiFuPwdActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rel_back;
    private TextView textView_title;
    private EditText edt_tel, edt_yzm;
    private EditText edt_pwd, edt_pwdok;
    private Button btn_ok, btn_yzm, btn_next;
    /**
     * Stays null until the first request reaches onStarted, and is then reused by every later
     * request.
     */
    private ProgressDialog progressDialog;
    /**
     * lin_top holds the number-and-code step and lin_top1 the new-value step; jiaoYanCode switches
     * from the first to the second, and the back handler switches back.
     */
    private LinearLayout lin_top, lin_top1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restzhifupwd);
        // Views are looked up before initEvents runs, because initEvents attaches listeners to
        // those fields and would dereference nulls otherwise.
        initViews();
        initEvents();
        initData();
    }

    @Override
    protected void initViews() {
        rel_back = (RelativeLayout) findViewById(R.id.rel_back);
        textView_title = (TextView) findViewById(R.id.textView_title);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        edt_tel = (EditText) findViewById(R.id.edt_tel);
        edt_yzm = (EditText) findViewById(R.id.edt_yzm);
        edt_pwd = (EditText) findViewById(R.id.edt_pwd);
        edt_pwdok = (EditText) findViewById(R.id.edt_pwdok);
        btn_yzm = (Button) findViewById(R.id.btn_yzm);
        btn_next = (Button) findViewById(R.id.btn_next);
        lin_top = (LinearLayout) findViewById(R.id.lin_top);
        lin_top1 = (LinearLayout) findViewById(R.id.lin_top1);
    }

    @Override
    protected void initEvents() {
        rel_back.setVisibility(View.VISIBLE);
        textView_title.setVisibility(View.VISIBLE);
        // The title depends on whether the stored "zhifumima" string is empty; upDateZhiFupwd
        // stores "1" there on success, so the next visit shows the second title.
        if (SharePreferenceUtil.getString(this, "zhifumima").equals("")) {
            textView_title.setText("设置支付密码");
        } else {
            textView_title.setText("修改支付密码");
        }

        rel_back.setOnClickListener(this);
        rel_back.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        btn_yzm.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        // The next button's enabled state and background follow the number field and are
        // recomputed after every edit.
        edt_tel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String tel = s.toString();
                // Only text that passes StringUtils.isMobileNO enables next; anything else
                // disables it and greys it out.
                if (StringUtils.isMobileNO(tel)) {
                    btn_next.setBackgroundResource(R.drawable.shape_tangka);
                    btn_next.setEnabled(true);
                } else {
                    btn_next.setBackgroundResource(R.drawable.shape_hui);
                    btn_next.setEnabled(false);
                }
            }
        });

        // Only edt_pwd is watched, so edt_pwdok has no effect on the ok button; the match is
        // checked later in onClick.
        edt_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String pwd = s.toString();
                // This length is taken before trimming, so "   " enables ok, but onClick trims it
                // to "" and shows the empty-value toast instead of sending.
                if (pwd.length() > 0) {
                    btn_ok.setBackgroundResource(R.drawable.shape_tangka);
                    btn_ok.setEnabled(true);
                } else {
                    btn_ok.setBackgroundResource(R.drawable.shape_hui);
                    btn_ok.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // All four fields are read and trimmed on every click, whichever view was tapped, so each
        // branch sees trimmed text.
        String tel = edt_tel.getText().toString().trim();
        String code = edt_yzm.getText().toString().trim();
        String pwd = edt_pwd.getText().toString().trim();
        String pwdok = edt_pwdok.getText().toString().trim();
        switch (v.getId()) {
            case R.id.rel_back:
                // Back only closes the activity from the first panel; from the second it returns
                // to the first and keeps the typed number and code.
                if (lin_top.getVisibility() == View.VISIBLE) {
                    finish();
                } else {
                    lin_top.setVisibility(View.VISIBLE);
                    lin_top1.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_next:
                // The number is checked again after trimming; an empty code stops the flow here,
                // before any request is made.
                if (!tel.isEmpty() && StringUtils.isMobileNO(tel)) {
                    if (code.isEmpty()) {
                        showShortToast("验证码不能为空");
                        return;
                    }
                    jiaoYanCode(tel, code);
                } else {
                    showShortToast("手机号格式错误");
                }
                break;
            case R.id.btn_yzm:
                if (!tel.isEmpty() && StringUtils.isMobileNO(tel)) {
                    // The countdown starts before the request is sent and does not depend on the
                    // server's answer.
                    sendYzm();
                    requestVerificationCode(tel);
                } else {
                    showShortToast("手机号格式不正确");
                }
                break;
            case R.id.btn_ok:
                // The trimmed password must be non-empty and equal to the trimmed confirmation.
                // For example, "1234 " and "1234" count as matching and "1234" is sent.
                if (pwd.isEmpty()) {
                    showShortToast("密码不能为空");
                    return;
                }
                if (pwd.equals(pwdok)) {
                    upDateZhiFupwd(pwd);
                } else {
                    showShortToast("俩次密码输入不一致");
                }
                break;

        }
    }

    /**
     * Posts userid and token from preferences together with the new value and "android". A result
     * of "1" shows the server message, stores the flag and finishes. Any other result only shows
     * the message and keeps the panel open. A JSON parse error only prints a stack trace, and
     * onError only logs, so the user sees no message in either case.
     */
    private void upDateZhiFupwd(String pwd) {
        Map<String, Object> params;
        params = new HashMap<>();
        params.put("userid", SharePreferenceUtil.getString(this, "userid"));
        params.put("token", SharePreferenceUtil.getString(this, "token"));
        params.put("zhifumima", pwd);
        params.put("apptype", "android");
        XUtil.Post(Config.ZHIFUMIMA_UPDATE, params, new Callback.ProgressCallback<String>() {

            @Override
            public void onSuccess(String responseInfo) {
                try {
                    JSONObject json = new JSONObject(responseInfo.toString());
                    String message = json.getString("message");
                    String result = json.getString("result");
                    // result is read as a string and compared with "1", so a JSON number 1 is
                    // converted to "1" by getString and still matches.
                    if (result.equals("1")) {
                        Toast.makeText(Setting_RestZhiFuPwdActivity.this, message, Toast.LENGTH_LONG).show();
                        // The stored value is the flag "1", not the entered value; initEvents
                        // reads it only to check whether it is empty.
                        SharePreferenceUtil.setValue(Setting_RestZhiFuPwdActivity.this, "zhifumima", "1");
                        finish();
                    } else {
                        Toast.makeText(Setting_RestZhiFuPwdActivity.this, message, Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("onError", ex.toString());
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

                // The dialog is built only once per activity; every later request reuses it, and
                // the show call below makes it reappear after an earlier dismiss.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(Setting_RestZhiFuPwdActivity.this);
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
     * Each tap creates a new CountDownButtonHelper bound to btn_yzm with the label "发送验证码" and the
     * arguments 120 and 1. The text turns red now and turns gray again when the helper's finish
     * listener fires.
     */
    private void sendYzm() {
        btn_yzm.setTextColor(getResources().getColor(R.color.tangka_red));
        final CountDownButtonHelper helper = new CountDownButtonHelper(btn_yzm, "发送验证码", 120, 1);
        helper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
            @Override
            public void finish() {
                btn_yzm.setTextColor(getResources().getColor(R.color.text_gray));
            }
        });
        helper.start();
    }

    /**
     * Posts the trimmed number with userid, token and "android". Both result branches only show
     * the server message, so nothing else changes whatever the server answers.
     */
    private void requestVerificationCode(String tel) {
        Map<String, Object> params;
        params = new HashMap<>();
        params.put("userid", SharePreferenceUtil.getString(this, "userid"));
        params.put("token", SharePreferenceUtil.getString(this, "token"));
        params.put("mobile", tel);
        params.put("apptype", "android");
        XUtil.Post(Config.SENDCODE3, params, new Callback.ProgressCallback<String>() {

            @Override
            public void onSuccess(String responseInfo) {
                try {
                    JSONObject json = new JSONObject(responseInfo.toString());
                    String message = json.getString("message");
                    String result = json.getString("result");
                    if (result.equals("1")) {
                        Toast.makeText(Setting_RestZhiFuPwdActivity.this, message, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(Setting_RestZhiFuPwdActivity.this, message, Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("onError", ex.toString());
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
                    progressDialog = new ProgressDialog(Setting_RestZhiFuPwdActivity.this);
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
     * Posts the number and code with the same userid, token and apptype fields. Only a result of
     * "1" moves to the second panel; any other result leaves the first panel visible so the code
     * can be corrected and sent again.
     */
    private void jiaoYanCode(String tel, String code) {
        Map<String, Object> params;
        params = new HashMap<>();
        params.put("userid", SharePreferenceUtil.getString(this, "userid"));
        params.put("token", SharePreferenceUtil.getString(this, "token"));
        params.put("mobile", tel);
        params.put("code", code);
        params.put("apptype", "android");
        XUtil.Post(Config.CHECK_CODE, params, new Callback.ProgressCallback<String>() {

            @Override
            public void onSuccess(String responseInfo) {
                try {
                    JSONObject json = new JSONObject(responseInfo.toString());
                    String message = json.getString("message");
                    String result = json.getString("result");
                    if (result.equals("1")) {
                        Toast.makeText(Setting_RestZhiFuPwdActivity.this, message, Toast.LENGTH_LONG).show();
                        // Hiding lin_top here is what makes the back handler return to this panel
                        // instead of finishing the activity.
                        lin_top.setVisibility(View.GONE);
                        lin_top1.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(Setting_RestZhiFuPwdActivity.this, message, Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("onError", ex.toString());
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
                    progressDialog = new ProgressDialog(Setting_RestZhiFuPwdActivity.this);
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

    @Override
    protected void initData() {

    }
}
