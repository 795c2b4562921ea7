/*
 * Feeds a ListView or similar AdapterView with SellerCashAuctionBean entries, one item_lots row
 * each. getView reuses a passed-in row when one is available and keeps the row's child views in a
 * ViewHolder stored as the view's tag, so findViewById runs only when a row is first inflated.
 * Each call writes the auction name and order amount into the row.
 */
package com.torletix.sldc.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletix.sldc.R;
import com.torletix.sldc.my.bean.SellerCashAuctionBean;

import java.util.List;

public class LotsAdapter extends BaseAdapter{
    private List<SellerCashAuctionBean> auction_list;
    private LayoutInflater mInflater;
    private Context context;

    public LotsAdapter(Context context, List<SellerCashAuctionBean> auction_list) {
        this.auction_list = auction_list;
        this.context=context;
        mInflater=LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return auction_list.size();
    }

    @Override
    public Object getItem(int position) {
        return auction_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the list index as the id, so ids are only stable while the list order does not
        // change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SellerCashAuctionBean bean=auction_list.get(position);
        ViewHolder holder;
        // A null convertView means there is no row to recycle; otherwise the holder saved in its
        // tag is reused.
        if (convertView==null){
            // Inflating with a null root drops any layout params set on the layout's root element.
            convertView=mInflater.inflate(R.layout.item_lots,null);
            holder=new ViewHolder();
            holder.iv_selected_tx=(ImageView) convertView.findViewById(R.id.iv_selected_tx);
            holder.tv_auction_name=(TextView) convertView.findViewById(R.id.tv_auction_name);
            holder.tv_price=(TextView) convertView.findViewById(R.id.tv_price);
            // The tag is the only link from a recycled row back to its holder.
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        // Both text fields are rewritten on every call, so a recycled row never keeps the previous
        // entry's name or price.
        holder.tv_auction_name.setText(bean.getAuction_name());

        holder.tv_price.setText(bean.getOrder_amount());

        return convertView;
    }
    class ViewHolder{
        ImageView iv_selected_tx;
        TextView tv_auction_name;
        TextView tv_price;
    }
}
