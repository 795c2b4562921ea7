/*
 * Handles each touch gesture itself: the down event records the start point. Moves past the touch
 * slop turn the gesture into a drag that moves the view by the finger's delta. On up, a dragged
 * button animates to a side edge and an undragged one performs a click.
 */
package com.torletix.sldc.common.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Floating image the user can drag inside its parent; on release it sticks to the nearer side edge.
 * A touch that does not move is a click.
 */
public class DragFloatActionButton extends AppCompatImageView {
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public DragFloatActionButton(Context context) {
        super(context);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View parent = (View) getParent();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getRawX();
                downY = lastY = event.getRawY();
                dragging = false;
                setPressed(true);
                // Claiming the down event is what delivers the rest of the gesture here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = event.getRawX(), y = event.getRawY();
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // Once past the slop, the gesture stays a drag even if the finger returns.
                if (Math.abs(x - downX) > slop || Math.abs(y - downY) > slop) {
                    dragging = true;
                }
                if (dragging && parent != null) {
                    // Moves by the delta since the last event, clamped inside the parent: in a
                    // 1080 px parent, a 150 px button stops at x 930.
                    setX(Math.max(0, Math.min(getX() + x - lastX, parent.getWidth() - getWidth())));
                    setY(Math.max(0, Math.min(getY() + y - lastY, parent.getHeight() - getHeight())));
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (dragging && parent != null) {
                    // Compares the button's center with the parent's: a center at 400 in a 1080 px
                    // parent is left of 540, so the button slides to 0.
                    float toX = getX() + getWidth() / 2f < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
                    animate().x(toX).setDuration(200).start();
                } else {
                    // Click listeners run only for a touch that never passed the slop.
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                // Cancel clears the pressed state without clicking or snapping.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
