/*
 * Keeps three bitmaps at the picture's full resolution: the source, a pixelated copy, and a
 * transparent mask. Touches are mapped from view coordinates to picture pixels and stroked into
 * the mask, or cleared from it when erasing. onDraw draws the source and then shows the pixelated
 * copy only where the mask is painted. Rebuilding the mosaic also makes a fresh, empty mask.
 */
package com.torletix.sldc.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture (setSrcPath) on which the finger paints mosaic along its path, or with setErase(true)
 * wipes it off again. The picture with its mosaic is what the view draws; getOutPath is where the screen
 * saves it.
 */
public class MosaicView extends View {
    public enum Mode {PATH}

    public enum Effect {GRID}

    /**
     * Each mosaic block covers about 24x24 source pixels.
     */
    private static final int GRID_SIZE = 24;
    private Mode mode = Mode.PATH;
    private Effect effect = Effect.GRID;
    private boolean erase;
    private String outPath;
    private Bitmap source, mosaic, mask;
    private final Rect imageRect = new Rect();
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maskedPaint = new Paint();
    private Path path;

    public MosaicView(Context context) {
        this(context, null);
    }

    public MosaicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        // The brush is 40 dp wide in view pixels and is scaled to picture pixels when it draws
        // into the mask.
        pathPaint.setStrokeWidth(40 * getResources().getDisplayMetrics().density);
        maskedPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setEffect(Effect effect) {
        this.effect = effect;
        // Rebuilding creates a new empty mask, so changing the effect discards strokes already
        // painted.
        makeMosaic();
    }

    public void setErase(boolean erase) {
        this.erase = erase;
    }

    public void setSrcPath(String srcPath) {
        // The picture is decoded at full size. If decoding fails, source is null and onDraw draws
        // nothing.
        source = BitmapFactory.decodeFile(srcPath);
        makeMosaic();
        // requestLayout makes onLayout recompute imageRect for the new picture's aspect ratio.
        requestLayout();
        invalidate();
    }

    public void setOutPath(String outPath) {
        this.outPath = outPath;
    }

    public String getOutPath() {
        return outPath;
    }

    private void makeMosaic() {
        if (source == null || effect != Effect.GRID) {
            return;
        }
        int w = source.getWidth(), h = source.getHeight();
        // Shrinks and then enlarges without filtering. A 960x720 picture goes to 40x30 and back to
        // 960x720, so each small pixel becomes a 24x24 block. Math.max keeps pictures narrower
        // than 24 px at least 1 px wide.
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, w / GRID_SIZE), Math.max(1, h / GRID_SIZE), false);
        mosaic = Bitmap.createScaledBitmap(small, w, h, false);
        mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (source != null && getWidth() > 0 && getHeight() > 0) {
            // Fits the picture inside the view, keeping its aspect ratio, and centres it. A
            // 2000x1000 picture in a 1000x1000 view scales by 0.5 to 1000x500, giving the
            // rectangle 0,250 to 1000,750.
            float scale = Math.min(getWidth() * 1f / source.getWidth(), getHeight() * 1f / source.getHeight());
            int w = (int) (source.getWidth() * scale), h = (int) (source.getHeight() * scale);
            imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (source == null) {
            return;
        }
        canvas.drawBitmap(source, null, imageRect, null);
        if (mask != null) {
            // The separate layer makes SRC_IN combine the mosaic with the mask alone, not with the
            // source already drawn beneath it.
            int layer = canvas.saveLayer(imageRect.left, imageRect.top, imageRect.right, imageRect.bottom, null);
            canvas.drawBitmap(mask, null, imageRect, null);
            canvas.drawBitmap(mosaic, null, imageRect, maskedPaint);
            canvas.restoreToCount(layer);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mask == null || mode != Mode.PATH || imageRect.width() == 0) {
            return false;
        }
        // Maps from view to picture pixels. A 2000 px picture shown 1000 px wide gives scale 2, so
        // a touch 100 px into the rectangle maps to x 200.
        float scale = mask.getWidth() * 1f / imageRect.width();
        float x = (event.getX() - imageRect.left) * scale, y = (event.getY() - imageRect.top) * scale;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts a new path. A move that arrives without a preceding down
                // finds path null and is ignored.
                path = new Path();
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (path != null) {
                    path.lineTo(x, y);
                }
                break;
            default:
                break;
        }
        if (path != null) {
            // Copies the paint so the shared one keeps its width in view pixels.
            Paint paint = new Paint(pathPaint);
            paint.setStrokeWidth(pathPaint.getStrokeWidth() * scale);
            // CLEAR removes mask pixels, so the plain source shows through again.
            paint.setXfermode(erase ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
            // Every event strokes the whole path drawn so far straight into the mask bitmap.
            new Canvas(mask).drawPath(path, paint);
            invalidate();
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // The path is dropped once the gesture ends.
            path = null;
        }
        // Returning true, including for the down event, is what keeps the following moves and the
        // up event coming to this view.
        return true;
    }
}
