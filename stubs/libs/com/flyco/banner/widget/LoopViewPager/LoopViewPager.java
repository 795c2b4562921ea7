// Stand-in for com.flyco.banner.widget.LoopViewPager.LoopViewPager (FlycoBanner): a ViewPager; pages do not wrap around.
package com.flyco.banner.widget.LoopViewPager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class LoopViewPager extends ViewPager {
    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
