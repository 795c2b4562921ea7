/*
 * Loads banner images in one of two ways. When isConfig is false, Glide loads Config.IMGHOST plus
 * the path straight into the view. When it is true, Glide first decodes the image at its original
 * size into a callback target, and only then does xUtils bind the same path into the view, with
 * options sized to the decoded bitmap's width and height. Unlike the other loaders, displayImage
 * does not cast the context to Activity.
 */
package com.torletix.sldc.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.torletix.sldc.R;
import com.torletix.sldc.utils.Config;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class GlideImageLoader5 extends ImageLoader {
    double heightRatio = 0.7;
    final DisplayImageOptions thumbOptions =
            new DisplayImageOptions.Builder()
                    .resetViewBeforeLoading(true)
                    .cacheInMemory(true)
                    .build();

    /**
     * Selects between the two loading branches; only the four-argument and boolean constructors
     * set it.
     */
    private boolean isConfig = false;

    public GlideImageLoader5(double heightRatio, boolean isConfig, FrameLayout frameLayout, Banner banner) {
        this.heightRatio = heightRatio;
        this.isConfig = isConfig;
        this.frameLayout = frameLayout;
        this.banner = banner;
    }

    public GlideImageLoader5(double heightRatio) {
        this.heightRatio = heightRatio;
    }

    public GlideImageLoader5() {
    }

    public GlideImageLoader5(boolean isConfig) {
        this.isConfig = isConfig;
    }

    /**
     * frameLayout and banner are assigned only by the four-argument constructor; every other
     * constructor leaves them null.
     */
    private FrameLayout frameLayout;
    private Banner banner;

    @Override
    public void displayImage(Context context, final Object path, final ImageView imageView) {
        if (!isConfig) {
            // Relative paths get the host prefix with no separator added.
            Glide.with(context).load(Config.IMGHOST + path.toString())
                    .asBitmap()
                    .error(R.drawable.paichangliebiao_bannerloading)
                    .placeholder(R.drawable.paichangliebiao_bannerloading)
                    .into(imageView);
            // 加载
        } else {
            // 先取原图尺寸，再按原尺寸交给 xUtils 显示
            Glide.with(context).load(path.toString())
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                        // Runs only after Glide has decoded the bitmap successfully, so xUtils
                        // never starts when the Glide load fails. In that case the view keeps
                        // whatever it last showed, because this branch sets no placeholder.
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnim) {

                            int intrinsicWidth = bitmap.getWidth();
                            int intrinsicHeight = bitmap.getHeight();

                            // Example: a decoded bitmap of 1200x600 produces options of size
                            // 1200x600, so xUtils decodes at the full original resolution.
                            ImageOptions options = new ImageOptions.Builder()
                                    .setUseMemCache(true)//使用缓存
                                    .setLoadingDrawableId(R.drawable.default_png)
                                    .setFailureDrawableId(R.drawable.default_png)
                                    .setSize(intrinsicWidth, intrinsicHeight).build();

                            // The path is given to xUtils unchanged, without Config.IMGHOST, so in
                            // this branch it must already be a full address.
                            x.image().bind(imageView, path.toString(), options);
                        }
                    });
        }
        // This line runs right away, before either asynchronous load finishes, so the scale type
        // is set before any image arrives.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView img = new ImageView(context);

        return img;
    }
}
