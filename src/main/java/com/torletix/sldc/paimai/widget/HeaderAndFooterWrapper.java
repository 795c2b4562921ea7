/*
 * Presents header views, then the wrapped adapter's items, then footer views as one list.
 * Positions below the header count map to header keys. The next inner-count positions go to the
 * inner adapter, shifted by the header count, and the rest map to footer keys. Header and footer
 * views are handed over as they are and never bound.
 */
package com.torletix.sldc.paimai.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps a RecyclerView adapter and shows the added header views before its items and the footer views after them.
 */
public class HeaderAndFooterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header and footer keys start here, so the inner adapter's own view types must stay outside
     * these values or those rows would get a header or footer view.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;

    private final SparseArrayCompat<View> mHeaderViews = new SparseArrayCompat<>();
    private final SparseArrayCompat<View> mFootViews = new SparseArrayCompat<>();
    private final RecyclerView.Adapter mInnerAdapter;

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Looks the type up among headers, then footers; only when neither holds it does the inner
        // adapter create the holder.
        View view = mHeaderViews.get(viewType, mFootViews.get(viewType));
        if (view != null) {
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaderViews.size()) {
            return mHeaderViews.keyAt(position);
        }
        // With 2 headers and 5 inner items, position 8 gives inner 6, past 5, so it takes the
        // footer key at 6 - 5 = 1.
        int inner = position - mHeaderViews.size();
        if (inner >= mInnerAdapter.getItemCount()) {
            return mFootViews.keyAt(inner - mInnerAdapter.getItemCount());
        }
        return mInnerAdapter.getItemViewType(inner);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int inner = position - mHeaderViews.size();
        // Header and footer positions fall outside this range and get no binding.
        if (inner >= 0 && inner < mInnerAdapter.getItemCount()) {
            mInnerAdapter.onBindViewHolder(holder, inner);
        }
    }

    @Override
    public int getItemCount() {
        return mHeaderViews.size() + mInnerAdapter.getItemCount() + mFootViews.size();
    }

    public void addHeaderView(View view) {
        // The key grows with the count, so the second header gets 100001 and key order matches the
        // order the views were added.
        mHeaderViews.put(mHeaderViews.size() + BASE_ITEM_TYPE_HEADER, view);
    }

    public void addFootView(View view) {
        mFootViews.put(mFootViews.size() + BASE_ITEM_TYPE_FOOTER, view);
    }
}
