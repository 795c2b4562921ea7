/*
 * Shows the user registration agreement as formatted text. onCreate finds the views, shows the
 * title and back button, and posts a request to Config.OTHER with id "6" and apptype "android". A
 * progress dialog is shown when the request starts. On success with result "1", data.content is
 * Base64-decoded and rendered as HTML in the TextView. Then the server's message is toasted and
 * the dialog dismissed. JSON errors and network errors also dismiss it.
 */
package com.torletix.sldc.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torletix.sldc.R;
import com.torletix.sldc.RootBaseActivity;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.XUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class ZhuCeXieYiActivyt extends RootBaseActivity {

    private TextView textView_title;
    private RelativeLayout relativeLayout_back;
    private TextView textView;
    private Context mContext;

    private ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhu_ce_xie_yi_activyt);
        // Kept so the anonymous callback can build the dialog and toasts with this activity as
        // Context.
        mContext = this;
        initView();
        initEvent();
        initNet();

    }

    private void initView() {

        textView = (TextView) findViewById(R.id.textView_zhucexieyi_);
        textView_title = (TextView) findViewById(R.id.textView_title);
        relativeLayout_back = (RelativeLayout) findViewById(R.id.rel_back);
    }

    private void initEvent() {
        textView_title.setVisibility(View.VISIBLE);
        textView_title.setText("用户注册协议");
        relativeLayout_back.setVisibility(View.VISIBLE);
        relativeLayout_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initNet() {
        //useragreement
        Map<String, Object> params = new HashMap<>();
        params.put("id","6");
        params.put("apptype","android");
        XUtil.Post(Config.OTHER,params,new Callback.ProgressCallback<String>(){

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                // The dialog is built once and reused if the request starts again.
                if ( progressDialog== null) {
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
                Log.e("---注册协议", "::::"+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString turns a numeric 1 into "1" too, so either form passes. Other
                    // values skip the content, but the message is still toasted.
                    if (jsonObject.getString("result").equals("1")){
                        JSONObject object = jsonObject.getJSONObject("data");
                        String str = object.getString("content");
                        // The content is Base64 text; decoding gives the HTML bytes, which are
                        // turned back into a string.
                        String h2 = new String(Base64.decode(str.getBytes(), Base64.DEFAULT));
                        Log.e("----","==="+h2);
                        // Html.fromHtml renders only a basic subset of HTML tags as styled text in
                        // the TextView.
                        textView.setText(Html.fromHtml(h2));

                    }
                    // getString throws if "message" is missing. Control then jumps to the catch,
                    // where the dialog is dismissed instead.
                    Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();

                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The null check covers a failure before onStarted has created the dialog.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
