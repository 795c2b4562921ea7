/*
 * Converts between dp and pixels using the screen density, rounding to the nearest whole number:
 * 10 dp at density 2.75 gives 28 px.
 */
package com.torletix.sldc.utils;

import android.content.Context;

public class DimensUtils {
    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
