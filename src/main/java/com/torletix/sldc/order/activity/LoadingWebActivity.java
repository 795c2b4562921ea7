/*
 * Shows a web page in a WebView2 whose toolbar title follows the page's own title, starting from
 * the "url" and "titleContent" extras. startLodingIntent packs both extras and sets the new-task
 * flag; onCreate binds the views, reads the extras and calls init. init configures layout and
 * zoom, starts the load and installs the title callback. The back image finishes the activity
 * through the @OnClick handler.
 */
package com.torletix.sldc.order.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torletix.sldc.R;
import com.torletix.sldc.common.widget.WebView2;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * 系统网页加载
 */
public class LoadingWebActivity extends Activity {

    /**
     * Address from the "url" extra; null if the extra is absent.
     */
    private String url;
    /**
     * Title from the "titleContent" extra; init shows the page's title, not this value.
     */
    private String titleContent;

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
    WebView2 webView;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK, so it can also be called with a context that is not an
     * Activity; a null url is passed through unchecked.
     */
    public static void startLodingIntent(Context mContext, String url, String title) {
        Intent intent = new Intent(mContext, LoadingWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("titleContent", title);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    private void getIntentContent() {
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
            titleContent = getIntent().getStringExtra("titleContent");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        ButterKnife.bind(this);
        getIntentContent();
        init();
    }


    private void init() {
        // Overwritten by the SINGLE_COLUMN call below; only the last layout algorithm set takes
        // effect.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLightTouchEnabled(true);
        // Renders text one step larger than the page's normal size.
        webView.getSettings().setTextSize(WebSettings.TextSize.LARGER);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Starts the page at 100 percent zoom.
        webView.setInitialScale(100);
        // The load starts before the title callback below is installed, so a title that arrives
        // before then is not shown.
        webView.loadUrl(url);
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                tvTitleContent.setText(title);
            }
        };
        webView.setWebChromeClient(wvcc);
    }

    /**
     * Bound only to iv_order_back, so the switch has a single case and other ids do nothing.
     */
    @OnClick(R.id.iv_order_back)
    void myOnclick(View v) {
        switch (v.getId()) {
            case R.id.iv_order_back:
                finish();
                break;
        }
    }

}
