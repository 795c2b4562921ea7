/*
 * Draws FLOWERS flower glyphs that fall along random Bezier paths and fade out over DURATION ms.
 * startAnimation picks four points and a colour for each flower from the current size. A linear
 * animator then stores its fraction and invalidates, and onDraw places each flower with
 * BezierEvaluator at that fraction. fraction is -1 outside a run, which makes onDraw draw nothing,
 * and it goes back to -1 on the last frame so the flowers vanish.
 */
package com.torletix.sldc.common.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.Random;

/**
 * Full-size view over which startAnimation() scatters flowers that drift down along Bezier curves for
 * three seconds (shown when a lot is sold in the live room).
 */
public class FllowerAnimation extends View {
    private static final int FLOWERS = 16;
    private static final long DURATION = 3000;
    private static final int[] COLORS = {0xFFFF5A7E, 0xFFFFC107, 0xFFFF7043, 0xFFEC407A};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private final PointF[][] paths = new PointF[FLOWERS][4];
    private final int[] colors = new int[FLOWERS];
    private float fraction = -1;

    public FllowerAnimation(Context context) {
        super(context);
        paint.setTextSize(22 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void startAnimation() {
        // Clamping to at least 1 keeps random.nextInt valid when the view has not been laid out
        // yet and reports a size of 0.
        int w = Math.max(1, getWidth()), h = Math.max(1, getHeight());
        for (int i = 0; i < FLOWERS; i++) {
            // The start lies above the top edge, the inner points lie in the upper and lower
            // halves, and the end is on the bottom edge; for h=800 the y values fall in -200..0,
            // 0..400, 400..800 and exactly 800.
            paths[i][0] = new PointF(random.nextInt(w), -random.nextInt(h / 4 + 1));
            paths[i][1] = new PointF(random.nextInt(w), random.nextInt(h / 2 + 1));
            paths[i][2] = new PointF(random.nextInt(w), h / 2f + random.nextInt(h / 2 + 1));
            paths[i][3] = new PointF(random.nextInt(w), h);
            colors[i] = COLORS[random.nextInt(COLORS.length)];
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = animation.getAnimatedFraction();
                if (fraction >= 1f) {
                    fraction = -1;
                }
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (fraction < 0) {
            return;
        }
        for (int i = 0; i < FLOWERS; i++) {
            // Paths are null only before the first startAnimation, and fraction is negative then,
            // so this skip only guards that case.
            if (paths[i][0] == null) {
                continue;
            }
            PointF p = new BezierEvaluator(paths[i][1], paths[i][2]).evaluate(fraction, paths[i][0], paths[i][3]);
            paint.setColor(colors[i]);
            // Alpha falls linearly with fraction: halfway through, 255*0.5 gives 127.
            paint.setAlpha((int) (255 * (1 - fraction)));
            canvas.drawText("❀", p.x, p.y, paint);
        }
    }
}
