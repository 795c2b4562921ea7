/*
 * Carries a price update for a lot: the new price, offer count, bidder details, end times, and
 * nested winner and loser info.
 */
package com.torletix.sldc.paimai.chatroomfinal.data;

public class UpdatePriceBean {
    public String user_headpic;
    public String lot_id;
    public String auction_end_time = "";
    public String accid;
    public String lot_format_end_time;
    public String offer_num;
    public String is_first_offer;
    public String price;
    public String name;
    public String lot_end_time;
    public String add_time;
    public String cur_time;
    public String anonymity_or_name;
    /**
     * Both start as empty objects, so reading their fields needs no null check unless null is
     * assigned to them later.
     */
    public Winner winner_info = new Winner();
    public Loser loser_info = new Loser();
    public String lot_name = "";
    public String lot_image = "";

    public class Winner {
        public String user_id;
        public String nickname;
        public String headpic;
    }

    public class Loser {
        public String nickname;
        public String headpic;
    }
}
