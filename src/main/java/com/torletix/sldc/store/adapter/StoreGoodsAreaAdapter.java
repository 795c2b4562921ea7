/*
 * Fills each row's area_iv with one fixed drawable; the item and position are not read.
 */
package com.torletix.sldc.store.adapter;

import android.content.Context;

import com.torletix.sldc.R;
import com.torletix.sldc.common.adapter.CommonAdapter;
import com.torletix.sldc.common.bean.ViewHolder;
import com.torletix.sldc.store.bean.StoreGoodsDetailBean;

import java.util.List;

public class StoreGoodsAreaAdapter extends CommonAdapter<StoreGoodsDetailBean> {
    public StoreGoodsAreaAdapter(Context context, int layoutId, List<StoreGoodsDetailBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, StoreGoodsDetailBean item, int position) {
        // Set on every bind, so a recycled row always shows this image.
        holder.setImageResource(R.id.area_iv, R.drawable.xxx_start1);
    }
}
