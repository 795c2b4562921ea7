/*
 * Shows a singleton popup listing offered lots through LivingOfferListPopAdapter, handing it bid
 * and item click callbacks, a drawable flag and an offer price. showPopWindow copies the caller's
 * list into a list this class owns, initViewAndSetData builds the adapter over that owned list,
 * and setPop places the popup at the right edge. updataData refills the same owned list and
 * notifies the adapter, which only has an effect while a shown popup's adapter is still held. The
 * context must be an AuctionLiveRoomActivity, since it is cast to one.
 */
package com.torletix.sldc.views;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.R;
import com.torletix.sldc.SldcApplication;
import com.torletix.sldc.paimai.chatroomfinal.data.ProductInfoBeanFix;
import com.torletix.sldc.paimai.liveshow.liveroom.controller.AuctionLiveRoomActivity;
import com.torletix.sldc.paimai.liveshow.liveroom.controller.adapter.LivingOfferListPopAdapter;
import com.torletix.sldc.utils.PopWindowUtil;
import com.torletix.sldc.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class LivingOfferListPopWindow {
    private static LivingOfferListPopWindow instance;

    private LivingOfferListPopWindow() {
    }

    public static LivingOfferListPopWindow getInstance() {
        if (instance == null) {
            synchronized (LivingOfferListPopWindow.class) {
                if (instance == null) {
                    instance = new LivingOfferListPopWindow();
                }
            }
        }
        return instance;
    }

    private LivingOfferListPopAdapter commonAdapter;

    /**
     * Owned list handed to the adapter; it is refilled in place by showPopWindow and updataData,
     * so later changes to a caller's list are not seen until one of those runs.
     */
    List<ProductInfoBeanFix> productInfoBeanFixList=new ArrayList<>();
    public void showPopWindow(
            Context mContext,
            View parentView,
            List<ProductInfoBeanFix>list,
            BidPriceClick bidPriceClick,
            OfferItemClick offerItemClick,
            boolean offDrawable,
            String offerPrice) {

        //设置contentView
        View view = LayoutInflater.from(SldcApplication.getmContext()).inflate(R.layout.pop_living_lot_list, null);
        // Refilled in place rather than reassigned, so the object given to the adapter and the one
        // updataData fills stay the same.
        productInfoBeanFixList.clear();
        productInfoBeanFixList.addAll(list);
        initViewAndSetData(view,productInfoBeanFixList, mContext, bidPriceClick, offerItemClick, offDrawable, offerPrice);
        setPop(mContext, view, parentView);
    }

    private void initViewAndSetData(View view, List<ProductInfoBeanFix> list, Context mContext, BidPriceClick bidPriceClick, OfferItemClick offerItemClick, boolean offDrawable, String offerPrice) {
        TextView tv_lot_num = view.findViewById(R.id.tv_lot_num);

        RecyclerView rv_living_lot_list = view.findViewById(R.id.rv_living_lot_list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_living_lot_list.setLayoutManager(linearLayoutManager);
        commonAdapter = new LivingOfferListPopAdapter(mContext, list, bidPriceClick, offerItemClick,offDrawable,offerPrice);
        AuctionLiveRoomActivity livingRoomActivity = (AuctionLiveRoomActivity)mContext;
        tv_lot_num.setText(livingRoomActivity.auction_goods_count);
        rv_living_lot_list.setAdapter(commonAdapter);
        // Captured so the detach listener can tell whether the field still refers to the adapter
        // built for this view.
        final LivingOfferListPopAdapter shownAdapter = commonAdapter;
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // A newer showPopWindow may already have replaced commonAdapter; clearing only a
                // matching one keeps the newer adapter, and once cleared, updataData returns
                // early.
                if (commonAdapter == shownAdapter) {
                    commonAdapter = null;
                }
            }
        });
    }

    /**
     * 设置pop
     *
     * @param view      contentView
     * @param anchorVie parentView
     */
    private void setPop(Context mContext, View view, View anchorVie) {
        // Both orientations anchor at the right with the right-fade animation and a height of
        // screen height minus status bar; only the width differs, 373dp in landscape and 300dp in
        // portrait. Any other orientation value shows nothing.
        int screenOrientation = UIUtils.getScreenOrientation(mContext);
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            PopWindowUtil.getInstance()
                    .makePopupWindow(mContext, view, UIUtils.dp2px(373), UIUtils.getScreenHeight(mContext) - UIUtils.getStatusBarHeight(mContext))
                    .showLocationWithAnimation(mContext, anchorVie, PopWindowUtil.Location.RIGHT.ordinal(), R.style.AnimationRightFade);
        } else if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            PopWindowUtil.getInstance()
                    .makePopupWindow(mContext, view, UIUtils.dp2px(300), UIUtils.getScreenHeight(mContext) - UIUtils.getStatusBarHeight(mContext))
                    .showLocationWithAnimation(mContext, anchorVie, PopWindowUtil.Location.RIGHT.ordinal(), R.style.AnimationRightFade);
        }

    }

    /**
     * Does nothing before the first showPopWindow or after its popup is dismissed. Otherwise, list must be non-null because
     * addAll reads it.
     */
    public void updataData(List<ProductInfoBeanFix> list) {
        if (commonAdapter==null){
            return;
        }

        productInfoBeanFixList.clear();
        productInfoBeanFixList.addAll(list);
        commonAdapter.notifyDataSetChanged();
    }

    public interface BidPriceClick {
        void onBidPriceClick();
    }

    public interface OfferItemClick {
        void onOfferItemClick(String s, String s1);
    }
}
