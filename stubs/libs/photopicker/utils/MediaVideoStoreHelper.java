// Stand-in for the PhotoPicker module (photopicker.*), written from its callers in this app.
package photopicker.utils;

import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import photopicker.entity.PhotoDirectory;

/** Loads the videos of the media store like MediaStoreHelper does the images: "all videos", then by bucket. */
public class MediaVideoStoreHelper {
    public interface PhotosResultCallback {
        void onResultCallback(List<PhotoDirectory> directories);
    }

    public static void getPhotoDirs(FragmentActivity activity, Bundle args, final PhotosResultCallback callback) {
        MediaStoreHelper.load(activity, 1, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, "所有视频", true,
                new MediaStoreHelper.PhotosResultCallback() {
                    @Override
                    public void onResultCallback(List<PhotoDirectory> directories) {
                        callback.onResultCallback(directories);
                    }
                });
    }
}
