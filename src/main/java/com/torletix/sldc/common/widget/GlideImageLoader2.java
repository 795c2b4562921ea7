/*
 * Loads banner images with Glide into a plain ImageView. isConfig chooses between prefixing the
 * path with Config.IMGHOST and loading it as given. Before loading, it reads the screen width and
 * builds an xUtils ImageOptions sized to that width and a height scaled by heightRatio. The Glide
 * requests use the same drawable as placeholder and error image, and the view is center-cropped.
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

import org.xutils.image.ImageOptions;

public class GlideImageLoader2 extends ImageLoader {
    double heightRatio = 0.7;

    /**
     * Chooses the URL form in displayImage; the constructors that take no isConfig argument leave
     * it false.
     */
    private boolean isConfig = false;

    public GlideImageLoader2(double heightRatio, boolean isConfig) {
        this.heightRatio = heightRatio;
        this.isConfig = isConfig;
    }

    public GlideImageLoader2(double heightRatio) {
        this.heightRatio = heightRatio;
    }

    public GlideImageLoader2() {
    }

    public GlideImageLoader2(boolean isConfig) {
        this.isConfig = isConfig;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The context must be an Activity, because it is cast here to reach the window manager; a
        // non-Activity Context throws ClassCastException.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        // The cast truncates toward zero: with a width of 1080 and heightRatio 0.5, imageH is 540.
        int imageH = (int) (screenW * heightRatio);
        // Memory caching is enabled, and the loading and failure drawables match the ones the
        // Glide requests use.
        ImageOptions options = new ImageOptions.Builder()
                .setUseMemCache(true)//使用缓存
                .setLoadingDrawableId(R.drawable.paichangliebiao_bannerloading)
                .setFailureDrawableId(R.drawable.paichangliebiao_bannerloading)
                .setSize(screenW, imageH).build();

        if (!isConfig) {

            // Relative paths are appended directly to Config.IMGHOST, with no separator inserted.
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
        // Applied to whatever the view currently shows, so the placeholder is cropped the same way
        // as the final bitmap.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView img = new ImageView(context);

        return img;
    }
}
