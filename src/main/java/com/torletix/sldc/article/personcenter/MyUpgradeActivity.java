/*
 * Shows a member-upgrade web page in an embedded web view, passing the stored user id in the query
 * string and picking the development or production host from Config.isDebug. onCreate binds the
 * views, wires the two header buttons and builds a chrome client that copies each page title into
 * the header. It then calls fillData, which configures and loads the page. Back navigation, from
 * either the header button or the hardware key, steps through the web history first and leaves the
 * activity only when no history remains.
 */
package com.torletix.sldc.article.personcenter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import com.torletix.sldc.common.widget.WebView2;
import com.torletix.sldc.login.LoginActivity;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class MyUpgradeActivity extends Activity{
    @BindView(R.id.my_web)
    WebView2 myWeb;
    private WebChromeClient webChromeClient;
    @BindView(R.id.back_tv)
    TextView backTv;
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
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myupgrade_activity);
        ButterKnife.bind(this);
        myWeb.setScrollContainer(false);
        // The right header button opens the points page on the same debug or production host as
        // fillData, replacing the current page inside this web view rather than opening a new
        // screen.
        relBackRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Config.isDebug) {
                    myWeb.loadUrl("https://wx-dev.auction.example/myIntegral");
                } else {
                    myWeb.loadUrl("https://wx.auction.example/myIntegral");
                }
            }
        });
        // The header back button steps back in web history when it can, then redraws. With no
        // history left, the activity closes.
        relBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(myWeb.canGoBack()){
                    myWeb.goBack();
                    myWeb.postInvalidate();
                }else {
                    finish();
                }
            }
        });
        // This client must exist before fillData runs, because fillData hands this field to the
        // web view; calling fillData first would install null.
        webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                textViewTitle.setText(s);
                // The match is exact, so any other title, even one that merely contains this text,
                // shows the right button again. Visibility is recomputed on every title change.
                if (s.equals("积分规则")){
                    relBackRight.setVisibility(View.GONE);
                }else {
                    relBackRight.setVisibility(View.VISIBLE);
                }
            }
        };
        fillData();
    }

    /**
     * Enables JavaScript and network images, installs the title-tracking chrome client, then loads
     * the upgrade page. The id is read from shared preferences under "userid" and appended as is,
     * e.g. 42 gives member-upgrade?userid=42.
     */
    public void fillData(){
        myWeb.getSettings().setJavaScriptEnabled(true);
        myWeb.getSettings().setBlockNetworkImage(false);
        myWeb.setWebChromeClient(webChromeClient);
        if (Config.isDebug) {
            myWeb.loadUrl("https://wx-dev.auction.example/member-upgrade?userid=" + SharePreferenceUtil.getString(this,"userid"));
        } else {
            myWeb.loadUrl("https://wx.auction.example/member-upgrade?userid="+ SharePreferenceUtil.getString(this,"userid"));//使用普通url请求
        }

    }
    //返回键事件拦截
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only while the web view has history to return to. Otherwise the
        // default Activity handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && myWeb.canGoBack()) {
            myWeb.goBack();//跳转到webview中上一个网页
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Page script calls this with a height in CSS pixels, and the layout change is posted to the
     * UI thread because bridge calls do not arrive on it.
     */
    @JavascriptInterface
    public void resize(final float height) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Width becomes the full screen width. Height is scaled by density and truncated
                // by the cast, e.g. 100.7 at density 1.5 gives 151.05, which becomes 151 pixels.
                myWeb.setLayoutParams(new LinearLayout.LayoutParams(MyUpgradeActivity.this.getResources().getDisplayMetrics().widthPixels, (int) (height * MyUpgradeActivity.this.getResources().getDisplayMetrics().density)));
            }
        });
    }

    private class MyWebViewClient  extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Log.d("sdf34",url);
            if(url != null && url.contains("http://api.store.example/buy")){
                SharedPreferences setting = getSharedPreferences("setting", 0);
                String unknow = setting.getString("unknow", "");
                if (unknow.equals("true")){
                    Intent intent = new Intent(MyUpgradeActivity.this,LoginActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(MyUpgradeActivity.this,MyUpgradeActivity.class);
                    startActivity(intent);
                }

                return true;//代表自己处理url
            }else if(url != null && url.contains("goumaijiance")){
                Intent intent = new Intent(MyUpgradeActivity.this,MyUpgradeActivity.class);
                startActivity(intent);
            }else if(url != null && url.contains("yangbenzhuangtai")){
                Intent intent = new Intent(MyUpgradeActivity.this,MyUpgradeActivity.class);
                startActivity(intent);
            }
            return super.shouldOverrideUrlLoading(view, url);//代表使用系统的url处理方案
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
        }
    }

}
