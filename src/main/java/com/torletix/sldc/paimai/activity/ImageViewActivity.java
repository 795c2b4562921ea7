/*
 * Full-screen image viewer that pages through images passed in the launching Intent, using one of
 * three sources: local file paths, image locations passed as they are, or two bundled example
 * drawables. In both list modes an inline PagerAdapter keeps detached PinchImageView pages in
 * viewPager_list for reuse. It loads each page with thumbOptions when the page is created, then
 * loads it again with default options once it becomes the primary page. That step also posts the
 * 1-based index to a Handler that updates the counter text. Taps close the activity, except on a
 * local-file page that has become primary, where they show its position.
 */
package com.torletix.sldc.paimai.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torletix.sldc.R;
import com.torletix.sldc.RootBaseActivity;
import com.torletix.sldc.common.View.PinchImageView;
import com.torletix.sldc.paimai.adapter.ViewPagerImgAdapter;
import com.torletix.sldc.utils.CommonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.xutils.image.ImageOptions;

public class ImageViewActivity extends RootBaseActivity {

    private ViewPager viewPager_paimai_info_img;
    private TextView tv_look_big_index;
    private TextView tv_look_big_size;
    /**
     * Pool of PinchImageViews handed back by destroyItem; instantiateItem takes from its head
     * before creating a new one, so pages reuse views instead of allocating one per image.
     */
    private LinkedList<PinchImageView> viewPager_list;
    private Context mContext; 
    /**
     * Image locations from the "images" extra; this extra is required whenever localPic is true or
     * you is 0, because size() is called on it directly.
     */
    private ArrayList<String> imgs;
    private boolean localPic;
    private ImageOptions imageOptions;
    private ViewPagerImgAdapter viewPagerAdapter;
    private List<View> viewPager_views;
    /**
     * 1-based index of the page to open, from the "position" extra; it is converted to a pager
     * index at the end of onCreate.
     */
    private int position;
    // non-zero: show the two bundled example images instead of the image list
    private int you;
    /**
     * Used when a page is first created: the view is cleared before loading and the bitmap is kept
     * in the memory cache, so a reused view does not keep showing its previous image while the new
     * one loads.
     */
    final DisplayImageOptions thumbOptions = new DisplayImageOptions.Builder()
            .resetViewBeforeLoading(true).cacheInMemory(true)

            .build();

    /**
     * Default options, used for the second load in setPrimaryItem.
     */
    final DisplayImageOptions originOptions = new DisplayImageOptions.Builder()
            .build();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        // Lets the layout extend under the status bar for full-screen viewing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Created on the UI thread in onCreate, so handleMessage runs there and may update the
        // TextView; msg.what carries the 1-based page number, e.g. page index 2 sends 3.
        final Handler handler = new Handler(){

            public void handleMessage(android.os.Message msg) {

                tv_look_big_index.setText(msg.what + "");

            };
        };

        viewPager_paimai_info_img = (ViewPager) findViewById(R.id.viewPager_paimai_info_img);
        tv_look_big_index = (TextView) findViewById(R.id.tv_look_big_index);
        tv_look_big_size = (TextView) findViewById(R.id.tv_look_big_size);
        viewPager_list = new LinkedList<PinchImageView>();
        viewPager_views =new LinkedList<View>();
        mContext = this;
        imgs = getIntent().getStringArrayListExtra("images");
        position = getIntent().getIntExtra("position",0);
        you = getIntent().getIntExtra("you",0);
        localPic = getIntent().getBooleanExtra("localPic",false);
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        imageOptions = new ImageOptions.Builder().setUseMemCache(true).setLoadingDrawableId(R
                .mipmap.loading_d).setFailureDrawableId(R.mipmap.loading_d)
                .setSize(width, 0)
                .build();
        if (localPic) {
            // Shown next to the index text, so with 10 images and page index 2 the pair reads 3
            // and /10.
            tv_look_big_size.setText("/"+imgs.size());
            viewPager_paimai_info_img.setAdapter(new PagerAdapter() {

                @Override
                public boolean isViewFromObject(View arg0, Object arg1) {
                    return arg0 == arg1;
                }

                @Override
                public int getCount() {
                    return imgs.size();
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    PinchImageView imageVIew;
                    // Reuse a pooled view if there is one, calling reset() on it before it gets a
                    // new image.
                    if (viewPager_list.size() > 0) {
                        imageVIew = viewPager_list.remove();
                        imageVIew.reset();
                    } else {
                        imageVIew = new PinchImageView(ImageViewActivity.this);

                    }
                    com.nostra13.universalimageloader.core.ImageLoader imageLoader =
                            com.nostra13.universalimageloader.core.ImageLoader.getInstance();
                    // ImageLoader is a process-wide singleton that must be initialised before
                    // displayImage; the default configuration is applied on first use.
                    if (!imageLoader.isInited()) {
                        imageLoader.init(ImageLoaderConfiguration.createDefault
                                (mContext));
                    }
                    imageLoader.displayImage("file://"+imgs.get(position), imageVIew, thumbOptions);
                    container.addView(imageVIew);
                    imageVIew.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    return imageVIew;
                }

                @Override
                public void destroyItem(ViewGroup container, int position,
                                        Object object) {
                    PinchImageView imageView = (PinchImageView) object;
                    container.removeView(imageView);
                    // Return the view to the pool for the next instantiateItem.
                    viewPager_list.add(imageView);
                }

                @Override
                public void setPrimaryItem(ViewGroup container,
                                           final int position, Object object) {

                    // setPrimaryItem can be called more than once for the same page, so this
                    // message and the load below may repeat without harm to the counter.
                    handler.sendEmptyMessage(position + 1);
                    PinchImageView imageView = (PinchImageView) object;

                    com.nostra13.universalimageloader.core.ImageLoader imageLoader
                            = com
                            .nostra13.universalimageloader.core.ImageLoader.getInstance();
                    if (!imageLoader.isInited()) {
                        imageLoader.init(com.nostra13.universalimageloader.core
                                .ImageLoaderConfiguration
                                .createDefault(mContext));
                    }
                    // Loads the current page again with originOptions; only the primary page gets
                    // this second load.
                    imageLoader.displayImage("file://" + imgs.get(position), imageView,
                            originOptions);

                    // Replaces the finish() listener set in instantiateItem, so tapping the
                    // primary local page shows a toast with its 1-based number instead of closing;
                    // position is final so the listener can capture it.
                    imageView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            CommonUtils.showToast(mContext,"第" + (position+1) + "个");
                        }
                    });
                }
                ;
            });
        } else {
        // Remote mode: same pooling and counter logic, but imgs entries go to the loader unchanged
        // and the primary page keeps its close-on-tap listener.
        if (you == 0) {
            tv_look_big_size.setText("/"+imgs.size());
            viewPager_paimai_info_img.setAdapter(new PagerAdapter() {

                @Override
                public boolean isViewFromObject(View arg0, Object arg1) {
                    return arg0 == arg1;
                }

                @Override
                public int getCount() {
                    return imgs.size();
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    PinchImageView imageVIew;
                    if (viewPager_list.size() > 0) {
                        imageVIew = viewPager_list.remove();
                        imageVIew.reset();
                    } else {
                        imageVIew = new PinchImageView(ImageViewActivity.this);

                    }
                    com.nostra13.universalimageloader.core.ImageLoader imageLoader =
                            com.nostra13.universalimageloader.core.ImageLoader.getInstance();
                    if (!imageLoader.isInited()) {
                        imageLoader.init(ImageLoaderConfiguration.createDefault
                                (mContext));
                    }
                    imageLoader.displayImage(imgs.get(position), imageVIew, thumbOptions);
                    container.addView(imageVIew);
                    imageVIew.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    return imageVIew;
                }

                @Override
                public void destroyItem(ViewGroup container, int position,
                                        Object object) {
                    PinchImageView imageView = (PinchImageView) object;
                    container.removeView(imageView);
                    viewPager_list.add(imageView);
                }

                @Override
                public void setPrimaryItem(ViewGroup container,
                                           final int position, Object object) {

                    handler.sendEmptyMessage(position + 1);
                    PinchImageView imageView = (PinchImageView) object;

                    com.nostra13.universalimageloader.core.ImageLoader imageLoader
                            = com
                            .nostra13.universalimageloader.core.ImageLoader.getInstance();
                    if (!imageLoader.isInited()) {
                        imageLoader.init(com.nostra13.universalimageloader.core
                                .ImageLoaderConfiguration
                                .createDefault(mContext));
                    }
                    imageLoader.displayImage(imgs.get(position), imageView, originOptions);

                }
                ;
            });
        } else {
            // Example mode ignores imgs and shows the two bundled drawables, so both counters are
            // hidden.
            tv_look_big_size.setVisibility(View.GONE);
            tv_look_big_index.setVisibility(View.GONE);
            for (int i=0; i<2;i++) {
                PinchImageView pinchImageView = new PinchImageView(mContext);
                if (i==0) {
                    pinchImageView.setImageResource(R.drawable.ex_front);
                } else {
                    pinchImageView.setImageResource(R.drawable.ex_back);
                }
                viewPager_views.add(pinchImageView);
            }
            viewPagerAdapter = new ViewPagerImgAdapter(viewPager_views);
            viewPager_paimai_info_img.setAdapter(viewPagerAdapter);
        }
        }
        viewPager_paimai_info_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // position is treated as 1-based: an extra of 3 opens page index 2. This has to come after
        // setAdapter for the pager to act on it.
        viewPager_paimai_info_img.setCurrentItem(position -1);
    }
}
