// Stand-in for the NetEase NIM UI kit (com.netease.nim.uikit).
package com.netease.nim.uikit.api;

import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.impl.OrderViewHolderListener;

public class NimUIKit {
    private static Context context;
    private static String account;
    private static OrderViewHolderListener orderListener;
    private static Class<? extends MsgViewHolderBase> tipMsgViewHolder;
    /** The chat screen is the app's: the activity that handles this action in the app's package. */
    public static final String ACTION_P2P_SESSION = "com.netease.nim.uikit.P2P_SESSION";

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

    /** The row used for tip messages by message lists built on the kit. */
    public static void registerTipMsgViewHolder(Class<? extends MsgViewHolderBase> viewHolder) {
        tipMsgViewHolder = viewHolder;
    }

    public static Class<? extends MsgViewHolderBase> getTipMsgViewHolder() {
        return tipMsgViewHolder;
    }

    public static void startP2PSession(Context context, String account) {
        Intent intent = new Intent(ACTION_P2P_SESSION).setPackage(context.getPackageName()).putExtra("account", account);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
