/*
 * Shows ShouyeForumCateBean.DataBean entries as centered one-line rows, and colors a row
 * differently when its isSelect value equals 1. The selection lives in the data, so callers change
 * isSelect and then refresh the list.
 */
package com.torletix.sldc.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.torletix.sldc.home.bean.ShouyeForumCateBean;
import com.torletix.sldc.paimai.adapter.BaseListAdapter;
import com.torletix.sldc.utils.DimensUtils;

import java.util.List;

/**
 * 分类筛选弹窗的列表：每行一个分类名，isSelect 为 1 的一行标红。
 */
public class AssortItemListAdapter extends BaseListAdapter<ShouyeForumCateBean.DataBean> {
    public AssortItemListAdapter(Context mContext, List<ShouyeForumCateBean.DataBean> mList) {
        super(mContext, mList);
    }

    @Override
    public View getconvertView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(mContext);
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensUtils.dipToPx(mContext, 44)));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(14);
        }
        ShouyeForumCateBean.DataBean bean = getItem(position);
        textView.setText(bean.getCname());
        // The color is reset on every bind because a recycled row may still carry the highlighted
        // color. Any isSelect value other than 1 counts as not selected.
        textView.setTextColor(bean.getIsSelect() == 1 ? Color.parseColor("#ed544f") : Color.parseColor("#333333"));
        return textView;
    }
}
