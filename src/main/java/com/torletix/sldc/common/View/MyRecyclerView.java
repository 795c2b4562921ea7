/*
 * Keeps a parent scroll container from taking horizontal swipes away from this list. On touch-down
 * it records the start point and blocks parent interception. Each move compares horizontal and
 * vertical travel from that point and lets the parent intercept again once vertical travel wins.
 * Up, cancel and any other action release the parent.
 */
package com.torletix.sldc.common.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal RecyclerView placed in a vertical list: while the finger moves sideways it keeps the parent
 * from taking the gesture.
 */
public class MyRecyclerView extends RecyclerView {
    private float startX, startY;

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Ties go to the parent: a move of 10 px right and 10 px down is not sideways, so
                // the parent may take the gesture.
                boolean sideways = Math.abs(ev.getX() - startX) > Math.abs(ev.getY() - startY);
                getParent().requestDisallowInterceptTouchEvent(sideways);
                break;
            default:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
