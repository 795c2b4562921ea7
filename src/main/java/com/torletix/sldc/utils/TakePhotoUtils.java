package com.torletix.sldc.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** First frame of a video, as a bitmap or saved as a JPEG in the app's temporary folder. */
public class TakePhotoUtils {
    public static Bitmap getVideoThumbnail(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** Path of the saved thumbnail, "" if none could be made. */
    public static String getVideoThumbnailPic(String videoPath) {
        Bitmap bitmap = getVideoThumbnail(videoPath);
        if (bitmap == null) return "";
        File file = new File(System.getProperty("java.io.tmpdir"), "thumb_" + new File(videoPath).getName() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        }
    }
}
