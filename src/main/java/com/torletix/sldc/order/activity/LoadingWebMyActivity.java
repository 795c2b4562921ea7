/*
 * Shows a web page in a WebView under a title bar. startLodingIntent passes the URL and a title as
 * extras. onCreate binds the views, reads the extras and then calls init, which configures the
 * WebView and loads the URL. Links tapped inside the page load in the same WebView, and the title
 * bar shows the title reported by the loaded page. The back icon closes the screen.
 */
package com.torletix.sldc.order.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torletix.sldc.R;

public class LoadingWebMyActivity extends Activity {
    @BindView(R.id.iv_order_back)
    ImageView ivOrderBack;
    @BindView(R.id.tv_title_content)
    TextView tvTitleContent;
    @BindView(R.id.iv_order_share)
    ImageView ivOrderShare;
    @BindView(R.id.tv_right_content)
    TextView tvRightContent;

    @BindView(R.id.ll_title_bg)
    LinearLayout llTitleBg;
    @BindView(R.id.webView)
    WebView webView;
    private String url;

    private String titleContent;

    /**
     * 跳转至web界面
     */
    public static void startLodingIntent(Context context, String url, String titleContent) {
        Intent intent = new Intent(context, LoadingWebMyActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("titleContent", titleContent);
        // NEW_TASK allows callers to pass a non-Activity context such as the application context,
        // which startActivity would otherwise reject.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * If the extras are absent, url and titleContent stay null and init passes a null URL to
     * loadUrl.
     */
    private void getIntentContent() {
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
            titleContent = getIntent().getStringExtra("titleContent");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_webview_my);
        // Binding has to happen before init because init dereferences webView, and the title
        // callback writes to tvTitleContent.
        ButterKnife.bind(this);
        getIntentContent();
        init();
    }


    private void init() {
        WebSettings settings = webView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);// 运用网页布局
        webView.getSettings().setUseWideViewPort(true);// 设置此属性，可任意比例缩放
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setTextSize(WebSettings.TextSize.LARGER);
        // This later call replaces the NORMAL algorithm set above, so SINGLE_COLUMN is the setting
        // that takes effect.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // A scale of 100 means the page starts at 100 percent zoom.
        webView.setInitialScale(100);
        webView.loadUrl(url);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this WebView
                // rather than handing the URL to another app.
                view.loadUrl(url);
                return true;
            }

        });
        WebChromeClient webChromeClient = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // This runs for each page that reports a title, so the bar always shows the
                // current page's title.
                tvTitleContent.setText(title);
            }
        };
        webView.setWebChromeClient(webChromeClient);
    }

    @OnClick({R.id.iv_order_back})
    void myOnclick(View view) {
        // Only the back icon is routed here, and it closes the activity.
        switch (view.getId()) {
            case R.id.iv_order_back:
                this.finish();
                break;
        }
    }


}
