// Stand-in for cn.finalteam.galleryfinal (GalleryFinal 1.4): a window-less activity that asks the system picker
// (or camera) for one image, copies it to a file in the app's cache and reports it. Cancel reports nothing.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class PhotoSelectActivity extends Activity {
    static final String EXTRA_CAMERA = "enable_camera";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        Intent chooser = Intent.createChooser(pick, null);
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        startActivityForResult(chooser, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GalleryFinal.OnHanlderResultCallback callback = GalleryFinal.mCallback;
        GalleryFinal.mCallback = null;
        finish();
        if (resultCode != RESULT_OK || data == null || callback == null) return;
        // The library reports the selected photo's own path. This stub reports a new copy in the
        // cache directory that is always named .jpg. It holds the picked content's raw bytes, or,
        // when only a bitmap comes back under the "data" extra, that bitmap compressed to JPEG.
        File file = new File(getCacheDir(), "galleryfinal_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            Uri uri = data.getData();
            Bitmap thumb = data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
            if (uri != null) {
                try (InputStream in = getContentResolver().openInputStream(uri)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                }
            } else if (thumb != null) {
                thumb.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                throw new java.io.IOException("no image returned");
            }
        } catch (Exception e) {
            callback.onHanlderFailure(GalleryFinal.mRequestCode, e.getMessage());
            return;
        }
        List<PhotoInfo> list = new ArrayList<>();
        list.add(new PhotoInfo(file.getAbsolutePath()));
        callback.onHanlderSuccess(GalleryFinal.mRequestCode, list);
    }
}
