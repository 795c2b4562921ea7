// Stand-in for com.jcodecraeer.xrecyclerview.XRecyclerView: a RecyclerView that wraps its adapter with a
// pull-to-refresh header, added header views and a foot view; pulling down at the top calls onRefresh, reaching
// the end calls onLoadMore, until refreshComplete / loadMoreComplete.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {
    private static final int TYPE_REFRESH_HEADER = -5;
    private static final int TYPE_FOOTER = -3;
    private static final int TYPE_HEADER_BASE = 10002;

    private final List<View> mHeaderViews = new ArrayList<>();
    private final LinearLayout mRefreshHeader;
    private final TextView mRefreshText;
    private View mFootView;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isRefreshing;
    private boolean isLoadingData;
    private float mLastY = -1;
    private LoadingListener mLoadingListener;
    private WrapAdapter mWrapAdapter;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshHeader = new LinearLayout(context);
        mRefreshHeader.setGravity(Gravity.CENTER);
        mRefreshHeader.addView(new ProgressBar(context));
        mRefreshText = new TextView(context);
        mRefreshText.setText("下拉刷新");
        mRefreshHeader.addView(mRefreshText);
        mRefreshHeader.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        LinearLayout footer = new LinearLayout(context);
        footer.setGravity(Gravity.CENTER);
        footer.addView(new ProgressBar(context));
        TextView loading = new TextView(context);
        loading.setText("正在加载...");
        footer.addView(loading);
        footer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footer.setVisibility(GONE);
        mFootView = footer;
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        if (mWrapAdapter != null) mWrapAdapter.notifyDataSetChanged();
    }

    public void addFootView(View view) {
        mFootView = view;
        if (mWrapAdapter != null) mWrapAdapter.notifyDataSetChanged();
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) mFootView.setVisibility(GONE);
    }

    /**
     * Empty in this stub; the library changes the refresh indicator's animation style, while this
     * header always shows a plain ProgressBar.
     */
    public void setRefreshProgressStyle(int style) {
    }

    /**
     * Empty in this stub; the library changes the load-more indicator's style, while this foot
     * view always shows a plain ProgressBar.
     */
    public void setLoadingMoreProgressStyle(int style) {
    }

    /**
     * Empty in this stub; the library sets the arrow image of its refresh header, and this header
     * has no arrow.
     */
    public void setArrowImageView(int resId) {
    }

    public void refreshComplete() {
        isRefreshing = false;
        mRefreshText.setText("下拉刷新");
        setHeaderHeight(0);
    }

    public void loadMoreComplete() {
        isLoadingData = false;
        mFootView.setVisibility(GONE);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mRefreshHeader.getLayoutParams();
        lp.height = Math.max(height, 0);
        mRefreshHeader.setLayoutParams(lp);
    }

    private boolean atTop() {
        return mRefreshHeader.getParent() != null && !canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) mLastY = ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (pullRefreshEnabled && !isRefreshing && atTop() && (deltaY > 0 || mRefreshHeader.getHeight() > 0)) {
                    setHeaderHeight((int) (mRefreshHeader.getHeight() + deltaY / 2));
                    mRefreshText.setText(mRefreshHeader.getHeight() > threshold() ? "释放立即刷新" : "下拉刷新");
                    return false;
                }
                break;
            default:
                mLastY = -1;
                if (pullRefreshEnabled && !isRefreshing && atTop() && mRefreshHeader.getHeight() > 0) {
                    if (mRefreshHeader.getHeight() > threshold()) {
                        isRefreshing = true;
                        mRefreshText.setText("正在刷新...");
                        setHeaderHeight(threshold());
                        if (mLoadingListener != null) mLoadingListener.onRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
        }
        return super.onTouchEvent(ev);
    }

    private int threshold() {
        return (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || isLoadingData || isRefreshing || !loadingMoreEnabled || mWrapAdapter == null) return;
        LayoutManager lm = getLayoutManager();
        int last = -1;
        if (lm instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            for (int p : ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null)) last = Math.max(last, p);
        }
        if (lm != null && lm.getChildCount() > 0 && last >= mWrapAdapter.getItemCount() - 2) {
            isLoadingData = true;
            mFootView.setVisibility(VISIBLE);
            mLoadingListener.onLoadMore();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mWrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
    }

    private static class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    @SuppressWarnings("unchecked")
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + headers(), itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart + headers(), itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + headers(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + headers(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        int headers() {
            return mHeaderViews.size() + 1;
        }

        boolean isSpecial(int position) {
            return position < headers() || position >= headers() + adapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            return headers() + adapter.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return TYPE_REFRESH_HEADER;
            if (position < headers()) return TYPE_HEADER_BASE + position - 1;
            if (position >= headers() + adapter.getItemCount()) return TYPE_FOOTER;
            return adapter.getItemViewType(position - headers());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View special = viewType == TYPE_REFRESH_HEADER ? mRefreshHeader : viewType == TYPE_FOOTER ? mFootView
                    : viewType >= TYPE_HEADER_BASE && viewType - TYPE_HEADER_BASE < mHeaderViews.size() ? mHeaderViews.get(viewType - TYPE_HEADER_BASE) : null;
            if (special == null) return adapter.onCreateViewHolder(parent, viewType);
            if (special.getParent() != null) ((ViewGroup) special.getParent()).removeView(special);
            if (special.getLayoutParams() == null) special.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return new SimpleViewHolder(special);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!isSpecial(position)) adapter.onBindViewHolder(holder, position - headers());
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (!isSpecial(position)) adapter.onBindViewHolder(holder, position - headers(), payloads);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            LayoutManager lm = recyclerView.getLayoutManager();
            if (lm instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) lm;
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return isSpecial(position) ? grid.getSpanCount() : 1;
                    }
                });
            }
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams && isSpecial(holder.getLayoutPosition())) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
            if (!(holder instanceof SimpleViewHolder)) adapter.onViewAttachedToWindow(holder);
        }
    }
}
