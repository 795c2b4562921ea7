/*
 * Adds the dot first and the text after it, so the dot sits at the left edge and the label runs to
 * its right.
 */
package com.torletix.sldc.fabu.tag;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 朝右的标签：圆点在左、文字在右。
 */
public class TagViewLeft extends TagView {

    public TagViewLeft(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void addViews(int pointSize) {
        addView(pointView, new LayoutParams(pointSize, pointSize));
        addView(textView);
    }
}
