/*
 * Single-choice grid of LevelBean entries. selected holds one row index, and every bind compares
 * its position against it to choose the text and background colors.
 */
package com.torletix.sldc.fabu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torletix.sldc.fabu.bean.LevelBean;
import com.torletix.sldc.paimai.adapter.BaseListAdapter;
import com.torletix.sldc.utils.DimensUtils;

import java.util.List;

/**
 * 发布页“可见等级”单选网格：changeState 选中一项，选中项红底白字。
 */
public class LevelAdapter extends BaseListAdapter<LevelBean> {
    /**
     * -1 means nothing is chosen, because no list position equals it.
     */
    private int selected = -1;

    public LevelAdapter(Context context, List<LevelBean> list) {
        super(context, list);
    }

    /**
     * A position outside the list, or -1, leaves every cell unselected. notifyDataSetChanged
     * redraws all cells because the previous choice must lose its colors too.
     */
    public void changeState(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    public View getconvertView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(mContext);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(13);
            int padding = DimensUtils.dipToPx(mContext, 6);
            textView.setPadding(padding, padding, padding, padding);
        }
        textView.setText(getItem(position).getShengji_name());
        // Colors are set on every bind, not only on creation, because a reused view may still
        // carry the other state.
        boolean isSelected = position == selected;
        textView.setTextColor(isSelected ? Color.WHITE : Color.parseColor("#333333"));
        textView.setBackgroundColor(isSelected ? Color.parseColor("#ed544f") : Color.parseColor("#f2f2f2"));
        return textView;
    }
}
