/*
 * Answers connectivity questions by looking only at the active network reported by
 * ConnectivityManager. A missing system service and the absence of an active network are both
 * treated as not connected.
 */
package com.torletix.sldc.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torletix.sldc.SldcApplication;

public class NetUtils {
    private static NetworkInfo active(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when the system service is unavailable, and every caller treats null as
        // disconnected.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = active(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = active(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileConnected(Context context) {
        NetworkInfo info = active(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** 0 no network, 1 wifi, 2 mobile data. */
    public static int getNetworkType() {
        Context context = SldcApplication.getmContext();
        // Wifi is tested before mobile data. A connection of any other type, such as ethernet,
        // reports 0.
        return isWifiConnected(context) ? 1 : isMobileConnected(context) ? 2 : 0;
    }
}
