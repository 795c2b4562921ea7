/*
 * Displays a drawable fitted and centred in the view, and lets the user zoom between 1x and 4x and
 * pan. The shown matrix is the fit matrix (drawable to view, CENTER) followed by the user matrix
 * outer; apply rebuilds it whenever either changes. Pinch and double tap scale outer around a
 * focus point, drags translate it, and fitBounds then moves the result so the image covers the
 * view, or is centred on any axis where it is smaller. While zoomed, the parent is asked not to
 * intercept, so pans are not lost to it.
 */
package com.torletix.sldc.common.View;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose image fits the view and can be zoomed with two fingers (or a double tap) and moved
 * while zoomed; reset() shows it fitted again. A single tap is a click.
 */
public class PinchImageView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;
    /**
     * User zoom and pan, applied after the fit; its scale is relative to the fitted size, so
     * identity means fitted.
     */
    private final Matrix outer = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                zoom(d.getScaleFactor(), d.getFocusX(), d.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Above 1.01x counts as zoomed: a double tap then resets; otherwise it zooms to 2x
                // around the tap point.
                if (currentScale() > 1.01f) {
                    reset();
                } else {
                    zoom(2f, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Scroll distances run opposite to the finger, hence the negation.
                outer.postTranslate(-dx, -dy);
                fitBounds();
                return true;
            }
        });
    }

    public void reset() {
        outer.reset();
        apply();
    }

    /**
     * outer only ever gets uniform scales and translations, so its x scale is the zoom level.
     */
    private float currentScale() {
        float[] v = new float[9];
        outer.getValues(v);
        return v[Matrix.MSCALE_X];
    }

    private void zoom(float factor, float fx, float fy) {
        // Clamps the result, not the factor: at 3x a pinch factor of 2 gives target min(4, 6) = 4,
        // so the applied factor is 4 / 3.
        float target = Math.max(1f, Math.min(MAX_SCALE, currentScale() * factor));
        factor = target / currentScale();
        outer.postScale(factor, factor, fx, fy);
        fitBounds();
    }

    /** Keeps the zoomed image covering the view, or centred where it is smaller. */
    private void fitBounds() {
        RectF r = imageRect(outer);
        if (r != null) {
            float dx = 0, dy = 0;
            // On each axis a smaller image is centred; a larger one is pulled back only if an edge
            // has moved inside the view. Example: view width 400, image left 50 and width 800, so
            // dx = -50.
            if (r.width() <= getWidth()) dx = getWidth() / 2f - r.centerX();
            else if (r.left > 0) dx = -r.left;
            else if (r.right < getWidth()) dx = getWidth() - r.right;
            if (r.height() <= getHeight()) dy = getHeight() / 2f - r.centerY();
            else if (r.top > 0) dy = -r.top;
            else if (r.bottom < getHeight()) dy = getHeight() - r.bottom;
            outer.postTranslate(dx, dy);
        }
        apply();
    }

    private Matrix fitMatrix() {
        Matrix m = new Matrix();
        Drawable d = getDrawable();
        // Without a drawable, with a non-positive intrinsic size, or before layout, the fit is
        // identity.
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && getWidth() > 0) {
            m.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        return m;
    }

    /**
     * Returns where the drawable lands after the fit and extra, or null when there is no drawable.
     */
    private RectF imageRect(Matrix extra) {
        Drawable d = getDrawable();
        if (d == null) return null;
        Matrix m = fitMatrix();
        m.postConcat(extra);
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        m.mapRect(r);
        return r;
    }

    private void apply() {
        Matrix m = fitMatrix();
        m.postConcat(outer);
        setImageMatrix(m);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        apply();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // setImageDrawable can be reached from the superclass constructor before outer is
        // assigned; the null check skips the reset then.
        if (outer != null) {
            reset();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tap, double-tap and scroll detector is fed only while no pinch is in progress, so a
        // two-finger gesture does not also pan.
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        getParent().requestDisallowInterceptTouchEvent(currentScale() > 1.01f);
        // Always consumes, so the detectors see whole gestures.
        return true;
    }
}
