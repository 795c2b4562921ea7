/*
 * Holds a user's profile and account counters as plain fields with matching getters and setters,
 * and contains no logic. Most counts and amounts are kept as strings. fans_new,
 * question_answer_new, is_bind_mobile and vip are ints, so they read 0 until set. vip_level and
 * need_read_privacy are public and have no accessors, so callers read and write them directly.
 */
package com.torletix.sldc;

public class UserInfoBean {

    /**
     * Public with no getter or setter, unlike the private fields below.
     */
    public String vip_level;
    private String seller_id;//店铺id （有店铺则传 否则为 0）
    private String is_free_bond;// 1 不需要保证金，0  需要保证金
    private String total_share_income;//累计佣金
    private String uncertain_share_income;//待确认佣金
    private String after_sale_order_num;//售后订单数量
    /**
     * An int count, while the related fans field is a string, so the two are read and compared
     * differently.
     */
    private int fans_new;
    private String fans ;
    /**
     * An int that defaults to 0, paired with the string question_answer_num.
     */
    private int question_answer_new;
    private String question_answer_num;
    private String wait_comment_order_num;
    private String userid;
    private String nickname;
    private String order_vip;
    private String real_review_status;
    private String real_name;
    private String mobile;
    /**
     * An int that is 0 until set, so an unset value cannot be told apart from an explicit 0.
     */
    private int is_bind_mobile;
    private int vip;
    private String background_image;
    private String total_order_amount;
    /**
     * Public and stored as a string; it has no accessor like vip_level.
     */
    public String need_read_privacy;


    /**
     * Returns the raw string, so checking for "no shop" means comparing with "0" as text, and null
     * is returned if the field was never set.
     */
    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    /**
     * Gives back the string flag as stored; null if it was never set.
     */
    public String getIs_free_bond() {
        return is_free_bond;
    }

    public void setIs_free_bond(String is_free_bond) {
        this.is_free_bond = is_free_bond;
    }

    public String getTotal_share_income() {
        return total_share_income;
    }

    public void setTotal_share_income(String total_share_income) {
        this.total_share_income = total_share_income;
    }

    public String getUncertain_share_income() {
        return uncertain_share_income;
    }

    public void setUncertain_share_income(String uncertain_share_income) {
        this.uncertain_share_income = uncertain_share_income;
    }

    public String getAfter_sale_order_num() {
        return after_sale_order_num;
    }

    public void setAfter_sale_order_num(String after_sale_order_num) {
        this.after_sale_order_num = after_sale_order_num;
    }

    /**
     * Returns 0 if never set, since int fields default to zero.
     */
    public int getFans_new() {
        return fans_new;
    }

    public void setFans_new(int fans_new) {
        this.fans_new = fans_new;
    }

    /**
     * The string form of the fan count; null until set.
     */
    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public int getQuestion_answer_new() {
        return question_answer_new;
    }

    public void setQuestion_answer_new(int question_answer_new) {
        this.question_answer_new = question_answer_new;
    }

    public String getQuestion_answer_num() {
        return question_answer_num;
    }

    public void setQuestion_answer_num(String question_answer_num) {
        this.question_answer_num = question_answer_num;
    }

    public String getWait_comment_order_num() {
        return wait_comment_order_num;
    }

    public void setWait_comment_order_num(String wait_comment_order_num) {
        this.wait_comment_order_num = wait_comment_order_num;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOrder_vip() {
        return order_vip;
    }

    public void setOrder_vip(String order_vip) {
        this.order_vip = order_vip;
    }

    public String getReal_review_status() {
        return real_review_status;
    }

    public void setReal_review_status(String real_review_status) {
        this.real_review_status = real_review_status;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getIs_bind_mobile() {
        return is_bind_mobile;
    }

    public void setIs_bind_mobile(int is_bind_mobile) {
        this.is_bind_mobile = is_bind_mobile;
    }

    /**
     * Returns the int field, 0 by default; it is separate from the public string vip_level.
     */
    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getBackground_image() {
        return background_image;
    }

    public void setBackground_image(String background_image) {
        this.background_image = background_image;
    }

    public String getTotal_order_amount() {
        return total_order_amount;
    }

    public void setTotal_order_amount(String total_order_amount) {
        this.total_order_amount = total_order_amount;
    }
}
