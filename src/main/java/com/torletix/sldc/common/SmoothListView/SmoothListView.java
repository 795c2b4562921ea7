/*
 * Adds a header TextView above the rows and a footer TextView below them. The header's height
 * follows the finger while pulling at the top, and the footer starts load-more once it scrolls
 * into view. Touch handling drives the pull height through setPull, which also picks the header
 * text. On release, the code either starts a refresh or collapses the header. The refreshing and
 * loading flags block repeat callbacks until the caller answers with stopRefresh or stopLoadMore.
 * Every scroll event is forwarded to the listener set through setOnScrollListener.
 */
package com.torletix.sldc.common.SmoothListView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-down refresh (a header that grows while pulled at the top and refreshes when let go
 * past its height) and load-more when the last row comes into view; both report to ISmoothListViewListener.
 */
public class SmoothListView extends ListView implements AbsListView.OnScrollListener {
    private final TextView headerView;
    private final TextView footerView;
    /**
     * 60 dp in pixels: the pull needed to refresh, the header height while refreshing, and the
     * footer's height.
     */
    private final int triggerHeight;
    private ISmoothListViewListener listener;
    private OnScrollListener userScrollListener;
    private boolean refreshEnable = true, loadMoreEnable = true, refreshing, loading;
    /**
     * -1 means no earlier touch point in this gesture.
     */
    private float lastY = -1;
    /**
     * Current header height in pixels, never negative.
     */
    private int pull;
    private String refreshTime;

    public SmoothListView(Context context) {
        this(context, null);
    }

    public SmoothListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        triggerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        headerView = newStateView(context);
        headerView.setHeight(0);
        footerView = newStateView(context);
        footerView.setHeight(triggerHeight);
        footerView.setText("加载更多");
        // Header and footer are added as unselectable, so taps on them do not count as item
        // clicks.
        addHeaderView(headerView, null, false);
        addFooterView(footerView, null, false);
        // Registered on super because setOnScrollListener is overridden to store the caller's
        // listener instead of replacing this one.
        super.setOnScrollListener(this);
    }

    private static TextView newStateView(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(13);
        return tv;
    }

    public void setSmoothListViewListener(ISmoothListViewListener listener) {
        this.listener = listener;
    }

    public void setRefreshEnable(boolean enable) {
        refreshEnable = enable;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        footerView.setText("加载更多");
        footerView.setVisibility(enable ? VISIBLE : GONE);
        // Turning load-more off hides the footer and takes away its space; turning it on restores
        // its text and 60 dp height.
        footerView.setHeight(enable ? triggerHeight : 0);
    }

    /** Load-more on or off; when off, the footer stays as blank space bottomSpaceDp high. */
    public void setLoadMoreEnable(boolean enable, int bottomSpaceDp) {
        setLoadMoreEnable(enable);
        if (!enable) {
            footerView.setText("");
            footerView.setVisibility(VISIBLE);
            footerView.setHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomSpaceDp, getResources().getDisplayMetrics()));
        }
    }

    public void setRefreshTime(String time) {
        refreshTime = time;
    }

    public void stopRefresh() {
        refreshing = false;
        // Collapses the header to zero height and resets its text.
        setPull(0);
    }

    public void stopLoadMore() {
        loading = false;
        if (loadMoreEnable) {
            footerView.setText("加载更多");
        }
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        userScrollListener = l;
    }

    private void setPull(int height) {
        // Clamped at zero, so an upward drag cannot give a negative height.
        pull = Math.max(0, height);
        headerView.setHeight(pull);
        if (refreshing) {
            headerView.setText("正在刷新...");
        } else {
            headerView.setText((pull >= triggerHeight ? "松开刷新" : "下拉刷新")
                    + (refreshTime == null ? "" : "  上次更新: " + refreshTime));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates, so the growing header does not shift the reference
                // point.
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no recorded down point takes the current point as its start.
                if (lastY < 0) {
                    lastY = ev.getRawY();
                }
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (refreshEnable && !refreshing && getFirstVisiblePosition() == 0 && (pull > 0 || dy > 0)) {
                    // Only at the top with no refresh running. The finger distance is divided by
                    // 1.8, so a 90 px drag adds 50 px of header. Upward moves shrink an open
                    // header.
                    setPull(pull + (int) (dy / 1.8f));
                    if (pull > 0) {
                        // Consumed while the header is open, so the list itself does not scroll.
                        return true;
                    }
                }
                break;
            default:
                // Up, cancel and any other action end the gesture.
                lastY = -1;
                if (!refreshing && pull > 0) {
                    // If the pull is past the trigger height and a listener is set, the header
                    // locks at triggerHeight and a refresh starts; otherwise the header folds
                    // away.
                    if (refreshEnable && pull >= triggerHeight && listener != null) {
                        refreshing = true;
                        setPull(triggerHeight);
                        listener.onRefresh();
                    } else {
                        setPull(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (userScrollListener != null) {
            userScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Load-more starts when the last item, the footer, comes into view. It also requires real
        // rows besides header and footer, no load or refresh in progress, and a set listener.
        if (loadMoreEnable && !loading && !refreshing && listener != null && visibleItemCount > 0
                && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // Stays true until stopLoadMore, so further scrolling does not call onLoadMore again.
            loading = true;
            footerView.setText("正在加载...");
            listener.onLoadMore();
        }
        if (userScrollListener != null) {
            userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    public interface ISmoothListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** A view that moves with the list: away when the list scrolls up, back when it scrolls down. */
    public interface MyScrollListener {
        void scrollUp();

        void scrollDown();
    }
}
