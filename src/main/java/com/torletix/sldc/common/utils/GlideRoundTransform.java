/*
 * Draws each bitmap Glide hands it into a same-size ARGB_8888 bitmap shaped as a rounded
 * rectangle, taking a pooled bitmap when one is free. The corner radius is fixed in pixels when
 * the transform is built, and it also keys Glide's cache id.
 */
package com.torletix.sldc.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that rounds the picture's corners by a radius given in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private final float radius;

    public GlideRoundTransform(Context context, int dp) {
        super(context);
        // Converts dp to pixels once: at density 3, a dp of 4 gives a 12 px radius, used for both
        // the x and y corner radii.
        radius = context.getResources().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null) {
            return null;
        }
        // The output keeps the source's size and ignores outWidth and outHeight; the pool can
        // return null, so a fresh bitmap is created then.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The id uses the rounded radius, so radii of 11.6 and 12.4 px both give "…12" and share
        // cached results.
        return getClass().getName() + Math.round(radius);
    }
}
