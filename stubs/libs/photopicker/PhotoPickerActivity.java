// Stand-in for the PhotoPicker module (photopicker.*), written from its callers in this app.
package photopicker;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.torletix.sldc.R;
import com.torletix.sldc.fabu.activity.FabuEditActivity;
import com.torletix.sldc.utils.SharePreferenceUtil;

import java.io.File;
import java.util.ArrayList;

import photopicker.entity.Photo;
import photopicker.fragment.SelectPhotoFragment;
import photopicker.utils.PhotoPickerIntent;

/**
 * Picks up to MAX_COUNT photos (the ones passed as selected start ticked) and hands their paths on as the
 * "SELECTED_PHOTOS" string list: as the result when started for one; else, as the publish flow's callers expect,
 * to a new FabuEditActivity when the "firstpick" preference is set, or in a "com.pickphoto" broadcast to the open one.
 */
public class PhotoPickerActivity extends AppCompatActivity {
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    private SelectPhotoFragment pickerFragment;
    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_photo);
        maxCount = getIntent().getIntExtra(PhotoPickerIntent.EXTRA_MAX_COUNT, 9);
        boolean showCamera = getIntent().getBooleanExtra(PhotoPickerIntent.EXTRA_SHOW_CAMERA, true);
        ArrayList<String> selected = getIntent().getStringArrayListExtra(PhotoPickerIntent.EXTRA_SELECTED);
        ArrayList<Photo> originals = new ArrayList<>();
        if (selected != null) {
            for (String path : selected) {
                if (!path.isEmpty()) {
                    originals.add(new Photo(path.hashCode(), path, new File(path).length(), 0));
                }
            }
        }
        pickerFragment = SelectPhotoFragment.newInstance(showCamera, false, 3, maxCount, originals, "0");
        getSupportFragmentManager().beginTransaction().replace(R.id.container, pickerFragment).commitNow();
        pickerFragment.getPhotoGridAdapter().setOnItemCheckListener((position, photo, isCheck, count, mediaType) -> {
            if (!isCheck && count >= maxCount) {
                Toast.makeText(this, "最多选择" + maxCount + "张", Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;
        });
        findViewById(R.id.tv_return).setOnClickListener(v -> finish());
        findViewById(R.id.tv_next).setOnClickListener(v -> {
            Intent data = new Intent();
            data.putStringArrayListExtra(KEY_SELECTED_PHOTOS, pickerFragment.getSelectedPhotoPaths());
            if (getCallingActivity() != null) {
                setResult(RESULT_OK, data);
            } else if (SharePreferenceUtil.getBoolean(this, "firstpick")) {
                startActivity(data.setClass(this, FabuEditActivity.class));
            } else {
                sendBroadcast(data.setAction("com.pickphoto").setPackage(getPackageName()));
            }
            finish();
        });
    }
}
