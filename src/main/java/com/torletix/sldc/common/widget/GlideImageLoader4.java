/*
 * Loads banner images with Glide into views with rounded corners. Instead of a flag, it inspects
 * each path: a path without "http" is prefixed with Config.IMGHOST, and any other path is loaded
 * as given. createImageView supplies a RoundImageView with 5dp radii on every corner, and
 * displayImage then center-crops it.
 */
package com.torletix.sldc.common.widget;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torletix.sldc.R;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.image.RoundImageView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader4 extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        // The context is cast to Activity, so banners using this loader must be built with an
        // Activity context.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);

        // This is a plain substring test, so a relative path that happens to contain "http"
        // anywhere is also loaded without the host prefix.
        if (!path.toString().contains("http")) {

            Glide.with(context).load(Config.IMGHOST + path.toString())
                    .asBitmap()
                    .error(R.drawable.paichangliebiao_bannerloading)
                    .placeholder(R.drawable.paichangliebiao_bannerloading)
                    .into(imageView);
            // 加载
        } else {
            Glide.with(context).load(path.toString())
                    .asBitmap()
                    .error(R.drawable.paichangliebiao_bannerloading)
                    .placeholder(R.drawable.paichangliebiao_bannerloading)
                    .into(imageView);
        }
        // Center-cropping fills the rounded view completely, so the corner clipping is visible on
        // all four corners.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public ImageView createImageView(Context context) {
        // Each radius is converted from 5dp to pixels for the current screen density, so the
        // corners look the same size on every device.
        RoundImageView img = new RoundImageView(context);
        img.setLeftBottomRadius(ScreenUtil.dip2px(5));
        img.setLeftTopRadius(ScreenUtil.dip2px(5));
        img.setRightBottomRadius(ScreenUtil.dip2px(5));
        img.setRightTopRadius(ScreenUtil.dip2px(5));
        return img;
    }
}
