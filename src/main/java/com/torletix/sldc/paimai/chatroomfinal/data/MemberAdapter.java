/*
 * Lists members who have bid, showing each row's avatar, nickname, a compact price in 元, 万 or 亿,
 * and a VIP badge. setData replaces the backing list and redraws. onBindViewHolder reads one
 * MemberHaveBid per row and sets every view it touches on every path, because RecyclerView reuses
 * Holders between positions.
 */
package com.torletix.sldc.paimai.chatroomfinal.data;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.R;
import com.torletix.sldc.utils.CommonUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.math.BigDecimal;
import java.util.List;

public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.Holder> {
    /**
     * Null until setData is called; getItemCount treats null as an empty list.
     */
    private List<MemberHaveBid> list;

    public void setData(List<MemberHaveBid> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.member_item, null);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CommonUtils.display2(holder.chatroom_person_headpic, list.get(position).headpic, ScreenUtil.dip2px(39));
        // Only the first row gets the first-place frame; the else branch is needed so that a
        // recycled row that once showed position 0 goes back to the gray frame.
        if (position == 0) {
            holder.chatroom_person_headpic_queen.setImageResource(R.drawable.frame_first);
        } else {
            holder.chatroom_person_headpic_queen.setImageResource(R.drawable.frame_gray);
        }
        holder.chatroom_person_name.setText(list.get(position).nickname);
        // Below 10000 the raw text gets 元. From 10000 to below 100000000 it is divided by 10000
        // and cut, not rounded, to two places, e.g. "123456" gives 12.34万. Larger values are
        // divided by 100000000, e.g. "250000000" gives 2.50亿. A null, decimal or non-numeric price
        // throws in parseLong, is caught, and clears the price view.
        try {
            // Any value below 10000, including a negative one such as "-5", is shown as typed with
            // 元 appended.
            if (Long.parseLong(list.get(position).offer_price) < 10000) {
                holder.chatroom_person_price.setText(list.get(position).offer_price + "元");
            } else if (Long.parseLong(list.get(position).offer_price) >= 10000 && Long.parseLong(list.get(position).offer_price) < 100000000) {
                // Dividing by a power of ten always has a finite decimal result, so divide without
                // a scale cannot throw here.
                BigDecimal a=new BigDecimal(list.get(position).offer_price);
                BigDecimal b=new BigDecimal(10000);
                holder.chatroom_person_price.setText(a.divide(b).setScale(2, BigDecimal.ROUND_DOWN) + "万");
            } else {
                BigDecimal a=new BigDecimal(list.get(position).offer_price);
                BigDecimal b=new BigDecimal(100000000);
                holder.chatroom_person_price.setText(a.divide(b).setScale(2, BigDecimal.ROUND_DOWN) + "亿");
            }
        } catch (Exception ignored) {
            holder.chatroom_person_price.setText("");
        }


        // vip_level is compared as a string: "10" and "20" each show their own badge, and any
        // other value, including null, hides the badge with GONE so that it takes no space in the
        // row.
        if ("10".equals(list.get(position).vip_level)) {
            holder.vip_level.setVisibility(View.VISIBLE);
            holder.vip_level.setImageResource(R.drawable.level_white_gold);
        } else if ("20".equals(list.get(position).vip_level)) {
            holder.vip_level.setVisibility(View.VISIBLE);
            holder.vip_level.setImageResource(R.drawable.level_daimon);
        } else {
            holder.vip_level.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        private ImageView chatroom_person_headpic_queen, chatroom_person_headpic;
        private TextView chatroom_person_name, chatroom_person_price;
        private ImageView vip_level;

        public Holder(@NonNull View itemView) {
            super(itemView);
            chatroom_person_headpic_queen = itemView.findViewById(R.id.chatroom_person_headpic_queen);
            chatroom_person_headpic = itemView.findViewById(R.id.chatroom_person_headpic);
            chatroom_person_name = itemView.findViewById(R.id.chatroom_person_name);
            chatroom_person_price = itemView.findViewById(R.id.chatroom_person_price);
            vip_level = itemView.findViewById(R.id.vip_level);
        }
    }
}
