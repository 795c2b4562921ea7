/*
 * Binds live-room entries into a RecyclerView, one item layout per LiveListBean. Each row shows a
 * picture, the chair name, a people count and a status badge. Taps on a row are passed by position
 * to an optional OnItemClickListener.
 */
package com.torletix.sldc.qa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torletix.sldc.R;
import com.torletix.sldc.common.holder.RecyclerViewHolder;
import com.torletix.sldc.qa.bean.LiveListBean;
import com.torletix.sldc.utils.CommonUtils;

import java.util.List;

public class LiveListAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {


    private Context mContext;
    private List<LiveListBean> liveListBeens;
    private LayoutInflater mInflater;
    /**
     * Package-private and may stay null; taps are dropped until it is set.
     */
    OnItemClickListener onItemClickListener;

    public LiveListAdapter(Context context, List<LiveListBean> liveListBean) {
        this.mContext = context;
        this.liveListBeens = liveListBean;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.item_live_list, parent, false);
        return new RecyclerViewHolder(mContext, view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {


        LinearLayout ll_item_select = (LinearLayout) holder.getView(R.id.ll_item_select);
        ll_item_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets the list be shown before a listener is attached.
                if(onItemClickListener!=null){
                    // The position passed is the one captured at bind time.
                    onItemClickListener.onItemClick(position);
                }
            }
        });

        final LiveListBean liveListBean = liveListBeens.get(position);

        CommonUtils.display(holder.getImageView(R.id.iv_live_pic), liveListBean.getPic_path(), 5);

        ImageView iv_live_status = holder.getImageView(R.id.iv_live_status);

        // A live room takes precedence and gets the animated badge even if it also has history.
        // Otherwise an entry with history gets the review icon, and an entry with neither hides
        // the badge.
        if(1 == liveListBean.getLive_status()){//直播中
            iv_live_status.setVisibility(View.VISIBLE);
            // Glide plays the GIF resource and caches its source data on disk.
            Glide.with(mContext).load(R.drawable.liviing_gif).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_live_status);

        }else if(1 == liveListBean.getHas_live_history() ){//直播回顾icon显示
            iv_live_status.setVisibility(View.VISIBLE);
            iv_live_status.setImageResource(R.drawable.live_review_icon);
        }else{
            iv_live_status.setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_chair_name,liveListBean.getChair_name());
        TextView people_num = holder.getTextView(R.id.people_num);
        people_num.setText(liveListBean.getRoom_people_num());
        // The people count is hidden when swiper_state is 1 and shown otherwise. Setting both
        // branches keeps recycled holders consistent.
        if(1 == liveListBean.getSwiper_state()){
            people_num.setVisibility(View.GONE);
        }else{
            people_num.setVisibility(View.VISIBLE);
        }



    }

    @Override
    public int getItemCount() {
        return liveListBeens.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


}
