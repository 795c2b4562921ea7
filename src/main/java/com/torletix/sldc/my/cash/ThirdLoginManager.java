/*
 * Starts a third-party authorization through UMShareAPI when the target app is installed, and
 * shows a toast otherwise. shareAPI is set again from the Activity on each doLogin call.
 */
package com.torletix.sldc.my.cash;

import android.app.Activity;

import com.torletix.sldc.utils.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.xutils.common.Callback;

public class ThirdLoginManager {

    private UMShareAPI shareAPI;

    public void doLogin(Activity ctx, SHARE_MEDIA shareMedia, UMAuthListener umAuthListener,
                        Callback.ProgressCallback progressCallback) {
        shareAPI = UMShareAPI.get(ctx);
        if (shareAPI.isInstall(ctx, shareMedia)) {
            shareAPI.doOauthVerify(ctx, shareMedia , umAuthListener);
            // onStarted fires only after the request is sent, and the result comes back through
            // umAuthListener.
            progressCallback.onStarted();
        } else {
            ToastUtils.showMiddleToast(ctx, "您还没安装微信", 2000);
        }
    }
}
