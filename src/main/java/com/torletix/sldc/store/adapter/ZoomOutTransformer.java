/*
 * Scales ViewPager pages by their distance from the centre. The current page is full size, and
 * pages shrink linearly to 0.7 at one page away.
 */
package com.torletix.sldc.store.adapter;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomOutTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.7f;
    private static final float MAX_SCALE = 1f;

    @Override

    public void transformPage(View view, float position) {

        if (position < -1) {
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        } else if (position == 0) {
            view.setScaleX(MAX_SCALE);
            view.setScaleY(MAX_SCALE);
        } else if (position <= 1) {
            // Scale falls linearly from 1 at position 0 to 0.7 at ±1. For example, a position of
            // 0.5 gives 0.3 × 0.5 + 0.7 = 0.85.
            float scaleFactor = ((MAX_SCALE - MIN_SCALE) * (1 - Math.abs(position))) + MIN_SCALE;
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        } else {
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        }

    }
}
