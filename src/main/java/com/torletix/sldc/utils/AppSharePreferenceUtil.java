package com.torletix.sldc.utils;

import android.content.Context;

/**
 * App-level flags (guides already shown) kept in their own file, so a logout's
 * SharePreferenceUtil.deletShare() leaves them.
 */
public class AppSharePreferenceUtil {
    public static void setValue(Context context, String key, String value) {
        context.getApplicationContext().getSharedPreferences("app", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
