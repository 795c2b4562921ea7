/*
 * Holds one lot in a session's goods list: identity, image, prices, status, click and offer
 * counts, times and an optional LiveBean. Private fields go through getters and setters that only
 * return or store the value. prefix, suffix, show_pre_price and show_pre_price_name are public and
 * used directly. Prices are Strings and are never parsed or formatted here, so their text passes
 * through unchanged.
 */
package com.torletix.sldc.shops.bean;

import com.torletix.sldc.paimai.liveshow.neliveplayer.bean.LiveBean;

//专场商品列表
public class AuctionGoodsBean {

    private int lot_id;
    private String lot_image;
    private String lot_name;
    /**
     * lot_start_price, now_price, lot_market_price and lot_deal_price are Strings, so a missing
     * price stays null rather than 0, and callers must check before display or arithmetic.
     */
    private String lot_start_price;
    private long cur_time;   //当前时间
    public String prefix;   //百拍 千拍 万拍
    public String show_pre_price;   //是否显示 预估价

    public String show_pre_price_name;   //是否显示 预估价 名称
    public String suffix;   //万以上的货币后缀

    private String now_price;
    private String lot_market_price;
    private int auction_id;
    /**
     * lot_status is an int, so an unset status reads 0, the same as a status that really is 0.
     */
    private int lot_status;
    private String lot_deal_price;
    private int lot_click;
    /**
     * lot_start_time and lot_end_time are longs beside cur_time; no method here compares them or
     * checks their order.
     */
    private long lot_start_time;
    private long lot_end_time;
    private int offer_num;
    /**
     * live stays null unless setLive is called, and getLive returns it as is.
     */
    private LiveBean live;

    public String getNow_price() {
        return now_price;
    }

    public void setNow_price(String now_price) {
        this.now_price = now_price;
    }

    public long getCur_time() {
        return cur_time;
    }

    public void setCur_time(long cur_time) {
        this.cur_time = cur_time;
    }

    public int getLot_id() {
        return lot_id;
    }

    public void setLot_id(int lot_id) {
        this.lot_id = lot_id;
    }

    public String getLot_image() {
        return lot_image;
    }

    public void setLot_image(String lot_image) {
        this.lot_image = lot_image;
    }

    public String getLot_name() {
        return lot_name;
    }

    public void setLot_name(String lot_name) {
        this.lot_name = lot_name;
    }

    public String getLot_start_price() {
        return lot_start_price;
    }

    public void setLot_start_price(String lot_start_price) {
        this.lot_start_price = lot_start_price;
    }

    public String getLot_market_price() {
        return lot_market_price;
    }

    public void setLot_market_price(String lot_market_price) {
        this.lot_market_price = lot_market_price;
    }

    public int getAuction_id() {
        return auction_id;
    }

    public void setAuction_id(int auction_id) {
        this.auction_id = auction_id;
    }

    public int getLot_status() {
        return lot_status;
    }

    public void setLot_status(int lot_status) {
        this.lot_status = lot_status;
    }

    public String getLot_deal_price() {
        return lot_deal_price;
    }

    public void setLot_deal_price(String lot_deal_price) {
        this.lot_deal_price = lot_deal_price;
    }

    public int getLot_click() {
        return lot_click;
    }

    public void setLot_click(int lot_click) {
        this.lot_click = lot_click;
    }

    public long getLot_start_time() {
        return lot_start_time;
    }

    public void setLot_start_time(long lot_start_time) {
        this.lot_start_time = lot_start_time;
    }

    public long getLot_end_time() {
        return lot_end_time;
    }

    public void setLot_end_time(long lot_end_time) {
        this.lot_end_time = lot_end_time;
    }

    public int getOffer_num() {
        return offer_num;
    }

    public void setOffer_num(int offer_num) {
        this.offer_num = offer_num;
    }

    public LiveBean getLive() {
        return live;
    }

    public void setLive(LiveBean live) {
        this.live = live;
    }
}
