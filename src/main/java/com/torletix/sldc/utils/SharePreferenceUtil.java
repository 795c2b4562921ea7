package com.torletix.sldc.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.torletix.sldc.SldcApplication;

/**
 * The app's key-value store (one preferences file). Values keep the type they are set with;
 * getters convert, so a number set as a String reads back through getInt and the other way round.
 */
public class SharePreferenceUtil {
    private static final String NAME = "sldc";

    /** A null context (a screen's field not set yet) falls back to the application's. */
    private static SharedPreferences sp(Context context) {
        return (context == null ? SldcApplication.appCtx : context).getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static Object get(Context context, String key) {
        return sp(context).getAll().get(key);
    }

    public static String getString(Context context, String key) {
        Object v = get(context, key);
        return v == null ? "" : String.valueOf(v);
    }

    public static boolean getBoolean(Context context, String key) {
        Object v = get(context, key);
        return v instanceof Boolean ? (Boolean) v : Boolean.parseBoolean(String.valueOf(v));
    }

    public static int getInt(Context context, String key) {
        return (int) getLong(context, key);
    }

    public static long getLong(Context context, String key) {
        Object v = get(context, key);
        if (v instanceof Number) return ((Number) v).longValue();
        try {
            return v == null ? 0 : (long) Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void setValue(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else editor.putString(key, value == null ? "" : String.valueOf(value));
        editor.apply();
    }

    /** A string kept in its own preferences file (fileName), which deletShare() leaves; a third argument that
     * can name no file (a URL) is instead the default of key in the app's store. */
    public static String getString(Context context, String key, String fileName) {
        if (fileName.contains("/")) return getString(context, key).isEmpty() ? fileName : getString(context, key);
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setValue(Context context, String key, String value, String fileName) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void setValue(String key, Object value) {
        setValue(SldcApplication.appCtx, key, value);
    }

    public static void deletShare() {
        sp(SldcApplication.appCtx).edit().clear().apply();
    }
}
