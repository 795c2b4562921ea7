/*
 * Feeds goods cards to a ViewPager from a list that addImgUrlList supplies; getCount reads that
 * list, so it must be set first. Each page inflates the zoom_adapter layout and adds itself to the
 * container. The page view itself serves as the page key, which destroyItem removes and
 * isViewFromObject compares by identity. A card shows the image, name, price and price icon, and a
 * tap opens the goods detail and logs an analytics event.
 */
package com.torletix.sldc.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.torletix.sldc.R;
import com.torletix.sldc.store.DetailCommonUtil;
import com.torletix.sldc.store.activity.StoreGoodsDetailActivity;
import com.torletix.sldc.store.bean.StoreGoodsDetailBean;
import com.torletix.sldc.utils.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyPagerAdapter extends PagerAdapter {
    private List<StoreGoodsDetailBean> imag;
    private Context ctx;

    public MyPagerAdapter(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public int getCount() {
        // The list starts out null, so addImgUrlList must run before the pager first asks for the
        // count.
        return imag.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.zoom_adapter, container, false);
        container.addView(view);
        bind(imag.get(position), view);
        return view;
    }

    public void addImgUrlList(List<StoreGoodsDetailBean> imag) {
        // Stores the reference as given. The pager picks up a new list only after the caller calls
        // notifyDataSetChanged.
        this.imag = imag;
    }

    private void bind(StoreGoodsDetailBean bean, View view) {
        CommonUtils.display((ImageView) view.findViewById(R.id.item_iv), bean.goods_img, 0);
        TextView tvName = view.findViewById(R.id.name);
        TextView tvPrice = view.findViewById(R.id.price);
        TextView typeIcon = view.findViewById(R.id.type_icon);
        TextView originalPrice = view.findViewById(R.id.original_price);
        LinearLayout originalLin = view.findViewById(R.id.original_price_lin);

        tvName.setText(bean.goods_name);
        tvPrice.setText(bean.goods_pre_price);

        CardView cardView = view.findViewById(R.id.cardView);
        cardView.setOnClickListener(v -> {
            StoreGoodsDetailActivity.start(ctx, bean.goods_id);

            Map<String, String> map = new HashMap<>();
            map.put("source", "专题模块-轮播列表");
            MobclickAgent.onEvent(ctx, "c_app_shop_goods_detailroad", map);
        });

        // The type icon and original-price row are delegated to the shared helper, which gets all
        // three views and the bean.
        DetailCommonUtil.showIcon(typeIcon, originalPrice, originalLin, bean);

    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every existing page count as removed on notifyDataSetChanged, so all
        // pages are rebuilt from the current list.
        return PagerAdapter.POSITION_NONE;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


}
