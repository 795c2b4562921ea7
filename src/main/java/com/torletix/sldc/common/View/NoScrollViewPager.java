/*
 * Pager that can stop reacting to swipes while programmatic paging keeps working.
 */
package com.torletix.sldc.common.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping is turned on or off by setScrolled; setCurrentItem still pages.
 */
public class NoScrollViewPager extends ViewPager {
    private boolean swipeEnabled = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrolled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With swiping off, the super call is skipped, so the pager never starts a drag and
        // touches go to children or the parent.
        return swipeEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here also means a disabled pager never steals touches from its pages.
        return swipeEnabled && super.onInterceptTouchEvent(ev);
    }
}
