/*
 * Two small static helpers: a blank-string test and the installed app's version name.
 */
package com.torletix.sldc.jpush;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class ExampleUtil {
    public static boolean isEmpty(String s) {
        // True for null, "" and whitespace-only text such as "  "; the null check comes first, so
        // trim is never called on null.
        return TextUtils.isEmpty(s) || s.trim().length() == 0;
    }

    /** The app's versionName. */
    public static String GetVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "Unknown";
        }
    }
}
