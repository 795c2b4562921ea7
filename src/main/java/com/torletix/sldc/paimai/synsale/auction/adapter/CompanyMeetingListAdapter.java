/*
 * Turns a list of meetings, each holding its own list of auctions, into one flat RecyclerView
 * sequence: a header, then the auction rows, then a footer for each meeting. getItemCount,
 * getItemViewType and onBindViewHolder each walk the same nested loop with a running index, so a
 * position maps to the same meeting or auction in all three. If the order changes in one of them,
 * it must change in the other two as well. View types are 1 for a meeting header, 0 for an auction
 * row and 2 for a footer, and onCreateViewHolder inflates the layout for each. Auction rows show
 * state, live and video markers, and a tap opens the sale screen or the video player.
 */
package com.torletix.sldc.paimai.synsale.auction.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torletix.sldc.R;
import com.torletix.sldc.common.holder.RecyclerViewHolder;
import com.torletix.sldc.fabu.activity.VideoPlayActivity;
import com.torletix.sldc.paimai.synchronizesale.SynchronizeSaleActivity;
import com.torletix.sldc.paimai.synsale.auction.bean.AuctionListBean;
import com.torletix.sldc.paimai.synsale.auction.bean.MeetingListBean;
import com.torletix.sldc.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class CompanyMeetingListAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
    private Context mContext;
    private List<?> mDatas = new ArrayList<Object>();
    private LayoutInflater mInflater;

    /**
     * The list is kept by reference, not copied, so the owner can clear or extend it and then call
     * notifyDataSetChanged to have the new contents shown. Every element must be a MeetingListBean
     * with a non-null auction list, since the methods below cast and iterate without checks.
     */
    public CompanyMeetingListAdapter(Context context, List<?> mDatas) {
        this.mDatas = mDatas;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * 按类型创建布局: 0 主item, 1 头部, 2 尾部
     */
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null for a viewType other than 0, 1 or 2; getItemViewType only ever returns these
        // three values.
        RecyclerViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                viewHolder = getRecyclerViewHolder(viewHolder, parent, R.layout.item_company_meeting, 0);
                break;
            case 1:
                viewHolder = getRecyclerViewHolder(viewHolder, parent, R.layout.head_company_meeting, 1);
                break;
            case 2:
                viewHolder = getRecyclerViewHolder(viewHolder, parent, R.layout.footer_company_meeting, 2);
                break;
        }
        return viewHolder;
    }

    /**
     * 获取一个布局
     */
    private RecyclerViewHolder getRecyclerViewHolder(RecyclerViewHolder viewHolder, ViewGroup parent, int layout, int type) {
        // Passing the parent with attachToRoot false gives the row layout params suited to the
        // parent without adding it, because RecyclerView attaches the view itself.
        View view = mInflater.inflate(layout, parent, false);
        viewHolder = new RecyclerViewHolder(mContext, view);
        viewHolder.setType(type);
        return viewHolder;
    }

    /**
     * 数据绑定
     */
    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // index counts flattened positions the same way getItemViewType does. For meetings with 2
        // and 1 auctions it gives header 0, rows 1 and 2, footer 3, header 4, row 5 and footer 6,
        // so position 5 binds the first auction of the second meeting.
        int index = 0;
        for (int i = 0; i < mDatas.size(); i++) {
            //分组数据
            MeetingListBean meetingListBean = (MeetingListBean) mDatas.get(i);
            List<AuctionListBean> auctionListBeans = meetingListBean.getAuction_list();
            //设置头部布局
            if (position == index) {
                setHeadItem(holder, meetingListBean);
            }
            index++;
            //设置item布局
            for (int j = 0; j < auctionListBeans.size(); j++) {
                if (position == index) {
                    setMainItem(holder, auctionListBeans.get(j));
                }
                index++;
            }
            //设置尾部布局
            if (position == index) {
                setFooterItem();
            }

            index++;
        }
    }

    /**
     * 获取当前的数据类型
     */
    @Override
    public int getItemViewType(int position) {
        // Index walk example: with one meeting of 3 auctions, position 0 gives 1, positions 1 to 3
        // give 0, and position 4 gives 2.
        int index = 0;//记录总下标
        for (int i = 0; i < mDatas.size(); i++) {
            //分组数据
            MeetingListBean meetingListBean = (MeetingListBean) mDatas.get(i);
            List<AuctionListBean> auctionListBeans = meetingListBean.getAuction_list();
            //设置头部数据类型
            if (position == index) {
                return 1;
            }
            index++;
            //判断这个item的index是否为当前选择的position
            for (int j = 0; j < auctionListBeans.size(); j++) {
                if (position == index) {
                    return 0;
                }
                index++;
            }
            //设置尾部的数据类型
            if (position == index) {
                return 2;
            }
            //总下标累加
            index++;
        }
        // Reached only for a position at or past the total counted by getItemCount.
        return 0;
    }

    /**
     * 获取item的总数
     */
    @Override
    public int getItemCount() {
        // Each meeting adds two positions, its header and footer, plus one per auction. One
        // meeting with 3 auctions gives 2 + 3 = 5.
        int size = 0; //所有数据的总下标
        //添加尾部和头部的数量
        size = mDatas.size()*2;
        //获取主item的总下标
        for (int i = 0;i < mDatas.size(); i++){
            MeetingListBean meetingListBean = (MeetingListBean) mDatas.get(i);
            List<AuctionListBean> auctionListBeans = meetingListBean.getAuction_list();
            size = size + auctionListBeans.size();
        }
        return size;
    }

    /**
     * 主item布局的控制
     */
    private void setMainItem(final RecyclerViewHolder holder, final AuctionListBean bean) {
        ImageView imageView = holder.getImageView(R.id.iv_auction_item_pic);
        // Glide shows blanklong while the picture loads and again if the load fails.
        Glide.with(mContext).load(bean.getPic_path()).error(R.drawable.blanklong)
                .placeholder(R.drawable.blanklong).into(imageView);//图片
        holder.setText(R.id.tv_auction_item_title, bean.getAuction_name());//标题
        holder.setText(R.id.tv_auction_item_goods_count, "拍品件数: " + bean.getAuction_goods_count());//件数
        holder.setText(R.id.tv_auction_item_lot_sn_range, "Lot: " + bean.getLot_sn_range());//lot
        // States other than 2, 3 and 4 clear the badge and the time text.
        switch (bean.getAuction_state()) {
            // Ended auctions show their end time, while preview and running ones show their start
            // time.
            case 2:  //已结束
                holder.setImageResource(R.id.iv_auction_state, R.drawable.item_auction_end);//已结束
                holder.setText(R.id.tv_auction_item_start_time, "结束时间: " + CommonUtils.getDate33(bean.getAuction_end_time()));//结束时间
                break;
            case 3: //预展
                holder.setImageResource(R.id.iv_auction_state, R.drawable.item_auction_pre);//预展
                holder.setText(R.id.tv_auction_item_start_time, "开拍时间: " + CommonUtils.getDate33(bean.getAuction_start_time()));//开拍时间
                break;
            case 4: //正在进行
                holder.setImageResource(R.id.iv_auction_state, R.drawable.item_auction_sell); //正在进行
                holder.setText(R.id.tv_auction_item_start_time, "开拍时间: " + CommonUtils.getDate33(bean.getAuction_start_time()));//开拍时间
                break;
            default:
                holder.getImageView(R.id.iv_auction_state).setImageDrawable(null);
                holder.setText(R.id.tv_auction_item_start_time, "");
                break;
        }
        // These two checks run after the switch and overwrite its badge, and the can_start check
        // runs last, so it wins. State 4 with pause 1 and can_start 0 ends with the
        // item_auction_no_can badge.
        if (bean.getPause() == 1){ //休息
            holder.setImageResource(R.id.iv_auction_state, R.drawable.banner_rise);
        }
        if (bean.getCan_start() != 1){ //不能开拍
            holder.setImageResource(R.id.iv_auction_state, R.drawable.item_auction_no_can);
        }
        ImageView liveImage = holder.getImageView(R.id.tv_live_broadcast);
        // Both branches set visibility because holders are recycled; otherwise a row could keep
        // the live marker of the auction it showed before. A null live object counts as not live.
        if (bean.getLive() != null && bean.getLive().getStatus() == 1) { //直播
            liveImage.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.drawable.living).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(liveImage);
        } else {
            liveImage.setVisibility(View.GONE);
        }

        // The listener captures this row's bean, so it is set again on every bind to follow the
        // holder's current auction.
        holder.setOnClickListener(R.id.ll_company_meeting_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SynchronizeSaleActivity.startIntent(mContext, bean.getAuction_id());
            }
        });
        ImageView videoImage = holder.getImageView(R.id.iv_video);
        // Hidden when the path is empty or null, so a recycled row does not keep a previous row's
        // video icon.
        if (!TextUtils.isEmpty(bean.getVideo_path())) { //视频
            videoImage.setVisibility(View.VISIBLE);

        } else {
            videoImage.setVisibility(View.GONE);

        }
        // Attached whether or not the icon is shown; a GONE view gets no taps, so this only acts
        // when a video path exists.
        videoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The video path travels under the "url" extra key.
                mContext.startActivity(new Intent(mContext, VideoPlayActivity.class).putExtra("url", bean.getVideo_path()));

            }
        });
    }

    /**
     * 头部数据的管理
     */
    private void setHeadItem(RecyclerViewHolder holder, MeetingListBean meetingListBean) {
        // Headers bind only the meeting name.
        holder.setText(R.id.tv_meeting_name, meetingListBean.getMeeting_name());
    }


    /**
     * 尾部数据设置
     */
    private void setFooterItem() {

    }
}
