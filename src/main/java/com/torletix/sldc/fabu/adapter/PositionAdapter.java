/*
 * Lists place results from the location search library's SearchResultData as single-line rows, one
 * TextView per row showing the result's title. The whole list can be swapped with setDatas, and
 * the adapter does no filtering or sorting of its own.
 */
package com.torletix.sldc.fabu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.lbssearch.object.result.SearchResultObject;
import com.torletix.sldc.utils.DimensUtils;

import java.util.List;

/**
 * 发帖选位置：附近/搜索到的地点列表，每行显示地点名称。
 */
public class PositionAdapter extends BaseAdapter {
    private Context context;
    private List<SearchResultObject.SearchResultData> datas;

    public PositionAdapter(Context context, List<SearchResultObject.SearchResultData> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * Only replaces the reference. The caller must call notifyDataSetChanged afterwards for the
     * list to redraw with the new rows.
     */
    public void setDatas(List<SearchResultObject.SearchResultData> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be shown before any list is set.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index is used as the id, so ids are not stable across list swaps.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensUtils.dipToPx(context, 50)));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setPadding(DimensUtils.dipToPx(context, 15), 0, DimensUtils.dipToPx(context, 15), 0);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setTextSize(15);
        }
        textView.setText(datas.get(position).title);
        return textView;
    }
}
