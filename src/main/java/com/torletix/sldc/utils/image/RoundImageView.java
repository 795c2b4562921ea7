/*
 * Every draw rebuilds a rounded path from the four radii and clips the image's drawing to it.
 * Because of this, the radius setters only store a value and invalidate.
 */
package com.torletix.sldc.utils.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView clipped to a rounded rectangle; each corner has its own radius (px, 10dp by default).
 */
public class RoundImageView extends AppCompatImageView {
    private float leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius;
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default radius is 10 dp in pixels, so at density 3 it is 30 px.
        float radius = 10 * getResources().getDisplayMetrics().density;
        leftTopRadius = rightTopRadius = rightBottomRadius = leftBottomRadius = radius;
    }

    /**
     * These setters take pixels, not dp, unlike the default set in the constructor.
     */
    public void setLeftTopRadius(int radius) {
        leftTopRadius = radius;
        invalidate();
    }

    public void setRightTopRadius(int radius) {
        rightTopRadius = radius;
        invalidate();
    }

    public void setRightBottomRadius(int radius) {
        rightBottomRadius = radius;
        invalidate();
    }

    public void setLeftBottomRadius(int radius) {
        leftBottomRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rectangle covers the whole view, padding included, so the corners round the view's
        // edges rather than the drawable's.
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        // The path takes x,y radius pairs clockwise from the top-left corner, and equal pairs give
        // circular corners.
        path.addRoundRect(rect, new float[]{leftTopRadius, leftTopRadius, rightTopRadius, rightTopRadius,
                rightBottomRadius, rightBottomRadius, leftBottomRadius, leftBottomRadius}, Path.Direction.CW);
        // Saving and restoring keeps the clip from affecting anything drawn later on this canvas.
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
