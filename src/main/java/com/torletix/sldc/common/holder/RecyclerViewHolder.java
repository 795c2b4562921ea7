/*
 * ViewHolder for RecyclerView rows that caches child views by id in a SparseArray, so a found view
 * is looked up with findViewById only once. The typed getters and the setters all go through
 * getView, and the setters return this so calls can be chained. type and countDownUtil are only
 * stored here for the code that binds rows.
 */
package com.torletix.sldc.common.holder;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.common.utils.CountDownUtil;

/**
 * Holder of a RecyclerView row that finds its views by id once; type names which row layout it holds, and
 * countDownUtil is the count-down running in the row, kept so a rebind can cancel it.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    /**
     * Held only; this class never starts or cancels the count-down.
     */
    public CountDownUtil countDownUtil;
    private final SparseArray<View> mViews = new SparseArray<>();
    private int type;

    public RecyclerViewHolder(Context context, View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // For an id not in the row, findViewById returns null and null is stored, so each call
        // searches again; the setters then fail with a NullPointerException.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // With erasure the cast is checked where the caller assigns the result, so asking for the
        // wrong view type throws ClassCastException there.
        return (T) view;
    }

    public TextView getTextView(int viewId) {
        return getView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }

    public Button getButton(int viewId) {
        return getView(viewId);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public RecyclerViewHolder setText(int viewId, CharSequence text) {
        getTextView(viewId).setText(text);
        return this;
    }

    public RecyclerViewHolder setTextColor(int viewId, int color) {
        getTextView(viewId).setTextColor(color);
        return this;
    }

    public RecyclerViewHolder setImageResource(int viewId, int resId) {
        getImageView(viewId).setImageResource(resId);
        return this;
    }

    public RecyclerViewHolder setBackgroundRes(int viewId, int resId) {
        getView(viewId).setBackgroundResource(resId);
        return this;
    }

    public RecyclerViewHolder setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    public RecyclerViewHolder setIsvisible(int viewId, boolean visible) {
        // Hiding uses GONE, so a hidden view takes no space; INVISIBLE is not offered.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public RecyclerViewHolder setViewGone(int viewId, boolean gone) {
        // Inverse of setIsvisible: true hides the view with GONE.
        return setIsvisible(viewId, !gone);
    }

    public RecyclerViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
