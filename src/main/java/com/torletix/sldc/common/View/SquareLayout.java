/*
 * Layout whose height is measured from its width.
 */
package com.torletix.sldc.common.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout as high as it is wide.
 */
public class SquareLayout extends RelativeLayout {
    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec measures the layout under the same constraint
        // both ways, so an exact width also becomes the height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
