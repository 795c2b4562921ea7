/*
 * Adds nothing to AppCompatTextView; both constructors pass straight through, so it lays out and
 * styles like a plain text view from XML.
 */
package com.torletix.sldc.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text of the bond description rows.
 */
public class MyTextView extends AppCompatTextView {
    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
