/*
 * Holds one order income row as public String fields; state values like order_state and after_type
 * are text, compared with equals, not ==.
 */
package com.torletix.sldc.my.bean;

public class ShareGoodsBean {

    public String buyer_nickname;
    public String income_id;
    public String lot_name;
    public String lot_image;
    public String order_amount;
    public String lot_deal_price;
    public String order_create_time;
    public String order_state;
    public String after_type;
    public String deal_order_state;

    public String gain_desc;


}
