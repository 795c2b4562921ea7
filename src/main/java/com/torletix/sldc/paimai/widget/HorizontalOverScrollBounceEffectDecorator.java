/*
 * Installs itself as the list's touch listener and turns off the platform edge glow. Moves that
 * push against an edge switch the state to a drag side and move the view by translation. Release
 * starts a 300 ms animation back to zero, and moving back past zero ends the drag early. Touches
 * it does not use return false, so the view scrolls normally. offset and state are shared by touch
 * handling, moveTo and the animator, and the animator moves the view only while the state is still
 * bounce-back.
 */
package com.torletix.sldc.paimai.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

/**
 * Dragging a horizontal list past its first or last item pulls the list along (at a third of the finger's
 * travel); on release it bounces back. Listeners hear every offset (positive at the start side, negative at the
 * end side) and every state change.
 */
public class HorizontalOverScrollBounceEffectDecorator implements IOverScrollDecor, View.OnTouchListener {
    /**
     * Finger travel is divided by this: a 30 px pull moves the view 10 px.
     */
    private static final float DRAG_RATIO = 3f;
    private static final int BOUNCE_BACK_DURATION = 300;

    private final IOverScrollDecoratorAdapter adapter;
    private IOverScrollUpdateListener updateListener = new ListenerStubs.OverScrollUpdateListenerStub();
    private IOverScrollStateListener stateListener = new ListenerStubs.OverScrollStateListenerStub();
    private int state = IOverScrollState.STATE_IDLE;
    private float lastX;
    private float offset;

    public HorizontalOverScrollBounceEffectDecorator(IOverScrollDecoratorAdapter adapter) {
        this.adapter = adapter;
        View view = adapter.getView();
        // Replaces any touch listener already set on the view.
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                // Returning false leaves the gesture to the view's own scrolling.
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                lastX = event.getX();
                // A drag can start again during bounce-back; the state change stops the animator
                // from moving the view further.
                if (state == IOverScrollState.STATE_IDLE || state == IOverScrollState.STATE_BOUNCE_BACK) {
                    if (dx > 0 && adapter.isInAbsoluteStart()) {
                        setState(IOverScrollState.STATE_DRAG_START_SIDE);
                    } else if (dx < 0 && adapter.isInAbsoluteEnd()) {
                        setState(IOverScrollState.STATE_DRAG_END_SIDE);
                    } else {
                        // Not at the edge in the direction of the move, so the list scrolls
                        // normally.
                        return false;
                    }
                }
                // Accumulates from the current offset, so a drag taken over from a bounce
                // continues from the animated position.
                offset += dx / DRAG_RATIO;
                // Pulling back past zero ends the over-scroll: at the start side, offset 5 and dx
                // -30 give 5 - 10 = -5, so the view resets to 0 and the state goes idle.
                if ((state == IOverScrollState.STATE_DRAG_START_SIDE && offset <= 0)
                        || (state == IOverScrollState.STATE_DRAG_END_SIDE && offset >= 0)) {
                    moveTo(0);
                    setState(IOverScrollState.STATE_IDLE);
                    return false;
                }
                moveTo(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a drag in progress bounces back and consumes the release.
                if (state == IOverScrollState.STATE_DRAG_START_SIDE || state == IOverScrollState.STATE_DRAG_END_SIDE) {
                    bounceBack();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * The one place that writes the offset, moves the view and notifies the update listener
     * together.
     */
    private void moveTo(float newOffset) {
        offset = newOffset;
        adapter.getView().setTranslationX(offset);
        updateListener.onOverScrollUpdate(this, state, offset);
    }

    private void bounceBack() {
        setState(IOverScrollState.STATE_BOUNCE_BACK);
        // Animates from wherever the drag ended back to 0.
        ValueAnimator animator = ValueAnimator.ofFloat(offset, 0);
        animator.setDuration(BOUNCE_BACK_DURATION);
        animator.addUpdateListener(a -> {
            if (state == IOverScrollState.STATE_BOUNCE_BACK) {
                moveTo((float) a.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                // Skips the idle change when a new drag has taken over the state.
                if (state == IOverScrollState.STATE_BOUNCE_BACK) {
                    setState(IOverScrollState.STATE_IDLE);
                }
            }
        });
        animator.start();
    }

    private void setState(int newState) {
        int old = state;
        state = newState;
        stateListener.onOverScrollStateChange(this, old, newState);
    }

    @Override
    public View getView() {
        return adapter.getView();
    }

    @Override
    public int getCurrentState() {
        return state;
    }

    @Override
    public void setOverScrollUpdateListener(IOverScrollUpdateListener listener) {
        // A null listener is swapped for a stub, so calls never need null checks.
        updateListener = listener != null ? listener : new ListenerStubs.OverScrollUpdateListenerStub();
    }

    @Override
    public void setOverScrollStateListener(IOverScrollStateListener listener) {
        stateListener = listener != null ? listener : new ListenerStubs.OverScrollStateListenerStub();
    }

    @Override
    public void detach() {
        // Drops the touch listener and puts the view back at zero translation; the over-scroll
        // mode stays at never.
        adapter.getView().setOnTouchListener(null);
        adapter.getView().setTranslationX(0);
    }
}
