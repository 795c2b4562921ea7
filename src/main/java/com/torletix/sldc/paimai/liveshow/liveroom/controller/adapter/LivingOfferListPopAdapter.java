/*
 * Binds a popup list of auction lots, each a ProductInfoBeanFix, to rows that show an image, a
 * name, a price line that depends on status and a small label in tv_pop_lot_directive.
 * getItemViewType picks the head layout (type 1) only for an audience viewer on a lot with status
 * "2". onCreateViewHolder inflates by that type and records it on the holder, and onBindViewHolder
 * branches on the recorded type. The isAudience and auctionType values given to the constructor
 * choose among three label rules: audience, auctionType "1", and the seller side. Only audience
 * rows get click handlers, which call the popup's callbacks and then dismiss the shared
 * PopWindowUtil popup.
 */
package com.torletix.sldc.paimai.liveshow.liveroom.controller.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.R;
import com.torletix.sldc.common.holder.RecyclerViewHolder;
import com.torletix.sldc.paimai.chatroomfinal.data.ProductInfoBeanFix;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.NumberUtils;
import com.torletix.sldc.utils.PopWindowUtil;
import com.torletix.sldc.views.LivingOfferListPopWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 直播间拍品列表
 */

public class LivingOfferListPopAdapter
        extends RecyclerView.Adapter<RecyclerViewHolder> {

    /**
     * Elements are cast to ProductInfoBeanFix wherever they are read, so the list must hold only
     * that type or binding throws ClassCastException.
     */
    private List<?> mDatas = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;
    private LivingOfferListPopWindow.BidPriceClick bidPriceClick;
    private LivingOfferListPopWindow.OfferItemClick offerItemClick;
    private boolean isAudience;
    private String auctionType;

    /**
     * The caller's list is assigned, not copied, so changes the caller makes to it show up after a
     * notify.
     */
    public LivingOfferListPopAdapter(Context context, List<?> datas,
                                     LivingOfferListPopWindow.BidPriceClick bidPriceClick,
                                     LivingOfferListPopWindow.OfferItemClick offerItemClick,
                                     boolean isAudience, String auctionType) {
        mDatas = datas;
        mContext = context;
        this.bidPriceClick = bidPriceClick;
        this.offerItemClick = offerItemClick;
        this.isAudience = isAudience;
        this.auctionType = auctionType;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than 0 or 1 would leave this null, but getItemViewType only returns
        // those two.
        RecyclerViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = getRecyclerViewHolder(holder, parent, R.layout.item_living_offer_list, 0);
                break;
            case 1:
                holder = getRecyclerViewHolder(holder, parent, R.layout
                        .head_living_offer_list, 1);
                break;
        }
        return holder;
    }

    private RecyclerViewHolder getRecyclerViewHolder(RecyclerViewHolder
                                                             holder, ViewGroup parent, int id, int
                                                             type) {
        // The view is inflated against the parent for its layout params but not attached, since
        // RecyclerView attaches it itself; the stored type is what onBindViewHolder later switches
        // on.
        View itemView = mInflater.inflate(id, parent, false);
        holder = new RecyclerViewHolder(mContext, itemView);
        holder.setType(type);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        final ProductInfoBeanFix productInfoBeanFix = (ProductInfoBeanFix) mDatas.get(position);
        CommonUtils.display6((ImageView) holder.getView(R.id.iv_pop_lot_img), productInfoBeanFix
                .lot_image);
        holder.setText(R.id.tv_pop_lot_name, productInfoBeanFix.lot_name);
        TextView textView = holder.getTextView(R.id.tv_pop_lot_price);
        // Chooses the price line by status; for example, status "3" shows 成交价 with lot_deal_price.
        // An unknown or null status falls back to the start price, as "1" does. Later branches may
        // overwrite this text.
        if ("1".equals(productInfoBeanFix.lot_status)) {
            //未上拍
            textView.setText("起拍价：" + NumberUtils
                    .formateStr(productInfoBeanFix.lot_start_price));
        } else if ("2".equals(productInfoBeanFix.lot_status)) {
            //上拍
            textView.setText("当前价：" + NumberUtils.formateStr(productInfoBeanFix.now_price));
        } else if ("3".equals(productInfoBeanFix.lot_status)) {
            //成交
            textView.setText("成交价：" + NumberUtils.formateStr(productInfoBeanFix.lot_deal_price));
        } else if ("4".equals(productInfoBeanFix.lot_status)) {
            //流拍
            textView.setText("未成交");
        } else {
            textView.setText("起拍价：" + NumberUtils.formateStr(productInfoBeanFix.lot_start_price));
        }
        TextView directiveText = holder.getTextView(R.id.tv_pop_lot_directive);
        if (isAudience) {
            //观众端
            switch (holder.getType()) {
                // For an audience viewer, type 0 means this lot's status is not "2".
                case 0:
                    // This is read from the first item, so the 下一件 label can appear at position 1
                    // only while the first lot is on sale. Example with statuses [2,1,1]: position
                    // 0 is type 1 and shows 正在拍, position 1 shows 下一件 because its status is
                    // neither 3 nor 4, and position 2 hides the label.
                    boolean isOnSaleProduct = "2".equals(((ProductInfoBeanFix) mDatas.get
                            (0)).lot_status);
                    // The first row here is not on sale, so it is labelled 下一件 unless its status
                    // is 3 or 4.
                    if (position == 0) {
                        if ("3".equals(((ProductInfoBeanFix) mDatas.get(0)).lot_status) || "4"
                                .equals(((ProductInfoBeanFix) mDatas.get(0)).lot_status)) {
                            directiveText.setVisibility(View.GONE);
                        } else {
                            directiveText.setVisibility(View.VISIBLE);
                            directiveText.setText("下一件");
                        }
                    } else if (position == 1 && isOnSaleProduct) {
                        String lot_status = ((ProductInfoBeanFix) mDatas.get(1)).lot_status;
                        if ("3".equals(lot_status) || "4".equals(lot_status)) {
                            directiveText.setVisibility(View.GONE);
                        } else {
                            directiveText.setVisibility(View.VISIBLE);
                            directiveText.setText("下一件");
                        }
                    } else {
                        directiveText.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    // Only the first row gets the 正在拍 label, the hidden background and the bid
                    // button handler.
                    if (position == 0) {
                        directiveText.setVisibility(View.VISIBLE);
                        directiveText.setText("正在拍");
                        //隐藏背景
                        holder.setIsvisible(R.id.view_item_bg, false);
                        holder.setOnClickListener(R.id.tv_bid_price, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The callback runs before the popup is dismissed.
                                bidPriceClick.onBidPriceClick();
                                PopWindowUtil.getInstance().dismiss();
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
            // Every audience row, of either type, reports its lot_id and auction_id when tapped.
            // Non-audience rows get no click handler in this method.
            holder.setOnClickListener(R.id.ll_offer_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    offerItemClick.onOfferItemClick(productInfoBeanFix.lot_id,
                            productInfoBeanFix.auction_id);
                    PopWindowUtil.getInstance().dismiss();
                }
            });
        } else {
            if ("1".equals(auctionType)) {
                // This replaces the status price line with the bidder name and current price, but
                // only for status "2" with a non-empty name.
                if (!TextUtils.isEmpty(productInfoBeanFix.anonymity_or_name) && "2".equals
                        (productInfoBeanFix.lot_status)) {
                    textView.setText(productInfoBeanFix.anonymity_or_name + "出价：" + NumberUtils
                            .formateStr(productInfoBeanFix.now_price));
                }
                // In this branch only the first row carries the NEW label, whatever its status.
                if (position == 0) {
                    directiveText.setVisibility(View.VISIBLE);
                    directiveText.setText("NEW");
                } else {
                    directiveText.setVisibility(View.GONE);
                }
            } else {
                //卖家端
                boolean isOnSaleProduct = "2".equals(((ProductInfoBeanFix) mDatas.get
                        (0)).lot_status);
                // The seller side mirrors the audience rules, but it has a single view type, so
                // the on-sale first row is handled in this branch instead of by a separate layout.
                if (position == 0) {
                    if (isOnSaleProduct) {
                        directiveText.setVisibility(View.VISIBLE);
                        directiveText.setText("正在拍");
                        // Example: name "A" with now_price 100 shows A出价： followed by 100 as
                        // formatted by NumberUtils.formateStr. An empty name replaces the line
                        // with 当前价： and the same price.
                        textView.setText(productInfoBeanFix.anonymity_or_name + "出价：" + NumberUtils
                                .formateStr(productInfoBeanFix.now_price));
                        if (TextUtils.isEmpty(productInfoBeanFix.anonymity_or_name)) {
                            textView.setText("当前价：" + NumberUtils.formateStr(productInfoBeanFix
                                    .now_price));
                        }
                    } else {
                        if ("3".equals(((ProductInfoBeanFix) mDatas.get(0)).lot_status) || "4"
                                .equals(((ProductInfoBeanFix) mDatas.get(0)).lot_status)) {
                            directiveText.setVisibility(View.GONE);
                        } else {
                            directiveText.setVisibility(View.VISIBLE);
                            directiveText.setText("下一件");
                        }
                    }
                } else if (position == 1 && isOnSaleProduct) {
                    String lot_status = ((ProductInfoBeanFix) mDatas.get(1)).lot_status;
                    if ("3".equals(lot_status) || "4".equals(lot_status)) {
                        directiveText.setVisibility(View.GONE);
                    } else {
                        directiveText.setVisibility(View.VISIBLE);
                        directiveText.setText("下一件");
                    }
                } else {
                    directiveText.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView calls this with valid positions, so the get is in range. A non-audience
        // adapter always uses type 0.
        if (isAudience && "2".equals(((ProductInfoBeanFix) mDatas.get(position)).lot_status)) {
            return 1;
        } else {
            return 0;
        }
    }
}
