/*
 * Represents one list entry with two groups of fields. One group covers an essay (title, digest,
 * author_info, thumbnails, essay_click); the other covers an auction (ids, name, state, times,
 * bond, counts, deal price and AuctionGoodsBean lots). It also carries column styling strings and
 * shield reasons. Nothing here chooses between the groups: list_type and essay_type are plain ints
 * left for the caller to read. Each getter returns its field unchanged except
 * getAuction_deal_price, which turns a null or empty value into "0元".
 */
package com.torletix.sldc.home.bean;

import android.text.TextUtils;

import com.torletix.sldc.paimai.bean.AuctionGoodsBean;

import java.util.List;

public class RecommendItemBean {

    /**
     * column_name and the strings column_color, column_border_color and column_name_color are
     * stored raw; nothing here parses or checks them.
     */
    private String column_name;

    private String digest;

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    private String column_color;

    public String getColumn_color() {
        return column_color;
    }

    public void setColumn_color(String column_color) {
        this.column_color = column_color;
    }

    public String getColumn_name() {
        return column_name;
    }

    public void setColumn_name(String column_name) {
        this.column_name = column_name;
    }

    public String getColumn_border_color() {
        return column_border_color;
    }

    public void setColumn_border_color(String column_border_color) {
        this.column_border_color = column_border_color;
    }

    public String getColumn_name_color() {
        return column_name_color;
    }

    public void setColumn_name_color(String column_name_color) {
        this.column_name_color = column_name_color;
    }

    private String column_border_color;

    private String column_name_color;

    /**
     * had_clicked is an int defaulting to 0 when never set; setting it changes only this object.
     */
    private int had_clicked;


    public int getHad_clicked() {
        return had_clicked;
    }

    public void setHad_clicked(int had_clicked) {
        this.had_clicked = had_clicked;
    }

    public int getList_type() {
        return list_type;
    }

    public void setList_type(int list_type) {
        this.list_type = list_type;
    }

    /**
     * list_type is an int here but a String in PostDetailBean, so values cannot be compared across
     * the two without converting one.
     */
    private int list_type;



    public String getEssay_id() {
        return essay_id;
    }

    public void setEssay_id(String essay_id) {
        this.essay_id = essay_id;
    }

    private String essay_id;

    private String title;

    /**
     * author_info stays null until set, so reading author_info.nickname on an unset entry throws
     * NullPointerException.
     */
    private AuthorInfoBean author_info;

    /**
     * essay_click and lot_total_click are text, so arithmetic on them needs a parse that throws on
     * empty or non-numeric input.
     */
    private String essay_click;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public AuthorInfoBean getAuthor_info() {
        return author_info;
    }

    public void setAuthor_info(AuthorInfoBean author_info) {
        this.author_info = author_info;
    }

    public String getEssay_click() {
        return essay_click;
    }

    public void setEssay_click(String essay_click) {
        this.essay_click = essay_click;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCreate_time_cn() {
        return create_time_cn;
    }

    public void setCreate_time_cn(String create_time_cn) {
        this.create_time_cn = create_time_cn;
    }

    /**
     * create_time and create_time_cn are independent strings; neither is derived from the other
     * here.
     */
    private String create_time;

    private String create_time_cn;

    public List<ThumbListBean> getThumb_list() {
        return thumb_list;
    }

    public void setThumb_list(List<ThumbListBean> thumb_list) {
        this.thumb_list = thumb_list;
    }

    /**
     * thumb_list holds ThumbListBean items while thumb is a single ThumbBean; both are kept and
     * nothing here picks between them.
     */
    private List<ThumbListBean> thumb_list;

    public int getEssay_type() {
        return essay_type;
    }

    public void setEssay_type(int essay_type) {
        this.essay_type = essay_type;
    }

    private int essay_type;

    public List<ShieldReasonBean> getShield_reason() {
        return shield_reason;
    }

    public void setShield_reason(List<ShieldReasonBean> shield_reason) {
        this.shield_reason = shield_reason;
    }

    /**
     * shield_reason is a list of ShieldReasonBean entries, each with an int reason_type, a
     * reason_desc and a tag_id. It is null until set.
     */
    private List<ShieldReasonBean> shield_reason;

    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    /**
     * This pic_path is separate from ThumbBean.pic_path, so setting one leaves the other
     * unchanged.
     */
    private String pic_path;

    public String getPic_text() {
        return pic_text;
    }

    public void setPic_text(String pic_text) {
        this.pic_text = pic_text;
    }

    private String pic_text;

    public String getHtml_url() {
        return html_url;
    }

    public void setHtml_url(String html_url) {
        this.html_url = html_url;
    }

    private String html_url;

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


    private String auction_id;
    private String auction_name;

    /**
     * auction_type is an int here but a String in NoticeListBean and SettingsBean.JumpInfoBean, so
     * values passed between them need converting.
     */
    public int getAuction_type() {
        return auction_type;
    }

    public void setAuction_type(int auction_type) {
        this.auction_type = auction_type;
    }

    public int getAuction_state() {
        return auction_state;
    }

    public void setAuction_state(int auction_state) {
        this.auction_state = auction_state;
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

    /**
     * auction_state is an int that reads 0 when never set, so 0 also stands for an absent value.
     */
    private int auction_state;

    /**
     * Uses TextUtils.isEmpty, so null gives "0元" and "" gives "0元". A stored "12" comes back as
     * "12", with no unit added; only the default carries one.
     */
    public String getAuction_deal_price() {
        return TextUtils.isEmpty(auction_deal_price)?"0元":auction_deal_price;

    }

    /**
     * Stores the raw value, including null or empty, because the "0元" default is applied only on
     * read.
     */
    public void setAuction_deal_price(String auction_deal_price) {
        this.auction_deal_price = auction_deal_price;
    }

    private String auction_deal_price;

    /**
     * auction_start_time, auction_end_time and cur_time are strings, so comparing them as times
     * needs each one parsed first.
     */
    private String auction_start_time;
    private String auction_end_time;

    private int auction_type;




    private ThumbBean thumb;

    public ThumbBean getThumb() {
        return thumb;
    }

    public void setThumb(ThumbBean thumb) {
        this.thumb = thumb;
    }

    public String getAuction_bond() {
        return auction_bond;
    }

    public void setAuction_bond(String auction_bond) {
        this.auction_bond = auction_bond;
    }

    public String getCur_time() {
        return cur_time;
    }

    public void setCur_time(String cur_time) {
        this.cur_time = cur_time;
    }

    public String getAuction_goods_count() {
        return auction_goods_count;
    }

    public void setAuction_goods_count(String auction_goods_count) {
        this.auction_goods_count = auction_goods_count;
    }

    public String getTotal_offer_num() {
        return total_offer_num;
    }

    public void setTotal_offer_num(String total_offer_num) {
        this.total_offer_num = total_offer_num;
    }

    public String getLot_total_click() {
        return lot_total_click;
    }

    public void setLot_total_click(String lot_total_click) {
        this.lot_total_click = lot_total_click;
    }

    /**
     * auction_bond, auction_goods_count and total_offer_num are also text rather than numbers.
     */
    private String auction_bond;
    private String cur_time;
    private String auction_goods_count;
    private String total_offer_num;

    private String lot_total_click;

    /**
     * lots is stored and returned by reference, so outside changes to the list are visible through
     * this object.
     */
    private List<AuctionGoodsBean> lots;

    public List<AuctionGoodsBean> getLots() {
        return lots;
    }

    public void setLots(List<AuctionGoodsBean> lots) {
        this.lots = lots;
    }

    /**
     * Unlike the outer class, AuthorInfoBean exposes public fields with no accessors.
     */
    public static class AuthorInfoBean {
        public String author_id;
        public String headpic;
        public String nickname;
    }

    /**
     * ThumbBean wraps a single private pic_path behind a getter and setter.
     */
    public static class ThumbBean {
        private String pic_path;

        public String getPic_path() {
            return pic_path;
        }

        public void setPic_path(String pic_path) {
            this.pic_path = pic_path;
        }
    }
}
