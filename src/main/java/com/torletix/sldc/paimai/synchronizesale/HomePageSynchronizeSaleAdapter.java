/*
 * Shows auction sessions as rows in a RecyclerView, where each row is a swipeable Banner with one
 * page per auction in that row's SynchronizeBean. setData swaps in the row list and refreshes.
 * Binding goes through setMainItem, which configures the banner and hands it the pages from
 * getViews. getViews inflates and fills one page per AuctionListBean. Tapping a page opens
 * SynchronizeSaleActivity for the auction at the same index, so the page order and the auction
 * list order must stay the same.
 */
package com.torletix.sldc.paimai.synchronizesale;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torletix.sldc.R;
import com.torletix.sldc.common.widget.Banner;
import com.torletix.sldc.common.widget.GlideImageLoader;
import com.torletix.sldc.paimai.bean.AuctionListBean;
import com.torletix.sldc.paimai.bean.SynchronizeBean;
import com.torletix.sldc.paimai.liveshow.neliveplayer.bean.LiveBean;
import com.torletix.sldc.utils.CommonUtils;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomePageSynchronizeSaleAdapter extends RecyclerView.Adapter<HomePageSynchronizeSaleAdapter.ViewHolder> {
    /**
     * Stays null until setData is called; getItemCount reports zero rows in that case, so no bind
     * can reach it while null.
     */
    private List<SynchronizeBean> mDatas;
    private Context mContext;

    private OnclickView onclickView;

    public void setOnclickView(OnclickView onclickView) {
        this.onclickView = onclickView;
    }

    public HomePageSynchronizeSaleAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the caller's list reference itself, then redraws every row.
     */
    public void setData(List<SynchronizeBean> mData) {
        this.mDatas = mData;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the item root does not get layout params from the
        // RecyclerView.
        View v = View.inflate(parent.getContext(), R.layout.main_sychronize_sale_home_page_item, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        setMainItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }


    /**
     * Caches the row's Banner lookup so rebinding does not search the view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        Banner main_synchronize_banner;

        public ViewHolder(View itemView) {
            super(itemView);
            main_synchronize_banner = itemView.findViewById(R.id.main_synchronize_banner);
        }

    }

    /**
     * Rebuilds the whole banner on every bind, so scrolling a row back into view recreates its
     * pages. If the item layout has no banner view, nothing is bound.
     */
    private void setMainItem(HomePageSynchronizeSaleAdapter.ViewHolder holder, final int position) {
        List<SynchronizeBean> list = new ArrayList<>();
        if (holder.main_synchronize_banner == null) {

        } else {
            if (mDatas.size() > 0) {
                //设置图片集合
                holder.main_synchronize_banner.setDelayTime(4000); //设置轮播时间
                holder.main_synchronize_banner.isAutoPlay(false);
                holder.main_synchronize_banner.setOffscreenPageLimit(3);
                holder.main_synchronize_banner.setBannerStyle(0);
                holder.main_synchronize_banner.setViews(getViews(mDatas, position));//图片详情集合
                // The banner gets the same auction list the pages were built from, so index i in
                // the click callback refers to auction_list.get(i).
                holder.main_synchronize_banner.setSynchronizeBeanList(mDatas.get(position).getAuction_list());

                holder.main_synchronize_banner.setImageLoader(new GlideImageLoader(true)).start();
                holder.main_synchronize_banner.start();
                // The listener captures the row position; a tap on page 1 of row 0 opens the
                // auction at mDatas.get(0).getAuction_list().get(1).
                holder.main_synchronize_banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int i) {
                        SynchronizeSaleActivity.startIntent(mContext, mDatas.get(position).getAuction_list().get(i).getAuction_id());

                    }
                });

            }
        }
    }

    /**
     * Builds one inflated page per auction, in list order. An empty auction list yields no pages.
     * Each page's views are found and filled once here and are not reused across binds.
     */
    private List<View> getViews(List<SynchronizeBean> synchronizeBean, int position) {
        List<View> views = new ArrayList<>();
        SynchronizeBean synchronizeBeanBean = synchronizeBean.get(position);

        List<AuctionListBean> auction_list = synchronizeBeanBean.getAuction_list();
        for (int i = 0; i < auction_list.size(); i++) {
            AuctionListBean lunbo1 = auction_list.get(i);
            View view = LayoutInflater.from(mContext).inflate(R.layout.main_sychronize_sale_banner_item, null, false);
            TextView tv_home_synchronize_banner_index = view.findViewById(R.id.tv_home_synchronize_banner_index);
            TextView tv_home_synchronize_banner_index_sum = view.findViewById(R.id.tv_home_synchronize_banner_index_sum);
            TextView tv_synchronize_lot_title = view.findViewById(R.id.tv_synchronize_lot_title);
            TextView tvAuctionState = view.findViewById(R.id.tv_auction_state);
            TextView tvLotSn = view.findViewById(R.id.tv_lot_sn);
            TextView tv_synchronize_auction_goods_count = view.findViewById(R.id.tv_synchronize_auction_goods_count);
            TextView tv_synchronize_lot_sn_range = view.findViewById(R.id.tv_synchronize_lot_sn_range);
            ImageView synchronize_item_pic = view.findViewById(R.id.iv_synchronize_item_pic);
            ImageView tv_live_broadcast = view.findViewById(R.id.tv_live_broadcast);
            // The total is the size of auction_list, e.g. 3 pages gives
            // "/3". The index text itself is not set here.
            tv_home_synchronize_banner_index_sum.setText("/" + auction_list.size());
            // The start time is formatted through CommonUtils.getDate33 before being shown.
            tvLotSn.setText(CommonUtils.getDate33(lunbo1.getAuction_start_time()));
            tv_synchronize_auction_goods_count.setText(lunbo1.getAuction_goods_count());
            tv_synchronize_lot_title.setText(lunbo1.getAuction_name());
            tv_synchronize_lot_sn_range.setText("Lot:" + lunbo1.getLot_sn_range());
            // With a single page the "n/total" counter is hidden; otherwise both parts are shown.
            if (auction_list.size() == 1) {
                tv_home_synchronize_banner_index.setVisibility(View.GONE);
                tv_home_synchronize_banner_index_sum.setVisibility(View.GONE);
            } else {
                tv_home_synchronize_banner_index.setVisibility(View.VISIBLE);
                tv_home_synchronize_banner_index_sum.setVisibility(View.VISIBLE);
            }

            // With no live object the indicator keeps whatever visibility the page layout gives
            // it; it is only changed when live data exists.
            LiveBean live = lunbo1.getLive();
            if (live != null) {
                // Status 1 shows the animated live GIF; Glide caches the source data on disk so
                // the GIF is not decoded again for each page.
                if (live.getStatus() == 1) {//是否在直播中
                    tv_live_broadcast.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(R.drawable.living)
                            .asGif()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(tv_live_broadcast);


                } else {
                    tv_live_broadcast.setVisibility(View.GONE);
                }

            }

            // The state badge depends on can_start. Only "1" goes on to the state switch; anything
            // else gets the "cannot start" background. Inside the switch, only states 2, 3 and 4
            // set a badge. In state 4, pause "1" picks banner_rise and any other value picks
            // banner_sell.
            if (lunbo1.getCan_start().equals("1")) {//专场是否可以开始
                switch (lunbo1.getAuction_state()) {//专场状态
                    case 2:
                        tvAuctionState.setBackgroundResource(R.drawable.banner_end);
                        break;
                    case 3:
                        tvAuctionState.setBackgroundResource(R.drawable.banner_preview);
                        break;
                    case 4:
                        if (lunbo1.getPause().equals("1")) {//是否暂停
                            tvAuctionState.setBackgroundResource(R.drawable.banner_rise);
                        } else {
                            tvAuctionState.setBackgroundResource(R.drawable.banner_sell);
                        }
                        break;
                }
            } else {
                tvAuctionState.setBackgroundResource(R.drawable.item_auction_no_can);
            }

            // Loads the auction picture through the shared CommonUtils helper, passing the mode
            // value 2.
            CommonUtils.display8(synchronize_item_pic, lunbo1.getPic_path(), 2);
            views.add(view);

        }

        return views;

    }
}
