/*
 * Holds one auction order as the list and detail answers describe it. Display texts and flags sit
 * in public fields read directly, while ids, amounts, times, lot, buyer and address data sit in
 * private fields behind getters.
 */
package com.torletix.sldc.order.bean;

import java.util.List;

/**
 * One auction order, as the order list and order detail answers give it (parsed with Gson).
 */
public class Order {
    /**
     * Public fields are read by callers without getters, and any of them may be null when the
     * answer leaves them out.
     */
    public String order_type;
    public String order_state_cn;
    public String goods_id;
    public String goods_img;
    public String goods_name;
    public String goods_spec;
    public String had_comment;
    /**
     * Flags such as is_show_count_down and is_can_order_pay are strings, so callers must compare
     * them as text rather than as booleans.
     */
    public String is_show_count_down;
    public String show_count_down_text;
    public String is_can_order_pay;
    public String show_order_pay_text;
    public String is_show_coupon;
    public String is_hide_up_vip;
    public String prefix;
    public String suffix;
    /**
     * Amounts and prices are strings, so they must be parsed before arithmetic.
     */
    public String discount_amount;
    public String format_order_price;
    public String commission_info;
    public String coupon_order_text;
    public String coupon_order_price;
    public String coupon_order_content;
    public String fixed_detail_text;
    public String fixed_detail_text_pre;
    public String wait_send_goods_text;
    public String to_up_vip_title;
    public String to_up_vip_sub_title;
    /**
     * The only primitive field: it is false unless set, whatever the answer holds.
     */
    public boolean canClick;
    /**
     * These nested objects are null when the answer has no such block.
     */
    public DividedBean pay_data;
    public CouponOrder coupon_order;
    public CommentInfoBean comment_info;
    private String order_id;
    private String order_sn;
    private String order_state;
    private String order_amount;
    private String goods_amount;
    private String create_time;
    /**
     * cur_time, last_pay_time and remain_time are all strings, so any time math needs parsing
     * first.
     */
    private String cur_time;
    private String last_pay_time;
    private String remain_time;
    private String lot_id;
    private String lot_name;
    private String lot_image;
    private String lot_deal_price;
    private String auction_id;
    private String auction_type;
    private String headpic;
    private String nickname;
    private String pic_path;
    private String commission;
    private String commission_rate;
    private String vip_level;
    private String order_rate;
    private String useful_coupon_num;
    private String pay_notice;
    private String express_jump_url;
    private String address_id;
    private String true_name;
    private String phone;
    private String province;
    private String city;
    private String area;
    private String area_info;
    private Coupon_info coupon_info;
    /**
     * The only list field, with integer codes rather than strings. It is null when the answer
     * omits it.
     */
    private List<Integer> allow_payment_type;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getOrder_state() {
        return order_state;
    }

    /**
     * The only setter, so order_state is the one private field that can change after parsing, for
     * example after a payment.
     */
    public void setOrder_state(String order_state) {
        this.order_state = order_state;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCur_time() {
        return cur_time;
    }

    public String getLast_pay_time() {
        return last_pay_time;
    }

    public String getRemain_time() {
        return remain_time;
    }

    public String getLot_id() {
        return lot_id;
    }

    public String getLot_name() {
        return lot_name;
    }

    public String getLot_image() {
        return lot_image;
    }

    public String getLot_deal_price() {
        return lot_deal_price;
    }

    public String getAuction_id() {
        return auction_id;
    }

    public String getAuction_type() {
        return auction_type;
    }

    public String getHeadpic() {
        return headpic;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPic_path() {
        return pic_path;
    }

    public String getCommission() {
        return commission;
    }

    public String getCommission_rate() {
        return commission_rate;
    }

    public String getVip_level() {
        return vip_level;
    }

    public String getOrder_rate() {
        return order_rate;
    }

    public String getUseful_coupon_num() {
        return useful_coupon_num;
    }

    public String getPay_notice() {
        return pay_notice;
    }

    public String getExpress_jump_url() {
        return express_jump_url;
    }

    public String getAddress_id() {
        return address_id;
    }

    public String getTrue_name() {
        return true_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getArea_info() {
        return area_info;
    }

    public Coupon_info getCoupon_info() {
        return coupon_info;
    }

    public List<Integer> getAllow_payment_type() {
        return allow_payment_type;
    }

    /**
     * Holds coupon display texts and a timestamp, all as strings and all public.
     */
    public static class CouponOrder {
        public String pre_detail_text;
        public String detail_text;
        public String timestamp;
    }
}
