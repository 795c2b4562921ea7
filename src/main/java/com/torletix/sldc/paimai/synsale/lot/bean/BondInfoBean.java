/*
 * Holds the bond figures for an auction, with a getter and setter per private field and no logic
 * between them. All amounts and ratios are kept as strings exactly as supplied, so callers must
 * parse them before any arithmetic. is_need_supplement_bond is the only int and reads 0 until set.
 * Quota choices live in a list of the inner ChoiceQuotaListBean.
 */
package com.torletix.sldc.paimai.synsale.lot.bean;

import java.util.List;

public class BondInfoBean {

    /**
     * Null until set; each entry pairs a quota with its own bond strings.
     */
    private List<ChoiceQuotaListBean> choice_quota_list;
    /**
     * Stored apart from can_used_auction_bond; nothing here derives one from the other, so both
     * must be set.
     */
    private String can_used_auction_bond_text;
    private int is_need_supplement_bond;
    private String auction_id;
    private String auction_bond_coefficient;
    private String supplement_auction_bond;
    private String can_used_auction_bond;
    private String auction_bond;
    private String offer_price;
    private String pay_title;
    private String notice_title;
    /**
     * now_offer_quota and already_used_quota are separate strings; the bean computes no remaining
     * amount from them.
     */
    private String now_offer_quota;
    private String already_used_quota;

    /**
     * html_text and html_url are independent strings; the class does not check that either is
     * present.
     */
    private String html_text;
    private String html_url;

    /**
     * Returns the stored list itself, so changes made through it alter this bean.
     */
    public List<BondInfoBean.ChoiceQuotaListBean> getChoice_quota_list() {
        return choice_quota_list;
    }

    /**
     * Stores the given reference without copying.
     */
    public void setChoice_quota_list(List<BondInfoBean.ChoiceQuotaListBean> choice_quota_list) {
        this.choice_quota_list = choice_quota_list;
    }

    public String getCan_used_auction_bond_text() {
        return can_used_auction_bond_text;
    }

    public void setCan_used_auction_bond_text(String can_used_auction_bond_text) {
        this.can_used_auction_bond_text = can_used_auction_bond_text;
    }

    /**
     * Reads 0 when the field was never set.
     */
    public int getIs_need_supplement_bond() {
        return is_need_supplement_bond;
    }

    public void setIs_need_supplement_bond(int is_need_supplement_bond) {
        this.is_need_supplement_bond = is_need_supplement_bond;
    }

    public String getAuction_id() {
        return auction_id;
    }

    public void setAuction_id(String auction_id) {
        this.auction_id = auction_id;
    }

    public String getAuction_bond_coefficient() {
        return auction_bond_coefficient;
    }

    public void setAuction_bond_coefficient(String auction_bond_coefficient) {
        this.auction_bond_coefficient = auction_bond_coefficient;
    }

    public String getSupplement_auction_bond() {
        return supplement_auction_bond;
    }

    public void setSupplement_auction_bond(String supplement_auction_bond) {
        this.supplement_auction_bond = supplement_auction_bond;
    }

    public String getCan_used_auction_bond() {
        return can_used_auction_bond;
    }

    public void setCan_used_auction_bond(String can_used_auction_bond) {
        this.can_used_auction_bond = can_used_auction_bond;
    }

    public String getAuction_bond() {
        return auction_bond;
    }

    public void setAuction_bond(String auction_bond) {
        this.auction_bond = auction_bond;
    }

    public String getOffer_price() {
        return offer_price;
    }

    public void setOffer_price(String offer_price) {
        this.offer_price = offer_price;
    }

    public String getPay_title() {
        return pay_title;
    }

    public void setPay_title(String pay_title) {
        this.pay_title = pay_title;
    }

    public String getNotice_title() {
        return notice_title;
    }

    public void setNotice_title(String notice_title) {
        this.notice_title = notice_title;
    }

    public String getNow_offer_quota() {
        return now_offer_quota;
    }

    public void setNow_offer_quota(String now_offer_quota) {
        this.now_offer_quota = now_offer_quota;
    }

    public String getAlready_used_quota() {
        return already_used_quota;
    }

    public void setAlready_used_quota(String already_used_quota) {
        this.already_used_quota = already_used_quota;
    }

    public String getHtml_text() {
        return html_text;
    }

    public void setHtml_text(String html_text) {
        this.html_text = html_text;
    }

    public String getHtml_url() {
        return html_url;
    }

    public void setHtml_url(String html_url) {
        this.html_url = html_url;
    }

    /**
     * Not static: creating one with new needs an enclosing BondInfoBean, as in bond.new
     * ChoiceQuotaListBean().
     */
    public class ChoiceQuotaListBean {

        private String quota;
        private String need_pay_bond;

        /**
         * A separate string from need_pay_bond; no code keeps the two in step.
         */
        private String need_pay_bond_show;

        public void setNeed_pay_bond_show(String need_pay_bond_show) {
            this.need_pay_bond_show = need_pay_bond_show;
        }

        public String getNeed_pay_bond_show() {
            return need_pay_bond_show;
        }

        /**
         * Returns null until setQuota or a parser fills it.
         */
        public String getQuota() {
            return quota;
        }

        public void setQuota(String quota) {
            this.quota = quota;
        }

        public String getNeed_pay_bond() {
            return need_pay_bond;
        }

        public void setNeed_pay_bond(String need_pay_bond) {
            this.need_pay_bond = need_pay_bond;
        }
    }
}
