/*
 * Single-layout adapter: every row is inflated from mLayoutId into a ViewHolder whose tap
 * listeners are wired by setListener. Binding hands the row's item and position to the subclass's
 * convert.
 */
package com.torletix.sldc.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torletix.sldc.common.bean.ViewHolder;

import java.util.List;

/**
 * Adapter whose rows all use one layout; subclasses fill a row in convert.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    protected int mLayoutId;
    protected LayoutInflater mInflater;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mInflater = LayoutInflater.from(context);
        mLayoutId = layoutId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = mInflater.inflate(mLayoutId, parent, false);
        ViewHolder holder = new ViewHolder(mContext, itemView);
        setListener(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The item is looked up by the bind position, while convert receives the holder's adapter
        // position, which can differ while updates are pending.
        convert(holder, data.get(position), holder.getAdapterPosition());
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
