/*
 * Loads banner images with Glide into a plain ImageView. isConfig decides whether the path is
 * prefixed with Config.IMGHOST or loaded unchanged. It first measures the screen and builds xUtils
 * options whose size is the screen width by that width times heightRatio, using default_png as the
 * loading and failure drawable. The Glide requests themselves use the banner-loading drawable for
 * both states, and the view is center-cropped.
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

public class GlideImageLoader3 extends ImageLoader {
    double heightRatio = 0.7;

    /**
     * False unless set by a constructor, which makes host prefixing the default.
     */
    private boolean isConfig = false;

    public GlideImageLoader3(double heightRatio, boolean isConfig) {
        this.heightRatio = heightRatio;
        this.isConfig = isConfig;
    }

    public GlideImageLoader3(double heightRatio) {
        this.heightRatio = heightRatio;
    }

    public GlideImageLoader3() {
    }

    public GlideImageLoader3(boolean isConfig) {
        this.isConfig = isConfig;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // This path also requires an Activity context; any other Context type fails at the cast.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        // With heightRatio 0.25 on a 1080-pixel-wide screen, imageH is 270. The int cast drops any
        // fractional part.
        int imageH = (int) (screenW * heightRatio);
        ImageOptions options;
        // These options name default_png for both states, which differs from the drawable passed
        // to Glide below.
        options = new ImageOptions.Builder()
                .setUseMemCache(true)//使用缓存
                .setLoadingDrawableId(R.drawable.default_png)
                .setFailureDrawableId(R.drawable.default_png)
                .setSize(screenW, imageH).build();

        if (!isConfig) {
            // Example: the path "b/1.png" becomes Config.IMGHOST followed directly by "b/1.png".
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
        // CENTER_CROP scales the image to cover the view, cutting off the excess.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView img = new ImageView(context);

        return img;
    }
}
