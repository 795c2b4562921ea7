/*
 * Shows a full-screen swipeable gallery built from an intent-supplied list of image/video entries,
 * opening at a given position. Pages are PinchImageViews recycled through a queue: destroyItem
 * pushes detached views and instantiateItem pops and resets them before reuse. Each new page first
 * loads its picture with memory-cached options, and when a page becomes primary the picture is
 * requested again with default options and the index label is updated through a Handler. Tapping a
 * type "1" entry opens VideoPlayActivity with its video URL, while tapping any other entry closes
 * the screen.
 */
package com.torletix.sldc.common.bigpic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torletix.sldc.R;
import com.torletix.sldc.RootBaseActivity;
import com.torletix.sldc.common.View.PinchImageView;
import com.torletix.sldc.common.bean.ImageVideoBean;
import com.torletix.sldc.fabu.activity.VideoPlayActivity;
import com.torletix.sldc.qa.bean.QaListBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.LinkedList;

public class ImageOrVideoActivity extends RootBaseActivity {
    private ViewPager viewPager_paimai_info_img;
    private TextView tv_look_big_index;
    private TextView tv_look_big_size;

    private LinkedList<PinchImageView> viewPager_list;
    private Context mContext;
    /**
     * Resetting before loading keeps a recycled view from showing its previous picture while the
     * new one loads.
     */
    final DisplayImageOptions thumbOptions = new DisplayImageOptions.Builder()
            .resetViewBeforeLoading(true)
            .cacheInMemory(true)
            .build();
    final DisplayImageOptions originOptions = new DisplayImageOptions.Builder()
            .build();
    /**
     * Replaced in onCreate by the intent extra, which may be null.
     */
    ArrayList<ImageVideoBean> sourceBeanList = new ArrayList<>();
    private QaListBean qaListBean;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The handler is created on the UI thread, so the label text is set there; message code is
        // the 1-based page number.
        final Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                tv_look_big_index.setText(msg.what + "");
            }

            ;
        };
        viewPager_paimai_info_img = (ViewPager) findViewById(R.id.viewPager_paimai_info_img);
        tv_look_big_index = (TextView) findViewById(R.id.tv_look_big_index);
        tv_look_big_size = (TextView) findViewById(R.id.tv_look_big_size);
        viewPager_list = new LinkedList<>();
        mContext = this;

        sourceBeanList = getIntent().getParcelableArrayListExtra("imageVideoBeans");
        position = getIntent().getIntExtra("position", 0);

        // With a null or empty list no adapter is set, and the pager stays blank.
        if (sourceBeanList != null && sourceBeanList.size() > 0) {
            tv_look_big_size.setText("/" + sourceBeanList.size());
            viewPager_paimai_info_img.setAdapter(new PagerAdapter() {

                @Override
                public boolean isViewFromObject(View arg0, Object arg1) {
                    // Each page object is the view itself, as returned by instantiateItem.
                    return arg0 == arg1;
                }

                @Override
                public int getCount() {
                    return sourceBeanList.size();
                }


                @Override
                public Object instantiateItem(ViewGroup container, final int position) {
                    PinchImageView imgView;
                    // Reuse a view parked by destroyItem before creating a new one.
                    if (viewPager_list.size() > 0) {
                        imgView = viewPager_list.remove();
                        imgView.reset();
                    } else {
                        imgView = new PinchImageView(ImageOrVideoActivity.this);
                    }
                    ImageLoader imageLoader = ImageLoader.getInstance();
                    // displayImage needs an initialized singleton, so a default configuration is
                    // applied if nothing set one up yet.
                    if (!imageLoader.isInited()) {
                        imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
                    }


                    imageLoader.displayImage(sourceBeanList.get(position).getPicUrl(),
                            imgView, thumbOptions);
                    // Type "1" marks a video entry: its picture opens the player, and other
                    // entries close the gallery when tapped.
                    if (!sourceBeanList.get(position).getType().equals("1")) {
                        imgView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();

                            }
                        });
                    } else {
                        imgView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Uses this method's position parameter, not the activity field of
                                // the same name.
                                mContext.startActivity(new Intent(mContext, VideoPlayActivity.class).putExtra("url", sourceBeanList.get(position).getVideoUrl()));

                            }
                        });
                    }
                    container.addView(imgView);
                    return imgView;
                }

                @Override
                public void destroyItem(ViewGroup container, int position,
                                        Object object) {
                    // The object is the PinchImageView returned from instantiateItem.
                    PinchImageView imgView = (PinchImageView) object;
                    container.removeView(imgView);
                    // Parked here so a later instantiateItem can reuse the view.
                    viewPager_list.add(imgView);
                }

                @Override
                public void setPrimaryItem(ViewGroup container, int position, Object object) {
                    // Page index 1 becomes code 2, so with five entries the labels read 2 and /5.
                    handler.sendEmptyMessage(position + 1);
                    PinchImageView imgView = (PinchImageView) object;

                    ImageLoader imageLoader = ImageLoader.getInstance();
                    if (!imageLoader.isInited()) {
                        imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
                    }


                    // ViewPager calls setPrimaryItem on each populate pass, so this request and
                    // the label update can repeat for the same page.
                    imageLoader.displayImage(sourceBeanList.get(position).getPicUrl(),
                            imgView, originOptions);
                }
            });
        }
        // Taps consumed by a page's own listener do not reach this one.
        viewPager_paimai_info_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The extra is read as 1-based: position 3 selects page index 2, and the default 0 asks
        // for -1.
        viewPager_paimai_info_img.setCurrentItem(position - 1);

    }
}
