/*
 * Shows an About screen with the installed app's versionName under a shadowed header. Taps on its
 * rows close the screen, open the service agreement page, open a fixed article, or run an update
 * check. onCreate sets up the shadow first, then calls initViews, initEvents and initData in that
 * order. The update check sends the running versionName and the stored userid and token, and the
 * UpdateHelper is set to install automatically.
 */
package com.torletix.sldc.my.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torletix.sldc.BaseActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.order.activity.LoadingWebArtActivity;
import com.torletix.sldc.qa.publish.PublishAgreementActivity;
import com.torletix.sldc.update.UpdateHelper;
import com.torletix.sldc.update.listener.OnUpdateListener;
import com.torletix.sldc.update.pojo.UpdateInfo;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.wangjie.shadowviewhelper.ShadowProperty;
import com.wangjie.shadowviewhelper.ShadowViewHelper;

public class Setting_ReaderMeActivity extends BaseActivity implements View.OnClickListener{

    /**
     * These are the row views that initEvents registers with the shared onClick handler.
     */
    private RelativeLayout rel_back,rel_version,rel_server,rel_help,rel_private;
    private ProgressDialog progressDialog;
    private TextView textView_title,txt_version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_readerme);
        ShadowProperty shadowProperty = new ShadowProperty()
                .setShadowColor(0x881d1d1d)
                .setShadowRadius(ScreenUtil.dip2px(2));

        View shadowView = findViewById(R.id.lay);
        ShadowViewHelper.bindShadowHelper(shadowProperty, shadowView);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) shadowView.getLayoutParams();
        layoutParams.leftMargin = -shadowProperty.getShadowOffset();
        layoutParams.rightMargin = -shadowProperty.getShadowOffset();
        layoutParams.topMargin = -shadowProperty.getShadowOffset();

        shadowView.setLayoutParams(layoutParams);
        initViews();
        initEvents();
        initData();
    }

    @Override
    protected void initViews() {
        rel_back = (RelativeLayout) findViewById(R.id.rel_back);
        textView_title  = (TextView) findViewById(R.id.textView_title);
        rel_server = (RelativeLayout) findViewById(R.id.rel_server);
        rel_version = (RelativeLayout) findViewById(R.id.rel_version);
        rel_help = (RelativeLayout) findViewById(R.id.rel_help);
        rel_private = (RelativeLayout) findViewById(R.id.rel_private);
        txt_version = (TextView) findViewById(R.id.txt_version);
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo = null;
        try {
            // Flag 0 asks only for the basic package info, which includes versionName.
            packInfo = packageManager.getPackageInfo(getApplication().getPackageName(),0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = packInfo.versionName;
        // The fixed label is followed by V and the versionName, so version 1.2.0 appears as the
        // label then V1.2.0.
        txt_version.setText("示例应用V"+version);
    }

    @Override
    protected void initEvents() {
        rel_back.setVisibility(View.VISIBLE);
        textView_title.setVisibility(View.VISIBLE);
        textView_title.setText("关于我们");
        rel_back.setOnClickListener(this);
        rel_server.setOnClickListener(this);
        rel_version.setOnClickListener(this);
        rel_help.setOnClickListener(this);
        rel_private.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Only the agreement branch assigns intent; the other branches never read it.
        Intent intent ;
        switch (v.getId()){
            case R.id.rel_back:
                finish();
                break;
            case R.id.rel_server:
                String url = "";
                // Config.isDebug chooses between the development and production addresses of the
                // same agreement page.
                if(Config.isDebug){
                    url = "https://wx-dev.collection.example/service-agreement";
                }else {
                    url = "https://wx.collection.example/service-agreement";
                }
                // PublishAgreementActivity receives the chosen address under the extra key url.
                intent = new Intent(this, PublishAgreementActivity.class)
                        .putExtra("url", url);
                startActivity(intent);
                break;
            case R.id.rel_help:

                break;
            case R.id.rel_version:
                updateAppPackageAPK();
                break;
            case R.id.rel_private:
                // The article page is opened with arc_id=28 appended as a query parameter to
                // Config.ARTICLE_DETAIL.
                LoadingWebArtActivity.startIntent(this, Config.ARTICLE_DETAIL + "?arc_id=28");
                break;
        }
    }
    /**
     * 功能：更新
     */
    private void updateAppPackageAPK() {
        String checkUrl="";
        // The query carries the stored userid and token, client 0 and the running versionName in
        // sldc_versions. The update check compares the server's answer against that versionName.
        // The userid value follows sldc_uid directly.
        checkUrl=Config.APPVERSON_UPDATE+"?apptype=android&sldc_uid="+SharePreferenceUtil.getString(this, "userid")+"&sldc_token="+SharePreferenceUtil.getString(this, "token")+"&sldc_client=0&sldc_versions="+getPackageInfo().versionName;
        // The helper is built with auto-install on, so the download step installs as well.
        UpdateHelper updateHelper = new UpdateHelper.Builder(this)
                .checkUrl(checkUrl)
                .isAutoInstall(true)
                .build(false);
        Log.d("versionName", getPackageInfo().versionName.toString());
        // The listener only logs the check-start and download start and finish events;
        // onFinishCheck ignores the UpdateInfo it receives.
        updateHelper.check(new OnUpdateListener() {
              @Override
              public void onStartDownload() {
                  Log.e("version", "onStartDownload");
              }

              @Override
              public void onFinshDownload() {
                  Log.e("version", "onFinshDownload");
              }

              @Override
              public void onStartCheck() {
                  Log.e("version", "onStartCheck");
              }

              @Override
              public void onCanCelDownload() {

              }

              @Override
              public void onFinishCheck(UpdateInfo info) {

              }

              @Override
              public void onDownloading(int progress) {

              }
          }
        );
    }

    /**
     * Looks up this package with flag 0 and returns null when the lookup throws
     * NameNotFoundException.
     */
    private PackageInfo getPackageInfo() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packageInfo;
    }

}
