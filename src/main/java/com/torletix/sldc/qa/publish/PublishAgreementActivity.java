/*
 * Displays a web page whose address arrives in the "url" intent extra and titles the screen with
 * that page's own title. onCreate binds the views and appends the app version to the address as a
 * query parameter. It also builds a chrome client that copies each received title into
 * textViewTitle and makes the back area finish the activity. Last, it calls fillData to configure
 * the web view and load the page.
 */
package com.torletix.sldc.qa.publish;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletix.sldc.R;
import com.torletix.sldc.common.widget.WebView2;
import com.torletix.sldc.jpush.ExampleUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class PublishAgreementActivity extends Activity {

    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.rel_back)
    RelativeLayout relBack;
    @BindView(R.id.textView_title)
    TextView textViewTitle;
    @BindView(R.id.rel_back_right)
    RelativeLayout relBackRight;
    @BindView(R.id.my_web)
    WebView2 myWeb;

    private String url;
    private WebChromeClient wvcc;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qa_publish_aggrement_activity);
        //绑定黄油刀控件框架
        ButterKnife.bind(this);
        // The caller must supply "url". Without it, url is null and the contains check throws.
        url = getIntent().getStringExtra("url");
        String sp;
        // Picks the separator so the version joins any existing query. For example, "page" becomes
        // "page?version=V" and "page?a=1" becomes "page?a=1&version=V".
        if (url.contains("?")) {
            sp = "&version=" + ExampleUtil.GetVersion(this);
        } else {
            sp = "?version=" + ExampleUtil.GetVersion(this);
        }
        url = url+sp;

        wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                textViewTitle.setText(title);
            }

        };


        relBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Must run after wvcc is assigned, since fillData installs it on the web view.
        fillData();

    }

    public void fillData() {
        myWeb.getSettings().setJavaScriptEnabled(true); // 支持js
        myWeb.getSettings().setBlockNetworkImage(false);
        myWeb.setWebChromeClient(wvcc);
        myWeb.loadUrl(url);
    }

}
