/*
 * Draws a circular progress ring: a white full circle, with a gold arc over it whose sweep follows
 * progress. setProgress takes a percentage from 0 to 100, stores it as degrees, and redraws. start
 * animates that percentage from 0 to 100 over one second through the property named "progress",
 * which drives setProgress on each frame.
 */
package com.torletix.sldc.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Scroller;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class MyCircle extends View {
    /**
     * All four Paints are created in the constructor. onDraw uses paints[0] for both the circle
     * and the arc, changing its colour in between.
     */
    private Paint paints[] = new Paint[4];
    /**
     * Holds the sweep in degrees (0 to 360), not the percentage that setProgress receives.
     */
    protected float progress;
    protected float progressText;
    RectF oval;
    private float roundWidth;
    private int roundColor;
    private int roundProgressColor;
    Scroller scroller;

    public MyCircle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        for (int i = 0; i < paints.length; i++)
            paints[i] = new Paint();
        oval = new RectF();
        roundColor = 0xffffffff;
        roundWidth = 10;
        roundProgressColor = Color.parseColor("#d1af00");
    }

    public MyCircle(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MyCircle(Context context) {
        this(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the width is used for the centre and radius, so the ring assumes a square view.
        int centre = getWidth() / 2;
        // The stroke is centred on the radius. With a width of 200 and roundWidth 10, centre is
        // 100 and radius is 95, so the ring's outer edge touches the view's edge.
        float radius = centre - roundWidth / 2;
        paints[0].setColor(roundColor);
        paints[0].setStyle(Paint.Style.STROKE);
        paints[0].setStrokeWidth(roundWidth);
        paints[0].setAntiAlias(true);
        paints[0].setStrokeCap(Paint.Cap.ROUND);
        canvas.drawCircle(centre, centre, radius, paints[0]);
        paints[0].setColor(roundProgressColor);
        oval.set(centre - radius, centre - radius, centre + radius, centre
                + radius);
        // The arc starts at 0 degrees (the 3 o'clock position) and sweeps clockwise by progress
        // degrees.
        canvas.drawArc(oval, 0, progress, false, paints[0]);
    }

    /**
     * Returns degrees: after setProgress(50) this gives 180, so passing the result back to
     * setProgress would scale it a second time.
     */
    public float getProgress() {
        return progress;
    }

    public void setProgress(final float progress) {
        // Example: 25 percent becomes 25 * 360 / 100 = 90 degrees, a quarter circle.
        this.progress = progress * 360.0f / 100.0f;
        invalidate();
    }

    /**
     * ObjectAnimator finds setProgress by reflection from this name, so renaming that method would
     * stop the animation from updating the view.
     */
    public static final String PROGRESS_PROPERTY = "progress";

    public void start() {
        AnimatorSet animatorSet = new AnimatorSet();
        // The explicit start and end values mean the animator never calls getProgress; each frame
        // passes a percentage between 0 and 100.
        ObjectAnimator progress = ObjectAnimator.ofFloat(this, PROGRESS_PROPERTY, 0F, 100F);
        progress.setDuration(1000);
        progress.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.playTogether(progress);
        animatorSet.start();
    }
}
