/*
 * Binds system-message beans to list rows using the view-holder pattern. A row's layout is
 * inflated once, its four views are kept in a ViewHolder stored as the row's tag, and on each call
 * the title, time, content and unread dot are set again for the given position.
 */
package com.torletix.sldc.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torletix.sldc.R;
import com.torletix.sldc.my.bean.ZhanneixinBean;
import com.torletix.sldc.paimai.adapter.BaseListAdapter;

import java.util.List;

/**
 * Rows of the system-message list: title, time, content, and a red dot while unread (status "63").
 */
public class MyZhanNeiXinAdapter extends BaseListAdapter<ZhanneixinBean> {
    public MyZhanNeiXinAdapter(Context context, List<ZhanneixinBean> data) {
        super(context, data);
    }

    @Override
    public View getconvertView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated. A recycled row reuses the holder from its tag, so every
        // view must be set below, or data from another message would stay visible.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_zhanneixin, parent, false);
            holder = new ViewHolder();
            holder.unread = convertView.findViewById(R.id.view_znx_unread);
            holder.title = (TextView) convertView.findViewById(R.id.tv_znx_title);
            holder.time = (TextView) convertView.findViewById(R.id.tv_znx_time);
            holder.content = (TextView) convertView.findViewById(R.id.tv_znx_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ZhanneixinBean bean = getItem(position);
        holder.title.setText(bean.getTitle());
        holder.time.setText(bean.getCreatetime());
        holder.content.setText(bean.getContent());
        // INVISIBLE rather than GONE keeps the dot's space, so text stays aligned across read and
        // unread rows. Any status other than "63", null included, counts as read.
        holder.unread.setVisibility("63".equals(bean.getStatus()) ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    static class ViewHolder {
        View unread;
        TextView title, time, content;
    }
}
