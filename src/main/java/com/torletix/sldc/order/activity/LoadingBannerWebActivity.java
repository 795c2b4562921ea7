/*
 * Shows a web page inside an activity through AgentWeb, using a title bar with return, finish and
 * share controls. The static starters put the URL and optional share, title or seller data into
 * the intent. onCreate binds the views, reads those extras and calls init. init adds the saved
 * user id, token and location to the URL, loads it, and exposes a JavaScript object. EventBus
 * events either pass a payment result back to the page's judge function or close the screen. The
 * lifecycle and key callbacks all use mAgentWeb, so they assume init has finished.
 */
package com.torletix.sldc.order.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.just.agentweb.AgentWeb;
import com.torletix.sldc.MainActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.common.widget.WebView2;
import com.torletix.sldc.order.event.CloseWebEvent;
import com.torletix.sldc.paimai.bean.Share;
import com.torletix.sldc.qa.course.model.InitModel;
import com.torletix.sldc.shops.bean.ShareInfoBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.JavaScriptinterface;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.shareutil.ActivityPosterDialog;
import com.torletix.sldc.utils.shareutil.ShareActionContract;
import com.torletix.sldc.utils.shareutil.ShareDialogBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * mAgentWeb is created in init, and back handling, key handling, the lifecycle callbacks and the
 * event handlers all depend on it.
 */
public class LoadingBannerWebActivity extends Activity {
    @BindView(R.id.iv_title_return)
    ImageView iv_title_return;
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    @BindView(R.id.tv_title_theme)
    TextView tv_title_theme;
    @BindView(R.id.iv_title_right)
    ImageView iv_title_right;
    @BindView(R.id.webView)
    WebView2 webView;
    /**
     * Holds the page address taken from the intent; every starter refuses to launch without it.
     */
    private String url;
    private Share share;
    private Context mContext;
    private String title;
    private String seller_id;
    private String credit_level;
    @BindView(R.id.ll_web)
    LinearLayout ll_web;

    private AgentWeb mAgentWeb;
    private WebView mwebView;

    /**
     * Returns without launching when url is null or empty. No title is passed, so the header stays
     * empty until the page reports its own title.
     */
    public static void startLodingIntent(Context context, String url, Share share) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, LoadingBannerWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("share", share);
        context.startActivity(intent);
    }

    /**
     * Same as the three-argument starter, but also passes a title that is shown in the header
     * until the page reports one.
     */
    public static void startLodingIntent(Context context, String url, Share share, String title) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, LoadingBannerWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("share", share);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * 新开webview
     *
     * @param context
     * @param url
     * @param share
     */
    public static void startLodingIIntent(Context context, String url, Share share) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, LoadingBannerWebActivity.class);
        // NEW_TASK allows starting from a Context that is not an activity; CLEAR_TOP removes any
        // activities above an existing instance of this screen in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("url", url);
        intent.putExtra("share", share);
        context.startActivity(intent);
    }

    /**
     * Same flags as the three-argument version, and it also passes seller_id and credit_level as
     * string extras.
     */
    public static void startLodingIIntent(Context context, String url, Share share, String seller_id, String credit_level) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, LoadingBannerWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("url", url);
        intent.putExtra("share", share);
        intent.putExtra("seller_id", seller_id);
        intent.putExtra("credit_level", credit_level);
        context.startActivity(intent);
    }

    /**
     * Any extra that is absent is left null.
     */
    private void getIntentContent() {
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
            share = getIntent().getParcelableExtra("share");
            title = getIntent().getStringExtra("title");
            seller_id = getIntent().getStringExtra("seller_id");
            credit_level = getIntent().getStringExtra("credit_level");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_new);
        // Registers before the views are bound; this is paired with the unregister call in
        // onDestroy.
        EventBus.getDefault().register(this);
        // Binding must happen before init, because init uses the bound title views and ll_web.
        ButterKnife.bind(this);
        mContext = this;
        // Reads the extras before init, which depends on url, title and share.
        getIntentContent();
        init();
    }


    private void init() {
        tv_finish.setVisibility(View.VISIBLE);
        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A missing title shows as empty text rather than the string "null".
        tv_title_theme.setText(TextUtils.isEmpty(title) ? "" : title);
        // This replaces the listener the binding put on the return icon, so clicks here go through
        // AgentWeb's history rather than through myOnclick.
        iv_title_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // back() returns false when there is no page to go back to, and the activity then
                // finishes; after a step back the share icon is hidden.
                if (!mAgentWeb.back()) {
                    finish();
                } else {
                    iv_title_right.setVisibility(View.GONE);
                }
            }
        });
        // At first the share icon is shown only when a Share arrived in the intent.
        if (share != null) {
            iv_title_right.setVisibility(View.VISIBLE);
            iv_title_right.setImageResource(R.drawable.fenxiang2_new);
        } else {
            iv_title_right.setVisibility(View.GONE);
        }

        // Example: with userid 42 saved, "page?a=1" becomes
        // "page?a=1&userid=42&token=…&lon_lat=…", and "page" becomes "page?userid=42&…". With no
        // userid saved, the URL loads unchanged.
        String token = "";
        if (!TextUtils.isEmpty(SharePreferenceUtil.getString(this, "userid"))) {
            // This requires url to be non-null, which the starters ensure.
            if (url.contains("?")) {
                token = "&userid=" + SharePreferenceUtil.getString(this, "userid") + "&token=" + SharePreferenceUtil.getString(this, "token") + "&lon_lat=" + MainActivity.lon_lat;
            } else {
                token = "?userid=" + SharePreferenceUtil.getString(this, "userid") + "&token=" + SharePreferenceUtil.getString(this, "token") + "&lon_lat=" + MainActivity.lon_lat;
            }
        }
        String loadUrl = url + token;
        // Each title the page reports overwrites the header, including any title passed in the
        // intent.
        WebChromeClient mWebChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                tv_title_theme.setText(title);
            }
        };
        // The WebView is created once per activity and configured before AgentWeb receives it.
        if ( mwebView == null) {
            mwebView = new WebView(this);
        }

        CommonUtils.setWebSettings(mwebView);

        // AgentWeb places the web view into ll_web so it fills the container, shows its default
        // progress indicator, uses the error layout when the main frame fails, and then loads
        // loadUrl.
        mAgentWeb = AgentWeb.with(this).setAgentWebParent(ll_web, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)).useDefaultIndicator()
                .defaultProgressBarColor().setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setWebChromeClient(mWebChromeClient).setWebView(mwebView).createAgentWeb().ready().go(loadUrl);

        // Gives page scripts access to a JavaScriptinterface bound to this activity, under the
        // name JSInterface.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("JSInterface", new JavaScriptinterface(this));
    }

    /**
     * Runs only through the listeners the binding installs; init and the showShare methods later
     * replace the listeners on the return and share icons.
     */
    @OnClick({R.id.iv_title_return, R.id.iv_title_right})
    void myOnclick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_return:
                finish();
                break;
            case R.id.iv_title_right:
                // Sharing needs both the Share data and a non-empty url.
                if (share != null && !url.isEmpty()) {
                    share(share, url);
                }
                break;
        }
    }

    /**
     * The picture path is prefixed with Config.IMGHOST, and the shared link is the plain url
     * without the user parameters added in init.
     */
    private void share(Share share, String url) {
        CommonUtils.showSharePopwindow(this, Config.IMGHOST + share.getShare_pic(), share.getShare_title(), share.getShare_description(), url);
    }

    @Override
    protected void onPause() {
        // The pause is forwarded to AgentWeb before the activity itself pauses.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // Destroys AgentWeb, stops receiving events, and then destroys the WebView that was handed
        // to AgentWeb.
        super.onDestroy();
        mAgentWeb.getWebLifeCycle().onDestroy();
        EventBus.getDefault().unregister(this);
        mwebView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When AgentWeb consumes the key, for example Back while the page has history, the share
        // icon is hidden and the event stops here.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            iv_title_right.setVisibility(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The null check covers calls made when the title view is not bound.
     */
    public void changeTitle(String title) {
        if (tv_title_theme != null) {
            tv_title_theme.setText(title);
        }

    }

    /**
     * Replaces the share icon's listener with one that opens a share-only dialog for shareBean;
     * all of its action callbacks do nothing.
     */
    public void showShare(final ShareInfoBean shareBean) {
        if (iv_title_right != null) {
            iv_title_right.setVisibility(View.VISIBLE);
            iv_title_right.setImageResource(R.drawable.fenxiang2_new);
            iv_title_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new ShareDialogBuilder.Builder(true, LoadingBannerWebActivity.this, new ShareActionContract() {

                        @Override
                        public void createPosterDialog() {

                        }

                        @Override
                        public void BrCode() {

                        }

                        @Override
                        public void collect() {

                        }

                        @Override
                        public void report() {

                        }

                        @Override
                        public void feedBack() {

                        }

                        @Override
                        public void delete() {

                        }

                        @Override
                        public void setting() {

                        }

                    }, true).setShare(true).setShareBean(shareBean).create().show();
                }
            });
        }
    }

    /**
     * Both arguments are JSON strings. If parsing them or building the dialog throws, the
     * exception is caught and the icon is left as it was.
     */
    public void showShareAndPoster(String shareBean, String posterBean) {
        if (iv_title_right != null) {
            try {
                final ShareInfoBean infoBean = JSON.parseObject(shareBean, ShareInfoBean.class);
                final InitModel.DetailInitBean.Poster bean = JSON.parseObject(posterBean, InitModel.DetailInitBean.Poster.class);
                // share_type is set on the parsed poster before the dialog is built from it.
                bean.share_type = "1";
                // The poster dialog is created once here and reused on every later click.
                final ActivityPosterDialog dialog = new ActivityPosterDialog(this, bean);

                iv_title_right.setVisibility(View.VISIBLE);
                iv_title_right.setImageResource(R.drawable.fenxiang2_new);
                iv_title_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new ShareDialogBuilder.Builder(true, LoadingBannerWebActivity.this, new ShareActionContract() {

                            @Override
                            public void createPosterDialog() {

                            }

                            @Override
                            public void BrCode() {
                                // BrCode is the only action that is wired up; it shows the
                                // prepared poster dialog.
                                dialog.show();

                            }

                            @Override
                            public void collect() {

                            }

                            @Override
                            public void report() {

                            }

                            @Override
                            public void feedBack() {

                            }

                            @Override
                            public void delete() {

                            }

                            @Override
                            public void setting() {

                            }

                        }, true).setShare(true).setShareBean(infoBean).create().show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Subscribe
    public void onEventMainThread(Msg msg) {
        // Any exception, such as a null message text or AgentWeb not being ready, is swallowed.
        try {
            // On a payment success message the page's judge function gets "1" and the user id; on
            // a failure message it gets "0". Other messages are ignored.
            if (msg.getMsg().equals("活动支付成功")) {
                mAgentWeb.getJsEntraceAccess().quickCallJs("judge", "1", SharePreferenceUtil.getString(this, "userid"));
            } else if (msg.getMsg().equals("活动支付失败")) {
                mAgentWeb.getJsEntraceAccess().quickCallJs("judge", "0", SharePreferenceUtil.getString(this, "userid"));
            }
        } catch (Exception e) {
        }
    }

    @Subscribe
    public void onEventClose(CloseWebEvent closeWebEvent){
        // A null event is ignored; any other CloseWebEvent closes the screen.
        if(closeWebEvent == null)
            return;

        finish();
    }
}
