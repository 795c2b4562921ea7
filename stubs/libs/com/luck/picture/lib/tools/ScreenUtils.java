// Stand-in for com.luck.picture.lib (PictureSelector 2.0.x): ScreenUtils.
package com.luck.picture.lib.tools;

import android.content.Context;

public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
