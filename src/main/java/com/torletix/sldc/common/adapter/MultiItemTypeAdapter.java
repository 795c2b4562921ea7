/*
 * Base RecyclerView adapter holding the data list and one item-click listener. Subclasses create
 * holders and call setListener on each, so taps and long taps on a row's root view reach the
 * listener with the holder's current adapter position. The list is held by reference, so changes
 * made to it by callers show after the usual notify calls.
 */
package com.torletix.sldc.common.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.common.bean.ViewHolder;

import java.util.List;

/**
 * RecyclerView adapter over a list of data that reports taps and long taps on its rows.
 */
public abstract class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected List<T> data;
    protected OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        data = datas;
    }

    protected void setListener(final ViewHolder viewHolder) {
        // The listener field is read at tap time, so setOnItemClickListener works before or after
        // holders exist.
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read at click time, so a row moved since binding reports its
                    // current place.
                    mOnItemClickListener.onItemClick(v, viewHolder, viewHolder.getAdapterPosition());
                }
            }
        });
        viewHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With no listener the long tap returns false and is not consumed.
                return mOnItemClickListener != null
                        && mOnItemClickListener.onItemLongClick(v, viewHolder, viewHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        return data == null ? 0 : data.size();
    }

    public List<T> getDatas() {
        return data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
