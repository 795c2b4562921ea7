/*
 * Shows the withdrawal destinations as a RecyclerView with three row kinds: a text label, a
 * selectable WeChat or bank-card row, and a header with a bind-WeChat button. The row kind comes
 * from two preference values, has_bind_wx and show_wechat_info, not from the items themselves.
 * Taps change nothing here; they go to the CashInterface given to setInterFace. Selection is
 * changed through updateItemByPosition or reSetItem, both of which redraw every row.
 */
package com.torletix.sldc.my.cash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.R;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;

import java.util.List;

public class CashTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context ctx;
    /**
     * Held by reference, so the selection methods change the caller's BankCardOrWeChat objects in
     * place.
     */
    private List<CashModel.BankCardOrWeChat> list;

    /**
     * View type codes returned by getItemViewType: ONE_ITEM is the label row, TWO_ITEM the account
     * row and THREE_ITEM the bind header.
     */
    public static final int ONE_ITEM = 1;
    public static final int TWO_ITEM = 2;
    public static final int THREE_ITEM = 3;// header view

    public void setData(List<CashModel.BankCardOrWeChat> list) {
        // The list is stored as given, not copied; a null list shows no rows, through
        // getItemCount.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // ctx is captured from the parent here, and getItemViewType and onBindViewHolder use it
        // for their preference reads.
        ctx = viewGroup.getContext();
        View v;
        RecyclerView.ViewHolder holder;
        if (i == ONE_ITEM) {
            v = View.inflate(ctx, R.layout.item_cash_account_label, null);
            holder = new HolderLabel(v);
        } else if (i == TWO_ITEM) {
            v = View.inflate(ctx, R.layout.item_cash_type, null);
            holder = new Holder(v);
        }
        else
        {
        	// Any view type other than 1 or 2 falls through to the bind header layout.
        	v = View.inflate(ctx, R.layout.bind_wx_header_view, null);
        	holder = new HolderHeader(v);
        }
        return holder;
    }
    
    

	@Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        if (viewHolder instanceof HolderLabel) {
            HolderLabel holder = (HolderLabel) viewHolder;
            // The label text comes from the item at the same index, so label positions are entries
            // of the list too.
            holder.cash_label.setText(list.get(i).label);
        } else if (viewHolder instanceof Holder) {
            Holder holder = (Holder) viewHolder;
            // Both views are made visible first because holders are recycled, and an earlier
            // WeChat row may have hidden cash_rel.
            holder.cashTypeChooseCb.setVisibility(View.VISIBLE);
            holder.cash_rel.setVisibility(View.VISIBLE);
            if (list.get(i).cashget_type.equals("0")) {
                // When show_wechat_info is "0", the WeChat row stays in the list but its content
                // is hidden.
                if (SharePreferenceUtil.getString(ctx, "show_wechat_info").equals("0")) {
                    holder.cash_rel.setVisibility(View.GONE);
                } else {
                    holder.cash_rel.setVisibility(View.VISIBLE);
                }
                showUI(holder, list.get(i).wechat_logo, "微信账户", list.get(i).wechat_nickname);
                // The fixed WeChat drawable is set on the same ImageView after showUI has been
                // given wechat_logo.
                holder.cashTypeImg.setImageResource(R.drawable.wechat_withdraw);
            } else {
                if (list.get(i).cashget_type.equals("1")) {
                    // Example: a card with limit_card_num "1234" and the default card_type gets
                    // the description "尾号:1234 储蓄卡". Other cashget_type values get no showUI call.
                    showUI(holder, list.get(i).bankcard_logo, list.get(i).card_name, "尾号:" + list.get(i).limit_card_num + " " + list.get(i).card_type);
                }
            }
            // Any isChecked value other than "1" shows the box unchecked.
            if (list.get(i).isChecked.equals("1")) {
                holder.cashTypeChooseCb.setChecked(true);
            } else {
                holder.cashTypeChooseCb.setChecked(false);
            }
            // The listener captures the position i from bind time, and the tap itself does not
            // change isChecked.
            holder.cash_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping an unchecked row asks the listener to select it, and tapping the
                    // checked one asks it to cancel.
                    if (list.get(i).isChecked.equals("0")) {
                        cashInterface.setChecked(i, list.get(i));
                    } else {
                        cashInterface.setCanceled();
                    }
                }
            });
        }
        else
        {
        	// Any holder that is neither a label nor an account row is the bind header.
        	HolderHeader holderHeader = (HolderHeader) viewHolder;
        	
        	holderHeader.bindWx.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {				
					if(cashInterface != null)
	        		{
	        			cashInterface.bindWx();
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
    	// Example: with has_bind_wx true and show_wechat_info "1", positions 0 and 2 are labels
    	// and all others are account rows. With has_bind_wx false and "1", only position 0 is the
    	// bind header. Any other show_wechat_info value makes every row an account row.
    	if(SharePreferenceUtil.getBoolean(ctx, "has_bind_wx"))
    	{
    		if (SharePreferenceUtil.getString(ctx, "show_wechat_info").equals("1")) {
                if (position == 0 || position == 2) {
                    return ONE_ITEM;
                } else {
                    return TWO_ITEM;
                }
            } else {
                return TWO_ITEM;
            }
        }
    	else
    	{
    		if (SharePreferenceUtil.getString(ctx, "show_wechat_info").equals("1")) {
    			if(position == 0)
    				return THREE_ITEM;
    			else
    				return TWO_ITEM;
    		}
    		else
    			return TWO_ITEM;    		
    		
    	}
        
    }

    /**
     * CommonUtils.display2 is given the logo for the image view, and the title and description are
     * set as plain text.
     */
    public void showUI(Holder holder, String logo, String title, String description) {
        CommonUtils.display2(holder.cashTypeImg, logo, 0);
        holder.cashTypeTitle.setText(title);
        holder.cashTypeDescription.setText(description);
    }

    /**
     * Exactly the row at position is marked "1" and all others "0"; a position outside the list
     * leaves every row unchecked. All rows are redrawn, not just the two that changed. The list
     * must not be null.
     */
    public void updateItemByPosition(int position) {
        for (int i = 0; i < list.size(); i++) {
            if (position == i) {
                list.get(i).isChecked = "1";
            } else {
                list.get(i).isChecked = "0";
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Clears every selection to "0" and redraws; like updateItemByPosition, it needs a non-null
     * list.
     */
    public void reSetItem() {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).isChecked = "0";
        }
        notifyDataSetChanged();
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView cashTypeImg;
        TextView cashTypeTitle;
        TextView cashTypeDescription;
        ImageView isShowChooseImg;
        CheckBox cashTypeChooseCb;
        RelativeLayout cash_rel;

        public Holder(View itemView) {
            super(itemView);
            cashTypeImg = itemView.findViewById(R.id.cash_type_img);
            cashTypeTitle = itemView.findViewById(R.id.cash_type_title);
            cashTypeDescription = itemView.findViewById(R.id.cash_type_description);
            isShowChooseImg = itemView.findViewById(R.id.is_show_choose_img);
            cashTypeChooseCb = itemView.findViewById(R.id.cash_type_choose_cb);
            cash_rel = itemView.findViewById(R.id.cash_rel);
        }
    }

    static class HolderLabel extends RecyclerView.ViewHolder {
        TextView cash_label;

        public HolderLabel(View itemView) {
            super(itemView);
            cash_label = itemView.findViewById(R.id.cash_label);
        }
    }
    
    static class HolderHeader extends RecyclerView.ViewHolder{
    	TextView bindWx;
    	
    	public HolderHeader(View itemView){
    		super(itemView);
    		bindWx = itemView.findViewById(R.id.cash_account_header_view_bind);
    	}
    }

    /**
     * Callbacks raised by the adapter: setChecked and setCanceled come from account-row taps, and
     * bindWx from the header button.
     */
    public interface CashInterface {
        void setChecked(int position, CashModel.BankCardOrWeChat item);

        void setCanceled();

        void jump2Detail(CashModel.BankCardOrWeChat item);

        void bindWx();
    }

    /**
     * Set through setInterFace and read only when a click happens, so it can be set after rows are
     * bound.
     */
    private CashInterface cashInterface;

    public void setInterFace(CashInterface cb) {
        cashInterface = cb;
    }
}
