/*
 * Returns the width in pixels from the context's display metrics, read anew on every call.
 */
package com.torletix.sldc.common.utils;

import android.content.Context;

/**
 * Screen size facts.
 */
public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
