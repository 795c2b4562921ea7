/*
 * Lays out the store home screen as a vertical list of modules, each a HomeListBean whose string
 * type is parsed into the view type. onCreateViewHolder inflates a layout for types 1 to 5, and
 * any other type gets an empty View that binding skips. Types 2 to 5 first show an optional title
 * image through showTitle, then hand goods_list to a nested component: a two-column grid, a
 * vertical pick list, a loop view or a class list. Type 1 is a full-width topic image that reSize
 * scales and that opens MasterClassActivity with the module's tid on tap.
 */
package com.torletix.sldc.store.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torletix.sldc.R;
import com.torletix.sldc.common.holder.RecyclerViewHolder;
import com.torletix.sldc.store.DetailCommonUtil;
import com.torletix.sldc.store.activity.MasterClassActivity;
import com.torletix.sldc.store.bean.HomeListBean;
import com.torletix.sldc.store.loopview.StoreLoopView;
import com.torletix.sldc.utils.CommonUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.List;

public class MultiplyAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    private Context ctx;
    private List<HomeListBean> dataList;

    public MultiplyAdapter(Context ctx, List<HomeListBean> data) {
        this.ctx = ctx;
        this.dataList = data;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder holder = null;
        if (2 == viewType) {
            // The view is inflated with no parent, so it carries no layout params from a container
            // until RecyclerView supplies them.
            View view = View.inflate(parent.getContext(), R.layout.store_home_sec_kill, null);
            holder = new RecyclerViewHolder(parent.getContext(), view);
            holder.setType(2);
        } else if (3 == viewType) {
            View view = View.inflate(parent.getContext(), R.layout.store_home_pick, null);
            holder = new RecyclerViewHolder(parent.getContext(), view);
            holder.setType(3);
        } else if (1 == viewType) {
            View view = View.inflate(parent.getContext(), R.layout.home_area_item, null);
            holder = new RecyclerViewHolder(parent.getContext(), view);
            holder.setType(1);
        } else if (4 == viewType) {
            View view = View.inflate(parent.getContext(), R.layout.vp_trans, null);
            holder = new RecyclerViewHolder(parent.getContext(), view);
            holder.setType(4);
        } else if (5 == viewType) {
            View view = View.inflate(parent.getContext(), R.layout.area_common, null);
            holder = new RecyclerViewHolder(parent.getContext(), view);
            holder.setType(5);
        } else {
            // Unknown module type: an empty placeholder that onBindViewHolder leaves untouched.
            holder = new RecyclerViewHolder(parent.getContext(), new View(parent.getContext()));
            holder.setType(viewType);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        //2秒杀 3自选
        if (2 == holder.getType()) {
            // Type 2 is a two-column grid of similar goods with 10 dp item spacing converted to
            // pixels. The layout manager and decoration are set before the adapter, which is set
            // only when goods_list is present.
            showTitle(holder, position, R.id.sec_kill_title_img);
            ((RecyclerView) holder.getView(R.id.grv_similar_goods)).setLayoutManager(new GridLayoutManager(ctx, 2));
            DetailCommonUtil.setItemDecoration(((RecyclerView) holder.getView(R.id.grv_similar_goods)), ScreenUtil.dip2px(10));
            if (dataList.get(position).goods_list != null) {
                StoreDetailSameGoodsAdapter adapter = new StoreDetailSameGoodsAdapter(ctx, R.layout.store_similar_goods_item, dataList.get(position).goods_list);
                // Sets the entry label that the goods adapter records for this module.
                adapter.setEnterRoad("商城首页商品模块");
                ((RecyclerView) holder.getView(R.id.grv_similar_goods)).setAdapter(adapter);
            }
        } else if (3 == holder.getType()) {
            // Type 3 lists picked goods vertically with its own item layout.
            showTitle(holder, position, R.id.pick_title_img);
            ((RecyclerView) holder.getView(R.id.pick_rv)).setLayoutManager(new LinearLayoutManager(ctx));
            if (dataList.get(position).goods_list != null) {
                StoreGoodsPickAdapter adapter = new StoreGoodsPickAdapter(ctx, R.layout.home_pick_item, dataList.get(position).goods_list);
                ((RecyclerView) holder.getView(R.id.pick_rv)).setAdapter(adapter);
            }
        } else if (1 == holder.getType()) {
            CommonUtils.display((ImageView) holder.getView(R.id.area_iv), dataList.get(position).thumb, 0);
            // Runs after the image load starts and sizes the view from the module's thumb
            // dimensions.
            reSize(holder, R.id.area_iv, position);

            holder.setOnClickListener(R.id.area_iv, (v) -> {
                // Reads tid from the list at tap time, using the position captured when the row
                // was bound.
                MasterClassActivity.start(ctx, dataList.get(position).tid);
            });
        } else if (4 == holder.getType()) {
            // Type 4 feeds goods_list to the loop view instead of a nested RecyclerView.
            showTitle(holder, position, R.id.trans_title_img);
            if (dataList.get(position).goods_list != null) {
                ((StoreLoopView) holder.getView(R.id.welfare_view)).setWelfareData(dataList.get(position).goods_list);
            }
        } else if (5 == holder.getType()) {
            // Type 5 shows goods through the class adapter in a vertical list.
            showTitle(holder, position, R.id.area2_title_img);
            ((RecyclerView) holder.getView(R.id.area2_rv)).setLayoutManager(new LinearLayoutManager(ctx));
            if (dataList.get(position).goods_list != null) {
                StoreGoodsClassAdapter adapter = new StoreGoodsClassAdapter(ctx, R.layout.store_goods_class_item, dataList.get(position).goods_list);
                ((RecyclerView) holder.getView(R.id.area2_rv)).setAdapter(adapter);
            }
        }
    }

    /**
     * Requires the view's current params to be LinearLayout.LayoutParams, which are copied so that
     * margins carry over, and a non-zero thumb_width. The height keeps the aspect ratio at full
     * screen width using integer division: on a 1080 px screen a 750x500 thumb gives 1080*500/750
     * = 720 px.
     */
    private void reSize(RecyclerViewHolder holder, int layoutId, int position) {
        LinearLayout.LayoutParams layoutParams = null;
        if (holder.getView(layoutId).getLayoutParams() instanceof LinearLayout.LayoutParams) {
            layoutParams = new LinearLayout.LayoutParams(holder.getView(layoutId).getLayoutParams());
        }

        layoutParams.height = (ScreenUtil.screenWidth * dataList.get(position).thumb_height) / dataList.get(position).thumb_width;
        layoutParams.width = ScreenUtil.screenWidth;
        holder.getView(layoutId).setLayoutParams(layoutParams);
    }

    /**
     * An empty or null title_image hides the title view. Otherwise the view is shown and its
     * LinearLayout or RelativeLayout params are copied. It is then resized with the same
     * width-scaled formula as reSize, using title_image_width and title_image_height, and Glide
     * loads the image into it.
     */
    private void showTitle(RecyclerViewHolder holder, int position, int layId) {
        if (!TextUtils.isEmpty(dataList.get(position).title_image)) {
            holder.setViewGone(layId, false);
            ViewGroup.LayoutParams layoutParams = null;
            if (holder.getView(layId).getLayoutParams() instanceof LinearLayout.LayoutParams) {
                layoutParams = new LinearLayout.LayoutParams(holder.getView(layId).getLayoutParams());
            } else if (holder.getView(layId).getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                layoutParams = new RelativeLayout.LayoutParams(holder.getView(layId).getLayoutParams());
            }
            layoutParams.height = (ScreenUtil.screenWidth * dataList.get(position).title_image_height) / dataList.get(position).title_image_width;
            layoutParams.width = ScreenUtil.screenWidth;
            holder.getView(layId).setLayoutParams(layoutParams);
            Glide.with(ctx).load(dataList.get(position).title_image).into((ImageView) holder.getView(layId));
        } else {
            holder.setViewGone(layId, true);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null or non-numeric type makes parseInt throw NumberFormatException, so each module
        // must carry an integer string.
        return Integer.parseInt(dataList.get(position).type);
    }
}
