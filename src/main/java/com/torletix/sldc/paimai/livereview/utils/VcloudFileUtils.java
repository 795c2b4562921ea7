package com.torletix.sldc.paimai.livereview.utils;

import android.content.Context;

import java.io.File;

/**
 * The directory the video cloud player keeps its files in, under the app's files; init() creates it.
 */
public class VcloudFileUtils {
    private static VcloudFileUtils instance;
    private final File dir;

    private VcloudFileUtils(Context context) {
        dir = new File(context.getFilesDir(), "vcloud");
    }

    public static synchronized VcloudFileUtils getInstance(Context context) {
        if (instance == null) {
            instance = new VcloudFileUtils(context.getApplicationContext());
        }
        return instance;
    }

    public void init() {
        dir.mkdirs();
    }
}
