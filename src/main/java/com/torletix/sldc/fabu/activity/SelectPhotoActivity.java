/*
 * Hosts a photo and video picker fragment, enforces selection rules through the grid adapter's
 * check listener, and shows the running count on the next button. The intent supplies camera and
 * GIF options, grid columns, a maximum count, preselected photos and a publish type. The publish
 * type decides both the rules and what "next" does. Type "2" only caps the count and returns the
 * selection under result code 4. Other non-empty types open the publish screen. An empty type also
 * returns under result code 4.
 */
package com.torletix.sldc.fabu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torletix.sldc.BaseActivity;
import com.torletix.sldc.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import photopicker.entity.Photo;
import photopicker.event.OnItemCheckListener;
import photopicker.fragment.SelectPhotoFragment;

public class SelectPhotoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys read in onCreate; callers must use these exact strings.
     */
    public static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    public static final String EXTRA_SHOW_GIF = "SHOW_GIF";
    public static final String EXTRA_GRID_COLUMN = "column";
    public static final String EXTRA_ORIGINAL_PHOTOS = "ORIGINAL_PHOTOS";
    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";

    /**
     * Defaults used when the intent omits the maximum count or the column count.
     */
    public static final int DEFAULT_MAX_COUNT = 9;
    public static final int DEFAULT_COLUMN_NUMBER = 3;

    /**
     * Number of items the selection will hold once the current check is accepted; it is shown on
     * the next button.
     */
    int total;

    private TextView tv_return;
    private TextView tv_next;
    private SelectPhotoFragment pickerFragment;
    private int maxCount = DEFAULT_MAX_COUNT;
    private int columnNumber = DEFAULT_COLUMN_NUMBER;
    private ArrayList<Photo> originalPhotos = null;
    private String publishType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_photo);
        // Must run before the fragment is created, because publishType is passed to newInstance
        // below.
        getIntentContent();
        initViews();
        initEvents();
        initData();

        boolean showCamera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        boolean showGif = getIntent().getBooleanExtra(EXTRA_SHOW_GIF, false);
        maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, DEFAULT_MAX_COUNT);
        columnNumber = getIntent().getIntExtra(EXTRA_GRID_COLUMN, DEFAULT_COLUMN_NUMBER);
        originalPhotos = (ArrayList<Photo>) getIntent().getSerializableExtra(EXTRA_ORIGINAL_PHOTOS);
        // 100 is the default used when the caller sends no type; any other value turns on the
        // extra rule below.
        final int mSelectedType = getIntent().getIntExtra("selectedType", 100);

        // Preselected photos set the first count on the next button before any item is tapped.
        if (originalPhotos != null) {
            total = originalPhotos.size();
            tv_next.setText("下一步" + "(" + total + ")");
        }
        pickerFragment = SelectPhotoFragment.newInstance(showCamera, showGif, columnNumber, maxCount, originalPhotos, publishType);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, pickerFragment)
                .commit();
        // The commit is asynchronous; this runs it now so the fragment is attached before its
        // adapter is fetched on the next line.
        getSupportFragmentManager().executePendingTransactions();

        //监听图片item
        pickerFragment.getPhotoGridAdapter().setOnItemCheckListener(new OnItemCheckListener() {
            @Override
            public boolean OnItemCheck(int position, Photo photo, final boolean isCheck, int selectedItemCount, int mediaType) {
                //原本选择的数量
                int selectedType = mSelectedType;
                // The count is projected from the reported count: if isCheck is true it becomes
                // selectedItemCount - 1, otherwise selectedItemCount + 1. For example, 9 selected
                // with isCheck false gives 10, which the cap below rejects when maxCount is 9.
                total = isCheck ? selectedItemCount - 1 : selectedItemCount + 1;
                if (total >= 1) {
                    // Publish type "2" skips every media-kind rule and is only checked against
                    // maxCount.
                    if (!"2".equals(publishType)) {
                        // When the caller sent a type other than 100, an item with mediaType 1 is
                        // refused if any item is already selected.
                        if (mSelectedType != 100 && mediaType == 1 && selectedItemCount > 0) {
                            Toast.makeText(SelectPhotoActivity.this, "只能选择视频(最多1个)", Toast.LENGTH_LONG).show();
                            return false;
                        }

                        // For mediaType 1 the path must end in one of five video extensions
                        // (matched case-sensitively), and at most one such item is allowed: a
                        // projected total of 2 is refused.
                        if (mediaType == 1) {
                            //选择的是视频，需要视频格式
                            if (photo.getPath().endsWith(".mpeg") || photo.getPath().endsWith(".mp4") ||
                                    photo.getPath().endsWith(".3gpp") || photo.getPath().endsWith(".3gp") ||
                                    photo.getPath().endsWith(".avi")) {

                                if (total >= 2) {
                                    //说明已经超出了视频的选择数量，这个数量当前设置为1
                                    Toast.makeText(SelectPhotoActivity.this, SelectPhotoActivity.this.getString(R.string.__picker_over_max_count_tips, 1), Toast.LENGTH_LONG).show();
                                    return false;
                                }
                            } else {
                                Toast.makeText(SelectPhotoActivity.this, "只能选择视频", Toast.LENGTH_LONG).show();
                                return false;
                            }
                        } else {
                            // For any other mediaType, a path with one of those video extensions
                            // is refused.
                            if (photo.getPath().endsWith(".mpeg") || photo.getPath().endsWith(".mp4") ||
                                    photo.getPath().endsWith(".3gpp") || photo.getPath().endsWith(".3gp") ||
                                    photo.getPath().endsWith(".avi")) {
                                Toast.makeText(SelectPhotoActivity.this, "只能选择图片", Toast.LENGTH_LONG).show();
                                return false;
                            }
                        }
                    }

                    // Returning false refuses the check, so the count label is left unchanged.
                    if (total > maxCount) {
                        if (!"2".equals(publishType)) {
                            Toast.makeText(SelectPhotoActivity.this, getString(R.string.__picker_over_max_count_tips, maxCount), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(SelectPhotoActivity.this, "最多只能选取" + "九个图片或视频", Toast.LENGTH_LONG).show();
                        }
                        return false;
                    }
                }

                tv_next.setText("下一步" + "(" + total + ")");
                return true;
            }

        });

    }

    @Override
    protected void initViews() {
        tv_return = findViewById(R.id.tv_return);
        tv_next = findViewById(R.id.tv_next);
    }

    @Override
    protected void initEvents() {
        tv_return.setOnClickListener(this);
        tv_next.setOnClickListener(this);
    }

    @Override
    protected void initData() {


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_return:
                finish();
                break;
            case R.id.tv_next:
                //下一步跳转
                if (!TextUtils.isEmpty(publishType)) {
                    List<Photo> photos = pickerFragment.getPhotoGridAdapter().getSelectedPhotos();
                    // If nothing new is selected but the adapter still holds preselected photos,
                    // those are forwarded instead.
                    if (photos != null && photos.size() == 0 && pickerFragment.getPhotoGridAdapter().originalPhotos != null && pickerFragment.getPhotoGridAdapter().originalPhotos.size() > 0) {
                        photos = pickerFragment.getPhotoGridAdapter().originalPhotos;
                    }
                    // For type "2" the adapter's current selection is returned directly under
                    // result code 4, without the preselected fallback.
                    if (publishType.equals("2")) {
                        List<Photo> photosIds = pickerFragment.getPhotoGridAdapter().getSelectedPhotos();
                        Intent intent = new Intent();
                        intent.putExtra("photos", (Serializable) photosIds);
                        this.setResult(4, intent);
                        finish();
                    } else {
                        // Other non-empty types pass the list to the publish screen, and this
                        // picker then finishes.
                        PublishActivity.startIntent(this, publishType, photos);
                    }
                    finish();

                } else {
                    // An empty publish type returns the current selection as a Serializable list
                    // under result code 4.
                    List<Photo> photos = pickerFragment.getPhotoGridAdapter().getSelectedPhotos();
                    Intent intent = new Intent();
                    intent.putExtra("photos", (Serializable) photos);
                    this.setResult(4, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Starts the picker with only a publish type, so every other option takes its default.
     */
    public static void startIntent(Context context, String publishType) {
        Intent intent = new Intent(context, SelectPhotoActivity.class);
        intent.putExtra("publishType", publishType);
        context.startActivity(intent);
    }

    private void getIntentContent() {
        if (getIntent() != null) {
            publishType = getIntent().getStringExtra("publishType");
        }
    }

}
