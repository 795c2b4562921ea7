package com.torletix.sldc.my.session;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;

/**
 * Opens person-to-person IM chats through the NIM UI kit.
 */
public class SessionHelper {

    public static void startP2PSession(Context context, String account) {
        NimUIKit.startP2PSession(context, account);
    }
}
