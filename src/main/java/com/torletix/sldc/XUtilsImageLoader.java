/*
 * Bridges GalleryFinal's image loading to xUtils's image module, binding each picker thumbnail
 * from a local file path.
 */
package com.torletix.sldc;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import org.xutils.image.ImageOptions;
import org.xutils.x;

import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.widget.GFImageView;

/** Image loader of the photo picker (GalleryFinal), loading local pictures through xUtils. */
public class XUtilsImageLoader implements ImageLoader {
    @Override
    public void displayImage(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable, int width, int height) {
        // The picker's default drawable serves as both placeholder and failure image; the picture
        // is decoded at the requested size and center-cropped to fill the cell.
        ImageOptions options = new ImageOptions.Builder().setLoadingDrawable(defaultDrawable).setFailureDrawable(defaultDrawable)
                .setSize(width, height).setCrop(true).setImageScaleType(ImageView.ScaleType.CENTER_CROP).build();
        x.image().bind(imageView, "file://" + path, options);
    }

    @Override
    public void clearMemoryCache() {
        x.image().clearMemCache();
    }
}
