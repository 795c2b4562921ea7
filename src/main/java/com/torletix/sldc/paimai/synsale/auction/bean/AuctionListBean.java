/*
 * Holds one auction session as fields filled from JSON, with each getter returning its field as
 * stored; the state, pause and start flags are ints and every other value is text.
 */
package com.torletix.sldc.paimai.synsale.auction.bean;

import com.torletix.sldc.paimai.liveshow.neliveplayer.bean.LiveBean;

/**
 * A session of an auction house's meeting (parsed by fastjson). auction_state 2 ended, 3 preview, 4 running;
 * pause 1 resting; can_start 1 may start.
 */
public class AuctionListBean {
    public String auction_id;
    public String auction_name;
    public String pic_path;
    public String video_path;
    /**
     * The goods count and the start and end times stay strings, so callers parse them if they need
     * numbers.
     */
    public String auction_goods_count;
    public String lot_sn_range;
    public String auction_start_time;
    public String auction_end_time;
    /**
     * An unset int stays 0, which matches none of the state codes listed above.
     */
    public int auction_state;
    public int pause;
    public int can_start;
    /**
     * Nested live data; null when the JSON carries no such object.
     */
    public LiveBean live;

    public String getAuction_id() {
        return auction_id;
    }

    public String getAuction_name() {
        return auction_name;
    }

    public String getPic_path() {
        return pic_path;
    }

    public String getVideo_path() {
        return video_path;
    }

    public String getAuction_goods_count() {
        return auction_goods_count;
    }

    public String getLot_sn_range() {
        return lot_sn_range;
    }

    public String getAuction_start_time() {
        return auction_start_time;
    }

    public String getAuction_end_time() {
        return auction_end_time;
    }

    public int getAuction_state() {
        return auction_state;
    }

    public int getPause() {
        return pause;
    }

    public int getCan_start() {
        return can_start;
    }

    public LiveBean getLive() {
        return live;
    }
}
