/*
 * Binds each SynchronizeBean to a row with the company logo, meeting name, preview time, sale time
 * and address, plus a LoopViewPager that pages through the meeting's auctions. Each bind creates a
 * new inner pageAdapter from getAuction_list. Each page inflates its own view with the picture,
 * start time, counts, live badge and state banner. Taps on the logo or the all-auctions text open
 * AuctionCompanyActivity, and taps on a page open SynchronizeSaleActivity. The context saved in
 * onCreateViewHolder is also used by the pages' Glide call.
 */
package com.torletix.sldc.paimai.synsale;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.banner.widget.LoopViewPager.LoopViewPager;
import com.torletix.sldc.R;
import com.torletix.sldc.paimai.bean.AuctionListBean;
import com.torletix.sldc.paimai.bean.SynchronizeBean;
import com.torletix.sldc.paimai.liveshow.neliveplayer.bean.LiveBean;
import com.torletix.sldc.paimai.synchronizesale.SynchronizeSaleActivity;
import com.torletix.sldc.paimai.synsale.auction.controller.AuctionCompanyActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.netease.nim.uikit.common.util.sys.TimeUtil;

import java.util.List;

public class SynListAdapter extends RecyclerView.Adapter<SynListAdapter.Holder> {
    /**
     * The caller's list reference; null counts as empty.
     */
    private List<SynchronizeBean> list;
    /**
     * Taken from the parent when holders are created, and read later by click handlers and page
     * image loading.
     */
    private Context ctx;

    public void setData(List<SynchronizeBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ctx = parent.getContext();
        View view = View.inflate(parent.getContext(), R.layout.syn_list_item, null);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // The logo and text fields are written on every bind, so a recycled row shows the current
        // meeting's values.
        CommonUtils.display2(holder.companyLogo, list.get(position).getLogo_url(), 37);
        holder.companyName.setText(list.get(position).getMeeting_name());
        holder.preTime.setText("预展时间：" + list.get(position).getPre_show_time());
        holder.startTime.setText("拍卖时间：" + list.get(position).getMeeting_start_time_cn());
        holder.address.setText("拍卖地址：" + list.get(position).getOffline_address());

        // A new page adapter is set on every bind, which replaces the auctions a recycled row
        // showed before.
        holder.viewPager.setAdapter(new pageAdapter(list.get(position).getAuction_list()));
        // The logo and the all-auctions view both open the company page for the bound meeting's
        // company_id.
        holder.companyLogo.setOnClickListener(view -> {
            AuctionCompanyActivity.startIntent(ctx, list.get(position).getCompany_id());

        });
        holder.allAuction.setOnClickListener(view -> {
            AuctionCompanyActivity.startIntent(ctx, list.get(position).getCompany_id());

        });

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * 数据适配器
     */
    class pageAdapter extends PagerAdapter {
        private List<AuctionListBean> auctionListBeans;


        /**
         * Keeps the given list reference; a null list yields zero pages.
         */
        pageAdapter(List<AuctionListBean> auctionListBeans) {
            this.auctionListBeans = auctionListBeans;

        }

        @Override
        public int getCount() {
            return auctionListBeans == null ? 0 : auctionListBeans.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key, so comparing identity is
            // enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Every page inflates a new view, and no view is reused between pages.
            View view = View.inflate(container.getContext(), R.layout.syn_list_item_vp, null);
            ImageView auctionPic = view.findViewById(R.id.auction_pic);
            TextView auctionName = view.findViewById(R.id.auction_name);
            TextView auctionStartTime = view.findViewById(R.id.auction_start_time);
            TextView goodsCounts = view.findViewById(R.id.goods_counts);
            TextView lotSnRange = view.findViewById(R.id.lot_sn_range);
            TextView auctionGoodsCur = view.findViewById(R.id.auction_goods_cur);
            TextView auctionGoodsAll = view.findViewById(R.id.auction_goods_all);
            RelativeLayout vpChildRel = view.findViewById(R.id.vp_child_rel);
            ImageView auctionState = view.findViewById(R.id.auction_state);
            ImageView livePic = view.findViewById(R.id.live_pic);

            CommonUtils.display2(auctionPic, auctionListBeans.get(position).getPic_path(), 5);
            auctionName.setText(auctionListBeans.get(position).getAuction_name());
            try {
                // The start time is taken as seconds and multiplied by 1000 to get milliseconds,
                // e.g. "120" becomes 120000L. A non-numeric value is caught, and the text stays as
                // inflated.
                auctionStartTime.setText("开拍时间：" + TimeUtil.getDateStringForSyn(1000L * Long.parseLong(auctionListBeans.get(position).getAuction_start_time())));
            } catch (Exception e) {

            }
            goodsCounts.setText("拍品件数：" + auctionListBeans.get(position).getAuction_goods_count());
            lotSnRange.setText("Lot：" + auctionListBeans.get(position).getLot_sn_range());
            // The counter is 1-based, e.g. the third of five auctions reads "3" and "/5".
            auctionGoodsCur.setText((position + 1) + "");
            auctionGoodsAll.setText("/" + auctionListBeans.size());
            LiveBean liveBean = auctionListBeans.get(position).getLive();
            // With a live record, status 1 shows the animated badge and any other status hides it.
            // Without a live record, the badge keeps its visibility from the layout.
            if (liveBean != null) {

                if (liveBean.getStatus() == 1) {
                    livePic.setVisibility(View.VISIBLE);
                    Glide.with(ctx)
                            .load(R.drawable.liviing_gif)
                            .asGif()

                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(livePic);
                } else {
                    livePic.setVisibility(View.GONE);
                }
            }

            // When can_start is "1", auction_state picks the banner: 3, 4 split on pause being
            // "1", and 2. Other states leave the image unset. When can_start is anything else, a
            // fixed not-startable banner is shown.
            if (auctionListBeans.get(position).getCan_start().equals("1")) {
                switch (auctionListBeans.get(position).getAuction_state()) {

                    case 3:
                        auctionState.setImageResource(R.drawable.banner_preview);
                        break;
                    case 4:
                        if (auctionListBeans.get(position).getPause().equals("1")) {
                            auctionState.setImageResource(R.drawable.banner_rise);
                        } else {
                            auctionState.setImageResource(R.drawable.banner_sell);
                        }
                        break;
                    case 2:
                        auctionState.setImageResource(R.drawable.banner_end);
                        break;
                }

            } else {
                auctionState.setImageResource(R.drawable.item_auction_no_can);

            }


            // Opens the sale screen for that page's auction id, using the container's context.
            vpChildRel.setOnClickListener(view1 -> {
                SynchronizeSaleActivity.startIntent(container.getContext(), auctionListBeans.get(position).getAuction_id());
            });
            // The page has to be added to the container here, and the same view is returned as the
            // key that destroyItem later receives.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view that instantiateItem returned for this position.
            container.removeView((View) object);
        }
    }

    public class Holder extends RecyclerView.ViewHolder {
        ImageView companyLogo;
        TextView companyName, preTime, startTime, address, allAuction;
        LoopViewPager viewPager;

        public Holder(View itemView) {
            super(itemView);
            companyLogo = itemView.findViewById(R.id.company_logo);
            companyName = itemView.findViewById(R.id.company_name);
            preTime = itemView.findViewById(R.id.pre_time);
            startTime = itemView.findViewById(R.id.start_time);
            address = itemView.findViewById(R.id.address);
            viewPager = itemView.findViewById(R.id.view_pager);
            allAuction = itemView.findViewById(R.id.all_auction);
        }
    }
}
