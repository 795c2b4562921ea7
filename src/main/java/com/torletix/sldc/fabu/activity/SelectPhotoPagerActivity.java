/*
 * Reads the photo list and publish type from the intent and shows each photo full-screen in a
 * ViewPager, loading it with Glide. It keeps an "n/total" counter in step with the page. On "next"
 * it passes the photos and type to PublishActivity and closes.
 */
package com.torletix.sldc.fabu.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.torletix.sldc.BaseActivity;
import com.torletix.sldc.R;

import java.util.ArrayList;
import java.util.List;

import photopicker.entity.Photo;

/**
 * 发布前预览所选图片：左右滑动查看，“下一步”带着这些图片进入发布页。
 */
public class SelectPhotoPagerActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager photoPager;
    private TextView tvIndex;
    private List<Photo> photos;
    private String publishType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_photo_pager);
        // A missing extra becomes an empty list, so the counter shows 0/0 and "next" passes an
        // empty list on.
        photos = (List<Photo>) getIntent().getSerializableExtra("photos");
        if (photos == null) {
            photos = new ArrayList<>();
        }
        publishType = getIntent().getStringExtra("publishType");
        // Views are found first because the listeners and adapter need them; data comes last.
        initViews();
        initEvents();
        initData();
    }

    @Override
    protected void initViews() {
        photoPager = findViewById(R.id.photo_pager);
        tvIndex = findViewById(R.id.tv_index);
    }

    @Override
    protected void initEvents() {
        findViewById(R.id.tv_return).setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);
        photoPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The position is zero-based and the display one-based: the third of five photos
                // shows 3/5.
                tvIndex.setText((position + 1) + "/" + photos.size());
            }
        });
    }

    @Override
    protected void initData() {
        photoPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView itself, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(SelectPhotoPagerActivity.this).load(photos.get(position).getPath()).into(imageView);
                // Every instantiation makes a new ImageView, and destroyItem removes it, so only
                // the pages the pager keeps stay attached.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // onPageSelected does not fire for the first page, so the counter starts here at 1/N, or
        // 0/0 when there are no photos.
        tvIndex.setText((photos.isEmpty() ? 0 : 1) + "/" + photos.size());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_return:
                finish();
                break;
            case R.id.tv_next:
                PublishActivity.startIntent(this, publishType, photos);
                // Finishing here means going back from the publish screen does not return to this
                // preview.
                finish();
                break;
        }
    }
}
