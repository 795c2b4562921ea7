/*
 * Reports a RecyclerView's horizontal edges to the over-scroll decorator, which reads them on each
 * move.
 */
package com.torletix.sldc.paimai.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The edges of a horizontal RecyclerView for the over-scroll effect.
 */
public class RecyclerViewOverScrollDecorAdapter implements IOverScrollDecoratorAdapter {
    private final RecyclerView recyclerView;

    public RecyclerViewOverScrollDecorAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public View getView() {
        return recyclerView;
    }

    @Override
    public boolean isInAbsoluteStart() {
        // True when the list cannot scroll further toward its start; a list that fits inside its
        // width is at both edges, so it can be pulled either way.
        return !recyclerView.canScrollHorizontally(-1);
    }

    @Override
    public boolean isInAbsoluteEnd() {
        return !recyclerView.canScrollHorizontally(1);
    }
}
