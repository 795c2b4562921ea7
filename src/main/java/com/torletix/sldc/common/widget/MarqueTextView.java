/*
 * Forces a one-line text view into an endless marquee. It sets single line, marquee ellipsizing
 * and a repeat limit of -1, meaning forever. It always reports itself focused, so the scroll runs
 * without real focus.
 */
package com.torletix.sldc.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One-line TextView whose text keeps scrolling (marquee) even without focus.
 */
public class MarqueTextView extends AppCompatTextView {
    public MarqueTextView(Context context) {
        this(context, null);
    }

    public MarqueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
