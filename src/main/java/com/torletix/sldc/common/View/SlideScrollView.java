/*
 * ScrollView that hands every scroll position change to one optional listener, passing the new and
 * previous horizontal and vertical offsets after ScrollView has handled the change.
 */
package com.torletix.sldc.common.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports each scroll change to its OnScrollChanged listener.
 */
public class SlideScrollView extends ScrollView {
    private OnScrollChanged onScrollChanged;

    public SlideScrollView(Context context) {
        super(context);
    }

    public SlideScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChanged(OnScrollChanged onScrollChanged) {
        this.onScrollChanged = onScrollChanged;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, changes are simply not reported.
        if (onScrollChanged != null) {
            onScrollChanged.onScrollChangedListener(l, t, oldl, oldt);
        }
    }

    public interface OnScrollChanged {
        void onScrollChangedListener(int l, int t, int oldl, int oldt);
    }
}
