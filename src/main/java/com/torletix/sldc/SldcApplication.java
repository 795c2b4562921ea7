/*
 * Runs once per process before any screen. It stores the application in static fields for code
 * that has no Context, starts the libraries every screen needs and loads a shared font. The SDK
 * group in initSDK starts here only when the stored agree flag is true; otherwise it waits for an
 * explicit initSDK call.
 */
package com.torletix.sldc;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.chatroom.viewholder.MsgViewHolderOrder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.torletix.sldc.login.PrevLoginActivity;
import com.torletix.sldc.my.session.extension.CustomAttachParser;
import com.torletix.sldc.utils.AssetsDatabaseManager;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import org.xutils.x;

import cn.jpush.android.api.JPushInterface;

/**
 * Sets up xUtils, the image loaders, the bundled databases and the countdown font at start; the
 * SDKs that collect data (NIM, JPush, Umeng, X5, WeChat) only once the privacy terms are agreed
 * (initSDK, from the consent dialog or here on a later start).
 */
public class SldcApplication extends Application {
    /**
     * Set in onCreate; null until it runs.
     */
    public static Context appCtx;
    /**
     * Loaded once from the bundled countdown.ttf and shared by every user of the font.
     */
    public static Typeface TYPEFACE;
    private static SldcApplication instance;

    public static SldcApplication getInstance() {
        return instance;
    }

    public static Context getmContext() {
        return appCtx;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appCtx = getApplicationContext();
        // xUtils is set up first; XUtilsImageLoader relies on x.image().
        x.Ext.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        AssetsDatabaseManager.initManager(this);
        TYPEFACE = Typeface.createFromAsset(getAssets(), "countdown.ttf");
        if (SharePreferenceUtil.getBoolean(this, "agree")) {
            initSDK();
        }
    }

    public void initSDK() {
        SDKOptions options = new SDKOptions();
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        // Tapping a chat notification opens MainActivity.
        config.notificationEntrance = MainActivity.class;
        options.statusBarNotificationConfig = config;
        // NIMClient.init precedes NimUIKit.init and the getService calls that follow.
        NIMClient.init(this, null, options);
        NimUIKit.init(this);
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        NimUIKit.registerTipMsgViewHolder(MsgViewHolderOrder.class);
        // The trailing true registers the observer, which stays for the life of the process.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(new Observer<StatusCode>() {
            @Override
            public void onEvent(StatusCode code) {
                if (code == StatusCode.KICKOUT) {
                    // Started from the application context, so FLAG_ACTIVITY_NEW_TASK is required.
                    // CLEAR_TASK drops every open screen so the login page is the only one left;
                    // it carries kick_out set to true.
                    startActivity(new Intent(appCtx, PrevLoginActivity.class).putExtra("kick_out", true)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
            }
        }, true);
        JPushInterface.init(this);
        // Registers the app with the analytics SDK as a phone device.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "baidu", UMConfigure.DEVICE_TYPE_PHONE, "");
        // App keys for the three social share platforms used by the share SDK.
        PlatformConfig.setWeixin("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET", "http://sns.whalecloud.com");
        // Starts the X5 web engine setup with no callback.
        QbSdk.initX5Environment(this, null);
        WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true).registerApp("YOUR_WX_APP_ID");
    }
}
