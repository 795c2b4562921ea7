/*
 * Builds a horizontal slide animation whose length scales with the distance moved.
 */
package com.torletix.sldc.views.danmu;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;

public class AnimationHelper {
    // 显示一定的持续时间动画
    public static Animation createTranslateAnim(Context context, int xFrom, int xTo) {
        // 移动动画
        TranslateAnimation translateAnimation = new TranslateAnimation(xFrom,
                xTo, 0, 0);
        // The duration is the distance over the screen width, times 6000 ms. On a 1080-pixel
        // screen, a 1620-pixel move lasts 1.5 × 6000 = 9000 ms.
        translateAnimation.setDuration((long) (Math.abs(xTo - xFrom) * 1.0f
                / BarrageTools.getScreenWidth(context) * 6000));
        // 加速减速
        Interpolator interpolator = new DecelerateAccelerateInterpolator();
        translateAnimation.setInterpolator(interpolator);
        // Keeps the view at its end position after the animation finishes.
        translateAnimation.setFillAfter(true);

        return translateAnimation;
    }
}
