/*
 * Shows a list of strings as a vertical wheel whose window is exactly 2·offset+1 rows tall, with
 * the highlighted row in the middle. setItems pads the list with blank rows, builds one TextView
 * per entry, sizes the view from the first row's measured height and marks the first real item.
 * Lifting a finger starts a 50 ms poll of the scroll position. Once two polls see the same
 * position, settle snaps to the nearest row, recolours the rows and tells the listener. offset
 * must be set before setItems, because both the padding and the height use it.
 */
package com.torletix.sldc.paimai.synchronizesale.pop;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: offset blank rows above and below the items, the middle row is the choice. When a scroll
 * ends the wheel settles on a row and reports it; the reported index counts the blank rows above.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private final LinearLayout views;
    private final List<String> items = new ArrayList<>();
    /**
     * Blank rows on each side of the real items; the default 1 gives a three-row window.
     */
    private int offset = 1;
    private int itemHeight;
    private int selectedIndex;
    private OnWheelViewListener onWheelViewListener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        views.removeAllViews();
        for (String item : items) {
            TextView tv = new TextView(getContext());
            tv.setText(item);
            tv.setTextSize(16);
            tv.setGravity(Gravity.CENTER);
            int padding = (int) (10 * getResources().getDisplayMetrics().density);
            tv.setPadding(padding, padding, padding, padding);
            views.addView(tv);
        }
        TextView first = (TextView) views.getChildAt(0);
        // Measuring with unspecified specs gives the row's natural height, which is then used for
        // every row since all share text size and padding.
        first.measure(0, 0);
        itemHeight = first.getMeasuredHeight();
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Needs layout params already set, so the view has to be inside a layout first; with
        // offset 2 and 40 px rows the view is 5 × 40 = 200 px tall.
        lp.height = itemHeight * (offset * 2 + 1);
        setLayoutParams(lp);
        selectedIndex = offset;
        refreshItems();
    }

    private void refreshItems() {
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == selectedIndex ? Color.parseColor("#333333") : Color.parseColor("#bbbbbb"));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            lastScrollY = getScrollY();
            // A fling keeps scrolling after the finger lifts, so the snap waits for the scroll to
            // stop rather than settling here.
            postDelayed(scrollStopCheck, 50);
        }
        return super.onTouchEvent(ev);
    }

    private int lastScrollY;
    private final Runnable scrollStopCheck = new Runnable() {
        @Override
        public void run() {
            if (getScrollY() != lastScrollY) {
                lastScrollY = getScrollY();
                postDelayed(this, 50);
            } else {
                settle();
            }
        }
    };

    private void settle() {
        if (itemHeight == 0) {
            return;
        }
        // Worked case, offset 1 and 40 px rows: scrollY 95 gives 95 / 40 = 2.375, rounded to row
        // 2; the view scrolls to 80 and selects index 3, the third real item.
        int row = Math.round(getScrollY() / (float) itemHeight);
        // The upper bound is the count of real items minus one, so the middle row always lands on
        // a real item when the list is not empty.
        row = Math.max(0, Math.min(row, items.size() - offset * 2 - 1));
        smoothScrollTo(0, row * itemHeight);
        selectedIndex = row + offset;
        refreshItems();
        if (onWheelViewListener != null) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }
}
