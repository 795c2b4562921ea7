/*
 * Screen metric helpers. dp2px uses the system resources, so it needs no context but ignores any
 * app-level density override. The status bar height is read from the platform dimen and is 0 when
 * that resource is absent.
 */
package com.torletix.sldc.utils;

import android.content.Context;
import android.content.res.Resources;

public class UIUtils {
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenOrientation(Context context) {
        // Returns one of the Configuration.ORIENTATION_ constants.
        return context.getResources().getConfiguration().orientation;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
