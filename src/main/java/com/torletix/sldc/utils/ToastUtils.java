package com.torletix.sldc.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {
    /** Centred toast; duration in milliseconds (long toast from 2 s on). */
    public static void showMiddleToast(Context context, String msg, int duration) {
        Toast toast = Toast.makeText(context, msg, duration >= 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void ToastMessage(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** Duration in seconds (long toast from 2 s on). */
    public static void showToast(Context context, String msg, int seconds) {
        Toast.makeText(context, msg, seconds >= 2 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
