/*
 * Lists a seller's auctions, showing each one's name, the number of lots sold and the formatted
 * end time. Rows are inflated once and then recycled through a ViewHolder kept in each view's tag.
 */
package com.torletix.sldc.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torletix.sldc.R;
import com.torletix.sldc.my.bean.SellerCashAuctionBean;
import com.torletix.sldc.utils.CommonUtils;

import java.util.List;

public class AuctionsAdapter extends BaseAdapter {

    private List<SellerCashAuctionBean> auction_list;

    private Context context;

    private LayoutInflater mInflater;

    /**
     * Keeps the given list reference; getCount reads its size directly, so the list must not be
     * null.
     */
    public AuctionsAdapter(Context context,List<SellerCashAuctionBean> auction_list){
        this.auction_list = auction_list;
        this.context = context;
        mInflater = LayoutInflater.from(context);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {

        final SellerCashAuctionBean auctionBean = auction_list.get(position);

        AuctionsAdapter.ViewHolder holder = null;

        // A row is inflated only when no recycled view is given; otherwise the holder is read back
        // from the tag.
        if(convertView == null){

            convertView = mInflater.inflate(R.layout.item_auctions,null);
            holder = new AuctionsAdapter.ViewHolder();
            holder.tv_auction_name = (TextView)convertView.findViewById(R.id.tv_auction_name);
            holder.tv_lot_num = (TextView)convertView.findViewById(R.id.tv_lot_num);
            holder.tv_auction_end_time = (TextView)convertView.findViewById(R.id.tv_auction_end_time);
            convertView.setTag(holder);
        }else {
            holder = (AuctionsAdapter.ViewHolder)convertView.getTag();
        }

        holder.tv_auction_name.setText(auctionBean.getAuction_name());
        // Both fields get a fixed label prefix; the end time is converted by
        // CommonUtils.getDateTrans before display.
        holder.tv_lot_num.setText("成交数量："+auctionBean.getReal_lot_num());
        holder.tv_auction_end_time.setText("截拍时间："+CommonUtils.getDateTrans(auctionBean.getAuction_end_time()));

        return convertView;
    }

    class ViewHolder{
        TextView tv_auction_name,
                tv_lot_num,
                tv_auction_end_time;
    }
}
