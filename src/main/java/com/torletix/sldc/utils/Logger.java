package com.torletix.sldc.utils;

import android.util.Log;

/** Log output, only in debug builds (Config.isDebug). */
public class Logger {
    public static void d(String tag, String msg) {
        if (Config.isDebug) Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (Config.isDebug) Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (Config.isDebug) Log.w(tag, msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (Config.isDebug) Log.w(tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        if (Config.isDebug) Log.e(tag, msg);
    }

    /** Logs a long message in pieces, as logcat cuts lines at about 4 000 characters. */
    public static void showAllMsg(String tag, String msg) {
        if (!Config.isDebug || msg == null) return;
        for (int i = 0; i < msg.length(); i += 3000) {
            Log.i(tag, msg.substring(i, Math.min(msg.length(), i + 3000)));
        }
    }
}
