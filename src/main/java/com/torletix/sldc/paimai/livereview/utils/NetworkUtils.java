package com.torletix.sldc.paimai.livereview.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torletix.sldc.SldcApplication;

/**
 * Whether the device has a connected network, for starting a player.
 */
public class NetworkUtils {

    /**
     * @param reachable asks for a usable connection; it is judged from the active network's connected state (no
     *                  host is contacted)
     */
    public static boolean isNetworkConnected(boolean reachable) {
        ConnectivityManager cm = (ConnectivityManager) SldcApplication.appCtx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && (reachable ? info.isConnected() : info.isConnectedOrConnecting());
    }
}
