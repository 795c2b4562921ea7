/*
 * Staggered grid layout manager that scales each horizontal scroll step by speedRatio, a factor
 * set through setSpeedRatio that starts at 0.0. Vertical scrolling is left to the parent class
 * unchanged.
 */
package com.torletix.sldc.paimai.fragment;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class CustomSGLayoutManager extends StaggeredGridLayoutManager {
    private double speedRatio;

    public CustomSGLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CustomSGLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int result = super.scrollHorizontallyBy((int)((double)dx * this.speedRatio), recycler, state);
        // If the parent consumed the whole scaled step, the full dx is reported as consumed. For
        // example, dx 10 at ratio 0.5 asks for 5; if 5 is consumed, 10 is returned. A shorter
        // move, such as 3 at an edge, is returned as it is.
        return result == (int)((double)dx * this.speedRatio) ? dx : result;
    }

    public void setSpeedRatio(double speedRatio) {
        this.speedRatio = speedRatio;
    }
}
