// Stand-in for cn.finalteam.galleryfinal (GalleryFinal 1.4): opens the system image picker (and camera, when the
// config enables it) through PhotoSelectActivity and hands the chosen file to the callback.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class GalleryFinal {
    private static CoreConfig mCoreConfig;
    static OnHanlderResultCallback mCallback;
    static int mRequestCode;

    public static void init(CoreConfig coreConfig) {
        mCoreConfig = coreConfig;
    }

    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        if (mCoreConfig == null) {
            if (callback != null) callback.onHanlderFailure(requestCode, "GalleryFinal is not initialized");
            return;
        }
        FunctionConfig fc = config != null ? config : mCoreConfig.functionConfig;
        mCallback = callback;
        mRequestCode = requestCode;
        // The library opens its own photo grid screen here; this stub starts PhotoSelectActivity,
        // which hands the choice to the system picker.
        Intent intent = new Intent(mCoreConfig.context, PhotoSelectActivity.class);
        intent.putExtra(PhotoSelectActivity.EXTRA_CAMERA, fc != null && fc.enableCamera);
        if (!(mCoreConfig.context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mCoreConfig.context.startActivity(intent);
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
