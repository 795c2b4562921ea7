package com.torletix.sldc.utils;

import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

/** Slides bars out of and back into view (vertically) and floating buttons sideways. */
public class AnimatorUtil {
    private static final LinearInterpolator INTERPOLATOR = new LinearInterpolator();

    public static void translateShow(View view, ViewPropertyAnimatorListener listener) {
        view.setVisibility(View.VISIBLE);
        ViewCompat.animate(view).translationY(0).setDuration(400).setListener(listener).setInterpolator(INTERPOLATOR).start();
    }

    /** Same slide back, a little after the bar it goes with. */
    public static void translateShow2(View view, ViewPropertyAnimatorListener listener) {
        view.setVisibility(View.VISIBLE);
        ViewCompat.animate(view).translationY(0).setStartDelay(200).setDuration(400).setListener(listener).setInterpolator(INTERPOLATOR).start();
    }

    public static void translateHide(View view, ViewPropertyAnimatorListener listener) {
        ViewCompat.animate(view).translationY(view.getHeight()).setDuration(400).setListener(listener).setInterpolator(INTERPOLATOR).start();
    }

    /** Moves the view to the horizontal position x. */
    public static void translateXHide(View view, ViewPropertyAnimatorListener listener, float x) {
        ViewCompat.animate(view).x(x).setDuration(400).setListener(listener).setInterpolator(INTERPOLATOR).start();
    }
}
