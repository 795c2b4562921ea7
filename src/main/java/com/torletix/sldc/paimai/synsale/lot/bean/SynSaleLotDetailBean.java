/*
 * Holds the detail of one lot: identity, prices, images, bond and state flags. Five fields are
 * public with no accessors and are read directly, while the rest are private behind plain getters
 * and setters with no logic. Prices are kept as strings, while status and switch values are ints
 * that read 0 until set.
 */
package com.torletix.sldc.paimai.synsale.lot.bean;

import com.torletix.sldc.shops.bean.LotBodyPics;
import com.torletix.sldc.shops.bean.ShareInfoBean;

import java.util.List;

public class SynSaleLotDetailBean {
    /**
     * Public fields with no accessors; callers read and write them directly, unlike the private
     * fields below.
     */
    public String pre_entrust_price;
    public String prefix;
    public String suffix;
    public String format_lot_start_price;
    public String is_join_fix;

    private String lot_id;
    private String lot_name;
    private String lot_sn;
    private String lot_start_price;
    private String lot_deal_price;
    private String lot_image;
    /**
     * pic_list and lot_body_pics are two separate lists of the same type; nothing here merges
     * them, and either is null until set.
     */
    private List<LotBodyPics> pic_list;
    private String lot_size;
    private String lot_share_description;
    private String lot_body_txt;
    /**
     * Kept as text like the other prices; comparing it with now_price needs both parsed first.
     */
    private String lot_market_price;//市场价，多少钱拍到是赚的
    /**
     * Raw HTML text held as is; the bean neither parses nor escapes it.
     */
    private String third_pics_html;
    private String video_path;
    /**
     * An unset value reads 0, which matches none of the listed codes.
     */
    private int lot_status;//1正常，2流拍，3成交，9未开拍
    /**
     * A String, so the codes must be compared as text, e.g. "1".equals(is_entrust), unlike the int
     * status fields.
     */
    private String is_entrust;//2正常，1已托管
    private String entrust_price;//托管价格
    private List<LotBodyPics> lot_body_pics;
    private ShareInfoBean share_info;
    private String chat_room_id;//聊天窗口
    /**
     * Defaults to 0, the no-reminder value, when never set.
     */
    private int is_remind;//0没有提醒，1有提醒
    private String auction_bond;//保证金
    /**
     * Held as text; the bean never updates it, so it changes only through setNow_price.
     */
    private String now_price;
    private String auction_id;
    /**
     * Kept as text, like the same field in BondInfoBean; the two beans do not share values.
     */
    private String auction_bond_coefficient;

    /**
     * Unset reads 0, which by the listed meanings is the cannot-start value.
     */
    private int can_start;//1可以开拍 0 不可以开拍
    /**
     * Unset reads 0, the value listed as started.
     */
    private int pause;//1 暂停 0开始

    private String can_bond_quota;

    /**
     * Int with no listed codes; unset reads 0.
     */
    private int auction_state;

    /**
     * Kept as text; parse it before using it as a number.
     */
    private String commission_rate;//佣金比例
    private int is_pay_bond;

    public String getCan_bond_quota() {
        return can_bond_quota;
    }

    public void setCan_bond_quota(String can_bond_quota) {
        this.can_bond_quota = can_bond_quota;
    }

    public int getCan_start() {
        return can_start;
    }

    public void setCan_start(int can_start) {
        this.can_start = can_start;
    }

    public String getCommission_rate() {
        return commission_rate;
    }

    public void setCommission_rate(String commission_rate) {
        this.commission_rate = commission_rate;
    }

    public String getThird_pics_html() {
        return third_pics_html;
    }

    public void setThird_pics_html(String third_pics_html) {
        this.third_pics_html = third_pics_html;
    }

    public String getVideo_path() {
        return video_path;
    }

    public void setVideo_path(String video_path) {
        this.video_path = video_path;
    }

    public String getAuction_bond_coefficient() {
        return auction_bond_coefficient;
    }

    public void setAuction_bond_coefficient(String auction_bond_coefficient) {
        this.auction_bond_coefficient = auction_bond_coefficient;
    }

    public int getAuction_state() {
        return auction_state;
    }

    public void setAuction_state(int auction_state) {
        this.auction_state = auction_state;
    }

    public int getPause() {
        return pause;
    }

    /**
     * Stores any int; values other than the two listed are not rejected.
     */
    public void setPause(int pause) {
        this.pause = pause;
    }

    public int getIs_pay_bond() {
        return is_pay_bond;
    }

    public void setIs_pay_bond(int is_pay_bond) {
        this.is_pay_bond = is_pay_bond;
    }

    public String getLot_id() {
        return lot_id;
    }

    public void setLot_id(String lot_id) {
        this.lot_id = lot_id;
    }

    public String getLot_name() {
        return lot_name;
    }

    public void setLot_name(String lot_name) {
        this.lot_name = lot_name;
    }

    public String getLot_sn() {
        return lot_sn;
    }

    public void setLot_sn(String lot_sn) {
        this.lot_sn = lot_sn;
    }

    public String getLot_body_txt() {
        return lot_body_txt;
    }

    public void setLot_body_txt(String lot_body_txt) {
        this.lot_body_txt = lot_body_txt;
    }

    public String getLot_image() {
        return lot_image;
    }

    public void setLot_image(String lot_image) {
        this.lot_image = lot_image;
    }

    public String getLot_start_price() {
        return lot_start_price;
    }

    public void setLot_start_price(String lot_start_price) {
        this.lot_start_price = lot_start_price;
    }

    public String getLot_deal_price() {
        return lot_deal_price;
    }

    public void setLot_deal_price(String lot_deal_price) {
        this.lot_deal_price = lot_deal_price;
    }

    public int getLot_status() {
        return lot_status;
    }

    /**
     * Accepts any int; nothing limits it to the listed codes.
     */
    public void setLot_status(int lot_status) {
        this.lot_status = lot_status;
    }

    public String getLot_share_description() {
        return lot_share_description;
    }

    public void setLot_share_description(String lot_share_description) {
        this.lot_share_description = lot_share_description;
    }

    public String getLot_size() {
        return lot_size;
    }

    public void setLot_size(String lot_size) {
        this.lot_size = lot_size;
    }

    public String getNow_price() {
        return now_price;
    }

    public void setNow_price(String now_price) {
        this.now_price = now_price;
    }

    public String getAuction_bond() {
        return auction_bond;
    }

    public void setAuction_bond(String auction_bond) {
        this.auction_bond = auction_bond;
    }

    public int getIs_remind() {
        return is_remind;
    }

    public void setIs_remind(int is_remind) {
        this.is_remind = is_remind;
    }

    public String getChat_room_id() {
        return chat_room_id;
    }

    public void setChat_room_id(String chat_room_id) {
        this.chat_room_id = chat_room_id;
    }

    public String getLot_market_price() {
        return lot_market_price;
    }

    public void setLot_market_price(String lot_market_price) {
        this.lot_market_price = lot_market_price;
    }

    public String getAuction_id() {
        return auction_id;
    }

    public void setAuction_id(String auction_id) {
        this.auction_id = auction_id;
    }

    public String getIs_entrust() {
        return is_entrust;
    }

    /**
     * Accepts any string; nothing limits it to the listed codes.
     */
    public void setIs_entrust(String is_entrust) {
        this.is_entrust = is_entrust;
    }

    public String getEntrust_price() {
        return entrust_price;
    }

    public void setEntrust_price(String entrust_price) {
        this.entrust_price = entrust_price;
    }

    /**
     * Returns the stored list itself; changes made through it alter the bean.
     */
    public List<LotBodyPics> getPic_list() {
        return pic_list;
    }

    /**
     * Stores the reference as given, with no copy and no null check.
     */
    public void setPic_list(List<LotBodyPics> pic_list) {
        this.pic_list = pic_list;
    }

    /**
     * Null until set, so callers must check before reading the share data.
     */
    public ShareInfoBean getShare_info() {
        return share_info;
    }

    public void setShare_info(ShareInfoBean share_info) {
        this.share_info = share_info;
    }

    public List<LotBodyPics> getLot_body_pics() {
        return lot_body_pics;
    }

    public void setLot_body_pics(List<LotBodyPics> lot_body_pics) {
        this.lot_body_pics = lot_body_pics;
    }


}
