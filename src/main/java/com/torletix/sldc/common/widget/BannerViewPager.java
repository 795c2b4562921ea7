/*
 * A ViewPager whose swiping can be switched off through setScrollable. Both touch entry points
 * pass the event to the standard pager only while scrolling is enabled and the pager is not both
 * on item 0 and empty. Otherwise they report the event as unhandled. Any exception thrown while
 * the pager handles the event is swallowed and also yields false.
 */
package com.torletix.sldc.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class BannerViewPager extends ViewPager {
    /**
     * Read on every touch and intercept call, so a change takes effect from the next event.
     */
    private boolean scrollable = true;

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            if(scrollable && (getCurrentItem()!=0 || getChildCount()!=0)){
                return super.onTouchEvent(ev);
            }
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Returning false from interception leaves the gesture to the child pages.
            if(scrollable && (getCurrentItem()!=0 || getChildCount()!=0)){
                return super.onInterceptTouchEvent(ev);
            }
        } catch (Exception e) {
        }
        return false;
    }

    public void setScrollable(boolean ss){
        scrollable = ss;
    }
}
