/*
 * Fetches the service agreement from Config.OTHER as soon as the screen is built and shows it as
 * formatted HTML in tv_server. initData makes the request right after the views are wired. The
 * callback shows the server message for any reply. Only when result is "1" does it Base64-decode
 * data.content and render the decoded markup through Html.fromHtml. The progress dialog is created
 * once in onStarted and dismissed on success, on error and in onFinished.
 */
package com.torletix.sldc.my.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torletix.sldc.BaseActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.XUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 功能：用户服务协议
 */
public class Setting_ReaderMe_ServerActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rel_back;
    private TextView textView_title, tv_server;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_readerme_server);
        initViews();
        initEvents();
        initData();
    }

    @Override
    protected void initViews() {
        rel_back = (RelativeLayout) findViewById(R.id.rel_back);
        textView_title = (TextView) findViewById(R.id.textView_title);
        tv_server = (TextView) findViewById(R.id.tv_server);
    }

    @Override
    protected void initEvents() {
        rel_back.setVisibility(View.VISIBLE);
        textView_title.setVisibility(View.VISIBLE);
        textView_title.setText("服务协议");
        rel_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The request starts on every onCreate, because initData runs right after initViews and
        // initEvents.
        doServer();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_back:
                finish();
                break;
        }
    }

    public void doServer() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userid", SharePreferenceUtil.getString(this, "userid"));
        map.put("token", SharePreferenceUtil.getString(this, "token"));
        // The fixed id 1 goes to the server along with the stored userid, token and apptype.
        map.put("id", "1");
        map.put("apptype", "android");
        XUtil.Post(Config.OTHER, map, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The dialog is closed before parsing, so a malformed reply cannot leave it on
                // screen.
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String result = jsonObject.getString("result");
                    String message = jsonObject.getString("message");
                    // The server message is toasted whatever result holds, including on failure.
                    Toast.makeText(Setting_ReaderMe_ServerActivity.this, message, Toast.LENGTH_SHORT).show();
                    if (result.equals("1")) {
                        // data and content are only read on success, and a missing one throws
                        // JSONException.
                        JSONObject mList = jsonObject.getJSONObject("data");
                        String content = mList.getString("content");
                        // The content is Base64 with default flags, and the decoded bytes are
                        // turned into a String with the platform default charset.
                        String src = new String(Base64.decode(content.getBytes(),
                                Base64.DEFAULT));

                        Log.e("----", "===" + src);
                        // Html.fromHtml turns the decoded markup into styled text before it is
                        // shown.
                        tv_server.setText(Html.fromHtml(src));
                    }
                } catch (JSONException e) {
                    // A parse failure is only printed, and tv_server keeps whatever text it had.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                progressDialog.dismiss();
            }

            @Override
            public void onCancelled(CancelledException e) {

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
                // The dialog is built on the first request only, and later requests show the same
                // one again.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(Setting_ReaderMe_ServerActivity.this);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setMessage("正在加载...");
                    progressDialog.show();
                }
                progressDialog.show();
            }

            @Override
            public void onLoading(long l, long l1, boolean b) {

            }
        });
    }
}
