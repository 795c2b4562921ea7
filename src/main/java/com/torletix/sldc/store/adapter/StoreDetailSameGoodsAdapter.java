/*
 * Binds StoreGoodsDetailBean items into rows with image, name and price. Tapping a row opens the
 * goods detail screen for goods_id and logs an analytics event whose "source" value is the label
 * set through setEnterRoad.
 */
package com.torletix.sldc.store.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.torletix.sldc.R;
import com.torletix.sldc.common.adapter.CommonAdapter;
import com.torletix.sldc.common.bean.ViewHolder;
import com.torletix.sldc.store.DetailCommonUtil;
import com.torletix.sldc.store.activity.StoreGoodsDetailActivity;
import com.torletix.sldc.store.bean.StoreGoodsDetailBean;
import com.torletix.sldc.utils.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreDetailSameGoodsAdapter extends CommonAdapter<StoreGoodsDetailBean> {
    /**
     * Entry-path label put into the analytics map as "source". It stays null until setEnterRoad is
     * called, and then taps log a null source.
     */
    private String name;

    /**
     * Accepts a raw List, but its items must be StoreGoodsDetailBean because convert is typed to
     * that class.
     */
    public StoreDetailSameGoodsAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    /**
     * The label is read when a row is tapped, not when it is bound, so a later call also changes
     * the source for rows already on screen.
     */
    public void setEnterRoad(String name) {
        this.name = name;
    }

    @Override
    public void convert(ViewHolder holder, final StoreGoodsDetailBean item, int position) {
        ImageView imageView = holder.getView(R.id.iv);
        CommonUtils.display(imageView, item.goods_img, 0);
        holder.setText(R.id.name, item.goods_name);
        holder.setText(R.id.price, item.goods_pre_price);
        // Builds a fresh map on each tap, so each event carries the label current at that moment.
        holder.setOnClickListener(R.id.parent, v -> {
            StoreGoodsDetailActivity.start(mContext, item.goods_id);
            Map<String, String> map = new HashMap<>();
            map.put("source", name);
            MobclickAgent.onEvent(mContext, "c_app_shop_goods_detailroad", map);
        });
        // Passes the holder and item to DetailCommonUtil.showIcon for the row's icon views.
        DetailCommonUtil.showIcon(holder, item);
    }
}
