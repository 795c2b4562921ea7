/*
 * Carries the bond and quota figures for one auction (amounts, coefficients, per-offer quota,
 * supplement data, display strings and two nested row lists) as String fields with getters and
 * setters. Nothing is computed here: setters store values as given and getters return them. The
 * one exception is getHtml_text, which routes the stored value through CommonUtils.isNULL with the
 * fallback text "说明". Some String fields start as "" and the used-quota list starts empty, so
 * those read as non-null until a setter writes null; every other field reads as null until set.
 */
package com.torletix.sldc.paimai.bean;

import com.torletix.sldc.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Every amount and coefficient is held as a String, so any arithmetic on them needs parsing first,
 * and an unset numeric field reads as null rather than zero.
 */
public class BondInfoBean {
    //auction_id 拍卖活动ID
    private String auction_id;
    //auction_bond 保证金
    private String auction_bond;
    //auction_bond_quota 竞拍保证金额度
    private String auction_bond_quota;
    //already_used_quota 已使用额度
    private String already_used_quota;
    //auction_bond_coefficient 保证金系数
    private String auction_bond_coefficient = "";

    //offer_price 报价
    private String offer_price;

    //bond_coefficient 	保证金系数
    private String bond_coefficient;

    /**
     * Has no initializer, so getCalculating_ways returns null until setCalculating_ways runs.
     */
    private String calculating_ways;

    /**
     * describe_one, describe_two and describe_three start as "", so their getters give an empty
     * string rather than null when nothing was set; a setter call with null removes that
     * guarantee.
     */
    private String describe_one = "";

    private String describe_two = "";

    private String describe_three = "";
    //now_offer_quota 当次报价所需额度
    private String now_offer_quota;

    /**
     * Raw value behind getHtml_text; read it through that getter, because the getter, not the
     * field, supplies the "说明" fallback.
     */
    private String html_text;

    /**
     * Returned unchanged by getHtml_url with no fallback, unlike html_text, and null until set.
     */
    private String html_url;

    //type 	区分保证金与额度-1额度 3 保证金
    private String type;

    //区分查看保证金或查看额度

    //can_used_auction_bond 可用额度
    private String can_used_auction_bond;

    //can_used_auction_bond_text 可用保证金 和 保证金类型
    private String can_used_auction_bond_text;

    /**
     * Nothing in this class derives this amount from is_need_supplement_bond or the reverse, so
     * keeping the two consistent is up to whoever sets them.
     */
    private String supplement_auction_bond;

    //已使用额度+保证金
    private List<AlreadyUsedQuotaListBean> already_used_quota_list = new ArrayList<>();

    /**
     * Notice, payment and company text fields; all four are null until set and their getters apply
     * no fallback.
     */
    private String notice_title;
    private String notice_describe;
    private String pay_title;
    private String company_name;
    //is_need_supplement_bond // 1-需要补缴 2-不需要小于补缴
    private String is_need_supplement_bond;

    /**
     * Unlike already_used_quota_list this list has no initializer, so getChoice_quota_list returns
     * null until set; check for null before iterating.
     */
    private List<ChoiceQuotaListBean> choice_quota_list;

    //页面措辞 配置
    private String html_company_clause = "";
    /**
     * Both clause strings start as "", so they read as empty rather than null when absent.
     */
    private String html_sldc_clause = "";

    public String getHtml_sldc_clause() {
        return html_sldc_clause;
    }

    public void setHtml_sldc_clause(String html_sldc_clause) {
        this.html_sldc_clause = html_sldc_clause;
    }

    public String getHtml_company_clause() {
        return html_company_clause;
    }

    public void setHtml_company_clause(String html_company_clause) {
        this.html_company_clause = html_company_clause;
    }

    public String getDescribe_one() {
        return describe_one;
    }

    public void setDescribe_one(String describe_one) {
        this.describe_one = describe_one;
    }

    public String getDescribe_two() {
        return describe_two;
    }

    public void setDescribe_two(String describe_two) {
        this.describe_two = describe_two;
    }

    public String getDescribe_three() {
        return describe_three;
    }

    public void setDescribe_three(String describe_three) {
        this.describe_three = describe_three;
    }

    public String getCan_used_auction_bond_text() {
        return can_used_auction_bond_text;
    }

    public void setCan_used_auction_bond_text(String can_used_auction_bond_text) {
        this.can_used_auction_bond_text = can_used_auction_bond_text;
    }

    public String getCan_used_auction_bond() {
        return can_used_auction_bond;
    }

    public void setCan_used_auction_bond(String can_used_auction_bond) {
        this.can_used_auction_bond = can_used_auction_bond;
    }

    public String getOffer_price() {
        return offer_price;
    }

    public void setOffer_price(String offer_price) {
        this.offer_price = offer_price;
    }

    public String getAuction_bond_quota() {
        return auction_bond_quota;
    }

    public void setAuction_bond_quota(String auction_bond_quota) {
        this.auction_bond_quota = auction_bond_quota;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getNotice_describe() {
        return notice_describe;
    }

    public void setNotice_describe(String notice_describe) {
        this.notice_describe = notice_describe;
    }

    public String getBond_coefficient() {
        return bond_coefficient;
    }

    public void setBond_coefficient(String bond_coefficient) {
        this.bond_coefficient = bond_coefficient;
    }

    public String getCalculating_ways() {
        return calculating_ways;
    }

    public void setCalculating_ways(String calculating_ways) {
        this.calculating_ways = calculating_ways;
    }

    public String getHtml_text() {
        // Delegates to CommonUtils.isNULL with "说明" as the fallback argument; the stored field
        // itself is not changed by this call.
        return CommonUtils.isNULL(html_text,"说明");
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

    public String getAuction_bond() {
        return auction_bond;
    }

    public void setAuction_bond(String auction_bond) {
        this.auction_bond = auction_bond;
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

    public String getIs_need_supplement_bond() {
        return is_need_supplement_bond;
    }

    public void setIs_need_supplement_bond(String is_need_supplement_bond) {
        this.is_need_supplement_bond = is_need_supplement_bond;
    }

    public List<AlreadyUsedQuotaListBean> getAlready_used_quota_list() {
        // Returns the field itself, so adding to or clearing the returned list changes this bean's
        // contents.
        return already_used_quota_list;
    }

    public void setAlready_used_quota_list(List<AlreadyUsedQuotaListBean> already_used_quota_list) {
        // Replaces the initial empty list outright; passing null makes the getter return null from
        // then on.
        this.already_used_quota_list = already_used_quota_list;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public List<ChoiceQuotaListBean> getChoice_quota_list() {
        return choice_quota_list;
    }

    public void setChoice_quota_list(List<ChoiceQuotaListBean> choice_quota_list) {
        this.choice_quota_list = choice_quota_list;
    }

    /**
     * One selectable supplement option: a quota amount and the bond to pay for it.
     */
    public static class ChoiceQuotaListBean {
        // 补缴额度
        private String quota;
        //        needed_pay_bond 缴纳保证金	String	缴纳金额，并在“缴纳金额前”加缴纳保证金显示如需缴纳保证金：  XXXX元
        public String need_pay_bond_show;
        private String need_pay_bond;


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

    /**
     * One row of the used-quota breakdown: the usage scene title and the quota used there, both
     * Strings with plain accessors.
     */
    public static class AlreadyUsedQuotaListBean {
        //        使用场景
        private String used_title;
        //        已使用额度 使用额度加钱显示
        private String used_quota;

        public String getUsed_title() {
            return used_title;
        }

        public void setUsed_title(String used_title) {
            this.used_title = used_title;
        }

        public String getUsed_quota() {
            return used_quota;
        }

        public void setUsed_quota(String used_quota) {
            this.used_quota = used_quota;
        }
    }
}
