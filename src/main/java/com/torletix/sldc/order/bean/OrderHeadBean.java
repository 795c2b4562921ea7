package com.torletix.sldc.order.bean;

public class OrderHeadBean {

    /**
     * "pending_payment_order": 1,//待付款
     * "shipment_pending_order": 0, //待发货
     * "goods_receipt_order": 0,   //待收货
     * "wait_comment_order_num": 2,//待评论
     * "finish_order_num": 69//已完成
     */

    public String pending_payment_order;
    /**
     * The counts arrive as numbers but are stored as Strings; parse before summing or comparing
     * with zero.
     */
    public String shipment_pending_order;
    public String goods_receipt_order;
    public String wait_comment_order_num;
    public String finish_order_num;
}
