/*
 * Shows bidding members as a ranking list, where each row has a head picture, the member's
 * nickname and a flag image chosen by the row's position. The adapter starts empty and is filled
 * only by updateRanking, which replaces the whole list and refreshes every row.
 */
package com.torletix.sldc.paimai.liveshow.liveroom.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.R;
import com.torletix.sldc.paimai.chatroomfinal.data.MemberHaveBid;
import com.torletix.sldc.utils.CommonUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 排行榜
 */

public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.RankingViewHolder> {

    /**
     * The adapter owns this list. updateRanking copies entries into it rather than keeping the
     * caller's list.
     */
    private List<MemberHaveBid> data;
    private Context context;

    public RankingAdapter(Context context) {
        data = new ArrayList<>();
        this.context = context;
    }

    @Override
    public RankingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the layout_* attributes of the item's root view, so
        // RecyclerView supplies default layout params.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_living_ranking, null);

        return new RankingViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RankingViewHolder holder, int position) {
        // The picture is loaded with a 50dp size converted to pixels for this device.
        CommonUtils.display2(holder.iv_item_ranking_head_pic, data.get(position).headpic,
                ScreenUtil.dip2px(50.0F));
        // The nickname goes into tv_ranking_item_price.
        holder.tv_ranking_item_price.setText(data.get(position).nickname);

        // Positions 0, 1 and 2 get their own rank drawables, and all later rows share one. Every
        // branch sets an image, so a recycled row never keeps an earlier flag.
        switch (position) {
            case 0:
                holder.iv_item_ranking_flag.setImageResource(R.drawable.shadow_miaobian_rank_one);
                break;
            case 1:
                holder.iv_item_ranking_flag.setImageResource(R.drawable.shadow_miaobian_rank_two);
                break;
            case 2:
                holder.iv_item_ranking_flag.setImageResource(R.drawable
                        .shadow_miaobian_rank_three);
                break;
            default:
                holder.iv_item_ranking_flag.setImageResource(R.drawable.shadow_miaobian2);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class RankingViewHolder extends RecyclerView.ViewHolder {
        TextView tv_ranking_item_price;
        ImageView iv_item_ranking_head_pic;
        ImageView iv_item_ranking_flag;

        public RankingViewHolder(View view) {
            super(view);
            tv_ranking_item_price = view.findViewById(R.id.tv_ranking_item_price);
            iv_item_ranking_head_pic = view.findViewById(R.id.iv_item_ranking_head_pic);
            iv_item_ranking_flag = view.findViewById(R.id.iv_item_ranking_flag);
        }
    }

    /**
     * 更新排行
     */
    public void updateRanking(List<MemberHaveBid> list) {
        // This guard keeps the update working even if data is null. The constructor already sets
        // it.
        if (data == null) {
            data = new ArrayList<>();
        }
        // Clearing and then adding keeps the adapter's own list, so later edits to the caller's
        // list do not change the rows. A null list throws at addAll.
        data.clear();
        data.addAll(list);

        // All rows are refreshed, since every position, and so every flag, may have changed.
        notifyDataSetChanged();
    }
}
