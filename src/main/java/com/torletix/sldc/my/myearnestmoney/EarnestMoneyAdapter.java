/*
 * Binds a list of EarnestMoneyBean rows into earnestmoney_list_item views and reports taps on each
 * row's unfreeze area to a listener. setData swaps in the list by reference and redraws.
 * onBindViewHolder fills amount, name and time, shows the status text only when the adapter was
 * built with isAll true, and picks the unfreeze image from is_frozen. A tap passes the bound
 * position and that row's order_id to freezeCliclListener.
 */
package com.torletix.sldc.my.myearnestmoney;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.R;

import java.util.ArrayList;
import java.util.List;

public class EarnestMoneyAdapter extends RecyclerView.Adapter<EarnestMoneyAdapter.ViewHolder> {
    /**
     * Optional; taps are ignored while it is null.
     */
    private freezeCliclListener freezeCliclListener;

    private boolean isAll = false;//上层传下来的管理类型
    private List<EarnestMoneyBean> list = new ArrayList<>();

    public void setData(List<EarnestMoneyBean> data) {
        // Keeps the caller's list object itself, so later changes to that list show after the next
        // notify.
        list = data;
        notifyDataSetChanged();
    }

    //构造 传 类型
    public EarnestMoneyAdapter(boolean isAll) {
        this.isAll = isAll;
    }

    public void setFreezeCliclListener(EarnestMoneyAdapter.freezeCliclListener freezeCliclListener) {
        this.freezeCliclListener = freezeCliclListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null root, so the layout_ attributes on the item's root view are not
        // applied.
        View layout = View.inflate(parent.getContext(), R.layout.earnestmoney_list_item, null);
        context = parent.getContext();
        return new EarnestMoneyAdapter.ViewHolder(layout);
    }

    private Context context;

    /**
     * 0冻结中 1已退回 2已扣除
     *
     * @param holder
     * @param position
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.jine.setText(list.get(position).order_amount + "元");//订单金额
        holder.paichang_name.setText(list.get(position).auction_name);
        holder.tv_time.setText(list.get(position).update_time_format);
        // Without isAll the status text is never set here, and an order_state outside 0 to 2
        // leaves the text unchanged.
        if (isAll) {
            switch (list.get(position).order_state) {
                case 0:
                    holder.tv_money_status.setText("冻结中");
                    break;
                case 1:
                    holder.tv_money_status.setText("已退回");
                    break;
                case 2:
                    holder.tv_money_status.setText("已扣除");
                    break;
            }
        }
        // is_frozen must be non-null. "0" selects the _d drawable, and every other value, e.g.
        // "1", selects the _n one.
        if (list.get(position).is_frozen.equals("0")) {
            holder.state.setImageResource(R.drawable.btn_jiedong_d);
        } else {
            holder.state.setImageResource(R.drawable.btn_jiedong_n);

        }
        // The lambda captures position at bind time, so it reports the row's index as it was when
        // bound.
        holder.jiedong_rel.setOnClickListener(v -> {
            if (freezeCliclListener != null) freezeCliclListener.onFreezeClick(position, list.get(position).order_id);
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView jine, paichang_name, tv_money_status, tv_time;
        ImageView state;
        RelativeLayout jiedong_rel;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            jine = itemView.findViewById(R.id.jine);
            paichang_name = itemView.findViewById(R.id.paichang_name);
            tv_money_status = itemView.findViewById(R.id.tv_money_status);
            state = itemView.findViewById(R.id.state);
            tv_time = itemView.findViewById(R.id.tv_time);
            jiedong_rel = itemView.findViewById(R.id.jiedong_rel);
        }
    }

    /**
     * id receives the adapter position and tag the row's order_id.
     */
    interface freezeCliclListener {
        void onFreezeClick(int id, String tag);
    }
}
