/*
 * State is currentItem plus a pixel scrollingOffset: each row is drawn at its distance from the
 * centre plus that offset, and scrollBy shifts the offset, turning every whole row passed into a
 * change of currentItem. Finger moves call scrollBy directly; on release settle feeds the
 * remaining distance through scrollBy too, then resets the offset to 0 and ends the scroll. Item
 * views come from the adapter on each draw and are measured and laid out here but never added as
 * children.
 */
package com.torletix.sldc.wheellocation.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.torletix.sldc.wheellocation.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: shows visibleItems rows of its adapter around the current item, scrolls and
 * flings with the finger, settles on one item, and reports item changes and the start and end of
 * scrolling to its listeners.
 */
public class WheelView extends View {
    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;
    private Drawable centerDrawable;
    private GradientDrawable topShadow, bottomShadow;
    private int itemHeight;
    /**
     * Pixel shift of the rows from rest, positive downward; for a non-cyclic wheel held within
     * half a row at either end.
     */
    private float scrollingOffset;
    private float lastY;
    private boolean scrolling;
    private VelocityTracker velocityTracker;
    private ValueAnimator animator;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        itemHeight = 0;
        // Falls back to 0 without telling the changing listeners.
        if (currentItem >= itemsCount()) {
            currentItem = 0;
        }
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        // Cyclic wheels wrap: with 12 items, -1 gives (-1 % 12 + 12) % 12 = 11 and 14 gives 2;
        // otherwise the index is clamped to 0..count-1.
        index = cyclic ? (index % count + count) % count : Math.max(0, Math.min(index, count - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setWheelForeground(int resource) {
        centerDrawable = ContextCompat.getDrawable(getContext(), resource);
        invalidate();
    }

    public void setShadowColor(int start, int middle, int end) {
        int[] colors = {start, middle, end};
        topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private View itemView(int index, int width) {
        View view = viewAdapter.getItem(index, null, null);
        if (view == null) {
            return null;
        }
        // Exact wheel width and unlimited height let the item choose its height; layout is done by
        // hand since the view has no parent.
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, width, view.getMeasuredHeight());
        return view;
    }

    private int getItemHeight() {
        if (itemHeight == 0) {
            // Width at least 1 so item 0 can be measured before layout, while getWidth is still 0;
            // 40dp is used when there are no items or item 0 measures 0 high.
            View view = itemsCount() > 0 ? itemView(0, Math.max(1, getWidth())) : null;
            itemHeight = view != null && view.getMeasuredHeight() > 0 ? view.getMeasuredHeight()
                    : (int) (40 * getResources().getDisplayMetrics().density);
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // E.g. 40 px rows and 5 visible items ask for 200 px, which resolveSize then fits to the
        // parent's limit.
        int height = getItemHeight() * visibleItems;
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = getItemHeight(), count = itemsCount();
        int centerTop = (getHeight() - h) / 2;
        if (centerDrawable != null) {
            centerDrawable.setBounds(0, centerTop, getWidth(), centerTop + h);
            centerDrawable.draw(canvas);
        }
        // One extra row each side keeps rows sliding in during a scroll drawn: with 5 visible, i
        // runs from -3 to 3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half && count > 0; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = (index % count + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            View view = itemView(index, getWidth());
            if (view != null) {
                canvas.save();
                canvas.translate(0, centerTop + i * h + scrollingOffset + (h - view.getMeasuredHeight()) / 2f);
                view.draw(canvas);
                canvas.restore();
            }
        }
        // Both shadows are set together by setShadowColor, so checking one covers both; they shade
        // above and below the centre row.
        if (topShadow != null) {
            topShadow.setBounds(0, 0, getWidth(), centerTop);
            topShadow.draw(canvas);
            bottomShadow.setBounds(0, centerTop + h, getWidth(), getHeight());
            bottomShadow.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (animator != null) {
                    animator.cancel();
                }
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                startScrolling();
                scrollBy(event.getY() - lastY);
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // A tap with no drag and little speed brings the tapped row to the centre: on a
                // 200 px wheel with 40 px rows, a tap at y = 180 gives round(80 / 40) = 2 rows and
                // a settle of -80 px.
                if (!scrolling && Math.abs(velocity) < 50) {
                    int rows = Math.round((event.getY() - getHeight() / 2f) / getItemHeight());
                    if (rows != 0) {
                        startScrolling();
                        settle(-rows * getItemHeight());
                    }
                    break;
                }
                startScrolling();
                // The fling adds a quarter second of release speed and the target is rounded to a
                // whole row: offset 10, velocity 1000 px/s and 40 px rows give round(260 / 40) = 7
                // rows, a settle of 270 px.
                float fling = velocity * 0.25f;
                settle(Math.round((scrollingOffset + fling) / getItemHeight()) * getItemHeight() - scrollingOffset);
                break;
            default:
                break;
        }
        return true;
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    /** Moves the wheel by dy pixels, changing the current item each time a whole row passes. */
    private void scrollBy(float dy) {
        scrollingOffset += dy;
        int h = getItemHeight(), count = itemsCount();
        // Truncation means a row changes only after a full row height: with h = 40 and offset 95,
        // rows is 2, the current item drops by 2 and 15 px remain.
        int rows = (int) (scrollingOffset / h);
        int target = currentItem - rows;
        if (!cyclic) {
            // At a non-cyclic end rows shrinks to the steps actually possible, so only those are
            // taken off the offset.
            if (target < 0) {
                rows = currentItem;
                target = 0;
            } else if (target >= count) {
                rows = currentItem - count + 1;
                target = count - 1;
            }
        }
        if (rows != 0) {
            scrollingOffset -= rows * h;
            setCurrentItem(target);
        }
        if (!cyclic) {
            // The offset may still overshoot the first or last item by at most half a row.
            if (currentItem == 0) {
                scrollingOffset = Math.min(scrollingOffset, h / 2f);
            }
            if (currentItem == count - 1) {
                scrollingOffset = Math.max(scrollingOffset, -h / 2f);
            }
        }
        invalidate();
    }

    /** Animates by distance and then centres the nearest item. */
    private void settle(float distance) {
        animator = ValueAnimator.ofFloat(0, distance);
        // 150 ms plus 1 ms per pixel, at most 600 ms: a 270 px settle lasts 420 ms.
        animator.setDuration(Math.min(600, 150 + (long) Math.abs(distance)));
        animator.setInterpolator(new DecelerateInterpolator());
        // Holds the distance already applied, so each frame scrolls only the difference; an array
        // because the anonymous listener cannot assign a local.
        final float[] done = {0};
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                scrollBy(value - done[0]);
                done[0] = value;
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // With more than half a row left, a further half-row step carries scrollBy over
                // the next row boundary so the nearer item becomes current: offset 25 with 40 px
                // rows becomes 45, one row, 5 left.
                if (Math.abs(scrollingOffset) > getItemHeight() / 2f) {
                    scrollBy(scrollingOffset > 0 ? getItemHeight() / 2f : -getItemHeight() / 2f);
                }
                scrollingOffset = 0;
                invalidate();
                // Also reached when a new touch cancels the animation, since a cancelled
                // ValueAnimator ends as well, so finish is reported before the next drag starts.
                scrolling = false;
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingFinished(WheelView.this);
                }
            }
        });
        animator.start();
    }
}
