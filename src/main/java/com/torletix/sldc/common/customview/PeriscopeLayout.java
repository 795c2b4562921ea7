/*
 * Each addHeart adds a new TextView at the bottom centre and grows it from 0.2 to full scale in
 * 300 ms. It then moves it for 3000 ms along a Bezier path to a random point on the top edge, with
 * two random control points, while its alpha falls to 0. The combined AnimatorSet removes the
 * heart when it ends, so a heart stays in the layout only while it animates. The path uses the
 * layout's current width and height, so hearts only travel properly after layout.
 */
package com.torletix.sldc.common.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * Layout from whose bottom centre each addHeart() sends a coloured heart floating up along a random
 * Bezier curve, fading out as it rises (the live room's likes).
 */
public class PeriscopeLayout extends RelativeLayout {
    private static final int[] COLORS = {0xFFED544F, 0xFFFF9800, 0xFFE91E63, 0xFF9C27B0, 0xFF03A9F4, 0xFF8BC34A};
    private final Random random = new Random();

    public PeriscopeLayout(Context context) {
        super(context);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeart() {
        final TextView heart = new TextView(getContext());
        heart.setText("♥");
        heart.setTextSize(28);
        heart.setTextColor(COLORS[random.nextInt(COLORS.length)]);
        heart.setShadowLayer(2, 0, 0, Color.WHITE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_HORIZONTAL);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(heart, lp);
        // Measuring with unspecified specs (0, 0) gives the heart's size now, before the next
        // layout pass, so the start point can be centred.
        heart.measure(0, 0);
        int w = getWidth(), h = getHeight();
        // Example: w=400, h=600 and a heart 40 wide and 50 tall give the start point (180, 550).
        float startX = (w - heart.getMeasuredWidth()) / 2f, startY = h - heart.getMeasuredHeight();
        PointF start = new PointF(startX, startY);
        // The end x stays within w minus the heart's width, so the heart ends inside; Math.max(1,
        // ...) keeps nextInt valid when the layout is narrower than the heart or not yet measured.
        PointF end = new PointF(random.nextInt(Math.max(1, w - heart.getMeasuredWidth())), 0);
        // p1 lies in the lower half and p2 in the upper half; h=600 gives p1.y in 300..599 and
        // p2.y in 0..299.
        PointF p1 = new PointF(random.nextInt(Math.max(1, w)), random.nextInt(Math.max(1, h / 2)) + h / 2f);
        PointF p2 = new PointF(random.nextInt(Math.max(1, w)), random.nextInt(Math.max(1, h / 2)));
        ValueAnimator path = ValueAnimator.ofObject(new BezierEvaluator(p1, p2), start, end);
        path.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF p = (PointF) animation.getAnimatedValue();
                heart.setX(p.x);
                heart.setY(p.y);
                heart.setAlpha(1 - animation.getAnimatedFraction());
            }
        });
        path.setDuration(3000);
        AnimatorSet enter = new AnimatorSet();
        enter.playTogether(ObjectAnimator.ofFloat(heart, View.SCALE_X, 0.2f, 1f), ObjectAnimator.ofFloat(heart, View.SCALE_Y, 0.2f, 1f));
        enter.setDuration(300);
        AnimatorSet all = new AnimatorSet();
        all.playSequentially(enter, path);
        // An interpolator set on an AnimatorSet is applied to all of its child animators, so both
        // the scale-in and the path accelerate and decelerate.
        all.setInterpolator(new AccelerateDecelerateInterpolator());
        all.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The end callback also runs when the set is cancelled, so the heart is removed
                // either way.
                removeView(heart);
            }
        });
        all.start();
    }
}
