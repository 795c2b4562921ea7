// Stand-in for the NetEase NIM UI kit (com.netease.nim.uikit).
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.impl.OrderViewHolderListener;

public class NimUIKit {
    private static Context context;
    private static String account;
    private static OrderViewHolderListener orderListener;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String acc) {
        account = acc;
    }

    public static OrderViewHolderListener getOrderListener() {
        return orderListener;
    }

    public static void setOrderListener(OrderViewHolderListener listener) {
        orderListener = listener;
    }
}
