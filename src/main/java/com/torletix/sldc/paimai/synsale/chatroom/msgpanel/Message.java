/*
 * Carries one chat room custom event. SynMsgPanel serializes the message's remote extension map to
 * JSON with Gson, parses it into this class and dispatches on message_type. SynMsgAdapter shows
 * message beside icon_url. Every field is public and stays null when the JSON lacks it.
 */
package com.torletix.sldc.paimai.synsale.chatroom.msgpanel;

import com.torletix.sldc.paimai.liveshow.neliveplayer.bean.LiveBean;

public class Message {

    public Next next_auction_info;
    public String right_price;//(例 RMB１８０２２．５６)
    public String left_price;//(例 RMB)
    public String mid_price;//(例 １８０２２．５６)

    public String prefix;
    public String suffix;

    /**
     * Static nested, so an instance needs no enclosing Message.
     */
    public static class Next{
        public String auction_id;
        public String pic_path;
        public String auction_name;
    }

    public String message;
    public String icon_url;
    public String user_id;
    public String now_price;
    /**
     * Holds one of the string codes from SynCustomInterface; a null value makes SynMsgPanel drop
     * the event.
     */
    public String message_type;
    public String next_price;
    public String hkd_price;
    public String usd_price;
    public String eur_price;
    public String order_id;
    public String headpic;
    public String nickname;
    public String lot_auction_status_sign;
    public String lot_deal_price;

    public String offer_success_msg;
    public String offer_fail_reason;
    public String lot_bid_range;
    public String lot_bid_range_type;
    public String lot_start_price;

    public LiveBean live;

    /**
     * Covers only the fields from message to lot_deal_price; next_auction_info, the split prices,
     * prefix, suffix, the offer_ fields, lot_bid_range, lot_bid_range_type, lot_start_price and
     * live are left out.
     */
    @Override
    public String toString() {
        return "Message{" +
                "message='" + message + '\'' +
                ", icon_url='" + icon_url + '\'' +
                ", user_id='" + user_id + '\'' +
                ", now_price='" + now_price + '\'' +
                ", message_type='" + message_type + '\'' +
                ", next_price='" + next_price + '\'' +
                ", hkd_price='" + hkd_price + '\'' +
                ", usd_price='" + usd_price + '\'' +
                ", eur_price='" + eur_price + '\'' +
                ", order_id='" + order_id + '\'' +
                ", headpic='" + headpic + '\'' +
                ", nickname='" + nickname + '\'' +
                ", lot_auction_status_sign='" + lot_auction_status_sign + '\'' +
                ", lot_deal_price='" + lot_deal_price + '\'' +
                '}';
    }
}
