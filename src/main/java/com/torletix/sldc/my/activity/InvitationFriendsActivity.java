/*
 * Shows an invitation page in a web view whose address is a configured base URL plus the stored
 * user id, with a back button and a share button. onCreate calls initViews, initEvents and
 * initData in that order, because the later two use the views that initViews looks up. The share
 * button only shows a message; the share popup helper and the share result listener take their
 * data from a ShareInfoBean and report the outcome through toasts.
 */
package com.torletix.sldc.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.torletix.sldc.BaseActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.common.widget.WebView2;
import com.torletix.sldc.shops.bean.ShareInfoBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.JavaScriptinterface;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class InvitationFriendsActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_return;
    private ImageView iv_share;
    private WebView2 webView;


    /**
     * Starts this screen with default flags, so the caller should be an activity context.
     */
    public static void startIntent(Context context) {
        Intent intent = new Intent(context, InvitationFriendsActivity.class);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the screen, and
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing instance forward and finishes any activities
     * above it.
     */
    public static void startIIntent(Context context) {
        Intent intent = new Intent(context, InvitationFriendsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_friends);
        // The order matters, since initEvents and initData dereference the fields that initViews
        // assigns.
        this.initViews();
        this.initEvents();
        this.initData();
    }

    @Override
    protected void initViews() {
        iv_return = (ImageView) findViewById(R.id.iv_return);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        webView = (WebView2) findViewById(R.id.my_web);
    }

    @Override
    protected void initEvents() {
        iv_return.setOnClickListener(this);
        iv_share.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        WebSettings ws = webView.getSettings();
        // The marker is appended to the existing user agent rather than replacing it, so the page
        // can detect this app and still see the default string.
        String userAgent = ws.getUserAgentString();
        webView.getSettings().setUserAgentString(userAgent + "; SLDC_Android");
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        // Only the last layout call takes effect, so the algorithm in use is SINGLE_COLUMN, not
        // NORMAL.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The value is a percentage, so the page opens at 80 percent scale.
        webView.setInitialScale(80);
        // For a stored id of 42 the address becomes INVITE_FRIENDS followed by "?userid=42".
        webView.loadUrl(Config.INVITE_FRIENDS + "?userid=" + SharePreferenceUtil.getString(this, "userid"));
        // The title callback only calls through to the superclass and leaves the title unused.
        WebChromeClient client = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };

        webView.setWebChromeClient(client);
        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach the interface object under the global name JSInterface, which only
        // works once JavaScript is enabled on the line above.
        webView.addJavascriptInterface(new JavaScriptinterface(this), "JSInterface");

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids other than the two buttons are ignored.
        switch (v.getId()) {
            case R.id.iv_return:
                this.finish();
                break;
            case R.id.iv_share:
                // The share button only shows a fixed message and does not open a share panel.
                ToastUtils.ToastMessage(InvitationFriendsActivity.this, "没有获取分享信息");
                break;
        }
    }

    /**
     * Passes the bean's thumbnail, title, description and URL, in that order, to the shared share
     * popup.
     */
    private void fenxiang(ShareInfoBean bean) {
        CommonUtils.showSharePopwindow(this, bean.getShare_thumb(), bean.getShare_title(),
               bean.getShare_description(), bean.getShare_url());
    }

    private void requestNetInvitationInfo() {

    }

    /**
     * Turns each share outcome into a short toast; a start event shows nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            CommonUtils.showToast(InvitationFriendsActivity.this, " 分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            CommonUtils.showToast(InvitationFriendsActivity.this, " 分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            CommonUtils.showToast(InvitationFriendsActivity.this, " 分享取消了");
        }
    };
}
