/*
 * Loads banner images with Glide into a plain ImageView. isConfig chooses between prefixing the
 * path with Config.IMGHOST and loading it unchanged; the unchanged branch also applies Glide's
 * fitCenter. It builds xUtils options sized to the screen width by that width times heightRatio.
 * Unlike the sibling loaders, it sets FIT_CENTER on the view for both branches, so images are
 * shown whole rather than cropped.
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

public class GlideImageLoader6 extends ImageLoader {
    double heightRatio = 0.7;

    /**
     * Defaults to false; only the constructors that take a boolean change it.
     */
    private boolean isConfig = false;

    public GlideImageLoader6(double heightRatio, boolean isConfig) {
        this.heightRatio = heightRatio;
        this.isConfig = isConfig;
    }

    public GlideImageLoader6(double heightRatio) {
        this.heightRatio = heightRatio;
    }

    public GlideImageLoader6() {
    }

    public GlideImageLoader6(boolean isConfig) {
        this.isConfig = isConfig;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Requires an Activity context because of the cast; any other Context throws here.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        // With a width of 720 and heightRatio 0.5, imageH is 360; any fraction is truncated.
        int imageH = (int) (screenW * heightRatio);
        ImageOptions options;
        options = new ImageOptions.Builder()
                .setUseMemCache(true)//使用缓存
                .setLoadingDrawableId(R.drawable.default_png)
                .setFailureDrawableId(R.drawable.default_png)
                .setSize(screenW, imageH).build();

        if (!isConfig) {
            Glide.with(context).load(Config.IMGHOST + path.toString())
                    .asBitmap()
                    .error(R.drawable.paichangliebiao_bannerloading)
                    .placeholder(R.drawable.paichangliebiao_bannerloading)
                    .into(imageView);
            // 加载
        } else {
            // fitCenter scales the bitmap to fit inside the target size while keeping its aspect
            // ratio. The prefixed branch above leaves this out.
            Glide.with(context).load(path.toString())
                    .asBitmap().fitCenter()
                    .error(R.drawable.paichangliebiao_bannerloading)
                    .placeholder(R.drawable.paichangliebiao_bannerloading)
                    .into(imageView);
        }
        // FIT_CENTER shows the whole image and leaves empty bands on the sides where the aspect
        // ratios differ.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView img = new ImageView(context);

        return img;
    }
}
