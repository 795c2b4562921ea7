/*
 * Star images are built once in the constructor and swapped on each change; the rating starts at
 * 0, all stars off, until the first touch.
 */
package com.torletix.sldc.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Row of five stars; touching or sliding over it sets the rating (whole stars) and reports it.
 */
public class RatingBar extends LinearLayout {
    private static final int STAR_COUNT = 5;
    private OnRatingChangeListener onRatingChangeListener;
    private int rating;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            star.setImageResource(android.R.drawable.btn_star_big_off);
            addView(star, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        onRatingChangeListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before layout the width is 0, which the division below cannot use; false declines the
        // gesture.
        if (getWidth() == 0) {
            return false;
        }
        // The bar is split into five equal slices of its full width, rounding up: on a 500 px bar,
        // x = 130 gives ceil(130 * 5 / 500) = ceil(1.3) = 2 stars.
        int stars = (int) Math.ceil(Math.max(0, Math.min(event.getX(), getWidth())) * STAR_COUNT / getWidth());
        // x at or left of 0 gives 0, so at least one star is lit.
        stars = Math.max(1, stars);
        // Only a changed count redraws and notifies, so sliding within one star reports once.
        if (stars != rating) {
            rating = stars;
            for (int i = 0; i < STAR_COUNT; i++) {
                ((ImageView) getChildAt(i)).setImageResource(i < rating ? android.R.drawable.btn_star_big_on
                        : android.R.drawable.btn_star_big_off);
            }
            if (onRatingChangeListener != null) {
                onRatingChangeListener.onRatingChange(rating);
            }
        }
        return true;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
