/*
 * Each connectivity broadcast becomes one callback call, built from the active network read from
 * the system service at that moment; nothing is kept between broadcasts.
 */
package com.torletix.sldc.paimai.livereview.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Registered for connectivity changes; tells its callback whether a network is connected now and of which type
 * (ConnectivityManager.TYPE_*, -1 without one).
 */
public class NetworkChangeBroadcastReceiver extends BroadcastReceiver {

    public interface NetworkChangeCallBack {
        void onNetworkChanged(boolean isConnected, int networkType);
    }

    private final NetworkChangeCallBack callBack;

    public NetworkChangeBroadcastReceiver(NetworkChangeCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service is treated the same as having no active network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        // The type is read only when connected, so a network that is still connecting, or none at
        // all, reports -1.
        callBack.onNetworkChanged(connected, connected ? info.getType() : -1);
    }
}
