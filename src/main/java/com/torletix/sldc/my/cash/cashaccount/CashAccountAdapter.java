/*
 * A RecyclerView adapter that shows BankCardOrWeChat items as label rows, account rows or a header
 * row with a bind button. The row kind comes from the position and the stored has_bind_wx and
 * show_wechat_info preferences, never from the item. So the list given to setData must already
 * hold its label or header entries at the positions getItemViewType expects. Account rows are
 * drawn by cashget_type, where "0" is a wx account and "1" a bank card, and a tap opens the
 * matching detail Activity. A tap on the header's bind view goes to the BindWxInterFace set
 * through setBindWxInterFace.
 */
package com.torletix.sldc.my.cash.cashaccount;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.R;
import com.torletix.sldc.my.cash.CashModel;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;

import java.util.List;

public class CashAccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CashModel.BankCardOrWeChat> list;
    /**
     * Taken from the parent in onCreateViewHolder and reused for the preference reads and for
     * launching Activities.
     */
    private Context ctx;
    //分组标签
    public static final int ONE_ITEM = 1;
    //账户（银行卡或微信）
    public static final int TWO_ITEM = 2;
    //头部
    public static final int THREE_ITEM = 3;
    private BindWxInterFace bindWxInterFace;

    public void setData(List<CashModel.BankCardOrWeChat> list) {
        // The caller's list is kept by reference and every row is redrawn. A null list shows zero
        // rows through getItemCount.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        ctx = parent.getContext();
        if (viewType == ONE_ITEM) {
            view = View.inflate(ctx, R.layout.item_cash_account_label, null);
            holder = new HolderLabel(view);
        } else if (viewType == TWO_ITEM) {
            view = View.inflate(ctx, R.layout.item_cash_account, null);
            holder = new Holder(view);
        } else {
            view = View.inflate(ctx, R.layout.bind_wx_header_view, null);
            holder = new HolderHeader(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HolderLabel) {
            ((HolderLabel) holder).cash_label.setText(list.get(position).label);
        } else if (holder instanceof Holder) {
            // Only "0" and "1" update the row's views. Any other cashget_type sets just the click
            // listener below.
            if (list.get(position).cashget_type.equals("0")) {
                // The wx row is hidden only when the flag is exactly "0", and is shown for any
                // other value.
                if (SharePreferenceUtil.getString(ctx, "show_wechat_info").equals("0")) {
                    ((Holder) holder).cash_rel.setVisibility(View.GONE);
                } else {
                    ((Holder) holder).cash_rel.setVisibility(View.VISIBLE);
                }
                ((Holder) holder).cash_has_bind.setVisibility(View.VISIBLE);
                ((Holder) holder).cashTypeDescription.setVisibility(View.VISIBLE);
                ((Holder) holder).cash_type_nick_name.setVisibility(View.GONE);
                // The nickname goes into the description view and an empty string into the
                // nick-name view, which is hidden for this row.
                showUI(((Holder) holder), list.get(position).wechat_logo, "微信账户", list.get(position).wechat_nickname, "");
                ((Holder) holder).cashTypeImg.setImageResource(R.drawable.wechat_withdraw);
                ((Holder) holder).bank_bg.setVisibility(View.GONE);
            } else if (list.get(position).cashget_type.equals("1")) {
                ((Holder) holder).cash_rel.setVisibility(View.VISIBLE);
                ((Holder) holder).bank_bg.setVisibility(View.VISIBLE);
                ((Holder) holder).cash_has_bind.setVisibility(View.GONE);
                ((Holder) holder).cash_type_nick_name.setVisibility(View.VISIBLE);
                ((Holder) holder).cashTypeDescription.setVisibility(View.VISIBLE);
                CommonUtils.display4(((Holder) holder).bank_bg, list.get(position).background_logo, 0);
                // The title is card_name and the description card_type, and the nick-name view
                // shows the masked number. For example, limit_card_num "1234" shows as "**** ****
                // **** 1234".
                showUI(((Holder) holder), list.get(position).bankcard_logo, list.get(position).card_name, list.get(position).card_type, "**** **** **** " + list.get(position).limit_card_num);
            }

            ((Holder) holder).cash_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured when the row is bound, so the click reads whatever item
                    // is at that index in the current list.
                    if (list.get(position).cashget_type.equals("0")) {
                        CashAccountHasBindWeChatActivity.jump2CashAccountHasBindWeChatActivity(ctx,list.get(position));

                    } else {
                        // Every cashget_type other than "0" opens the bank-card screen, not only
                        // "1".
                        CashAccountAddBankCardOrUnBindActivity.jump2CashAccountAddBankCardOrUnBindActivity(ctx,list.get(position));
                    }

                }
            });
        } else {
            ((HolderHeader) holder).bindWx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are ignored until a listener has been set.
                    if (bindWxInterFace != null) {
                        bindWxInterFace.bindWx();
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        //已绑定微信且显示微信信息时，position0和position2为label
        //未绑定微信且显示微信信息时，position0为绑定微信的头部
        //其余均为账户条目

        if (SharePreferenceUtil.getBoolean(ctx, "has_bind_wx")) {
            if (SharePreferenceUtil.getString(ctx, "show_wechat_info").equals("1")) {
                if (position == 0 || position == 2) {
                    return ONE_ITEM;
                } else {
                    return TWO_ITEM;
                }
            } else {
                return TWO_ITEM;
            }
        } else {
            if (SharePreferenceUtil.getString(ctx, "show_wechat_info").equals("1")) {
                if (position == 0) {
                    return THREE_ITEM;
                } else {
                    return TWO_ITEM;
                }
            } else {
                return TWO_ITEM;
            }
        }
    }

    static class Holder extends RecyclerView.ViewHolder {

        private ImageView cashTypeImg;
        private TextView cashTypeTitle;
        private TextView cashTypeDescription;
        private ImageView isShowChooseImg;
        private RelativeLayout cash_rel;
        private TextView cash_type_nick_name;
        private TextView cash_has_bind;
        private ImageView bank_bg;

        public Holder(View view) {
            super(view);
            cashTypeImg = (ImageView) view.findViewById(R.id.cash_type_img);
            cashTypeTitle = (TextView) view.findViewById(R.id.cash_type_title);
            cashTypeDescription = (TextView) view.findViewById(R.id.cash_type_description);
            isShowChooseImg = (ImageView) view.findViewById(R.id.is_show_choose_img);
            cash_rel = (RelativeLayout) view.findViewById(R.id.cash_account_rel);
            cash_type_nick_name = (TextView) view.findViewById(R.id.cash_type_nick_name);
            cash_has_bind = (TextView) view.findViewById(R.id.cash_has_bind);
            bank_bg = (ImageView) view.findViewById(R.id.bank_bg);
        }
    }

    static class HolderLabel extends RecyclerView.ViewHolder {
        private TextView cash_label;

        public HolderLabel(View view) {
            super(view);
            cash_label = (TextView) view.findViewById(R.id.cash_label);
        }
    }

    static class HolderHeader extends RecyclerView.ViewHolder {
        private TextView bindWx;

        public HolderHeader(View view) {
            super(view);
            bindWx = (TextView) view.findViewById(R.id.cash_account_header_view_bind);
        }
    }


    /**
     * The icon is loaded with CommonUtils.display2, and the three texts are set just as given,
     * with no null or empty checks.
     */
    public void showUI(Holder holder, String url, String title, final String description, String nick_name) {
        CommonUtils.display2(holder.cashTypeImg, url, 0);
        holder.cashTypeTitle.setText(title);
        holder.cashTypeDescription.setText(description);
        holder.cash_type_nick_name.setText(nick_name);
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    public void setBindWxInterFace(BindWxInterFace bindWxInterFace) {
        this.bindWxInterFace = bindWxInterFace;
    }

    interface BindWxInterFace {
        void bindWx();
    }
}
