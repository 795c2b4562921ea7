/*
 * Carries auction, lot and room details as public fields with no behaviour. location_id and times
 * are the only int fields; pic_path is a string list and every other field is a string.
 */
package com.torletix.sldc.paimai.chatroomfinal.data;

import java.util.List;

public class ProductInfoBean {
    public String anonymity;//是否是匿名抢拍
    public String anonymity_or_name;
    public String is_anonymity;
    public String room_id;
    public String auction_id;
    public String cur_lot_id;
    public String lot_name;
    public String lot_start_price;
    public String lot_market_price;
    public String lot_image;
    public String auction_start_time;
    public String auction_end_time;
    public String lot_start_time;
    public String lot_end_time;
    public int location_id;
    public String last_lot_id;
    public String peoples;
    public String offer_num;
    public String lot_format_start_time;
    public String lot_format_end_time;
    public String last_user_id;
    public String last_message;
    public String auction_name;
    public String buy_user_id;
    public String is_bond_pay;
    public String lot_id;
    public String is_surpass;
    /**
     * Image paths for the lot; null until something assigns it.
     */
    public List<String> pic_path;
    public String now_price;
    public String lot_click;
    public String cur_time;
    public String lot_bid_range;

    public String user_headpic;
    public int times;
    public String notice;
    public String auction_bond;
}
