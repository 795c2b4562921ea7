/*
 * Shows each promise tag as one grid cell. Recycled cells are reused when offered, and the name
 * text and the icon loaded by Glide from the tag's picture address are filled in.
 */
package com.torletix.sldc.shops.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torletix.sldc.R;
import com.torletix.sldc.shops.bean.AuctionGoodsDetailBean;

import java.util.List;

/**
 * The seller's promise tags of a lot, each as its icon and short name in one grid cell.
 */
public class OsPromiseAdapter extends BaseAdapter {
    /**
     * Read on every count and bind, so it must not be null: getCount calls size on it.
     */
    private final List<AuctionGoodsDetailBean.OwnTagList> mList;

    public OsPromiseAdapter(List<AuctionGoodsDetailBean.OwnTagList> list) {
        mList = list;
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
        // Inflating only when no recycled cell is given keeps scrolling from building a new view
        // for every position.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_os_promise, parent, false);
        }
        AuctionGoodsDetailBean.OwnTagList bean = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_promise)).setText(bean.show_name);
        // Glide is bound to the parent's context, so the load follows that context's lifecycle.
        // Loading into a recycled cell's image view replaces the request that view had before.
        Glide.with(parent.getContext()).load(bean.tag_pic).into((ImageView) convertView.findViewById(R.id.iv_promise));
        return convertView;
    }
}
