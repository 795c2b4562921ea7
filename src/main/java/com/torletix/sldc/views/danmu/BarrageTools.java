package com.torletix.sldc.views.danmu;

import android.content.Context;

/**
 * Screen facts for the barrage (danmu) animations.
 */
public class BarrageTools {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
