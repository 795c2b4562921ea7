package com.torletix.sldc.utils;

import android.graphics.Paint;

public class NormalUtils {
    /** Width in px of text drawn at the given text size. */
    public static float GetTextWidth(String text, float textSize) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        return paint.measureText(text == null ? "" : text);
    }
}
