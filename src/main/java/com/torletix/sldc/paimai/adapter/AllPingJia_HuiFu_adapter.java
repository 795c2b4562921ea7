/*
 * Renders each reply of one evaluation as a list row, putting the author name and text, joined by
 * a full-width colon, in one text view and the reply time in another. Recycled rows are reused and
 * new ones are inflated. BaseListAdapter holds the list and supplies getItem and the row count.
 */
package com.torletix.sldc.paimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torletix.sldc.R;
import com.torletix.sldc.paimai.bean.PingJia_HuiFuBean;

import java.util.List;

/**
 * The replies under one evaluation: "name：content" and the reply time.
 */
public class AllPingJia_HuiFu_adapter extends BaseListAdapter<PingJia_HuiFuBean> {
    /**
     * Takes the list first, but the base constructor wants the context first, so the arguments are
     * swapped here.
     */
    public AllPingJia_HuiFu_adapter(List<PingJia_HuiFuBean> list, Context context) {
        super(context, list);
    }

    @Override
    public View getconvertView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A null convertView means the ListView has no row to recycle. Passing attachToRoot as
            // false leaves attaching the row to the list itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pingjia_huifu, parent, false);
        }
        PingJia_HuiFuBean bean = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_huifu_content)).setText(bean.getName() + "：" + bean.getContent());
        ((TextView) convertView.findViewById(R.id.tv_huifu_time)).setText(bean.getTime());
        return convertView;
    }
}
