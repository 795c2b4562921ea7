/*
 * Shows a scene's auction goods in a RecyclerView, one row per entry with picture, name and market
 * price. onCreateViewHolder inflates a row and wires a row click, and onBindViewHolder fills it
 * from the list entry at its position. Both the row click and the picture click go to the one
 * listener stored by setOnItemClickListener, which is called without a null check, so it must be
 * set before the user can tap. setScroll switches picture loading on or off and rebinds every row.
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

import java.util.List;

import org.xutils.x;

public class BigSaleItemNewAdapter extends RecyclerView.Adapter<BigSaleItemNewAdapter.ViewHolder> {
    private View view;
    /**
     * Stays null until setOnItemClickListener runs; both click handlers call it directly.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private List<AuctionGoodsBean> data;
    /**
     * When false, onBindViewHolder skips loading the picture, so a recycled row keeps whatever
     * image its ImageView last showed.
     */
    private boolean isScroll = true;
    private Context context;


    /**
     * The caller's list is kept and read on every bind and count; calling size here makes a null
     * list throw at once.
     */
    public BigSaleItemNewAdapter(List<AuctionGoodsBean> contents, Context context) {
        this.data = contents;
        Log.e("adapter: ", "-----" + contents.size());
        this.context = context;
        notifyDataSetChanged();
    }

    public void setScroll(boolean scroll) {
        isScroll = scroll;
        notifyDataSetChanged();
    }

    interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int postion);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public BigSaleItemNewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Overwritten on every inflate, so it only ever refers to the most recently created row.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sale_goods_new, parent, false);
        final ViewHolder vh = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, so it matches where the row is shown
                // at that moment.
                int position = vh.getLayoutPosition();
                mOnItemClickListener.onItemClick(vh.itemView, position);

            }
        });
        return vh;

    }

    @Override
    public void onBindViewHolder(final BigSaleItemNewAdapter.ViewHolder holder, final int position) {
        AuctionGoodsBean auctionGoodsBean = data.get(position);

        holder.tvSaleName.setText(auctionGoodsBean.getLot_name());
        holder.tvSalePrice.setText("市场价：" + auctionGoodsBean.getLot_market_price());
        if (isScroll) {
            x.image().bind(holder.ivSalePic, auctionGoodsBean.getLot_image());
        }

        // Unlike the row click, this passes the position captured when the row was bound.
        holder.ivSalePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(holder.itemView, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Its annotated fields are filled by ButterKnife.bind through the matching ViewBinding class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_sale_pic)
        ImageView ivSalePic;
        @BindView(R.id.tv_sale_name)
        TextView tvSaleName;
        @BindView(R.id.tv_sale_price)
        TextView tvSalePrice;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
