/*
 * RecyclerView that scales only the horizontal fling velocity by a factor set through
 * setflingScale; the vertical velocity is passed on unchanged. The scale starts at 0.0, so until
 * it is set, the horizontal velocity handed to RecyclerView is 0.
 */
package com.torletix.sldc.paimai.fragment;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerView extends RecyclerView {
    private double scale;

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setflingScale(double flingScale) {
        this.scale = flingScale;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // The product is cast to int, which drops any fraction; for example, 1000 × 0.35 gives
        // 350, and 3 × 0.5 gives 1.
        velocityX = (int)((double)velocityX * this.scale);
        return super.fling(velocityX, velocityY);
    }
}
