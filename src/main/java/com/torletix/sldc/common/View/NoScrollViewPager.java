package com.torletix.sldc.common.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping is turned on or off by setScrolled; setCurrentItem still pages.
 */
public class NoScrollViewPager extends ViewPager {
    private boolean scrolled = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrolled(boolean scrolled) {
        this.scrolled = scrolled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrolled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrolled && super.onInterceptTouchEvent(ev);
    }
}
