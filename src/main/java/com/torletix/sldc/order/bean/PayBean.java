package com.torletix.sldc.order.bean;

/**
 * The order being paid from the order detail screen, read back when the payment result arrives.
 * type "70" whole payment, "80" instalment; is_last_pay "1" for the final instalment.
 */
public class PayBean {
    public String type;
    public String is_last_pay;
    private String order_id;
    private String deal_price;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getDeal_price() {
        return deal_price;
    }

    public void setDeal_price(String deal_price) {
        this.deal_price = deal_price;
    }
}
