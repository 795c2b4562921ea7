/*
 * Shows a grid of FenLeiBean entries as one-line text cells in a RecyclerView and reports taps
 * through a listener. Each cell is a plain TextView built in code, so no layout file is involved,
 * and onBindViewHolder only swaps the text. The click handler is attached once, when the holder is
 * created. It reads the holder's layout position at tap time, so a recycled cell reports the row
 * it shows now.
 */
package com.torletix.sldc.fabu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.fabu.bean.FenLeiBean;
import com.torletix.sldc.utils.DimensUtils;

import java.util.List;

/**
 * 藏品一级分类网格：每格一个分类名，点击回调位置。
 */
public class FenleiAdapter extends RecyclerView.Adapter<FenleiAdapter.ViewHolder> {
    /**
     * The list is held by reference, so changes the caller makes to it show only after a notify
     * call on this adapter.
     */
    private List<FenLeiBean> data;
    private Context context;
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public FenleiAdapter(List<FenLeiBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    /**
     * May be set or replaced at any time. The click lambda reads this field when the tap happens,
     * so a listener set after cells exist still gets taps.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensUtils.dipToPx(context, 40)));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(14);
        ViewHolder holder = new ViewHolder(textView);
        textView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, holder.getLayoutPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(data.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(TextView view) {
            super(view);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(android.view.View view, int position);
    }
}
