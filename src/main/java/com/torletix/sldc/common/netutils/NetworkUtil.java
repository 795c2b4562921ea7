/*
 * Classifies the active network for diagnostics. No connection gives "NONE" and Wi-Fi gives
 * "WIFI". Every other connected type goes through a switch on its TelephonyManager subtype, where
 * a subtype not listed gives "MOBILE".
 */
package com.torletix.sldc.common.netutils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Network facts for diagnostics.
 */
public class NetworkUtil {
    /**
     * Speed class of the active connection: "WIFI", "2G", "3G", "4G", "5G", "MOBILE" for another mobile
     * type, or "NONE" when offline.
     */
    public static String getNetworkSpeedModeInMobile(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like no network at all.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // For mobile networks getSubtype is the TelephonyManager network type; NETWORK_TYPE_LTE
        // returns "4G", while NETWORK_TYPE_UNKNOWN reaches default and returns "MOBILE".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            // NETWORK_TYPE_NR is a compile-time int constant, so this case compiles into the
            // switch for every device; devices that never report it just never match.
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                return "MOBILE";
        }
    }
}
