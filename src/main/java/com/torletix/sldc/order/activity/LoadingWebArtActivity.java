/*
 * Hosts an article or event page inside an AgentWeb container, adding the signed-in user's id and
 * token to the address and offering a share action. The three static starters pack "url" and an
 * optional Share; onCreate registers with EventBus, binds views, reads the extras and calls init,
 * which builds the WebView and AgentWeb only when the "agree" preference is true. The lifecycle
 * methods and key handling forward to AgentWeb when it exists, and EventBus payment results are
 * passed back to the page through its JavaScript function judge. mAgentWeb may stay null, and
 * every caller except the EventBus handler checks for that.
 */
package com.torletix.sldc.order.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.just.agentweb.AgentWeb;
import com.torletix.sldc.R;
import com.torletix.sldc.RootBaseActivity;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.paimai.bean.Share;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.JavaScriptinterface;
import com.torletix.sldc.utils.SharePreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoadingWebArtActivity extends RootBaseActivity {

    /**
     * Page address from the "url" extra; the starters refuse empty values, and init reads it
     * without a null check.
     */
    private String url;
    private Context mContext;
    @BindView(R.id.article_detail_web_view)
    FrameLayout article_detail_web_view;
    @BindView(R.id.article_detail_toolbar)
    Toolbar mToolbar;

    /**
     * Created in init and handed to AgentWeb; onDestroy destroys it directly as well.
     */
    private WebView webView;
    /**
     * Share data from the "share" extra, null when started through startIntent; the share button
     * needs it.
     */
    private Share share;

    public static void startIntent(Context mContext, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(mContext, LoadingWebArtActivity.class);
        intent.putExtra("url", url);
        mContext.startActivity(intent);
    }


    public static void startLodingIntent(Context mContext, String url, Share share) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(mContext, LoadingWebArtActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("share", share);
        mContext.startActivity(intent);
    }

    /**
     * Same extras as startLodingIntent, plus new-task so a non-Activity context can call it, and
     * clear-top so an existing instance in the task comes forward with the activities above it
     * closed.
     */
    public static void startLodingIIntent(Context mContext, String url, Share share) {
        if (TextUtils.isEmpty(url))
            return;
        Intent intent = new Intent(mContext, LoadingWebArtActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("url", url);
        intent.putExtra("share", share);
        mContext.startActivity(intent);
    }


    private void getIntentContent() {
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
            share = getIntent().getParcelableExtra("share");
        }
    }

    /**
     * Null unless the "agree" preference was true in init; callers check it before use.
     */
    private AgentWeb mAgentWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.artwebh5);
        // Registered first and unregistered in onDestroy; the pair must stay balanced or EventBus
        // keeps a reference to the destroyed activity.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        mContext = this;
        getIntentContent();
        init();
    }

    private void init() {
        mToolbar.setTitle("");
        mToolbar.setTitleTextColor(Color.parseColor("#333333"));
        setSupportActionBar(mToolbar);
        // AgentWeb's back returns false when there is no history to go back in, and only then does
        // the activity finish; with no AgentWeb it finishes at once.
        mToolbar.setNavigationOnClickListener(v -> {


            if (mAgentWeb == null || !mAgentWeb.back()) {
                finish();
            }
        });

        // append the logged-in user's credentials to the page URL
        String urlCanshu = "";
        if (!TextUtils.isEmpty(SharePreferenceUtil.getString(this, "userid"))) {
            // The separator depends on an existing query string: "page?a=1" with userid 42 and
            // token t becomes "page?a=1&userid=42&token=t", while "page" becomes
            // "page?userid=42&token=t".
            if (url.contains("?")) {
                urlCanshu = "&userid=" + SharePreferenceUtil.getString(this, "userid") + "&token=" + SharePreferenceUtil.getString(this, "token");
            } else {
                urlCanshu = "?userid=" + SharePreferenceUtil.getString(this, "userid") + "&token=" + SharePreferenceUtil.getString(this, "token");
            }

        }
        // With no stored userid the suffix stays empty and the page loads at its plain address.
        String loadUrl = url + urlCanshu;
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mToolbar.setTitle(title);
            }
        };

        // Every link loads inside this same view with the default cache mode, and returning true
        // stops the default navigation from also running.
        WebViewClient mWebViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                view.loadUrl(url);
                return true;

            }
        };


        // Always null on the first call, so the view is created here in code rather than taken
        // from the layout.
        if (webView == null) {
            webView = new WebView(this);
        }

        CommonUtils.setWebSettings(webView);

        // Without the "agree" preference nothing is loaded, and mAgentWeb stays null for the rest
        // of the activity's life.
        if (SharePreferenceUtil.getBoolean(LoadingWebArtActivity.this, "agree")) {
            mAgentWeb = AgentWeb.with(this)
                    .setAgentWebParent(article_detail_web_view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                    .useDefaultIndicator()
                    .defaultProgressBarColor()
                    .setWebViewClient(mWebViewClient)
                    .setWebChromeClient(wvcc)
                    .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                    .setWebView(webView)
                    .createAgentWeb()
                    .ready()
                    .go(loadUrl);

            // Exposes a JavaScriptinterface to page scripts under the name "JSInterface", after
            // the page load has been started.
            mAgentWeb.getJsInterfaceHolder().addJavaObject("JSInterface", new JavaScriptinterface(LoadingWebArtActivity.this));
        }
    }

    @OnClick({R.id.tv_right})
    void myOnclick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // Sharing needs both the Share extra and a non-empty url; the shared link is the
                // plain url, without the user parameters added in init.
                if (share != null && !url.isEmpty()) {
                    share(share, url);
                }
                break;
        }
    }

    private void share(Share share, String url) {
        // Share pictures are stored as relative paths, so the image host is prepended to make a
        // full address.
        CommonUtils.showSharePopwindow(this, Config.IMGHOST + share.getShare_pic(), share.getShare_title(), share.getShare_description(), url);
    }

    @Override
    protected void onPause() {
        // Pausing and resuming the web view go through AgentWeb's lifecycle helper, which is only
        // called when AgentWeb was built.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();

    }

    @Override
    protected void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // AgentWeb releases its web state before the activity's own teardown, and the view is
        // destroyed last, after EventBus stops delivering events.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        webView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb consumes the key, such as Back while there is page history; otherwise the
        // default handling runs.
        if (mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Maps payment results to judge(flag, userid) in the page: the two success strings send "1"
     * and the two failure strings send "0", while any other message does nothing.
     */
    @Subscribe
    public void onEventMainThread(Msg msg) {
        // When mAgentWeb is null or getMsg returns null, the exception raised here is caught and
        // ignored, so the event is dropped.
        try {
            if (msg.getMsg().equals("会员支付成功")) {
                mAgentWeb.getJsEntraceAccess().quickCallJs("judge", "1", SharePreferenceUtil.getString(LoadingWebArtActivity.this, "userid"));
            } else if (msg.getMsg().equals("会员支付失败")) {
                mAgentWeb.getJsEntraceAccess().quickCallJs("judge", "0", SharePreferenceUtil.getString(LoadingWebArtActivity.this, "userid"));
            }
            if (msg.getMsg().equals("活动支付成功")) {
                mAgentWeb.getJsEntraceAccess().quickCallJs("judge", "1", SharePreferenceUtil.getString(LoadingWebArtActivity.this, "userid"));
            } else if (msg.getMsg().equals("活动支付失败")) {
                mAgentWeb.getJsEntraceAccess().quickCallJs("judge", "0", SharePreferenceUtil.getString(LoadingWebArtActivity.this, "userid"));
            }
        } catch (Exception e) {
        }
    }

}
