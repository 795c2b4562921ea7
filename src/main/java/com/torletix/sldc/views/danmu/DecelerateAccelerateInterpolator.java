/*
 * Maps progress t to tan((2t−1)π/4)/2 + 0.5, so 0 maps to 0, 0.5 to 0.5 and 1 to 1. Motion is
 * fastest at both ends and slowest in the middle.
 */
package com.torletix.sldc.views.danmu;

import android.view.animation.Interpolator;

public class DecelerateAccelerateInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float paramFloat) {
        return (float) Math.tan((paramFloat * 2.0F - 1.0F) / 4.0F * Math.PI) / 2.0F + 0.5F;
    }
}
