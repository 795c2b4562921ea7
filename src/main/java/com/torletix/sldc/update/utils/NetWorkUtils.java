/*
 * Reports connectivity from one snapshot of the active network, taken in the constructor.
 * isConnected and getNetType both read that snapshot, so a new instance is needed to see later
 * network changes.
 */
package com.torletix.sldc.update.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * @ClassName: NetWorkUtils
 */
public class NetWorkUtils {

    private Context mContext;

    private ConnectivityManager connectivityManager;
    private NetworkInfo networkInfo;

    public NetWorkUtils(Context context) {
        this.mContext = context;

        connectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = connectivityManager.getActiveNetworkInfo();
    }

    /**
     * 网络状态是否可用
     */
    public boolean isConnected() {

        // getActiveNetworkInfo gives null when no network is active, which counts as not
        // connected.
        if (null != networkInfo) {
            return networkInfo.isConnected();
        }
        return false;
    }

    /**
     * 返回当前网络类型
     *
     * @return 0：没有网络 1：WIFI网络 2：其他网络
     */
    public int getNetType() {

        if (!isConnected()) {
            return 0;
        } else {
            // Only Wi-Fi maps to 1; mobile, Ethernet and every other connected type give 2.
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return 1;
            } else {
                return 2;
            }
        }
    }
}
