package com.torletix.sldc.paimai.synsale.lot.model;

import android.content.Context;
import android.widget.LinearLayout;

import com.torletix.sldc.views.refreshview.XRefreshView;

/**
 * Network calls for the lot detail page. Results arrive on the listeners, and errors appear only
 * as toasts. The detail call also hides view_first and stops outView's refresh.
 */
public interface SynSaleLotDetailModel {

    /**
     * 获取同步拍标的详情
     * @param context
     * @param auctionId
     * @param lotId
     * @param view_first
     * @param outView
     * @param listener
     */
    void getSyncLotDetailFromNet(Context context, String auctionId, String lotId, LinearLayout view_first,
                                 XRefreshView outView, OnSynLotDetailResponseListener listener);


    /**
     * 标的提醒
     * @param context
     * @param auctionId
     * @param lotId
     * @param listener
     */
    void setIsRemindFromNet(Context context,String auctionId, String lotId, OnSynLotIsRemindListener listener);

    /**
     * 标的OTO初始化检测
     * @param context
     * @param auctionId
     * @param listener
     */
    void setOTOInitCheckFromNet(Context context,String auctionId, OnSynLotOTOInitCheckListener listener);

}
