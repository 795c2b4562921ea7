/*
 * Fills each lot card of a horizontal auction row from a list of AuctionGoodsBean: the name, view
 * count, a price label and price chosen by lot status, and an image loaded through xUtils when
 * isScroll is set. Clicks go through OnRecyclerViewItemClickListener with the layout position less
 * one, because BigSaleBaseAdapter shows this adapter inside a wrapper that puts a header card
 * first.
 */
package com.torletix.sldc.paimai.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletix.sldc.R;
import com.torletix.sldc.paimai.bean.AuctionGoodsBean;
import com.torletix.sldc.utils.Config;

import java.util.List;

import org.xutils.x;

public class BigSaleItemAdapter extends RecyclerView.Adapter<BigSaleItemAdapter.ViewHolder> {

    private Context context;

    private List<AuctionGoodsBean> data;

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    /**
     * When false, onBindViewHolder skips image loading; setScroll redraws every card so a change
     * takes effect at once.
     */
    private boolean isScroll = true;

    public BigSaleItemAdapter(List<AuctionGoodsBean> data, Context context) {

        this.data = data;
        // The list is kept by reference and its size is read here, so it must be non-null; later
        // changes to it show only after a notify call.
        Log.e("adapter: ", "-----" + data.size());
        this.context = context;
        notifyDataSetChanged();
    }

    /**
     * 判断recyclerview 是否已经滚动完毕
     *
     * @param scroll 滚动状态
     */
    public void setScroll(boolean scroll) {
        isScroll = scroll;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public BigSaleItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sale_auction_item, parent, false);
        final ViewHolder vh = new ViewHolder(v);

        // The click handler is set once per holder and reads the holder's position when clicked,
        // so it stays correct after rebinding.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // offset for the header view
                int position = vh.getLayoutPosition() - 1;
                // setOnItemClickListener must run before any card is clicked, since the listener
                // is called without a null check; with the header at 0, a card at layout position
                // 3 reports 2, the third lot.
                mOnItemClickListener.onItemClick(vh.itemView, position);
            }
        });
        return vh;
    }


    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.iv_pic_auction)
        ImageView ivPicAuction;
        @BindView(R.id.tv_name_auction)
        TextView tvNameAuction;
        @BindView(R.id.tv_price_type_auction)
        TextView tvPriceTypeAuction;
        @BindView(R.id.tv_price_auction)
        TextView tvPriceAuction;
        @BindView(R.id.tv_price_1auction)
        TextView tvPrice1auction;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(BigSaleItemAdapter.ViewHolder holder, final int position) {
        AuctionGoodsBean auctionGoodsBean = data.get(position);
        holder.tvNameAuction.setText(auctionGoodsBean.getLot_name());//商品名称
        holder.tvPrice1auction.setText(auctionGoodsBean.getLot_click() + "次");//查看流量
        // Label and price depend on lot status: "4" clears the price, "3" shows the deal price,
        // and "2" or any other value shows the start price; getLot_status must not be null.
        if (auctionGoodsBean.getLot_status().equals("4")) {//未成交
            //3、4拍卖状态(3已经结束，4流拍)
            holder.tvPriceTypeAuction.setText("未成交");
            holder.tvPriceAuction.setText("");

        } else if (auctionGoodsBean.getLot_status().equals("3")) {
            //已经结束-成交价
            holder.tvPriceTypeAuction.setText("成交价");
            holder.tvPriceAuction.setText(auctionGoodsBean.getLot_deal_price() + "元");
        } else if (auctionGoodsBean.getLot_status().equals("2")) {
            //正在拍卖-当前价
            holder.tvPriceTypeAuction.setText("当前价");
            holder.tvPriceAuction.setText(auctionGoodsBean.getLot_start_price() + "元");
        } else {
            //未开始-起拍价
            holder.tvPriceTypeAuction.setText("起拍价");
            holder.tvPriceAuction.setText(auctionGoodsBean.getLot_start_price() + "元");
        }
        //加载图片
        if (isScroll) {
            // The URL is IMGHOST joined to the lot's image path; when loading is skipped, a
            // recycled card keeps the image it showed before.
            x.image().bind(holder.ivPicAuction, Config.IMGHOST + auctionGoodsBean.getLot_image());
        }

    }

    @Override
    public int getItemCount() {
        // Counts only the lots; the click handler's shift by one assumes a single view sits ahead
        // of them.
        return data.size();
    }

    /**
     * BigSaleBaseAdapter implements this to open the detail screen of the clicked lot.
     */
    interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
