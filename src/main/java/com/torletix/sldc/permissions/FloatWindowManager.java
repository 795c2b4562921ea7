/*
 * Checks whether the app may draw over other apps. When it may not, a dialog offers a button that
 * opens the system page for granting that permission to this package. One shared instance serves
 * all callers.
 */
package com.torletix.sldc.permissions;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/** The overlay ("float window") permission: checks it and, where missing, asks the user to grant it. */
public class FloatWindowManager {
    private static final FloatWindowManager INSTANCE = new FloatWindowManager();

    public static FloatWindowManager getInstance() {
        return INSTANCE;
    }

    public boolean checkPermission(Context context) {
        // Below Android 6.0 (API 23) there is no runtime overlay check, so the permission counts
        // as granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public void applyOrShowFloatWindow(final Context context) {
        // A null context or a granted permission shows nothing.
        if (context == null || checkPermission(context)) return;
        // The message says overlay permission is missing; the confirm button adds NEW_TASK so the
        // settings screen can start from a context that is not an activity.
        new AlertDialog.Builder(context)
                .setMessage("您的手机没有授予悬浮窗权限，请开启后再试")
                .setPositiveButton("现在去开启", (dialog, which) -> context.startActivity(
                        new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)))
                .setNegativeButton("暂不开启", null)
                .show();
    }
}
