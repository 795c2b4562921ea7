/*
 * Shows a payment page in a WebView2 under a fixed title bar, loading the address passed in the
 * "url" extra by startLodingIntent. onCreate binds the views, reads the extra, wires the back
 * handlers and builds the title callback, then calls fillData, which configures the view and
 * starts the load; wvcc must be assigned before fillData because fillData installs it. Both back
 * handlers and onKeyDown post the same Msg on the default EventBus, so subscribers hear that this
 * screen is closing. Links to the purchase address checked in MyWebViewClient are not followed in
 * place: they open either the login screen or a fresh instance of this activity.
 */
package com.torletix.sldc.order.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletix.sldc.R;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.common.widget.WebView2;
import com.torletix.sldc.login.LoginActivity;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;

public class LoadingH5PayActivity extends Activity {

    /**
     * Page address read from the "url" extra; it stays null if the activity was started without
     * that extra.
     */
    private String url;
    /**
     * Title callback created in onCreate and installed by fillData, so it must be set before
     * fillData runs.
     */
    private WebChromeClient wvcc;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.my_web)
    WebView2 myWeb;
    @BindView(R.id.rel_back)
    RelativeLayout relBack;
    @BindView(R.id.textView_title)
    TextView textViewTitle;
    @BindView(R.id.back_tv_rigth)
    TextView backTvRigth;
    @BindView(R.id.rel_back_right)
    RelativeLayout relBackRight;
    @BindView(R.id.sc)
    ScrollView sc;
    /**
     * Returns without starting anything for a null or empty url, so callers need no check of their
     * own.
     */
    public static void startLodingIntent(Context mContext, String url)
    {
        if (TextUtils.isEmpty(url))
            return;
        Intent intent = new Intent(mContext, LoadingH5PayActivity.class);
        intent.putExtra("url", url);
        mContext.startActivity(intent);
    }
    private void getIntentContent() {
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_h5_pay_activity);
        ButterKnife.bind(this);
        getIntentContent();
        // Placeholder title shown until the page reports its own through wvcc.onReceivedTitle.
        textViewTitle.setText("支付");
        myWeb.setScrollContainer(false);
        // The right button starts hidden, so the listener set on it below only runs if the view is
        // shown again.
        relBackRight.setVisibility(View.GONE);
        relBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new Msg("银联支付"));
                LoadingH5PayActivity.this.finish();
            }
        });
        relBackRight.setOnClickListener(view -> {
            EventBus.getDefault().post(new Msg("银联支付"));
            finish();
        });
        // Each time a page reports its title, it replaces the placeholder set above.
        wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                textViewTitle.setText(title);
            }
        };

        fillData();
    }

    public void fillData() {
        // Appends a marker to the default user agent, so pages can tell that requests come from
        // this app's WebView.
        String ua = myWeb.getSettings().getUserAgentString();
        myWeb.getSettings().setUserAgentString(ua + "; SLDC_Android");
        // The later SINGLE_COLUMN call overwrites this NORMAL setting; the last value set is the
        // one in force.
        myWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // Wide viewport together with overview mode lays the page out at its own width and zooms
        // out to fit the screen.
        myWeb.getSettings().setUseWideViewPort(true);
        myWeb.getSettings().setLoadWithOverviewMode(true);
        myWeb.getSettings().setLightTouchEnabled(true);
        myWeb.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        myWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Starts the page at 80 percent zoom.
        myWeb.setInitialScale(80);
        // JavaScript is enabled before loadUrl, so scripts on the first page already run.
        myWeb.getSettings().setJavaScriptEnabled(true);
        myWeb.getSettings().setBlockNetworkImage(false);
        // Clients are installed before loadUrl, so the first page's title and link clicks already
        // go through them.
        myWeb.setWebChromeClient(wvcc);
        myWeb.setWebViewClient(new MyWebViewClient());
        myWeb.loadUrl(url);

    }

    /**
     * Posts the Msg for every key, not only Back, and then lets the default handling run, which
     * finishes the activity on Back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        EventBus.getDefault().post(new Msg("银联支付"));
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Callable from page JavaScript; it hops to the UI thread because bridge calls arrive on
     * another thread.
     */
    @JavascriptInterface
    public void resize(final float height) {
        runOnUiThread(new Runnable(){
            @Override
            public void run() {
                // screen width, height scaled from CSS pixels to device pixels
                myWeb.setLayoutParams(new LinearLayout.LayoutParams(
                        LoadingH5PayActivity.this.getResources().getDisplayMetrics().widthPixels,
                        (int)(height* LoadingH5PayActivity.this.getResources().
                        getDisplayMetrics().density)));
            }
        });
    }

    /**
     * Intercepts navigation so the purchase address is sent to another screen instead of loading
     * in this view.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("sdf34",url);
            // A null url or one without the purchase address falls through to the default handling
            // at the end.
            if (url != null && url.contains("http://api.vendor.example/buy")) {
                // The flag counts only when the "setting" preference "unknow" is exactly "true"; a
                // missing key reads as "" and is treated as false.
                boolean unknow = getSharedPreferences("setting", Context.MODE_PRIVATE).getString("unknow", "").equals("true");
                if (unknow) {
                    Intent intent = new Intent(LoadingH5PayActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Opens the purchase link in a new instance of this same activity, stacked on
                    // top of the current one.
                    Intent intent = new Intent(LoadingH5PayActivity.this, LoadingH5PayActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
                // Returning true tells the view not to load this address itself, since another
                // screen is handling it.
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
        }
    }

}
