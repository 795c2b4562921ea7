// Stand-in for com.hedgehog.ratingbar.RatingBar: draws five stars filled to the value given by setStar (halves too).
package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class RatingBar extends View {
    private static final int COUNT = 5;
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint empty = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float size;
    private final float padding;
    private float star;

    /**
     * Only the standard View attributes in attrs take effect here; the library's own star
     * attributes (such as star count, size and drawables) are not read, so this stub always draws
     * five 16dp stars in fixed gold and gray.
     */
    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        size = 16 * density;
        padding = 4 * density;
        fill.setColor(0xFFFFB400);
        empty.setColor(0xFFDDDDDD);
    }

    public void setStar(float starCount) {
        star = Math.max(0, Math.min(COUNT, starCount));
        invalidate();
    }

    public float getStar() {
        return star;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) (COUNT * size + (COUNT - 1) * padding) + getPaddingLeft() + getPaddingRight();
        int h = (int) size + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < COUNT; i++) {
            float left = getPaddingLeft() + i * (size + padding);
            Path p = starPath(left, getPaddingTop());
            canvas.drawPath(p, empty);
            float part = Math.max(0, Math.min(1, star - i));
            if (part > 0) {
                canvas.save();
                canvas.clipRect(left, getPaddingTop(), left + size * part, getPaddingTop() + size);
                canvas.drawPath(p, fill);
                canvas.restore();
            }
        }
    }

    private Path starPath(float left, float top) {
        Path path = new Path();
        float cx = left + size / 2, cy = top + size / 2, r = size / 2, ri = r * 0.4f;
        for (int k = 0; k < 10; k++) {
            double a = Math.PI / 5 * k - Math.PI / 2;
            float rr = k % 2 == 0 ? r : ri;
            float x = (float) (cx + rr * Math.cos(a)), y = (float) (cy + rr * Math.sin(a));
            if (k == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        path.close();
        return path;
    }
}
