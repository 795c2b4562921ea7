/*
 * Watches global layout passes of a root view and compares the root's full height with the height
 * of the window's visible frame. When that gap crosses 500 px it flips an open/closed flag and
 * tells each registered listener. Only the transitions are reported, not every layout pass. The
 * helper registers itself with the view tree as soon as it is built.
 */
package com.torletix.sldc.paimai.chatroomfinal.common;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * Tells its listeners when the soft keyboard opens or closes, judged from how much of the root view the window
 * still shows.
 */
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    /**
     * Listeners are called in the order they were added. None are removed here.
     */
    private final List<SoftKeyboardStateListener> listeners = new LinkedList<>();
    private final View activityRootView;
    private boolean isSoftKeyboardOpened;

    public SoftKeyboardStateHelper(View activityRootView) {
        this.activityRootView = activityRootView;
        // Registers in the constructor, so reports start with the first layout pass after
        // construction.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(r);
        // For example, a root 1920 px tall whose visible frame runs from 0 to 1100 gives a gap of
        // 820. That is over 500, so the keyboard counts as opened and listeners get 820.
        int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
        // The flag makes each change fire once. A gap of exactly 500 changes nothing in either
        // direction.
        if (!isSoftKeyboardOpened && heightDiff > 500) {
            isSoftKeyboardOpened = true;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardOpened(heightDiff);
            }
        } else if (isSoftKeyboardOpened && heightDiff < 500) {
            isSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }
}
