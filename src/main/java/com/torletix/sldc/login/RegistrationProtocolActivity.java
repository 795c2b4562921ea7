/*
 * Shows an agreement page in a WebView and picks which page from the integer "type" extra of the
 * launching Intent. onCreate stores that value, then initView finds the views and sets the title,
 * initEvent wires the back button, and fillData configures the web settings and loads the URL.
 * Type 1 gives the posting agreement title and Config.USER_FORUM_HTTPS; any other value loads
 * Config.USER_REGISTRATION_PROTOCOL.
 */
package com.torletix.sldc.login;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletix.sldc.R;
import com.torletix.sldc.RootBaseActivity;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.common.widget.WebView2;
import com.torletix.sldc.utils.Config;
import com.tencent.smtt.sdk.WebSettings;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RegistrationProtocolActivity extends RootBaseActivity {

    private WebView2 myWeb;
    private TextView tv_title;
    private ImageView ib_back;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_protocol);

        // Without the extra this is 0, so the registration protocol URL is loaded and the layout's
        // own title is kept.
        type = getIntent().getIntExtra("type", 0);
        initView();
        initEvent();
        // fillData uses myWeb, which initView assigns, so initView has to run first.
        fillData();
    }

    private void requestNetArticleDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("name", "forum_https");
        params.put("sldc_client", "0");
        XutilsManager.getInstance(this).PostUrl(Config.ARTICLE_DETAIL, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    jsonObject.getInt("result");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String error) {
            }

            @Override
            public void responseFinished() {

            }
        });
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        ib_back = (ImageView) findViewById(R.id.ib_back);
        myWeb = (WebView2) findViewById(R.id.my_web);
        myWeb.setScrollContainer(false);
        if (1 == type) {
            tv_title.setText("发帖协议");
        }
    }

    private void initEvent() {
        ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegistrationProtocolActivity.this.finish();
            }
        });
    }

    public void fillData() {
        myWeb.getSettings().setJavaScriptEnabled(true);
        myWeb.getSettings().setBlockNetworkImage(false);
         // LayoutAlgorithm is set twice in this method and the later SINGLE_COLUMN call wins, so
         // NORMAL has no lasting effect.
         myWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
         myWeb.getSettings().setUseWideViewPort(true);
         myWeb.getSettings().setLoadWithOverviewMode(true);
        myWeb.getSettings().setLightTouchEnabled(true);
         myWeb.getSettings().setTextSize(WebSettings.TextSize.LARGER);
        myWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Same type test as in initView, so the title and the loaded page stay in step.
        if (1 == type) {
            myWeb.loadUrl(Config.USER_FORUM_HTTPS);
        } else {
            myWeb.loadUrl(Config.USER_REGISTRATION_PROTOCOL);
        }
    }
}
