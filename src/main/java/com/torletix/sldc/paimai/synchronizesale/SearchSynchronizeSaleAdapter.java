/*
 * Shows a list of auction lots in a RecyclerView, one card per lot, with a separate no-data layout
 * type. getItemViewType picks the type, onCreateViewHolder inflates the matching layout and
 * records that type on the holder, and onBindViewHolder switches on the recorded type. For lot
 * cards, setMainItem fills the fields from a SynchronizeLotBean. It hands item taps to the
 * registered OnclickView and opens VideoPlayActivity when the video icon is tapped.
 */
package com.torletix.sldc.paimai.synchronizesale;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torletix.sldc.R;
import com.torletix.sldc.common.holder.RecyclerViewHolder;
import com.torletix.sldc.fabu.activity.VideoPlayActivity;
import com.torletix.sldc.paimai.synchronizesale.bean.SynchronizeLotBean;

import java.util.ArrayList;
import java.util.List;

public class SearchSynchronizeSaleAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {


    private  Context mContext;
    private List<?> mDatas = new ArrayList<>();
    /**
     * Only assigned in onCreateViewHolder, which getRecyclerViewHolder relies on having run first.
     */
    private LayoutInflater mInflater;
    private OnclickView onclickView;

    public SearchSynchronizeSaleAdapter(Context context, List<?> datas) {
        // Keeps the caller's list reference, so later changes to that list show up after the
        // caller notifies the adapter.
        this.mDatas = datas;
        this.mContext = context;
    }

    public void setOnclickView(OnclickView onclickView) {
        this.onclickView = onclickView;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than 0 or -1, but getItemViewType only ever returns
        // those two.
        RecyclerViewHolder holder = null;
        mInflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case 0:
                //xml加载 主item
                holder = getRecyclerViewHolder(holder, parent, R.layout.synchronize_sale_list_item, 0);
                break;

            case -1:
                //无数据
                holder = getRecyclerViewHolder(holder,parent, R.layout.list_no_data, -1);
                break;

            default:
                break;
        }
        return holder;
    }

    private RecyclerViewHolder getRecyclerViewHolder(RecyclerViewHolder holder, ViewGroup parent,  int layoutId, int type) {
        View view = mInflater.inflate(layoutId, parent, false);
        holder = new RecyclerViewHolder(mContext,view);
        // The type is stored on the holder so binding can switch on it without recomputing the
        // view type.
        holder.setType(type);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Only lot cards are bound; the no-data layout is shown exactly as inflated.
        switch (holder.getType()) {

            case 0:
                //主item
                setMainItem(holder, position);

                break;


            default:
                break;
        }

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list has entries, so every position gets the same
        // type: 0 for any non-empty list.
        if(mDatas.size()>0) {
            return 0;
        }else{
            return -1;
        }
    }

    private void setMainItem(RecyclerViewHolder holder, int position) {
        // The list must hold SynchronizeLotBean objects here, or this cast throws
        // ClassCastException.
        final SynchronizeLotBean lotBean = (SynchronizeLotBean) mDatas.get(position);

        ImageView iv_synchronize_item_pic=holder.getImageView(R.id.iv_synchronize_item_pic);
        ImageView iv_video=holder.getImageView(R.id.iv_video);
        TextView tv_synchronize_lot_title=holder.getTextView(R.id.tv_synchronize_lot_title);
        TextView tv_tag_lot_title=holder.getTextView(R.id.tv_tag_lot_title);

        // Holders are recycled, so the tag is hidden again on every bind and only status "2" shows
        // it.
        tv_tag_lot_title.setVisibility(View.GONE);


        // The same drawable serves as placeholder while loading and as the fallback if loading
        // fails.
        Glide.with(mContext).load(lotBean.getLot_image()).error(R.drawable.blanklong).placeholder(R.drawable.blanklong).into(iv_synchronize_item_pic);
        holder.setText(R.id.tv_synchronize_lot_title,lotBean.getLot_name());
        holder.setText(R.id.tv_lot_sn,lotBean.getLot_sn());

        holder.setText(R.id.tv_synchronize_mark_price,"市场估价："+lotBean.getLot_market_price());

        //加载Html的ImageGetter

        Html.ImageGetter imageGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = null;
                int sourceId = Integer.parseInt(source);
                drawable =mContext.getResources().getDrawable(sourceId);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                return drawable;
            }
        };
        //1:拍卖中    2:预展中    3:已成交    4:流拍中
        holder.setText(R.id.tv_synchronize_price,"");
        switch (lotBean.getLot_status()) {
            case "1":
                //拍卖中
                holder.setText(R.id.tv_synchronize_price,"起拍价："+lotBean.getLot_start_price()+"元");
                break;
            case "2":
                //预展中
                tv_tag_lot_title.setVisibility(View.VISIBLE);
                // This replaces the plain title set above with a space-padded one whenever the tag
                // is visible.
                tv_synchronize_lot_title.setText("　　   "+lotBean.getLot_name());
                break;
            case "3":
                //已成交
                holder.setText(R.id.tv_synchronize_price,"成交价："+lotBean.getLot_deal_price()+"元");
                break;
            case "4":
                //流拍中
                holder.setText(R.id.tv_synchronize_price,"未成交");
                break;


            default:
                break;
        }
        //1是委托中、0是不在委托中
        if (lotBean.getIs_entrust()==1){
            // Any value other than 1 hides the button.
            holder.setIsvisible(R.id.tv_synchronize_btn_price,true);
        }else {
            holder.setIsvisible(R.id.tv_synchronize_btn_price,false);
        }
        // The listener passes the tapped view, a fixed code of 0 and this row's bean.
        // setOnclickView must have been called before the first tap.
        holder.setOnClickListener(R.id.ll_synchronize_list_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclickView.itemListener(v,0,lotBean);
            }
        });

        // A null or empty path hides the icon. Other paths show it, e.g. a bean with a video path
        // makes the icon visible.
        if(!TextUtils.isEmpty(lotBean.getVideo_path())){
            iv_video.setVisibility(View.VISIBLE);
        }else {
            iv_video.setVisibility(View.GONE);
        }
        // The listener is attached whether or not the icon is visible. It starts VideoPlayActivity
        // with the path under the "url" extra.
        iv_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext,VideoPlayActivity.class)
                        .putExtra("url", lotBean.getVideo_path()));
            }
        });


    }
}
