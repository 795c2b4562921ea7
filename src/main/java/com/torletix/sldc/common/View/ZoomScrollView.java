/*
 * ScrollView that stretches a header view while the user drags down with the content at its top,
 * and restores it on release. The header's measured size is captured on a touch once a header is
 * set, and it is the base for the growth. During a pull, move events are consumed here instead of
 * scrolling. Scroll changes go, together with this view, to an optional listener.
 */
package com.torletix.sldc.common.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * ScrollView whose zoom view (a header image) grows while the list is pulled down at its top and springs
 * back on release; scroll changes go to its OnScrollChangedListener.
 */
public class ZoomScrollView extends ScrollView {
    private View zoomView;
    /**
     * Base header size; it stays 0 until the header has been measured, and setZoom does nothing
     * while it is 0.
     */
    private int zoomWidth, zoomHeight;
    /**
     * Anchor of the pull, taken from the first move seen at scroll top rather than from the down
     * event.
     */
    private float downY;
    private boolean pulling;
    private OnScrollChangedListener onScrollChangedListener;

    public ZoomScrollView(Context context) {
        super(context);
    }

    public ZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor turns off the over-scroll effect.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setZoomView(View zoomView) {
        this.zoomView = zoomView;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        onScrollChangedListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (zoomView != null) {
            if (zoomWidth <= 0 || zoomHeight <= 0) {
                zoomWidth = zoomView.getMeasuredWidth();
                zoomHeight = zoomView.getMeasuredHeight();
            }
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // A pull can only start at scroll top; elsewhere the move goes to normal
                    // scrolling.
                    if (!pulling) {
                        if (getScrollY() == 0) {
                            downY = ev.getY();
                        } else {
                            break;
                        }
                    }
                    // Damped to 60 %: a finger 100 px below the anchor grows the header by 60 px.
                    int distance = (int) ((ev.getY() - downY) * 0.6);
                    // Upward travel past the anchor goes to ScrollView; pulling keeps its value,
                    // so later moves still use the same anchor.
                    if (distance < 0) {
                        break;
                    }
                    pulling = true;
                    setZoom(distance);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    pulling = false;
                    setZoom(0);
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void setZoom(int distance) {
        if (zoomWidth <= 0 || zoomHeight <= 0) {
            return;
        }
        ViewGroup.LayoutParams lp = zoomView.getLayoutParams();
        // Width grows in proportion so the aspect ratio is kept: 360 x 200 with distance 60
        // becomes 468 x 260. Integer division truncates.
        lp.width = zoomWidth + zoomWidth * distance / zoomHeight;
        lp.height = zoomHeight + distance;
        zoomView.setLayoutParams(lp);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
