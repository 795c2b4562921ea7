/*
 * Supplies banner images by loading each entry with Glide as a bitmap into a plain ImageView that
 * the banner library gets from createImageView. When isConfig is false the path is treated as
 * relative and prefixed with Config.IMGHOST; when it is true the path is loaded unchanged. Both
 * branches show the same drawable while loading and on error, and the view is center-cropped.
 */
package com.torletix.sldc.common.widget;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torletix.sldc.R;
import com.torletix.sldc.utils.Config;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    double heightRatio = 0.7;

    /**
     * Defaults to false, so the no-argument and ratio-only constructors always prefix the host.
     */
    private boolean isConfig = false;

    public GlideImageLoader(double heightRatio, boolean isConfig) {
        this.heightRatio = heightRatio;
        this.isConfig = isConfig;
    }

    public GlideImageLoader(double heightRatio) {
        this.heightRatio = heightRatio;
    }

    public GlideImageLoader() {
    }

    public GlideImageLoader(boolean isConfig) {
        this.isConfig = isConfig;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Casting the context to Activity means callers must pass an Activity; any other Context
        // throws ClassCastException before loading starts.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);

        if (!isConfig) {

            // The host and path are joined with no separator added, so "img/a.jpg" becomes
            // Config.IMGHOST immediately followed by "img/a.jpg".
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
        // CENTER_CROP fills the view and trims whichever side of the image overflows it.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView img = new ImageView(context);

        return img;
    }
}
