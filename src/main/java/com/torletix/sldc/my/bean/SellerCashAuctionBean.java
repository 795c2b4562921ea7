/*
 * Holds one auction summary row, used as the element type of both SellerAssetsBean.list and
 * SellerCashBean.auction_list.
 */
package com.torletix.sldc.my.bean;

public class SellerCashAuctionBean {
    /**
     * auction_id is text and is never parsed here.
     */
    private String auction_id;
    private String auction_name;
    /**
     * auction_end_time, real_lot_num and order_amount are Strings, so date handling, counting or
     * money arithmetic on them needs parsing by the caller.
     */
    private String auction_end_time;
    private String real_lot_num;
    private String order_amount;

    public String getAuction_end_time() {
        return auction_end_time;
    }

    public void setAuction_end_time(String auction_end_time) {
        this.auction_end_time = auction_end_time;
    }

    public String getReal_lot_num() {
        return real_lot_num;
    }

    public void setReal_lot_num(String real_lot_num) {
        this.real_lot_num = real_lot_num;
    }

    public String getAuction_name() {
        return auction_name;
    }

    public void setAuction_name(String auction_name) {
        this.auction_name = auction_name;
    }

    public String getAuction_id() {
        return auction_id;
    }

    public void setAuction_id(String auction_id) {
        this.auction_id = auction_id;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }
}
