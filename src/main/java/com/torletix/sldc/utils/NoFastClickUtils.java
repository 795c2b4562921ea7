package com.torletix.sldc.utils;

/** True when called again within 1 s of the last accepted click. */
public class NoFastClickUtils {
    private static long lastClickTime;

    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 1000) return true;
        lastClickTime = now;
        return false;
    }
}
