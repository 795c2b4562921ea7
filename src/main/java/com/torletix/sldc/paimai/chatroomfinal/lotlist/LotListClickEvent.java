/*
 * Callbacks the lot list adapter fires for detail, bid and remind taps; remind results come back
 * through RemindInterface.
 */
package com.torletix.sldc.paimai.chatroomfinal.lotlist;

import com.torletix.sldc.paimai.chatroomfinal.data.ProductInfoBeanFix;

public interface LotListClickEvent {
    public void onShowDetail(Object detailStr);

    public void onChangeLotClick(ProductInfoBeanFix productInfoBean, String type);

    public void onRemindClick(ProductInfoBeanFix productInfoBean, RemindInterface remindInterface);
}
