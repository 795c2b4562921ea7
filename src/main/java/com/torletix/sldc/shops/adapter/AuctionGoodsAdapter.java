/*
 * Shows auction lots in a list, one recycled row per AuctionGoodsBean, and opens the lot's detail
 * screen when a row is tapped. getView fills a cached ViewHolder with the lot's name, prices, bid
 * count and prefix/suffix labels. It then picks which price, countdown and status views to show
 * from the lot status. For lots still being bid on, it starts a countdown whose shown units depend
 * on how much time is left. Because rows are reused, every bind first sets visibility back to a
 * known state before the status switch hides parts of it.
 */
package com.torletix.sldc.shops.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torletix.sldc.R;
import com.torletix.sldc.paimai.liveshow.neliveplayer.bean.LiveBean;
import com.torletix.sldc.shops.activity.AuctionGoodsDetailActivity;
import com.torletix.sldc.shops.bean.AuctionGoodsBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.DimensUtils;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class AuctionGoodsAdapter extends BaseAdapter {

    private Context context;
    private ImageOptions imageOptions;
    private LayoutInflater mInflater;
    /**
     * The caller's list is kept as-is, with no copy; every count, item and row lookup reads it
     * directly, so a position must be below its size.
     */
    private List<AuctionGoodsBean> coll;

    public AuctionGoodsAdapter(Context context, List<AuctionGoodsBean> coll) {
        this.context = context;
        this.coll = coll;
        // One placeholder drawable serves for both the loading state and a failed load of the lot
        // image.
        this.imageOptions = new ImageOptions.Builder()
                .setFailureDrawableId(R.drawable.hotblank3)
                .setLoadingDrawableId(R.drawable.hotblank3)
                .build();
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return coll.size();
    }

    @Override
    public Object getItem(int position) {
        return coll.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // The bean is read before the holder branch so that fresh and recycled rows bind the same
        // data.
        final AuctionGoodsBean auctionGoodsBean = coll.get(position);

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_auction_goods, null);
            holder = new ViewHolder();
            holder.tv_live_broadcast = (ImageView) convertView.findViewById(R.id.tv_live_broadcast);
            holder.tv_auction_goods_name = (TextView) convertView.findViewById(R.id.tv_auction_goods_name);
            holder.tv_lot_start_price = (TextView) convertView.findViewById(R.id.tv_lot_start_price);
            holder.tv_lot_market_price = (TextView) convertView.findViewById(R.id.tv_lot_market_price);
            holder.tv_lot_offer_num = (TextView) convertView.findViewById(R.id.tv_lot_offer_num);
            holder.tv_lot_status = (TextView) convertView.findViewById(R.id.tv_lot_status);
            holder.tv_sale_end_time = (CountdownView) convertView.findViewById(R.id.tv_sale_end_time);
            holder.iv_lot_image = (ImageView) convertView.findViewById(R.id.iv_lot_image);
            holder.iv_hot = (ImageView) convertView.findViewById(R.id.iv_hot);
            holder.ll_bg_hot = (LinearLayout) convertView.findViewById(R.id.ll_bg_hot);
            holder.ll_djs = (LinearLayout) convertView.findViewById(R.id.ll_djs);
            holder.rl_bg_hot = (RelativeLayout) convertView.findViewById(R.id.rl_bg_hot);
            holder.tv_lot_start_price_ = (TextView) convertView.findViewById(R.id.tv_lot_start_price_);
            holder.label_prefix = (TextView) convertView.findViewById(R.id.label_prefix);
            holder.label_suffix = (TextView) convertView.findViewById(R.id.label_suffix);
            // The holder is stored as the tag so a recycled convertView can skip the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //商品名称
        holder.tv_auction_goods_name.setText(auctionGoodsBean.getLot_name());

        //市场参考价
        holder.tv_lot_market_price.setText("市场价：" + auctionGoodsBean.getLot_market_price());

        //出价次数
        holder.tv_lot_offer_num.setText("" + auctionGoodsBean.getOffer_num());

        // Final locals let the anonymous layout listener below reach this row's views.
        final TextView tv_hot = holder.tv_lot_offer_num;

        final LinearLayout llbghot = holder.ll_bg_hot;
        final ImageView iv_hot = holder.iv_hot;
        // The hot badge's width depends on the measured width of the bid-count text, which is only
        // known after layout. So it is set in a one-shot global layout callback. Example: text
        // 40px, icon 30px, 23dp at density 2 (46px) gives a 116px wide badge that fills the
        // parent's height.
        ViewTreeObserver vto2 = tv_hot.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener
                (new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(tv_hot.getMeasuredWidth() + iv_hot.getWidth() + DimensUtils.dipToPx(context, 23), ViewGroup.LayoutParams.MATCH_PARENT);
                        llbghot.setLayoutParams(layoutParams);
                        // The listener removes itself so it runs once per bind and is not called
                        // again on later layouts.
                        tv_hot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

        //起拍价,保证金
        holder.tv_lot_start_price_.setText(auctionGoodsBean.show_pre_price_name);
        holder.tv_lot_start_price.setText(auctionGoodsBean.show_pre_price);

        // These four views are reset to visible on every bind because status 0 hides them, and a
        // recycled row would otherwise keep them hidden for a lot in another status.
        holder.tv_lot_start_price.setVisibility(View.VISIBLE);
        holder.tv_lot_market_price.setVisibility(View.VISIBLE);
        holder.rl_bg_hot.setVisibility(View.VISIBLE);
        holder.ll_djs.setVisibility(View.VISIBLE);
        // Statuses 1 to 4 set the status text and countdown visibility. Status 0 only hides the
        // price, market price, hot badge and countdown container. Any other value leaves the reset
        // state.
        switch (auctionGoodsBean.getLot_status()) {
            case 0://未开拍
                holder.tv_lot_start_price.setVisibility(View.GONE);
                holder.tv_lot_market_price.setVisibility(View.GONE);
                holder.rl_bg_hot.setVisibility(View.GONE);
                holder.ll_djs.setVisibility(View.GONE);
                break;
            case 1://即将开始拍卖
                // The formatted start time is followed by a suffix meaning the auction starts
                // then.
                holder.tv_lot_status.setText("" + CommonUtils.getDate33(auctionGoodsBean.getLot_start_time() + "") + "开始");
                holder.tv_sale_end_time.setVisibility(View.GONE);
                break;
            case 2://竞拍中
                holder.tv_lot_status.setText("距截拍：");
                holder.tv_sale_end_time.setVisibility(View.VISIBLE);
                // Remaining time, derived from the lot's end time and the cur_time carried in the
                // bean rather than the device clock.
                Long timer2 = CommonUtils.getResultTimer(CommonUtils.getDate(auctionGoodsBean.getLot_end_time() + ""), CommonUtils.getDate(auctionGoodsBean.getCur_time() + ""));
                //毫秒
                int floor = (int) Math.floor(timer2 / (1000 * 60 * 60 * 24));
                if (timer2 > 0) {
                    // At least one whole day left, e.g. 90,000,000 ms, which is one 86,400,000 ms
                    // day plus change. The flags show days, hours, minutes and seconds, without
                    // milliseconds.
                    if (floor >= 1) {
                        holder.tv_sale_end_time.start(timer2);
                        holder.tv_sale_end_time.customTimeShow(true, true, true, true, false);
                    } else {
                        // Hours are shown from one whole hour up; under an hour, only minutes and seconds.
                        int floor2 = (int) Math.floor(timer2 / (1000 * 60 * 60));
                        if (floor2 >= 1) {
                            holder.tv_sale_end_time.start(timer2);
                            holder.tv_sale_end_time.customTimeShow(false, true, true, true, false);
                        } else {
                            holder.tv_sale_end_time.start(timer2);
                            holder.tv_sale_end_time.customTimeShow(false, false, true, true, false);
                        }
                    }
                    holder.tv_sale_end_time.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                        @Override
                        public void onEnd(CountdownView countdownView) {
                        }
                    });
                } else {
                    // With no time left, zero or negative, the countdown is stopped and every unit
                    // shows zero instead of counting.
                    holder.tv_sale_end_time.stop();
                    holder.tv_sale_end_time.allShowZero();
                }
                break;
            // Statuses 3 and 4 render identically: an ended label with the countdown hidden.
            case 3:
                holder.tv_lot_status.setText("已结束");
                holder.tv_sale_end_time.setVisibility(View.GONE);
                break;
            case 4:
                holder.tv_lot_status.setText("已结束");
                holder.tv_sale_end_time.setVisibility(View.GONE);
                break;
        }
        // Null or empty prefix and suffix hide their label, so a recycled row never shows text
        // from another lot.
        if (TextUtils.isEmpty(auctionGoodsBean.prefix)) {
            holder.label_prefix.setVisibility(View.GONE);
        } else {
            holder.label_prefix.setVisibility(View.VISIBLE);
            holder.label_prefix.setText(auctionGoodsBean.prefix);
        }
        if (TextUtils.isEmpty(auctionGoodsBean.suffix)) {
            holder.label_suffix.setVisibility(View.GONE);
        } else {
            holder.label_suffix.setVisibility(View.VISIBLE);
            holder.label_suffix.setText(auctionGoodsBean.suffix);
        }
        //商品图片
        x.image().bind(holder.iv_lot_image, auctionGoodsBean.getLot_image(), imageOptions);

        // A new listener is set on each bind, so a recycled row always opens the lot it currently
        // shows. The ids are sent as strings.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AuctionGoodsDetailActivity.class);
                intent.putExtra("auction_id", auctionGoodsBean.getAuction_id() + "");
                intent.putExtra("lot_id", auctionGoodsBean.getLot_id() + "");
                context.startActivity(intent);
            }
        });

        // The animated live badge appears only when the lot has live data whose status is 1; a
        // missing live object or any other status hides it.
        LiveBean live = auctionGoodsBean.getLive();
        if (live != null) {
            if (live.getStatus() == 1) {
                holder.tv_live_broadcast.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.liviing_gif).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.tv_live_broadcast);
            } else {
                holder.tv_live_broadcast.setVisibility(View.GONE);

            }
        } else {
            holder.tv_live_broadcast.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches every view a row binds, so recycled rows avoid repeated lookups.
     */
    static class ViewHolder {
        public ImageView tv_live_broadcast;
        public TextView tv_auction_goods_name;
        public TextView tv_lot_status;
        public TextView tv_lot_market_price;
        public TextView tv_lot_start_price;
        TextView tv_lot_start_price_;
        public TextView tv_lot_offer_num;
        public ImageView iv_lot_image;
        public ImageView iv_hot;
        public LinearLayout ll_bg_hot;
        public LinearLayout ll_djs;
        public RelativeLayout rl_bg_hot;
        public CountdownView tv_sale_end_time;
        TextView label_prefix;
        TextView label_suffix;
    }

}
