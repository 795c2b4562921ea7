/*
 * Adds long-press detection on top of the DragFloatActionButton touch handling. Each event first
 * goes to a GestureDetector whose long press calls performLongClick. The event then goes unchanged
 * to the parent class, so that class still handles it as before.
 */
package com.torletix.sldc.common.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Floating (suspended) view that can be dragged like DragFloatActionButton and also reports long presses.
 */
public class SuspendView extends DragFloatActionButton {
    private final GestureDetector detector;

    public SuspendView(Context context) {
        this(context, null);
    }

    public SuspendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's result is ignored; the return value always comes from the parent class.
        detector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
}
