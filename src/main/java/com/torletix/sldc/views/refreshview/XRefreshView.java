/*
 * Header and footer are plain TextViews added around the content in onFinishInflate, and the
 * header's height is the pull distance. onInterceptTouchEvent watches each drag: a downward one at
 * the content's top is taken over, and onTouchEvent then resizes the header and on release
 * refreshes or closes it; an upward one at the bottom shows the footer and calls onLoadMore
 * without taking the touch. The refreshing and loading flags block repeats until the stop methods
 * clear them.
 */
package com.torletix.sldc.views.refreshview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torletix.sldc.views.refreshview.base.XRefreshFooterViewBase;
import com.torletix.sldc.views.refreshview.base.XRefreshHeaderViewBase;

/**
 * Layout around one content view (given in XML): pulling the content down at its top opens a header and,
 * let go far enough, refreshes; pushing it up at its bottom loads more. Both go to the XRefreshViewListener;
 * stopRefresh/stopLoadMore end them.
 */
public class XRefreshView extends LinearLayout {
    private final HeaderView header;
    private final FooterView footer;
    private final int touchSlop;
    private View content;
    private XRefreshViewListener listener;
    private boolean pullRefreshEnable = true, pullLoadEnable, autoRefresh, noDuration;
    /**
     * pulling is true only while this view owns a drag, from the takeover until release or cancel.
     */
    private boolean refreshing, loading, pulling;
    private float downY;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new HeaderView(context);
        footer = new FooterView(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first XML child counts as content; weight 1 at height 0 lets it fill whatever
        // header and footer leave.
        content = getChildAt(0);
        if (content != null) {
            content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
        // The header starts at height 0, hidden until pulled; the footer gets the header's 60dp
        // but stays GONE until a load starts.
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, header.getHeaderContentHeight()));
        footer.setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoRefresh) {
            // Posted to run after attaching ends; startRefresh still does nothing without a
            // listener.
            post(new Runnable() {
                @Override
                public void run() {
                    startRefresh();
                }
            });
        }
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        if (!enable) {
            footer.setVisibility(GONE);
        }
    }

    /** Refreshes by itself once the view is shown. */
    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    /** The header closes at once instead of sliding back. */
    public void setXScrollNoDuration() {
        noDuration = true;
    }

    public void stopRefresh() {
        // The time is only recorded if a refresh was running, but the header closes either way;
        // the new time appears once the closing calls setHeaderHeight and so setState.
        if (refreshing) {
            refreshing = false;
            header.setRefreshTime(System.currentTimeMillis());
        }
        moveHeaderTo(0);
    }

    public void stopLoadMore() {
        loading = false;
        footer.setVisibility(GONE);
    }

    private void startRefresh() {
        if (!refreshing && listener != null) {
            refreshing = true;
            setHeaderHeight(header.getHeaderContentHeight());
            listener.onRefresh();
        }
    }

    private void setHeaderHeight(int height) {
        LayoutParams lp = (LayoutParams) header.getLayoutParams();
        // Negative heights, from a pull that moves back up past its start, become 0.
        lp.height = Math.max(0, height);
        header.setLayoutParams(lp);
        // Refreshing wins; otherwise a header at least its 60dp content height reads as ready to
        // release, anything shorter as normal.
        header.setState(refreshing ? XRefreshViewState.STATE_REFRESHING
                : height >= header.getHeaderContentHeight() ? XRefreshViewState.STATE_READY : XRefreshViewState.STATE_NORMAL);
    }

    private void moveHeaderTo(int height) {
        int from = header.getLayoutParams().height;
        if (noDuration || from == height) {
            setHeaderHeight(height);
            return;
        }
        // Every frame of the 250 ms slide goes through setHeaderHeight, so the text follows the
        // height.
        ValueAnimator animator = ValueAnimator.ofInt(from, height).setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content == null) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // canScrollVertically(-1) false means the content is at its top; the drag must
                // also pass the touch slop downward first.
                if (pullRefreshEnable && !refreshing && dy > touchSlop && !content.canScrollVertically(-1)) {
                    pulling = true;
                    // Counting from here makes the header start at 0 instead of jumping by the
                    // slop already travelled.
                    downY = ev.getY();
                    return true;
                }
                // Fires on the first move past the slop upward with the content at its bottom,
                // never during a refresh, and leaves the gesture with the content.
                if (pullLoadEnable && !loading && !refreshing && dy < -touchSlop && !content.canScrollVertically(1)
                        && listener != null) {
                    loading = true;
                    footer.setVisibility(VISIBLE);
                    listener.onLoadMore();
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pulling) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The header grows at half the finger's travel: a 240 px drag gives a 120 px
                // header.
                setHeaderHeight((int) ((event.getY() - downY) / 2));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                // Letting go at or past the content height refreshes and keeps the header open at
                // that height; a shorter pull, or no listener, slides it shut.
                if (header.getLayoutParams().height >= header.getHeaderContentHeight() && listener != null) {
                    // Set before the slide so every frame shows the refreshing text.
                    refreshing = true;
                    moveHeaderTo(header.getHeaderContentHeight());
                    listener.onRefresh();
                } else {
                    moveHeaderTo(0);
                }
                return true;
            default:
                return true;
        }
    }

    public interface XRefreshViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** Listener whose callbacks do nothing unless overridden. */
    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore() {
        }
    }

    private static class HeaderView extends TextView implements XRefreshHeaderViewBase {
        private final int contentHeight;
        private long refreshTime;

        HeaderView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            // 60dp in pixels: the open height and the release threshold, and also the footer's
            // height.
            contentHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        }

        @Override
        public void setState(XRefreshViewState state) {
            String text = state == XRefreshViewState.STATE_REFRESHING ? "正在刷新..."
                    : state == XRefreshViewState.STATE_READY ? "松开刷新" : "下拉刷新";
            // refreshTime stays 0 until a running refresh is stopped, so the time line is left off
            // until then.
            if (refreshTime > 0) {
                text += "\n上次刷新: " + DateUtils.getRelativeTimeSpanString(refreshTime);
            }
            setText(text);
        }

        @Override
        public void setRefreshTime(long time) {
            refreshTime = time;
        }

        @Override
        public int getHeaderContentHeight() {
            return contentHeight;
        }
    }

    private static class FooterView extends TextView implements XRefreshFooterViewBase {
        FooterView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setText("正在加载...");
        }
    }
}
