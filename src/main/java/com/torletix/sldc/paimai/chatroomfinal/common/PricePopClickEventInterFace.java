/*
 * Three click callbacks; the two taking arguments receive a lot id and product name.
 */
package com.torletix.sldc.paimai.chatroomfinal.common;

/**
 * 价格弹出框点击事件，分别有出价，弹唱约见，电话约见
 */

public interface PricePopClickEventInterFace {
    void onBidNowClick(String lotId, String productName);
    void onMeetNowClick(String lotId, String productName);
    void onMeetPhoneClick();
}
