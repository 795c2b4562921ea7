// Stand-in for the PhotoPicker module (photopicker.*), written from its callers in this app.
package photopicker.utils;

import android.content.Intent;

import java.util.ArrayList;

/** Extras read by PhotoPickerActivity. */
public class PhotoPickerIntent {
    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    public static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    public static final String EXTRA_SELECTED = "ORIGINAL_PHOTOS";

    public static void setPhotoCount(Intent intent, int photoCount) {
        intent.putExtra(EXTRA_MAX_COUNT, photoCount);
    }

    public static void setShowCamera(Intent intent, boolean showCamera) {
        intent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
    }

    public static void setSelected(Intent intent, ArrayList<String> selectedPaths) {
        intent.putStringArrayListExtra(EXTRA_SELECTED, selectedPaths);
    }
}
