/*
 * Builds one TextView tab per page title inside a horizontal LinearLayout and keeps it in step
 * with the ViewPager through a page listener it registers itself. Scroll callbacks store the
 * current position and fraction for onDraw, which slides the underline between two tabs. Selection
 * recolours the tabs and scrolls the strip to center the chosen one. setViewPager must come before
 * notifyDataSetChanged, which reads the pager. The style setters re-run updateTabStyles so they
 * take effect on existing tabs.
 */
package com.torletix.sldc.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * Row of tabs, one per page title of a ViewPager: a tap shows that page, the current tab is coloured and
 * underlined, and page changes are passed on to the listener set with setOnPageChangeListener.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * Holds the tabs in page order, so a child's index equals its page index.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;
    private int currentPosition;
    private float currentOffset;
    /**
     * In pixels; used both as each tab's side padding and as the underline's inset.
     */
    private int tabPadding = 24;
    private int textColor = 0xFF666666;
    private int selectedTextColor = 0xFF000000;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the container to the strip's width when the tabs are narrower than it.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default, and the underline needs it.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Adds a listener rather than replacing one, so the strip observes the pager while the
        // listener from setOnPageChangeListener still gets every event through the delegate.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the leftmost page shown during the swipe and positionOffset is its
                // 0–1 fraction; onDraw uses both.
                currentPosition = position;
                currentOffset = positionOffset;
                invalidate();
                if (delegatePageListener != null) {
                    delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                updateTabStyles();
                View tab = tabsContainer.getChildAt(position);
                if (tab != null) {
                    // Centers the tab: a tab at 400 px, 100 px wide, in a 300 px strip scrolls to
                    // 400 - 100 = 300; smoothScrollTo clamps values outside the scroll range.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
                if (delegatePageListener != null) {
                    delegatePageListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (delegatePageListener != null) {
                    delegatePageListener.onPageScrollStateChanged(state);
                }
            }
        });
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        // No adapter yields no tabs; with an adapter, each tab gets an equal share of the width
        // (width 0, weight 1).
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            // Copied into a final local so each tab's click selects its own page.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        // Resyncs with the pager, since the rebuilt tabs may not match the old position.
        currentPosition = pager.getCurrentItem();
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setTextColor(i == currentPosition ? selectedTextColor : textColor);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    public void setTabPaddingLeftRight(int paddingPx) {
        tabPadding = paddingPx;
        updateTabStyles();
    }

    public void setTextColor(int color) {
        textColor = color;
        updateTabStyles();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        updateTabStyles();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft(), right = tab.getRight();
        // During a swipe, the underline moves toward the next tab: tab 1 at 100–200, tab 2 at
        // 200–300 and offset 0.5 give 150–250.
        View next = tabsContainer.getChildAt(currentPosition + 1);
        if (next != null && currentOffset > 0) {
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        indicatorPaint.setColor(selectedTextColor);
        // A 6 px bar along the bottom edge in the selected colour, shortened by tabPadding on each
        // side.
        canvas.drawRect(left + tabPadding, getHeight() - 6, right - tabPadding, getHeight(), indicatorPaint);
    }
}
