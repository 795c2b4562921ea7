/*
 * Lists StoreOrder items through CommonAdapter, using the row layout id passed in. convert writes
 * no StoreOrder data into the holder.
 */
package com.torletix.sldc.order.adapter;

import android.content.Context;

import com.torletix.sldc.common.adapter.CommonAdapter;
import com.torletix.sldc.common.bean.ViewHolder;
import com.torletix.sldc.order.bean.StoreOrder;

import java.util.List;

public class StoreOrderAdapter extends CommonAdapter<StoreOrder> {

    public StoreOrderAdapter(Context context, int layoutId, List<StoreOrder> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, final StoreOrder data, int position) {

    }

}
