package com.torletix.sldc.utils;

/** True when called again within 2 s of the last accepted click. */
public class NoFastClickUtils2s {
    private static long lastClickTime;

    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 2000) return true;
        lastClickTime = now;
        return false;
    }
}
