/*
 * Reports a HorizontalScrollView's horizontal edges to the over-scroll decorator.
 */
package com.torletix.sldc.paimai.widget;

import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * The edges of a HorizontalScrollView for the over-scroll effect.
 */
public class ScrollViewOverScrollDecorAdapter implements IOverScrollDecoratorAdapter {
    private final HorizontalScrollView scrollView;

    public ScrollViewOverScrollDecorAdapter(HorizontalScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public View getView() {
        return scrollView;
    }

    @Override
    public boolean isInAbsoluteStart() {
        // canScrollHorizontally(-1) is false when no content lies before the current position.
        return !scrollView.canScrollHorizontally(-1);
    }

    @Override
    public boolean isInAbsoluteEnd() {
        // True once the last content is in view, or when all the content fits the width.
        return !scrollView.canScrollHorizontally(1);
    }
}
