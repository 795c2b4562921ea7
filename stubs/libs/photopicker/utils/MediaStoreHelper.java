// Stand-in for the PhotoPicker module (photopicker.*), written from its callers in this app.
package photopicker.utils;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import photopicker.entity.Photo;
import photopicker.entity.PhotoDirectory;

/** Loads the images of the media store, newest first: an "all images" folder, then one folder per bucket. */
public class MediaStoreHelper {
    public static final String EXTRA_SHOW_GIF = "SHOW_GIF";

    public interface PhotosResultCallback {
        void onResultCallback(List<PhotoDirectory> directories);
    }

    public static void getPhotoDirs(FragmentActivity activity, Bundle args, PhotosResultCallback callback) {
        boolean gif = args != null && args.getBoolean(EXTRA_SHOW_GIF);
        String selection = MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?"
                + (gif ? " or " + MediaStore.Images.Media.MIME_TYPE + "=?" : "");
        String[] selectionArgs = gif ? new String[]{"image/jpeg", "image/png", "image/gif"}
                : new String[]{"image/jpeg", "image/png"};
        load(activity, 0, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, selectionArgs, "所有图片", false,
                callback);
    }

    static void load(final FragmentActivity activity, int loaderId, final android.net.Uri uri, final String selection,
                     final String[] selectionArgs, final String allName, final boolean video,
                     final PhotosResultCallback callback) {
        LoaderManager.getInstance(activity).initLoader(loaderId, null, new LoaderManager.LoaderCallbacks<Cursor>() {
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
                String[] projection = video
                        ? new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, "bucket_id",
                        "bucket_display_name", MediaStore.MediaColumns.SIZE, MediaStore.Video.VideoColumns.DURATION}
                        : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, "bucket_id",
                        "bucket_display_name", MediaStore.MediaColumns.SIZE};
                return new CursorLoader(activity, uri, projection, selection, selectionArgs,
                        MediaStore.MediaColumns.DATE_ADDED + " DESC");
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
                callback.onResultCallback(group(data, allName, video));
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {
            }
        });
    }

    private static List<PhotoDirectory> group(Cursor data, String allName, boolean video) {
        PhotoDirectory all = new PhotoDirectory();
        all.setId("ALL");
        all.setName(allName);
        Map<String, PhotoDirectory> buckets = new LinkedHashMap<>();
        while (data != null && data.moveToNext()) {
            String path = data.getString(data.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            String bucketId = data.getString(data.getColumnIndexOrThrow("bucket_id"));
            Photo photo = new Photo(data.getInt(data.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)), path,
                    data.getLong(data.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)),
                    video ? data.getLong(data.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION)) : 0);
            PhotoDirectory bucket = buckets.get(bucketId);
            if (bucket == null) {
                bucket = new PhotoDirectory();
                bucket.setId(bucketId);
                bucket.setName(data.getString(data.getColumnIndexOrThrow("bucket_display_name")));
                bucket.setCoverPath(path);
                buckets.put(bucketId, bucket);
            }
            bucket.addPhoto(photo);
            all.addPhoto(photo);
        }
        if (all.getPhotos().size() > 0) {
            all.setCoverPath(all.getPhotos().get(0).getPath());
        }
        List<PhotoDirectory> directories = new ArrayList<>();
        directories.add(all);
        directories.addAll(buckets.values());
        return directories;
    }
}
