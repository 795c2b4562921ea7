/*
 * Binds one product per row as a full-width picture with name and price. Tapping a row opens the
 * product detail screen and records an analytics event tagged with a fixed source label.
 */
package com.torletix.sldc.store.adapter;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torletix.sldc.R;
import com.torletix.sldc.common.adapter.CommonAdapter;
import com.torletix.sldc.common.bean.ViewHolder;
import com.torletix.sldc.store.DetailCommonUtil;
import com.torletix.sldc.store.activity.StoreGoodsDetailActivity;
import com.torletix.sldc.store.bean.StoreGoodsDetailBean;
import com.torletix.sldc.utils.CommonUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreGoodsPickAdapter extends CommonAdapter<StoreGoodsDetailBean> {

    public StoreGoodsPickAdapter(Context context, int layoutId, List<StoreGoodsDetailBean> list) {
        super(context, layoutId, list);
    }

    @Override
    public void convert(ViewHolder holder, StoreGoodsDetailBean storeClassBean, int position) {
        // The existing params are copied into FrameLayout.LayoutParams, so the image's parent is
        // expected to be a FrameLayout.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(holder.getView(R.id.iv).getLayoutParams());
        // The image spans the screen width, and its height is three quarters of that width. For
        // example, a width of 1080 px gives a height of 810 px.
        lp.width = ScreenUtil.screenWidth;
        lp.height = (int) (ScreenUtil.screenWidth * 0.75);
        holder.getView(R.id.iv).setLayoutParams(lp);
        CommonUtils.display((ImageView) holder.getView(R.id.iv), storeClassBean.goods_img, 0);
        holder.setText(R.id.name, storeClassBean.goods_name);
        holder.setText(R.id.price, storeClassBean.goods_pre_price);
        // Navigation starts first, and then the event is sent to MobclickAgent with a single
        // "source" attribute.
        holder.setOnClickListener(R.id.parent, v -> {
            StoreGoodsDetailActivity.start(mContext, storeClassBean.goods_id);
            Map<String, String> map = new HashMap<>();
            map.put("source", "专题模块-大图列表");
            MobclickAgent.onEvent(mContext, "c_app_shop_goods_detailroad", map);
        });
        DetailCommonUtil.showIcon(holder,storeClassBean);
    }
}
