/*
 * Extends price-pop click events with a description request by id and sending a chosen product
 * item.
 */
package com.torletix.sldc.paimai.liveshow.liveroom.model;

import com.torletix.sldc.paimai.chatroomfinal.common.PricePopClickEventInterFace;
import com.torletix.sldc.paimai.chatroomfinal.data.ProductInfoBeanFix;

public interface PricePopCLickLiving extends PricePopClickEventInterFace {


    void requestDes(String id);

    void onSendPricePopItem(ProductInfoBeanFix productInfoBeanFix);
}
