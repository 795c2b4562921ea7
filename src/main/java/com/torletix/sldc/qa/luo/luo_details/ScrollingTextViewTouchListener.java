/*
 * While a finger is down, the parent is told not to intercept, so the text view gets the moves. On
 * up or cancel, interception is allowed again.
 */
package com.torletix.sldc.qa.luo.luo_details;

import android.view.MotionEvent;
import android.view.View;

/**
 * 可滚动的文本放在滚动容器里时，手指按住期间由文本自己滚动，抬起后交还给外层。
 */
public class ScrollingTextViewTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getParent() != null) {
            boolean release = event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL;
            v.getParent().requestDisallowInterceptTouchEvent(!release);
        }
        // Returning false leaves the event to the view's own handling, so the text still scrolls.
        return false;
    }
}
