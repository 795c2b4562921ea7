/*
 * Holds one collected lot as public String fields (identifiers, names, timing, prices, offer
 * count, status, room and lot pointers, click count, auction data and formatted times) plus
 * pic_path, a list of picture paths; with no methods, unset fields stay null.
 */
package com.torletix.sldc.paimai.bean;

import java.util.List;

public class MyCollectionBean {

    public String lot_id;
    public String lot_name;
    public String auction_start_time;
    public String auction_end_time;
    public String lot_first_price;
    public String lot_start_price;
    public String lot_body;
    public String lot_market_price;
    public String now_price;
    public String offer_num;
    public String lot_start_time;
    public String lot_end_time;
    public String lot_status;
    public String last_user_id;
    public String buy_user_id;
    public String room_id;
    public String last_lot_id;
    public String cur_lot_id;
    public String cur_time;
    public String lot_click;
    public String auction_id;
    public String auction_name;
    public String lot_image;
    public String lot_format_start_time;
    public String lot_format_end_time;
    public String auction_type;
    public String lot_bid_range;
    public List<String> pic_path;
}
