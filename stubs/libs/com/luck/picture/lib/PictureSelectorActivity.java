// Stand-in for com.luck.picture.lib (PictureSelector 2.0.x): a window-less activity that asks the system picker
// (or camera) for images/videos, copies them to the app's cache and returns them after the preselected ones.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_MIME = "mime";
    static final String EXTRA_MAX = "max";
    static final String EXTRA_CAMERA = "camera";
    static final String EXTRA_SELECTED = "selected";

    /**
     * Shows no grid of its own, unlike the library's activity: the system chooser does the
     * picking, and when several items are allowed it may return more than the limit, which
     * onActivityResult cuts off.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        int mime = getIntent().getIntExtra(EXTRA_MIME, 0);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType(mime == 1 ? "image/*" : mime == 2 ? "video/*" : "*/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX, 1) > 1);
        if (mime == 0) pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        Intent chooser = Intent.createChooser(pick, null);
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        startActivityForResult(chooser, 1);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<LocalMedia> result = new ArrayList<>();
        List<LocalMedia> selected = (List<LocalMedia>) getIntent().getSerializableExtra(EXTRA_SELECTED);
        if (selected != null) result.addAll(selected);
        int max = getIntent().getIntExtra(EXTRA_MAX, 1);
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        try {
            for (Uri uri : uris) {
                if (result.size() >= max) break;
                String type = getContentResolver().getType(uri);
                result.add(media(copy(uri, null, type), type));
            }
            // The camera is started without EXTRA_OUTPUT, so a shot comes back only as the small
            // thumbnail Bitmap in the "data" extra and the saved JPEG has that low resolution, not
            // the full photo the library stores.
            Bitmap thumb = data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
            if (uris.isEmpty() && thumb != null && result.size() < max) result.add(media(copy(null, thumb, "image/jpeg"), "image/jpeg"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        setResult(RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, result));
        finish();
    }

    private File copy(Uri uri, Bitmap bitmap, String type) throws IOException {
        String ext = type != null && type.startsWith("video") ? ".mp4" : ".jpg";
        File file = new File(getCacheDir(), "picture_" + System.nanoTime() + ext);
        try (OutputStream out = new FileOutputStream(file)) {
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                try (InputStream in = getContentResolver().openInputStream(uri)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                }
            }
        }
        return file;
    }

    private LocalMedia media(File file, String type) {
        String pictureType = type == null ? "image/jpeg" : type;
        long duration = 0;
        int width = 0;
        int height = 0;
        if (pictureType.startsWith("video")) {
            MediaMetadataRetriever r = new MediaMetadataRetriever();
            try {
                r.setDataSource(file.getAbsolutePath());
                String d = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                String w = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String h = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                duration = d == null ? 0 : Long.parseLong(d);
                width = w == null ? 0 : Integer.parseInt(w);
                height = h == null ? 0 : Integer.parseInt(h);
            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
                try {
                    r.release();
                } catch (Exception ignored) {
                }
            }
        } else {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), o);
            width = o.outWidth;
            height = o.outHeight;
        }
        return new LocalMedia(file.getAbsolutePath(), duration, pictureType, width, height);
    }
}
