package com.torletix.sldc.utils.videocompress;

import android.app.Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Video compressor backed by an ffmpeg binary shipped in the assets: loadBinary copies it into the app's
 * files and makes it executable, then reports the result.
 */
public class Compressor {
    private static final String BINARY = "ffmpeg";
    private final Activity activity;

    public Compressor(Activity activity) {
        this.activity = activity;
    }

    public void loadBinary(InitListener listener) {
        File target = new File(activity.getFilesDir(), BINARY);
        if (target.canExecute()) {
            listener.onLoadSuccess();
            return;
        }
        try (InputStream in = activity.getAssets().open(BINARY); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            listener.onLoadFail(e.toString());
            return;
        }
        if (target.setExecutable(true)) {
            listener.onLoadSuccess();
        } else {
            listener.onLoadFail("cannot make " + target + " executable");
        }
    }
}
