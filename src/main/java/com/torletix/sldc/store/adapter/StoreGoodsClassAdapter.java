/*
 * Binds StoreGoodsDetailBean items into rows showing image, name, price and spec. Tapping a row
 * opens the goods detail screen for goods_id and logs the analytics event with a fixed source
 * label for this category goods list.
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

public class StoreGoodsClassAdapter extends CommonAdapter<StoreGoodsDetailBean> {

    public StoreGoodsClassAdapter(Context context, int layoutId, List<StoreGoodsDetailBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, final StoreGoodsDetailBean item, int position) {
        ImageView imageView = holder.getView(R.id.iv);
        CommonUtils.display(imageView, item.goods_img, 0);
        holder.setText(R.id.name, item.goods_name);
        holder.setText(R.id.price, item.goods_pre_price);
        holder.setText(R.id.spec, item.goods_spec);
        // item is final, so the lambda reads this row's goods_id when it is tapped.
        holder.setOnClickListener(R.id.parent, v -> {
            StoreGoodsDetailActivity.start(mContext, item.goods_id);
            Map<String, String> map = new HashMap<>();
            // The source is a constant here, so every tap from this list reports the same entry
            // path.
            map.put("source", "分类详情-商品列表页面");
            MobclickAgent.onEvent(mContext, "c_app_shop_goods_detailroad", map);
        });
        // Passes the holder and item to DetailCommonUtil.showIcon for the row's icon views.
        DetailCommonUtil.showIcon(holder, item);
    }
}
