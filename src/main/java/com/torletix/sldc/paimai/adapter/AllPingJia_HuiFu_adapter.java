package com.torletix.sldc.paimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torletix.sldc.R;
import com.torletix.sldc.paimai.bean.PingJia_HuiFuBean;

import java.util.List;

/**
 * The replies under one evaluation: "name：content" and the reply time.
 */
public class AllPingJia_HuiFu_adapter extends BaseAdapter {
    private final List<PingJia_HuiFuBean> mList;
    private final Context mContext;

    public AllPingJia_HuiFu_adapter(List<PingJia_HuiFuBean> list, Context context) {
        mList = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pingjia_huifu, parent, false);
        }
        PingJia_HuiFuBean bean = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_huifu_content)).setText(bean.getName() + "：" + bean.getContent());
        ((TextView) convertView.findViewById(R.id.tv_huifu_time)).setText(bean.getTime());
        return convertView;
    }
}
