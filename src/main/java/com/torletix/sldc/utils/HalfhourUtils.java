package com.torletix.sldc.utils;

/** True when called again within half an hour of the last accepted call. */
public class HalfhourUtils {
    private static long lastTime;

    public static synchronized boolean isNoHalfhourClick() {
        long now = System.currentTimeMillis();
        if (lastTime != 0 && now - lastTime < 30 * 60 * 1000) return true;
        lastTime = now;
        return false;
    }
}
