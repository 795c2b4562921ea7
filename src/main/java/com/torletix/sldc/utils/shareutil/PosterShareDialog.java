/*
 * Shows a bottom popup with three share targets: WeChat friends, Sina Weibo and WeChat Moments,
 * each sent through the UMeng ShareAction with the given image. While the popup is open, the host
 * window is dimmed to half alpha, and the dismiss listener restores full alpha. Any share button,
 * or a tap on the popup content, dismisses it, which also undims the window. The context is cast
 * directly to Activity for the window changes, so it must be an Activity itself.
 */
package com.torletix.sldc.utils.shareutil;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.torletix.sldc.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

public class PosterShareDialog {

    private PopupWindow popupWindow;
    private Context ctx;


    public PosterShareDialog(Context context) {
        ctx = context;
    }

    /**
     * Each call creates a new PopupWindow and inflates a new view into it.
     */
    public void show(File imageFile) {
        popupWindow = new PopupWindow(ctx);
        View view = LayoutInflater.from(ctx).inflate(R.layout.pster_share_new_red, null);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A fully transparent background drawable is set together with outside-touchable and
        // focusable, so the popup can be closed by touching outside it.
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(true);

        popupWindow.setFocusable(true);
        // Dimming the whole activity window gives the popup its modal look. It is undone only in
        // the dismiss listener.
        WindowManager.LayoutParams params3 = ((Activity) ctx)
                .getWindow().getAttributes();
        params3.alpha = 0.5f;
        ((Activity) ctx).getWindow().setAttributes(params3);

        popupWindow.setContentView(view);
        View rootview = ((Activity) ctx).getWindow().getDecorView();
        popupWindow.setAnimationStyle(R.style.popupwindow_anim);
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);

        // A tap anywhere on the popup content closes it.
        view.setOnClickListener(view1 -> {
            popupWindow.dismiss();
        });

        // Restoring alpha to 1 here covers every way the popup can close: a tap outside, a content
        // tap or a share button.
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams params2 = ((Activity) ctx).getWindow().getAttributes();
            params2.alpha = 1f;
            ((Activity) ctx).getWindow().setAttributes(params2);
            popupWindow.dismiss();
        });


        LinearLayout weiXinFri = (LinearLayout) view.findViewById(R.id.ll_weixin);
        LinearLayout sina = (LinearLayout) view.findViewById(R.id.ll_sina);
        LinearLayout pengYou = (LinearLayout) view.findViewById(R.id.ll_circle);
        UMImage image = null;
        // When no file is given, the app icon is shared instead.
        if (imageFile != null) {
            image = new UMImage(ctx, imageFile);//本地文件
        } else {
            image = new UMImage(ctx, R.mipmap.icon);
        }

        // The lambdas below need an effectively final reference, and image is assigned in two
        // branches.
        UMImage finalImage = image;
        weiXinFri.setOnClickListener(view12 -> {
            new ShareAction(scanForActivity(ctx)).setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(finalImage)
                    .share();
            popupWindow.dismiss();
        });

        sina.setOnClickListener(view13 -> {
            // Only the Weibo share carries fixed text alongside the image.
            new ShareAction(scanForActivity(ctx)).setPlatform(SHARE_MEDIA.SINA)
                    .withMedia(finalImage)
                    .withText("我在胜乐淘到宝啦~求点赞~")
                    .share();
            popupWindow.dismiss();
        });

        pengYou.setOnClickListener(view14 -> {
            new ShareAction(scanForActivity(ctx)).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(finalImage)
                    .share();
            popupWindow.dismiss();
        });
    }

    /**
     * Walks the ContextWrapper chain to find the Activity that the share SDK needs. It returns
     * null when the context is null or no Activity is found.
     */
    private Activity scanForActivity(Context cont) {
        if (cont == null)
            return null;
        else if (cont instanceof Activity)
            return (Activity) cont;
        else if (cont instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper) cont).getBaseContext());

        return null;
    }

}
