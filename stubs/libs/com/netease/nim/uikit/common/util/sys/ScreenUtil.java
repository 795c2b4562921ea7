// Stand-in for the NetEase NIM UI kit (com.netease.nim.uikit).
package com.netease.nim.uikit.common.util.sys;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenUtil {
    public static int screenWidth;
    public static int screenHeight;
    public static float density;
    public static int statusbarheight;

    static {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        screenWidth = Math.min(dm.widthPixels, dm.heightPixels);
        screenHeight = Math.max(dm.widthPixels, dm.heightPixels);
        density = dm.density;
        statusbarheight = statusBarHeight(Resources.getSystem());
    }

    public static int dip2px(float dipValue) {
        return (int) (dipValue * density + 0.5f);
    }

    public static int getDisplayWidth() {
        return screenWidth;
    }

    public static int getDisplayHeight() {
        return screenHeight;
    }

    public static int getStatusBarHeight(Context context) {
        return statusBarHeight(context.getResources());
    }

    private static int statusBarHeight(Resources res) {
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
