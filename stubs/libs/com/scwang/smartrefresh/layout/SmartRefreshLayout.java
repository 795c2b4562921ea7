// Stand-in for com.scwang.smartrefresh 1.1.x (SmartRefreshLayout): a frame around its content that calls the refresh listener when
// pulled down at the top and the load-more listener when pulled up at the bottom, until finished.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean refreshing;
    private boolean loading;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private float downY;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean pullingDown(float dy) {
        return dy > touchSlop && enableRefresh && !refreshing && !loading && (content() == null || !content().canScrollVertically(-1));
    }

    private boolean pullingUp(float dy) {
        return -dy > touchSlop && enableLoadMore && !refreshing && !loading && (content() == null || !content().canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            return pullingDown(dy) || pullingUp(dy);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (content() != null && (pullingDown(dy) || pullingUp(dy))) content().setTranslationY(dy / 2);
                return true;
            case MotionEvent.ACTION_UP:
                if (content() != null) content().setTranslationY(0);
                if (pullingDown(dy)) autoRefresh();
                else if (pullingUp(dy)) autoLoadMore();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (content() != null) content().setTranslationY(0);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean autoRefresh() {
        // The listener runs at once, inside this call; SmartRefreshLayout first animates its
        // header open and calls the listener after that.
        if (!enableRefresh || refreshing || loading) return false;
        refreshing = true;
        if (refreshListener != null) refreshListener.onRefresh(this);
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!enableLoadMore || refreshing || loading) return false;
        loading = true;
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || listener != null;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // Only clears the flag, at once; SmartRefreshLayout also animates its header closed.
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }
}
