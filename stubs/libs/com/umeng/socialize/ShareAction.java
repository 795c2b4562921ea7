// Stand-in for com.umeng.socialize (Umeng share/auth SDK 6.x): ShareAction. open() shows a board of the display list;
// a share cannot be performed by any app here, so it ends in onError ("2008 没有安装应用"), never in onResult.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener listener;
    private Object media;
    private String text;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The media and text set above are never read here, whereas the real SDK passes them to the
     * chosen platform's app.
     */
    public void share() {
        final SHARE_MEDIA p = platform;
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(p);
            listener.onError(p, new Throwable(UMShareAPI.NOT_INSTALLED));
        });
    }

    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < names.length; i++) names[i] = displayList[i].getShowWord();
        new AlertDialog.Builder(activity).setItems(names, (dialog, which) -> {
            platform = displayList[which];
            share();
        }).show();
    }
}
