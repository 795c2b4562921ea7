/*
 * Binds a list of auction lot records to RecyclerView rows, each with an image carousel, price
 * figures, status labels and remind, bid and detail buttons. setData swaps in the list and
 * triggers a full rebind. onCreateViewHolder inflates a row and keeps the parent's Context, which
 * onBannerClick later uses to open the full-screen image viewer. onBindViewHolder first calls
 * initUi to reset the fixed-price styling, then applies status, auction-type and label rules in
 * order, so later steps can override visibility set by earlier ones. Remind, bid and detail taps
 * are forwarded to the LotListClickEvent given through setClickEvent; without one, those buttons
 * do nothing.
 */
package com.torletix.sldc.paimai.chatroomfinal.lotlist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.R;
import com.torletix.sldc.common.widget.GlideImageLoader;
import com.torletix.sldc.common.widget.GlideImageLoader4;
import com.torletix.sldc.paimai.activity.ImageViewActivity;
import com.torletix.sldc.paimai.chatroomfinal.data.ProductInfoBeanFix;
import com.youth.banner.Banner;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LotListAdapterFix extends RecyclerView.Adapter<LotListAdapterFix.ViewHolder> {
    /**
     * Held by reference, not copied, so the adapter only shows the caller's later changes to this
     * list after setData or another notify call.
     */
    private List<ProductInfoBeanFix> list = new ArrayList<ProductInfoBeanFix>();
    /**
     * Receiver for row taps; it may stay null, because the remind, bid and detail handlers each
     * check it before calling.
     */
    private LotListClickEvent clickEvent;

    /**
     * Set from the parent on every onCreateViewHolder call and used by banner taps to start
     * ImageViewActivity.
     */
    private Context context;

    /**
     * Replaces the backing list and rebinds every row; passing null makes getItemCount report 0.
     */
    public void setData(List<ProductInfoBeanFix> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.lotlist_item_fix, null);
        context = parent.getContext();

        ViewHolder vh = new ViewHolder(view);

        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // initUi runs first because holders are recycled: it resets text sizes, typeface and the
        // one-bid row for the fixed-price case, and the steps below may hide one_bid_lin again.
        initUi(holder,position);
        final ProductInfoBeanFix productInfo = list.get(position);
        //label
        holder.start_price_lable.setText(list.get(position).show_pre_price_name);
        // convert returns an empty string for text it cannot parse, so a non-numeric price shows
        // blank instead of throwing.
        if (!TextUtils.isEmpty(list.get(position).show_pre_price))
            holder.startPriceTv.setText(convert(list.get(position).show_pre_price));
        else
            holder.startPriceTv.setText("");
        //处理标签图
        switch (productInfo.lot_status) {
            // lot_status must be non-null, since switching on a null String throws. Status 1 shows
            // meet_bid, 2 shows chatroom_castlot, 3 shows neither, and 4 also hides every label.
            // Any other value leaves these views as the recycled holder last had them.
            case "1":
                holder.chatroom_castlot.setVisibility(View.GONE);
                holder.meet_bid.setVisibility(View.VISIBLE);
                holder.label_two.setVisibility(View.VISIBLE);
                break;
            case "2":
                holder.meet_bid.setVisibility(View.GONE);
                holder.chatroom_castlot.setVisibility(View.VISIBLE);
                holder.label_two.setVisibility(View.VISIBLE);
                break;
            case "3":
                holder.meet_bid.setVisibility(View.GONE);
                holder.chatroom_castlot.setVisibility(View.GONE);
                holder.label_two.setVisibility(View.VISIBLE);
                break;
            case "4":
                holder.meet_bid.setVisibility(View.GONE);
                holder.chatroom_castlot.setVisibility(View.GONE);
                holder.label_two.setVisibility(View.GONE);
                holder.labelTwo2.setVisibility(View.GONE);
                holder.labelPrefix.setVisibility(View.GONE);
                holder.labelPrefix2.setVisibility(View.GONE);
                break;
        }

        //自动预约
        if (productInfo.auction_type.equals("1")) {
            // For auction_type 1 this overrides the switch: with lot_status 2 and can_pre_offer
            // other than 0, meet_bid becomes visible again.
            if (productInfo.can_pre_offer.equals("0")) {
                holder.meet_bid.setVisibility(View.GONE);
            } else {
                holder.meet_bid.setVisibility(View.VISIBLE);
            }
        }
        // is_entrust only changes the button text, not its visibility.
        if (productInfo.is_entrust.equals("1")) {
            holder.meet_bid.setText("已预约");
        } else {
            holder.meet_bid.setText("预约出价");

        }
        // Lots in status 3 or 4 hide the fixed-price row. When fixed_price is empty, the row stays
        // visible from initUi and shows a blank amount.
        if ("1".equals(productInfo.is_fixed)) {
            if ("3".equals(productInfo.lot_status) || "4".equals(productInfo.lot_status)) {
                holder.one_bid_lin.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(list.get(position).fixed_price)) {
                    holder.one_bid_tv.setText(convert(list.get(position).fixed_price));
                    holder.one_bid_lin.setVisibility(View.VISIBLE);
                } else {
                    holder.one_bid_tv.setText("");
                }
            }
        } else {
            holder.one_bid_lin.setVisibility(View.GONE);
        }


        // Only the first path picks the loader: if it contains http, all images use
        // GlideImageLoader4, otherwise GlideImageLoader(0.6, false).
        if (list.get(position).pic_path.size() != 0) {
            if (list.get(position).pic_path.get(0).contains("http")) {
                holder.lotlistBanner.setImages(list.get(position).pic_path).setImageLoader(new GlideImageLoader4());
                onBannerClick(holder.lotlistBanner, list, position);
            } else {
                holder.lotlistBanner.setImages(list.get(position).pic_path).setImageLoader(new GlideImageLoader(0.6, false));
                onBannerClick(holder.lotlistBanner, list, position);
            }

        } else {
            // Clearing the images and the listener keeps a recycled row from showing or opening
            // the previous lot's pictures.
            holder.lotlistBanner.setImages(new ArrayList<String>());
            holder.lotlistBanner.setOnBannerListener(null);
        }

        //设置轮播时间
        holder.lotlistBanner.setDelayTime(3000);
        //banner设置方法全部调用完毕时最后调用
        holder.lotlistBanner.start();
        holder.lotNameTv.setText(list.get(position).lot_name);
        holder.marketPriceTv.setText(list.get(position).lot_market_price);
        holder.fuduPriceTv.setText(list.get(position).lot_bid_range);
        holder.bidcountPriceTv.setText(list.get(position).offer_num);
        holder.seePriceTv.setText(list.get(position).lot_click);
        // With lot_body_type 0 the body text is shown inline; any other value shows a fixed
        // prompt. This matches the detail2 tap handler below, which picks what to pass by the same
        // test.
        if (list.get(position).lot_body_type.equals("0")) {
            holder.detail.setText(list.get(position).lot_body);
        } else {
            holder.detail.setText("点击查看详情");
        }

        // The override marker shows only when both auction_type and is_surpass are 1.
        if (list.get(position).auction_type.equals("1")) {
            if (list.get(position).is_surpass.equals("1")) {
                holder.chatroom_lotlist_item_override_rel.setVisibility(View.VISIBLE);
            } else {
                holder.chatroom_lotlist_item_override_rel.setVisibility(View.GONE);
            }
        } else {
            holder.chatroom_lotlist_item_override_rel.setVisibility(View.GONE);
        }



        // The initial remind state comes from the bean; the click handler below changes only the
        // views and leaves is_remind as it was.
        if (list.get(position).is_remind.equals("1")) {
            holder.remind_tv.setText("已提醒");
            holder.remind_iv.setImageResource(R.drawable.icon_remind_press);
        } else {
            holder.remind_tv.setText("提醒");
            holder.remind_iv.setImageResource(R.drawable.icon_remind_normal);
        }

        holder.chatroom_lotlist_remind_rel.setOnClickListener(view -> {
            if (clickEvent != null) {
                clickEvent.onRemindClick(list.get(position), new RemindInterface() {
                    @Override
                    public void onSuccess(String msgExt) {
                        Log.d("statusremind", msgExt);
                        // A success message containing 取消 resets the views to the not-reminded
                        // state, and any other message sets them to reminded; onFail leaves the
                        // views unchanged.
                        if (msgExt.contains("取消")) {
                            holder.remind_tv.setText("提醒");
                            holder.remind_iv.setImageResource(R.drawable.icon_remind_normal);
                        } else {
                            holder.remind_tv.setText("已提醒");
                            holder.remind_iv.setImageResource(R.drawable.icon_remind_press);
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {

                    }
                });
            }
        });

        //接拍
        holder.chatroom_castlot.setOnClickListener(view -> {
            if (clickEvent != null) {
                // The type string, bid here and meet for meet_bid, tells the receiver which of the
                // two buttons was tapped.
                clickEvent.onChangeLotClick(list.get(position), "bid");
            }
        });
        //出价
        holder.meet_bid.setOnClickListener(view -> {
            if (clickEvent != null) {
                clickEvent.onChangeLotClick(list.get(position), "meet");
            }
        });

        holder.detail2.setOnClickListener(view -> {
            if (clickEvent != null) {
                // onShowDetail takes an Object because it gets either content_html_url or
                // lot_body_pics, depending on lot_body_type.
                if (list.get(position).lot_body_type.equals("0")) {
                    clickEvent.onShowDetail(list.get(position).content_html_url);
                } else {
                    clickEvent.onShowDetail(list.get(position).lot_body_pics);
                }
            }
        });
        //label
        if (TextUtils.isEmpty(productInfo.prefix)) {
            holder.labelPrefix.setVisibility(View.GONE);
            holder.labelPrefix2.setVisibility(View.GONE);
        } else {
            holder.labelPrefix.setText(productInfo.prefix);
            holder.labelPrefix2.setText(productInfo.prefix);
            // Status 4 keeps both prefix views hidden: the switch already hid them, and this
            // branch reveals them only for other statuses.
            if (!"4".equals(productInfo.lot_status)) {
                holder.labelPrefix.setVisibility(View.VISIBLE);
                holder.labelPrefix2.setVisibility(View.VISIBLE);
            }

        }

        // Only labelTwo2 is revealed here. label_two stays as the switch left it: visible for
        // statuses 1 to 3 when a suffix exists, and hidden whenever the suffix is empty.
        if (TextUtils.isEmpty(productInfo.suffix)) {
            holder.label_two.setVisibility(View.GONE);
            holder.labelTwo2.setVisibility(View.GONE);
        } else {
            holder.label_two.setText(productInfo.suffix);
            holder.labelTwo2.setText(productInfo.suffix);
            if (!"4".equals(productInfo.lot_status)) {
                holder.labelTwo2.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Fixed-price lots get a 14sp normal-weight start price and show one_bid_lin. Other lots get a
     * 12sp label, a bold 17sp price and a hidden one_bid_lin.
     */
    private void initUi(ViewHolder holder, int position) {
        if("1".equals(list.get(position).is_fixed)){
            holder.start_price_lable.setTextSize(14);
            holder.startPriceTv.setTextSize(14);
            holder.label_two.setTextSize(14);
            holder.one_bid_lin.setVisibility(View.VISIBLE);
            holder.startPriceTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }else{
            holder.start_price_lable.setTextSize(12);
            holder.label_two.setTextSize(12);
            holder.startPriceTv.setTextSize(17);
            holder.startPriceTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.one_bid_lin.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Guards against a prior setData(null).
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public void setClickEvent(LotListClickEvent clickEvent) {
        this.clickEvent = clickEvent;
    }

    /**
     * On tap, copies the lot's pic_path into a new ArrayList so the cast for
     * putStringArrayListExtra holds, and sends a 1-based position. Tapping the third image (index
     * 2) sends 3. If the lot has no pictures at tap time, nothing starts.
     */
    public void onBannerClick(Banner banner, List<ProductInfoBeanFix> list, final int
            position) {
        banner.setOnBannerListener(index -> {
            Intent intent = new Intent();
            intent.setClass(context, ImageViewActivity.class);
            List<String> dataList = new ArrayList<String>();
            if (list.get(position).pic_path.size() != 0) {
                for (int i = 0; i < list.get(position).pic_path.size(); i++) {
                    dataList.add(list.get(position).pic_path.get(i));
                }

                intent.putStringArrayListExtra("images", (ArrayList<String>) dataList);
                intent.putExtra("position", index + 1);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Looks up each row view once, when the holder is created, so binding avoids repeated
     * findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView lotNameTv, startPriceTv, bidcountPriceTv, meet_bid, seePriceTv, marketPriceTv, fuduPriceTv,
                label_two, labelTwo2, labelPrefix, labelPrefix2, detail, lot_detail_tip, start_price_lable,
                remind_tv,one_bid_tv;
        TextView chatroom_castlot;
        RelativeLayout nextRel, detail2, chatroom_lotlist_remind_rel;
        Banner lotlistBanner;
        ImageView jiantou, remind_iv;
        LinearLayout start_price_rel,one_bid_lin;
        RelativeLayout chatroom_lotlist_item_override_rel;

        public ViewHolder(View itemView) {
            super(itemView);
            meet_bid = itemView.findViewById(R.id.meet_bid);
            lotNameTv = itemView.findViewById(R.id.lot_name_tv);
            startPriceTv = itemView.findViewById(R.id.start_price_tv);
            marketPriceTv = itemView.findViewById(R.id.market_price_tv);
            bidcountPriceTv = itemView.findViewById(R.id.bidcount_price_tv);
            seePriceTv = itemView.findViewById(R.id.see_price_tv);
            fuduPriceTv = itemView.findViewById(R.id.fudu_price_tv);
            lotlistBanner = itemView.findViewById(R.id.lotlist_banner);
            nextRel = itemView.findViewById(R.id.next_iv);
            detail = itemView.findViewById(R.id.description_new);
            lot_detail_tip = itemView.findViewById(R.id.lot_detail_tip);
            jiantou = itemView.findViewById(R.id.jiantou);
            chatroom_castlot = itemView.findViewById(R.id.chatroom_castlot);
            label_two = itemView.findViewById(R.id.label_two);
            labelTwo2 = itemView.findViewById(R.id.label_two2);
            labelPrefix = itemView.findViewById(R.id.label_prefix);
            labelPrefix2 = itemView.findViewById(R.id.label_prefix2);
            chatroom_lotlist_remind_rel = itemView.findViewById(R.id.chatroom_lotlist_remind_rel);
            detail2 = itemView.findViewById(R.id.detail_new);
            remind_iv = itemView.findViewById(R.id.chatroom_lotlist_item_remind_iv);
            remind_tv = itemView.findViewById(R.id.chatroom_lotlist_item_remind_text);
            chatroom_lotlist_item_override_rel = itemView.findViewById(R.id.chatroom_lotlist_item_override_rel);
            start_price_lable = itemView.findViewById(R.id.start_price_lable);
            start_price_rel = itemView.findViewById(R.id.start_price_rel);
            one_bid_lin = itemView.findViewById(R.id.one_bid_lin);
            one_bid_tv = itemView.findViewById(R.id.one_bid_tv);
        }
    }

    //按千分位格式化为整数，解析失败返回空串
    public static String convert(String value) {
        String str = "";
        try {
            // Uses DecimalFormat's default half-even rounding and the locale's grouping, so
            // 1234567.6 becomes 1,234,568; null or non-numeric input lands in the catch.
            DecimalFormat format = new DecimalFormat(",###");
            String s = format.format(Double.parseDouble(value));
            str = s;
        } catch (Exception e) {

        }
        return str;

    }
}
