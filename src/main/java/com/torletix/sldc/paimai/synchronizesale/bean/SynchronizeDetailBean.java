/*
 * Holds the detail of one auction session as a plain getter and setter bean, with field names that
 * mirror the snake_case keys in the class Javadoc plus a few extra keys. The nested ShareInfoBean
 * carries the share block. Most getters return the stored field as is. The getters for
 * auction_bond_coefficient, commission_intro, auction_state, auction_id and commission_rate
 * instead pass their field through CommonUtils.isNULL with a fallback string. Nothing here checks
 * values or ties fields to each other, so callers see exactly what a setter or the deserializer
 * stored.
 */
package com.torletix.sldc.paimai.synchronizesale.bean;

import com.torletix.sldc.paimai.bean.Banner;
import com.torletix.sldc.utils.CommonUtils;

import java.util.List;

/**
 * auction_id	string		专场ID
 * auction_name	string		专场名称
 * auction_banners	object[]		宣传图组
 * └>html_url	string		html宣传地址
 * └>pic_path	string		图片宣传地址
 * pre_show_time		string		专场拍卖前预展开始时间
 * auction_start_time int 专场开拍时间戳
 * auction_start_time_cn string 专场开拍时间
 * offline_address string 线下专场地址
 * auction_bond number 专场通用保证金
 * auction_bond_coefficient string 专场保证金系数
 * commission_rate	string	佣金比率
 * commission_info	string	保证金计算规则
 * commission_intro	string	佣金计算规则
 * auction_state string 专场状态
 * auction_goods_count string 专场拍品数量
 * can_bond_quota string 是否显示海报按钮
 * share_info object 分享信息
 * └>share_url string 分享地址
 * └>share_title string 分享标题
 * └>share_thumb string 海报图片
 * └>share_description string 分享描述
 */


public class SynchronizeDetailBean {

    /**
     * No initializer, so this stays null until set, and the getter hands back this same list
     * object rather than a copy.
     */
    private List<Banner> auction_banners;
    /**
     * Primitive int, so it reads 0 when never set rather than null.
     */
    private int auction_bond;
    private String auction_bond_coefficient;
    private String auction_detail;
    private String auction_id;
    private String auction_name;
    /**
     * Kept apart from auction_start_time_cn: the numeric and display forms are set independently,
     * and nothing here keeps the two consistent.
     */
    private int auction_start_time;
    private String auction_start_time_cn;
    private String auction_state;
    private String chat_room_id;
    private String is_pay_bond;
    private String offline_address;
    private String pre_show_time;
    /**
     * This field and the others through bidders_guide start as "", so their plain getters return
     * "" until a setter runs. A setter can still store null.
     */
    private String commission_intro="";
    private String auction_goods_count="";
    private String commission_info="";
    private String commission_rate="";
    private String can_start="";
    private String can_bond_quota = "";
    private String bidders_guide = "";
    /**
     * Stays null unless share data is supplied, so callers of getShare_info must check for null
     * before reading share fields.
     */
    private ShareInfoBean share_info = null;
    /**
     * Starts as "0" rather than "", unlike the other defaulted string fields.
     */
    private String live_auth = "0";

    public String getLive_auth() {
        return live_auth;
    }

    public void setLive_auth(String live_auth) {
        this.live_auth = live_auth;
    }

    public String getBidders_guide() {
        return bidders_guide;
    }

    public void setBidders_guide(String bidders_guide) {
        this.bidders_guide = bidders_guide;
    }

    public String getCan_bond_quota() {
        return can_bond_quota;
    }

    public void setCan_bond_quota(String can_bond_quota) {
        this.can_bond_quota = can_bond_quota;
    }

    public String getAuction_goods_count() {
        return auction_goods_count;
    }

    public void setAuction_goods_count(String auction_goods_count) {
        this.auction_goods_count = auction_goods_count;
    }

    public String getCommission_info() {
        return commission_info;
    }

    public void setCommission_info(String commission_info) {
        this.commission_info = commission_info;
    }

    public String getCan_start() {
        return can_start;
    }

    public void setCan_start(String can_start) {
        this.can_start = can_start;
    }

    public String getAuction_bond_coefficient() {
        // Passes the raw field and "0" to CommonUtils.isNULL. This differs from getPre_show_time
        // and similar plain getters, which return the field unchanged.
        return CommonUtils.isNULL(auction_bond_coefficient,"0");
    }

    public void setAuction_bond_coefficient(String auction_bond_coefficient) {
        this.auction_bond_coefficient = auction_bond_coefficient;
    }

    public String getCommission_intro() {
        // The field already starts as "", but setCommission_intro can store null, so the read
        // still goes through CommonUtils.isNULL with "" as the fallback argument.
        return CommonUtils.isNULL(commission_intro,"");
    }

    public void setCommission_intro(String commission_intro) {
        this.commission_intro = commission_intro;
    }

    public String getIs_pay_bond() {
        return is_pay_bond;
    }

    public void setIs_pay_bond(String is_pay_bond) {
        this.is_pay_bond = is_pay_bond;
    }

    public String getChat_room_id() {
        return chat_room_id;
    }

    public void setChat_room_id(String chat_room_id) {
        this.chat_room_id = chat_room_id;
    }

    public String getAuction_state() {
        // Same pattern as getAuction_id below: the stored value goes through CommonUtils.isNULL
        // with "" as the fallback argument.
        return CommonUtils.isNULL(auction_state,"");
    }

    public void setAuction_state(String auction_state) {
        this.auction_state = auction_state;
    }

    public String getAuction_id() {
        return CommonUtils.isNULL(auction_id,"");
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

    public int getAuction_bond() {
        return auction_bond;
    }

    public void setAuction_bond(int auction_bond) {
        this.auction_bond = auction_bond;
    }

    public String getPre_show_time() {
        return pre_show_time;
    }

    public void setPre_show_time(String pre_show_time) {
        this.pre_show_time = pre_show_time;
    }

    public int getAuction_start_time() {
        return auction_start_time;
    }

    public void setAuction_start_time(int auction_start_time) {
        this.auction_start_time = auction_start_time;
    }

    public String getAuction_start_time_cn() {
        return auction_start_time_cn;
    }

    public void setAuction_start_time_cn(String auction_start_time_cn) {
        this.auction_start_time_cn = auction_start_time_cn;
    }

    public String getOffline_address() {
        return offline_address;
    }

    public void setOffline_address(String offline_address) {
        this.offline_address = offline_address;
    }

    public String getAuction_detail() {
        return auction_detail;
    }

    public void setAuction_detail(String auction_detail) {
        this.auction_detail = auction_detail;
    }

    public String getCommission_rate() {
        // The field starts as "" while the fallback argument is "0". For an unset rate, what
        // callers see depends on how CommonUtils.isNULL treats an empty string.
        return CommonUtils.isNULL(commission_rate,"0");
    }

    public void setCommission_rate(String commission_rate) {
        this.commission_rate = commission_rate;
    }

    public ShareInfoBean getShare_info() {
        return share_info;
    }

    public void setShare_info(ShareInfoBean share_info) {
        this.share_info = share_info;
    }

    public List<Banner> getAuction_banners() {
        return auction_banners;
    }

    public void setAuction_banners(List<Banner> auction_banners) {
        this.auction_banners = auction_banners;
    }

    /**
     * Nested bean for the share block, with four string fields that all start null. Nothing is
     * filled in unless the data supplies them.
     */
    public static class ShareInfoBean {

        private String share_url;
        private String share_title;
        private String share_thumb;
        private String share_description;

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getShare_thumb() {
            return share_thumb;
        }

        public void setShare_thumb(String share_thumb) {
            this.share_thumb = share_thumb;
        }

        public String getShare_description() {
            return share_description;
        }

        public void setShare_description(String share_description) {
            this.share_description = share_description;
        }

    }

    /**
     * Holds html_url and pic_path, the two keys the class Javadoc lists for each banner entry,
     * while the outer auction_banners list is typed to Banner.
     */
    public static class AuctionBannersBean {

        private String html_url;
        private String pic_path;

        public String getHtml_url() {
            return html_url;
        }

        public void setHtml_url(String html_url) {
            this.html_url = html_url;
        }

        public String getPic_path() {
            return pic_path;
        }

        public void setPic_path(String pic_path) {
            this.pic_path = pic_path;
        }
    }
}
