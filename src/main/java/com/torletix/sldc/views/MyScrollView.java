/*
 * Each setter keeps one listener of its kind, replacing the earlier one; null turns that kind off,
 * and both kinds are told on every change.
 */
package com.torletix.sldc.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scrolling: the full change to OnScrollChangedListener, the new scroll y to
 * OnScrollListener.
 */
public class MyScrollView extends ScrollView {
    private OnScrollChangedListener onScrollChangedListener;
    private OnScrollListener onScrollListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        onScrollChangedListener = listener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (onScrollChangedListener != null) {
            // The view itself is passed, so one listener can serve several scroll views.
            onScrollChangedListener.onScrollChanged(this, x, y, oldx, oldy);
        }
        if (onScrollListener != null) {
            // Gets only the new vertical offset; x and the old position are not passed on.
            onScrollListener.onScroll(y);
        }
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
}
