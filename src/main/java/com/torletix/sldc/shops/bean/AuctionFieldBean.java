/*
 * Holds one auction session's data as flat fields with getter/setter pairs, and nests TagBean and
 * LiveBean objects for tags and live info. Only two getters do more than return their field:
 * getHas_live_history passes the value through CommonUtils.isNULL with "0", and
 * getAuction_deal_price replaces a null or empty price with "0元". Every other accessor reads or
 * writes its field unchanged, so callers see nulls and zeros exactly as they were set.
 */
package com.torletix.sldc.shops.bean;

import android.text.TextUtils;

import com.torletix.sldc.paimai.bean.TagBean;
import com.torletix.sldc.paimai.liveshow.neliveplayer.bean.LiveBean;
import com.torletix.sldc.utils.CommonUtils;

import java.util.List;

/**
 * 具体专场bean
 */
public class AuctionFieldBean {

    /**
     * Starts as "0", so an instance whose setter is never called already holds "0";
     * setHas_live_history can still store null or any other string.
     */
    private String has_live_history = "0";

    private int auction_id;
    private String auction_name;
    private int auction_bond;
    private String share_info;
    private long cur_time; //当前时间
    private String auction_detail;
    private String pic_path;
    private int auction_state;
    /**
     * auction_start_time and auction_end_time are longs like cur_time, so callers can compare them
     * directly; this class never compares or checks them, so an end before the start is stored as
     * given.
     */
    private long auction_start_time;
    private long auction_end_time;
    private int lot_total_click;
    private int auction_goods_count;
    private int total_offer_num;
    /**
     * auction_goods is kept as a raw String, unlike the typed tag_list, and no method here parses
     * it.
     */
    private String auction_goods;
    private List<TagBean> tag_list;
    private String auction_deal_price;
    private LiveBean live;

    public String getHas_live_history() {
        // Returns whatever CommonUtils.isNULL yields for the stored value with "0" as the second
        // argument; the field itself is left unchanged.
        return CommonUtils.isNULL(has_live_history,"0");
    }

    public void setHas_live_history(String has_live_history) {
        this.has_live_history = has_live_history;
    }

    /**
     * Returns the stored list reference, not a copy, so changes a caller makes to it show up in
     * this bean; a null list stays null.
     */
    public List<TagBean> getTag_list() {
        return tag_list;
    }

    public void setTag_list(List<TagBean> tag_list) {
        this.tag_list = tag_list;
    }

    public String getAuction_deal_price() {
        // TextUtils.isEmpty is true for both null and "", so either gives "0元"; any other text,
        // e.g. "1200元", is returned as stored, with no unit added.
        return TextUtils.isEmpty(auction_deal_price)?"0元":auction_deal_price;
    }

    public void setAuction_deal_price(String auction_deal_price) {
        this.auction_deal_price = auction_deal_price;
    }

    public String getShare_info() {
        return share_info;
    }

    public void setShare_info(String share_info) {
        this.share_info = share_info;
    }

    public long getCur_time() {
        return cur_time;
    }

    public void setCur_time(long cur_time) {
        this.cur_time = cur_time;
    }

    public int getAuction_id() {
        return auction_id;
    }

    public void setAuction_id(int auction_id) {
        this.auction_id = auction_id;
    }

    public String getAuction_name() {
        return auction_name;
    }

    public void setAuction_name(String auction_name) {
        this.auction_name = auction_name;
    }

    public int getAuction_bond() {
        return auction_bond;
    }

    public void setAuction_bond(int auction_bond) {
        this.auction_bond = auction_bond;
    }

    public String getAuction_detail() {
        return auction_detail;
    }

    public void setAuction_detail(String auction_detail) {
        this.auction_detail = auction_detail;
    }

    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public int getAuction_state() {
        return auction_state;
    }

    public void setAuction_state(int auction_state) {
        this.auction_state = auction_state;
    }

    public long getAuction_start_time() {
        return auction_start_time;
    }

    public void setAuction_start_time(long auction_start_time) {
        this.auction_start_time = auction_start_time;
    }

    public long getAuction_end_time() {
        return auction_end_time;
    }

    public void setAuction_end_time(long auction_end_time) {
        this.auction_end_time = auction_end_time;
    }

    public int getLot_total_click() {
        return lot_total_click;
    }

    public void setLot_total_click(int lot_total_click) {
        this.lot_total_click = lot_total_click;
    }

    public int getAuction_goods_count() {
        return auction_goods_count;
    }

    public void setAuction_goods_count(int auction_goods_count) {
        this.auction_goods_count = auction_goods_count;
    }

    public int getTotal_offer_num() {
        return total_offer_num;
    }

    public void setTotal_offer_num(int total_offer_num) {
        this.total_offer_num = total_offer_num;
    }

    public String getAuction_goods() {
        return auction_goods;
    }

    public void setAuction_goods(String auction_goods) {
        this.auction_goods = auction_goods;
    }

    public LiveBean getLive() {
        return live;
    }

    public void setLive(LiveBean live) {
        this.live = live;
    }
}
