/*
 * Turns sideways drags on the root layout into a clear-screen offset between 0 and RIGHT_SIDE_X.
 * Each offset goes to the IPositionCallBack, signed by the clear side. onInterceptTouchEvent
 * records the down point and claims a mostly sideways drag past the touch slop that heads toward
 * clearing or, once cleared, back. onTouchEvent then moves the offset from a base of 0 or
 * RIGHT_SIDE_X. On release an animator settles at one end, and only when it finishes does cleared
 * flip and the IClearEvent hear of it.
 */
package com.torletix.sldc.common.clearscreen;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * Root layout of the live room that turns a sideways swipe into a clear-screen offset: swiping toward the
 * clear side (right by default) slides the bound views out up to RIGHT_SIDE_X, swiping back brings them in.
 * The offset goes to the IPositionCallBack, the end of a clear or recovery to the IClearEvent.
 */
public class RelativeRootView extends RelativeLayout implements IClearRootView {
    /**
     * Full travel of the offset in pixels; it starts as the display width and setRIGHT_SIDE_X can
     * change it.
     */
    private int RIGHT_SIDE_X;
    private Constants.Orientation side = Constants.Orientation.RIGHT;
    private IClearEvent iClearEvent;
    private IPositionCallBack iPositionCallBack;
    /**
     * True only after a clear animation has finished at RIGHT_SIDE_X; it picks which swipe
     * direction is intercepted and the base offset in onTouchEvent.
     */
    private boolean cleared;
    private float downX, downY;
    /**
     * Current unsigned offset, always clamped to 0..RIGHT_SIDE_X; the release logic reads it to
     * choose the end.
     */
    private int offset;
    private final int touchSlop;

    public RelativeRootView(Context context) {
        this(context, null);
    }

    public RelativeRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        RIGHT_SIDE_X = getResources().getDisplayMetrics().widthPixels;
    }

    public void setRIGHT_SIDE_X(int x) {
        RIGHT_SIDE_X = x;
    }

    @Override
    public void setClearSide(Constants.Orientation orientation) {
        side = orientation;
        // This reset does not call the position callback, so bound views keep their translation;
        // ClearScreenHelper.reSet zeroes them itself before calling this.
        cleared = false;
        offset = 0;
    }

    @Override
    public void setIClearEvent(IClearEvent iClearEvent) {
        this.iClearEvent = iClearEvent;
    }

    @Override
    public void setIPositionCallBack(IPositionCallBack iPositionCallBack) {
        this.iPositionCallBack = iPositionCallBack;
    }

    private int direction() {
        // LEFT gives -1 and every other side gives 1; multiplying dx by it makes a swipe toward
        // the clear side positive.
        return side == Constants.Orientation.LEFT ? -1 : 1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = ev.getX() - downX;
            // Example with side RIGHT and touchSlop 8: while not cleared, a move of dx=30, dy=10
            // is intercepted, but dx=-30 is not and stays with the children; once cleared, only
            // dx<0 is taken.
            return Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)
                    && (cleared ? dx * direction() < 0 : dx * direction() > 0);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int base = cleared ? RIGHT_SIDE_X : 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down lets this view receive the following moves and the release
                // when no child consumed the gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Example: RIGHT_SIDE_X 1080, cleared, side RIGHT, drag dx=-300 gives
                // 1080-300=780; the clamp keeps any overshoot inside 0..1080.
                setOffset(Math.max(0, Math.min(RIGHT_SIDE_X, base + (int) ((event.getX() - downX) * direction()))));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The threshold depends on the state: uncleared, more than a third (360 of 1080)
                // clears; cleared, the offset must stay above two thirds (720) to remain cleared,
                // so dragging back more than a third recovers.
                final boolean clear = cleared ? offset > RIGHT_SIDE_X * 2 / 3 : offset > RIGHT_SIDE_X / 3;
                ValueAnimator animator = ValueAnimator.ofInt(offset, clear ? RIGHT_SIDE_X : 0).setDuration(200);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        setOffset((Integer) animation.getAnimatedValue());
                        // Only the last frame has fraction 1, so cleared and the event change when
                        // the 200 ms run ends; a touch during the run still sees the old cleared
                        // value.
                        if (animation.getAnimatedFraction() >= 1f) {
                            cleared = clear;
                            if (iClearEvent != null) {
                                if (clear) {
                                    iClearEvent.onClearEnd();
                                } else {
                                    iClearEvent.onRecovery();
                                }
                            }
                        }
                    }
                });
                animator.start();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void setOffset(int offset) {
        this.offset = offset;
        if (iPositionCallBack != null) {
            // The callback gets the signed offset (negative for LEFT) and RIGHT_SIDE_X as size;
            // ClearScreenHelper applies the first as each view's translationX.
            iPositionCallBack.onPositionChange(offset * direction(), RIGHT_SIDE_X);
        }
    }
}
