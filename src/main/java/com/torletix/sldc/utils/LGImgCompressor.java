/*
 * Holds one app-wide compressor, and each withListener call replaces its listener.
 * starCompressWithDefault reads the listener at the moment it is called. A withListener call made
 * while a job is running therefore does not redirect that job's start and end callbacks.
 */
package com.torletix.sldc.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Compresses a photo off the main thread (at most 1280 px a side, JPEG 80 %, upright) into the
 * cache folder and reports the result on the main thread. Photos are compressed one at a time, so
 * their results come back in the order they were started.
 */
public class LGImgCompressor {
    private static LGImgCompressor instance;
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Context context;
    private CompressListener listener;

    private LGImgCompressor(Context context) {
        // Keeps the application context so the singleton does not hold on to a screen. The context
        // passed to any later getInstance call is ignored.
        this.context = context.getApplicationContext();
    }

    public static synchronized LGImgCompressor getInstance(Context context) {
        if (instance == null) instance = new LGImgCompressor(context);
        return instance;
    }

    public LGImgCompressor withListener(CompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void starCompressWithDefault(final String imageUri) {
        // The listener is captured now, so onCompressStart and onCompressEnd reach the same
        // listener. With a null listener the job still runs, but nobody hears the result.
        final CompressListener l = listener;
        if (l != null) l.onCompressStart();
        // This handler is bound to the main looper, so the result posted from the worker thread is
        // delivered on the main thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        worker.execute(() -> {
            final CompressResult result = compress(imageUri);
            handler.post(() -> {
                if (l != null) l.onCompressEnd(result);
            });
        });
    }

    private CompressResult compress(String imageUri) {
        CompressResult result = new CompressResult();
        result.srcPath = Uri.parse(imageUri).getPath();
        try {
            Bitmap bitmap = BitmapLoader.rotateBitmap(BitmapLoader.getSmallBitmap(result.srcPath), BitmapLoader.readPictureDegree(result.srcPath));
            // Fits the longer side to 1280 px and never enlarges. A 4000x3000 photo gets scale
            // 0.32 and becomes 1280x960, while an 800x600 photo keeps scale 1 and is not rescaled.
            float scale = Math.min(1f, 1280f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            if (scale < 1f) {
                bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale), true);
            }
            // The millisecond prefix keeps repeated compressions of the same file apart unless two
            // start in the same millisecond. The source name keeps its own extension before
            // ".jpg", as in compress_<ms>_a.png.jpg.
            File out = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + "_" + new File(result.srcPath).getName() + ".jpg");
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            }
            result.outPath = out.getAbsolutePath();
            result.status = CompressResult.RESULT_OK;
        } catch (Exception e) {
            result.status = CompressResult.RESULT_ERROR;
        }
        return result;
    }

    public interface CompressListener {
        void onCompressStart();

        void onCompressEnd(CompressResult result);
    }

    public static class CompressResult {
        public static final int RESULT_OK = 0;
        public static final int RESULT_ERROR = 1;
        private int status;
        private String srcPath;
        private String outPath;

        public int getStatus() {
            return status;
        }

        public String getOutPath() {
            return outPath;
        }
    }
}
