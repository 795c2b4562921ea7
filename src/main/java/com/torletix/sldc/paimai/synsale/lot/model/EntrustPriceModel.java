package com.torletix.sldc.paimai.synsale.lot.model;

import android.content.Context;

/**
 * Submits an entrust offer for a lot; the outcome arrives through the listener.
 */
public interface EntrustPriceModel {

    /**
     * 提交报价
     * @param context
     * @param auctionId
     * @param lotId
     * @param offerPrice
     * @param listener
     */
    void setEntrustPriceFromNet(Context context,String auctionId,String lotId, String offerPrice, OnEntrustPriceListener listener);


}
