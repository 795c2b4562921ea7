/*
 * Callbacks reporting a successful offer, a closed offer form, or choosing to enter the venue.
 */
package com.torletix.sldc.paimai.synsale.lot.model;

public interface OnEntrustPriceListener {
    /**
     * 加价成功时执行此方法
     */
    void onSuccessEntrustPrice();


    /**
     * 提交报价未成功时关闭报价
     */
    void onCloseEntrustPrice();

    /**
     * 提交报价失败，用户选择进入现场
     */
    void onFailEntrustPrice();


}
