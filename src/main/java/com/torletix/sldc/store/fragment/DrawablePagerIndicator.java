/*
 * Draws a drawable under a tab bar's titles and slides it between tabs as the pager scrolls. The
 * bar hands over each title's position through onPositionDataProvide. Each onPageScrolled blends
 * the current and next positions into mLeft and mRight and redraws. onDraw then stretches the
 * drawable across that span. Mode and width are read on each scroll, and height and offset on each
 * draw, so the setters take effect from the next scroll or draw.
 */
package com.torletix.sldc.store.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.torletix.sldc.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * 以图片代替线条的指示器：模式与 LinePagerIndicator 相同（0 铺满标题，1 跟随文字，2 固定宽度居中）。
 */
public class DrawablePagerIndicator extends View implements IPagerIndicator {
    private int mMode;
    private float mLineHeight;
    private float mLineWidth;
    private float mYOffset;
    private Drawable mDrawable;
    private List<PositionData> mPositionDataList;
    private float mLeft, mRight;

    public DrawablePagerIndicator(Context context) {
        super(context);
        mDrawable = ContextCompat.getDrawable(context, R.drawable.tab_indicator_drawable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before the first scroll, mLeft and mRight are both 0, so nothing is drawn. A missing
        // drawable also skips drawing.
        if (mDrawable == null || mRight <= mLeft) {
            return;
        }
        // The bottom edge sits mYOffset above the view's bottom. For example, a height of 120 with
        // an offset of 24 gives a bottom of 96 and a top of 96 minus the line height.
        int bottom = (int) (getHeight() - mYOffset);
        mDrawable.setBounds((int) mLeft, (int) (bottom - mLineHeight), (int) mRight, bottom);
        mDrawable.draw(canvas);
    }

    private float left(PositionData data) {
        if (mMode == 1) return data.mContentLeft;
        // Mode 2 centres mLineWidth on the title: left 100, width 200 and line width 82 give a
        // span from 159 to 241.
        if (mMode == 2) return data.mLeft + (data.width() - mLineWidth) / 2;
        // Any mode other than 1 or 2 covers the whole title, as mode 0 does.
        return data.mLeft;
    }

    private float right(PositionData data) {
        if (mMode == 1) return data.mContentRight;
        if (mMode == 2) return data.mLeft + (data.width() + mLineWidth) / 2;
        return data.mRight;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }
        // On the last page, next clamps to current, so the span stays put.
        PositionData current = mPositionDataList.get(Math.min(position, mPositionDataList.size() - 1));
        PositionData next = mPositionDataList.get(Math.min(position + 1, mPositionDataList.size() - 1));
        // positionOffset runs from 0 to 1. At 0.5, between lefts of 159 and 359, the left edge is
        // 259.
        mLeft = left(current) + (left(next) - left(current)) * positionOffset;
        mRight = right(current) + (right(next) - right(current)) * positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        // Kept as given and read on every scroll, so scrolling before this call draws nothing.
        mPositionDataList = dataList;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }
}
