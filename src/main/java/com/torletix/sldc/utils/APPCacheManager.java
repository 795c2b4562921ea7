package com.torletix.sldc.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/** Size of the external cache folder, and clearing it (settings screen). */
public class APPCacheManager {
    public static String getCacheSize(File dir) {
        double size = folderSize(dir);
        if (size < 1024) return size + "Byte";
        if (size < 1024 * 1024) return String.format(Locale.US, "%.2fKB", size / 1024);
        if (size < 1024 * 1024 * 1024) return String.format(Locale.US, "%.2fMB", size / 1024 / 1024);
        return String.format(Locale.US, "%.2fGB", size / 1024 / 1024 / 1024);
    }

    public static void cleanExternalCache(Context context) {
        delete(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) for (File f : files) size += folderSize(f);
        return size;
    }

    private static void delete(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) delete(f);
            f.delete();
        }
    }
}
