/*
 * Defines a callback for RecyclerView item taps, with the view, position and holder.
 */
package com.torletix.sldc.my.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnRecyclerViewItemClickListener<VH extends RecyclerView.ViewHolder> {
    void onItemClick(View viewItem, int position, VH viewHolder);
}
