/*
 * Passes the horizontal style attribute as the default, so the bar draws as a horizontal line
 * without the layout setting a style.
 */
package com.torletix.sldc.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal progress bar of a voice answer's playback.
 */
public class CustomProgressBar extends ProgressBar {
    public CustomProgressBar(Context context) {
        this(context, null);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
