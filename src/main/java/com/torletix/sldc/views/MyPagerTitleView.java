/*
 * The navigator calls onSelected and onDeselected as pages change; each keeps the base class's
 * handling and then sets the typeface.
 */
package com.torletix.sldc.views;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Pager title whose selected text is also bold.
 */
public class MyPagerTitleView extends SimplePagerTitleView {
    public MyPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // Replaces the whole typeface, so a custom font on the title is lost after the first
        // selection.
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.DEFAULT);
    }
}
