/*
 * Holds a payment-success tip: order rate, order id, message text and two timestamp strings.
 */
package com.torletix.sldc.paimai.bean;

/**
 * 支付成功
 */
public class PayTipBean {

    /**
     * order_rate : 1
     * order_id : 158
     * text : 恭喜您拍卖成功
     */

    public String order_rate;
    public String order_id;
    public String text;
    public String timestamp;
    public String time_stamp;
}
