/*
 * Gives every item the same right and bottom offset and leaves left and top at zero. In a grid,
 * the last column and the last row therefore also get the gap at their outer edge.
 */
package com.torletix.sldc.fabu.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表条目之间留出的间距（像素），加在每个条目的右侧和底部。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = space;
        outRect.bottom = space;
    }
}
