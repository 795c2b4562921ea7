/*
 * Wraps the launcher intent in a PendingIntent and sets an RTC alarm for 500 ms ahead. It then
 * kills its own process, and the alarm, held by the system, starts the app again.
 */
package com.torletix.sldc.crash;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/** Restarts the app: schedules its launch screen and ends this process. */
public class ApplicationRestartTool {
    public static void restartAPP(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // FLAG_IMMUTABLE is required for PendingIntents on newer Android releases.
        PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC, System.currentTimeMillis() + 500, pi);
        // This must come last; nothing after it in the caller runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
