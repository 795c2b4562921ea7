/*
 * Wraps the adapter given to setAdapter in a WrapAdapter whose positions run: refresh header at 0,
 * added header views, inner rows, foot views, and the load footer last. The refresh header's
 * height is the pull state: onTouchEvent grows it by half the finger travel while the header is in
 * view, and on release either holds it at refreshHeight and calls onRefresh or collapses it.
 * onScrollStateChanged shows the footer and calls onLoadMore when the list comes to rest near its
 * end. refreshing and loadingData block new requests until refreshComplete or loadMoreComplete
 * clears them, and the data observer forwards inner changes and keeps the empty view in step.
 */
package com.torletix.sldc.common.refreshride;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with a pull-down refresh header, header and foot views added by the screen, and a
 * load-more footer shown when the list is scrolled to its end. Positions given to the wrapped adapter's
 * rows count the refresh header and the added headers first. Refresh and load-more go to LoadingListener;
 * refreshComplete/loadMoreComplete end them.
 */
public class XRefreshView extends RecyclerView {
    /**
     * View types of the wrapper's own rows: header i gets TYPE_HEADER+i and foot view i gets
     * TYPE_FOOT+i. An inner adapter must not use 10000, 10001 or types from 20000 or 30000 up to
     * the number of added views, or its rows are taken for these.
     */
    private static final int TYPE_REFRESH_HEADER = 10000, TYPE_LOAD_FOOTER = 10001, TYPE_HEADER = 20000, TYPE_FOOT = 30000;
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footViews = new ArrayList<>();
    private final LinearLayout refreshHeader;
    private final ImageView arrowView;
    private final ProgressBar headerProgress;
    private final TextView headerText;
    private final LinearLayout loadFooter;
    private final ProgressBar footerProgress;
    /**
     * 60dp in pixels: the pull needed to refresh, the height held while refreshing, the footer
     * height and, halved, the spinner size.
     */
    private final int refreshHeight;
    private WrapAdapter wrapAdapter;
    private Adapter<ViewHolder> innerAdapter;
    private View emptyView;
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true, loadingMoreEnabled = true, refreshing, loadingData;
    private int refreshProgressStyle;
    /**
     * Last raw y of the drag; it is -1 between gestures, so a move without a down starts from its
     * own position.
     */
    private float lastY = -1;

    /**
     * Only the whole-set, insert and remove notices re-check the empty view, since a change or a
     * move cannot alter the count.
     */
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapAdapter.notifyDataSetChanged();
            checkEmpty();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeInserted(positionStart, itemCount);
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeRemoved(positionStart, itemCount);
            checkEmpty();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wrapAdapter.notifyItemMoved(fromPosition, toPosition);
        }
    };

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        refreshHeader = new LinearLayout(context);
        refreshHeader.setGravity(Gravity.CENTER);
        arrowView = new ImageView(context);
        headerProgress = new ProgressBar(context);
        headerText = new TextView(context);
        refreshHeader.addView(arrowView);
        refreshHeader.addView(headerProgress, new LinearLayout.LayoutParams(refreshHeight / 2, refreshHeight / 2));
        refreshHeader.addView(headerText);
        // Height 0 keeps the header row at position 0 present but invisible until a pull.
        refreshHeader.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        loadFooter = new LinearLayout(context);
        loadFooter.setGravity(Gravity.CENTER);
        footerProgress = new ProgressBar(context);
        TextView footerText = new TextView(context);
        footerText.setText("正在加载...");
        loadFooter.addView(footerProgress, new LinearLayout.LayoutParams(refreshHeight / 2, refreshHeight / 2));
        loadFooter.addView(footerText);
        loadFooter.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, refreshHeight));
        loadFooter.setVisibility(GONE);
        // Puts the header in its idle look; it reads the layout params set just above, so it must
        // come after them.
        setHeaderHeight(0);
    }

    private int offset() {
        // The 1 is the refresh header at position 0; two header views give offset 3, so inner row
        // 0 is at wrapper position 3.
        return 1 + headerViews.size();
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            loadFooter.setVisibility(GONE);
        }
    }

    /** Style of the refresh spinner; a negative style shows the arrow and text only. */
    public void setRefreshProgressStyle(int style) {
        // Only its sign is read, in setHeaderHeight: 0 or more shows the spinner while refreshing.
        refreshProgressStyle = style;
    }

    /** Style of the load-more spinner; a negative style shows the text only. */
    public void setLoadingMoreProgressStyle(int style) {
        // Only the sign of style is used here.
        footerProgress.setVisibility(style < 0 ? GONE : VISIBLE);
    }

    public void setArrowImageView(int resId) {
        arrowView.setImageResource(resId);
    }

    /** A header, footer or row inflated without a parent spans the list's width. */
    public void addHeaderView(View view) {
        // Every row after the headers shifts by one, so the whole wrapped set is refreshed.
        if (view.getLayoutParams() == null) view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        headerViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void addFootView(View view) {
        // A view already in the list is ignored, so adding it again has no effect.
        if (!footViews.contains(view)) {
            if (view.getLayoutParams() == null) view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            footViews.add(view);
            if (wrapAdapter != null) {
                wrapAdapter.notifyDataSetChanged();
            }
        }
    }

    /** Takes a foot view out of the list; other views are removed as children. */
    @Override
    public void removeView(View view) {
        // List.remove reports whether the view was a foot view; only then is the wrapper
        // refreshed, and otherwise the view is removed as a child.
        if (footViews.remove(view)) {
            if (wrapAdapter != null) {
                wrapAdapter.notifyDataSetChanged();
            }
        } else {
            super.removeView(view);
        }
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkEmpty();
    }

    private void checkEmpty() {
        if (emptyView != null && innerAdapter != null) {
            // Only inner rows count, so the header and footer rows never make the list non-empty;
            // the list itself is hidden with GONE while the empty view shows.
            boolean empty = innerAdapter.getItemCount() == 0;
            emptyView.setVisibility(empty ? VISIBLE : GONE);
            setVisibility(empty ? GONE : VISIBLE);
        }
    }

    /** Shows the header as refreshing and asks the listener to refresh. */
    public void setRefreshing(boolean refreshing) {
        // With false, with pull refresh disabled or with no listener nothing happens; a refresh
        // ends only through refreshComplete.
        if (refreshing && pullRefreshEnabled && loadingListener != null) {
            this.refreshing = true;
            setHeaderHeight(refreshHeight);
            loadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        refreshing = false;
        setHeaderHeight(0);
    }

    public void loadMoreComplete() {
        loadingData = false;
        loadFooter.setVisibility(GONE);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = refreshHeader.getLayoutParams();
        // Negative heights from an upward drag are clamped to 0.
        lp.height = Math.max(0, height);
        refreshHeader.setLayoutParams(lp);
        // The spinner shows only while refreshing with a style of 0 or more; while dragging, the
        // arrow shows and turns 180 degrees once the height reaches refreshHeight, and the text
        // switches at the same threshold.
        boolean spin = refreshing && refreshProgressStyle >= 0;
        headerProgress.setVisibility(spin ? VISIBLE : GONE);
        arrowView.setVisibility(refreshing ? GONE : VISIBLE);
        arrowView.setRotation(height >= refreshHeight ? 180 : 0);
        headerText.setText(refreshing ? "正在刷新..." : height >= refreshHeight ? "释放立即刷新" : "下拉刷新");
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setAdapter(Adapter adapter) {
        // The observer moves from the old inner adapter to the new one, so the old adapter's
        // changes stop reaching the wrapper.
        if (innerAdapter != null) {
            innerAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        innerAdapter = adapter;
        // A fresh wrapper is made on every call, even for null, so the own rows still show without
        // an inner adapter.
        wrapAdapter = new WrapAdapter();
        super.setAdapter(wrapAdapter);
        if (innerAdapter != null) {
            innerAdapter.registerAdapterDataObserver(dataObserver);
        }
        checkEmpty();
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        // WrapAdapter.onAttachedToRecyclerView makes the same call, so the full-span lookup is
        // installed whichever of setLayoutManager and setAdapter comes first; the instanceof check
        // stops it wrapping itself twice.
        fullSpanOwnRows(layout);
    }

    /** In a grid, the refresh header, header and foot views and the load footer take a whole row. */
    private void fullSpanOwnRows(LayoutManager lm) {
        if (lm instanceof GridLayoutManager && !(((GridLayoutManager) lm).getSpanSizeLookup() instanceof FullSpanLookup)) {
            GridLayoutManager glm = (GridLayoutManager) lm;
            glm.setSpanSizeLookup(new FullSpanLookup(glm, glm.getSpanSizeLookup()));
        }
    }

    private class FullSpanLookup extends GridLayoutManager.SpanSizeLookup {
        private final GridLayoutManager glm;
        private final GridLayoutManager.SpanSizeLookup inner;

        FullSpanLookup(GridLayoutManager glm, GridLayoutManager.SpanSizeLookup inner) {
            this.glm = glm;
            this.inner = inner;
        }

        @Override
        public int getSpanSize(int position) {
            // Example with span count 3 and one header: positions 0 and 1 and every position after
            // the inner rows get 3 spans, while wrapper position 2 asks the inner lookup for inner
            // position 0.
            int p = position - offset();
            if (innerAdapter != null && p >= 0 && p < innerAdapter.getItemCount()) {
                // The default lookup always answers 1, so it is skipped; a custom lookup receives
                // inner positions, not wrapper positions.
                return inner instanceof GridLayoutManager.DefaultSpanSizeLookup ? 1 : inner.getSpanSize(p);
            }
            return glm.getSpanCount();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY < 0) {
                    lastY = e.getRawY();
                }
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                int height = refreshHeader.getLayoutParams().height;
                // The pull applies only while the refresh header is attached with its top at or
                // below the list's top; a downward move starts it, and once the header is open an
                // upward move shrinks it.
                if (pullRefreshEnabled && !refreshing && refreshHeader.getParent() != null && refreshHeader.getTop() >= 0
                        && (dy > 0 || height > 0)) {
                    // Half the finger travel: with refreshHeight 180 px (60dp at density 3), a 360
                    // px drag is needed to reach it.
                    setHeaderHeight(height + (int) (dy / 2));
                    if (height > 0) {
                        // Returning without super.onTouchEvent keeps the list from scrolling while
                        // the header is open; the move that first opens it still scrolls.
                        return false;
                    }
                }
                break;
            default:
                // Up, cancel and every other action end the drag and reset lastY.
                lastY = -1;
                if (!refreshing && refreshHeader.getLayoutParams().height > 0) {
                    // Released at or past refreshHeight with a listener, the header snaps to
                    // refreshHeight and refreshes; any shorter pull collapses.
                    if (pullRefreshEnabled && refreshHeader.getLayoutParams().height >= refreshHeight && loadingListener != null) {
                        refreshing = true;
                        setHeaderHeight(refreshHeight);
                        loadingListener.onRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // The check runs only when scrolling stops, and only with a listener, with load-more
        // enabled, and with no load or refresh pending.
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled || loadingData || refreshing) {
            return;
        }
        LayoutManager lm = getLayoutManager();
        int last;
        if (lm instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            // Passing null lets the manager allocate one entry per span; the largest entry is
            // taken as the last visible position.
            int[] into = ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null);
            last = 0;
            for (int p : into) {
                last = Math.max(last, p);
            }
        } else {
            // Other layout managers never trigger load-more.
            return;
        }
        // Example: one header, 10 inner rows and no foot views give 13 items and a threshold of
        // 13-1-0-1=11, the last inner row; it fires once that row is visible and the list holds
        // more items than it shows.
        if (lm.getChildCount() > 0 && last >= lm.getItemCount() - 1 - footViews.size() - 1
                && lm.getItemCount() > lm.getChildCount()) {
            loadingData = true;
            loadFooter.setVisibility(VISIBLE);
            loadingListener.onLoadMore();
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        private int innerCount() {
            return innerAdapter == null ? 0 : innerAdapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            // The trailing 1 is the load footer, always present as a row even while hidden with
            // GONE.
            return offset() + innerCount() + footViews.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return TYPE_REFRESH_HEADER;
            // Header i sits at position i+1 and gets TYPE_HEADER+i.
            if (position < offset()) return TYPE_HEADER + position - 1;
            int p = position - offset();
            if (p < innerCount()) return innerAdapter.getItemViewType(p);
            p -= innerCount();
            // After the inner rows, foot view i gets TYPE_FOOT+i, and the last position is the
            // load footer.
            return p < footViews.size() ? TYPE_FOOT + p : TYPE_LOAD_FOOTER;
        }

        private boolean isOwnType(int type) {
            return type == TYPE_REFRESH_HEADER || type == TYPE_LOAD_FOOTER
                    || (type >= TYPE_HEADER && type < TYPE_HEADER + headerViews.size())
                    || (type >= TYPE_FOOT && type < TYPE_FOOT + footViews.size());
        }

        @Override
        public long getItemId(int position) {
            int p = position - offset();
            // Own rows report NO_ID, and inner rows keep the inner adapter's ids.
            return p >= 0 && p < innerCount() ? innerAdapter.getItemId(p) : NO_ID;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == TYPE_REFRESH_HEADER) view = refreshHeader;
            else if (viewType == TYPE_LOAD_FOOTER) view = loadFooter;
            else if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headerViews.size()) view = headerViews.get(viewType - TYPE_HEADER);
            else if (viewType >= TYPE_FOOT && viewType < TYPE_FOOT + footViews.size()) view = footViews.get(viewType - TYPE_FOOT);
            else {
                ViewHolder row = innerAdapter.onCreateViewHolder(parent, viewType);
                if (row.itemView.getLayoutParams() == null) row.itemView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                return row;
            }
            // Detaching from a previous parent lets the same header or footer view go into a new
            // holder, such as after setAdapter, without addView's already-has-a-parent error.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int p = position - offset();
            if (p >= 0 && p < innerCount()) {
                // Own rows have nothing to bind, since their views are updated directly.
                innerAdapter.onBindViewHolder(holder, p);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            int p = position - offset();
            if (p >= 0 && p < innerCount()) {
                innerAdapter.onBindViewHolder(holder, p, payloads);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            fullSpanOwnRows(recyclerView.getLayoutManager());
            if (innerAdapter != null) {
                innerAdapter.onAttachedToRecyclerView(recyclerView);
            }
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // In a staggered grid the own rows take the full width; only inner rows reach the
            // inner adapter's callback.
            if (isOwnType(holder.getItemViewType())) {
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                }
            } else {
                innerAdapter.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onViewRecycled(ViewHolder holder) {
            // Own rows are not passed on, because the inner adapter did not create them.
            if (!isOwnType(holder.getItemViewType()) && innerAdapter != null) {
                innerAdapter.onViewRecycled(holder);
            }
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}
