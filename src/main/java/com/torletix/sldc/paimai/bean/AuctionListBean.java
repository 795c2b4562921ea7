/*
 * Holds one auction session row: string fields for picture, id, name, times, goods count, lot
 * range and two flags, an int state and an optional live object. All of it is plain get and set
 * with no parceling or checks.
 */
package com.torletix.sldc.paimai.bean;

import com.torletix.sldc.paimai.liveshow.neliveplayer.bean.LiveBean;

public class AuctionListBean {

    /**
     * Every string field starts as "", so a bean whose source omits a value yields empty text
     * rather than null until a setter passes null.
     */
    private String pic_path = "";//拍品图片
    private String auction_id = "";//专场id
    private String auction_name = "";
    private String auction_start_time = "";//专场开始时间
    private String auction_end_time = "";//专场结束时间
    private String auction_goods_count = "";//拍品数量
    private String lot_sn_range = "";//拍品区间
    private String can_start = "";//判断是否可以去回顾 0是不可以 1的话可以
    private String pause="";//是否暂停


    /**
     * Has no start value, so it stays null unless the source supplies it or setLive is called;
     * callers reading it have to allow for null.
     */
    private LiveBean live;


    public LiveBean getLive() {
        return live;
    }

    public void setLive(LiveBean live) {
        this.live = live;
    }

    public String getCan_start() {
        return can_start;
    }

    public String getPause() {
        return pause;
    }

    public void setPause(String pause) {
        this.pause = pause;
    }

    public void setCan_start(String can_start) {
        this.can_start = can_start;
    }

    /***
     *  0:未开始，
     *  -1:未付保证金，
     *  1:正在进行中，
     *  2:回顾，
     */
    private int auction_state = -1;

    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public String getAuction_id() {
        return auction_id;
    }

    public void setAuction_id(String auction_id) {
        this.auction_id = auction_id;
    }

    public String getAuction_name() {
        return auction_name;
    }

    public void setAuction_name(String auction_name) {
        this.auction_name = auction_name;
    }

    public String getAuction_start_time() {
        return auction_start_time;
    }

    public void setAuction_start_time(String auction_start_time) {
        this.auction_start_time = auction_start_time;
    }

    public String getAuction_end_time() {
        return auction_end_time;
    }

    public void setAuction_end_time(String auction_end_time) {
        this.auction_end_time = auction_end_time;
    }

    public String getAuction_goods_count() {
        return auction_goods_count;
    }

    public void setAuction_goods_count(String auction_goods_count) {
        this.auction_goods_count = auction_goods_count;
    }

    public String getLot_sn_range() {
        return lot_sn_range;
    }

    public void setLot_sn_range(String lot_sn_range) {
        this.lot_sn_range = lot_sn_range;
    }

    /**
     * Returns -1 when nothing has set the state. By the list of states documented on the field, -1
     * is the unpaid-bond case, not a separate unknown value.
     */
    public int getAuction_state() {
        return auction_state;
    }

    public void setAuction_state(int auction_state) {
        this.auction_state = auction_state;
    }
}
