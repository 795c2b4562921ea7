/*
 * Adds the text first and the dot after it, so the label runs to the left of a dot that sits at
 * the right edge.
 */
package com.torletix.sldc.fabu.tag;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 朝左的标签：文字在左、圆点在右。
 */
public class TagViewRight extends TagView {

    public TagViewRight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void addViews(int pointSize) {
        addView(textView);
        addView(pointView, new LayoutParams(pointSize, pointSize));
    }
}
