/*
 * Plain holder for one coupon, with every value kept as a String, including amounts and times, so
 * callers must parse before doing arithmetic or date handling. Most fields are private with
 * getters and setters. coupon_amount is both public and behind accessors, and use_coupon_amount is
 * public with none.
 */
package com.torletix.sldc.order.bean;

public class Coupon_info {
    private  String user_coupon_id;
    private String coupon_type;
    private String user_id;
    private String coupon_name;
    private String coupon_status;
    private String coupon_description;
    private String to_time;
    /**
     * Public and also exposed through getCoupon_amount/setCoupon_amount, so code can write it
     * directly and skip the setter. Both paths change the same field.
     */
    public String coupon_amount;
    private String coupon_type_cn;
    private String to_time_cn;
    private String base_amount_cn;
    /**
     * Starts as an empty string rather than null, so reading it before any setter runs returns ""
     * instead of null.
     */
    private String use_type = "";

    public String getUse_type() {
        return use_type;
    }

    public void setUse_type(String use_type) {
        this.use_type = use_type;
    }

    public String getBase_amount_cn() {
        return base_amount_cn;
    }

    public void setBase_amount_cn(String base_amount_cn) {
        this.base_amount_cn = base_amount_cn;
    }

    public String getCoupon_type_cn() {
        return coupon_type_cn;
    }

    public void setCoupon_type_cn(String coupon_type_cn) {
        this.coupon_type_cn = coupon_type_cn;
    }

    public String getCoupon_status() {
        return coupon_status;
    }

    public void setCoupon_status(String coupon_status) {
        this.coupon_status = coupon_status;
    }


    /**
     * These accessors keep the field's lowercase spelling after get/set, unlike the capitalised
     * ones below, so callers must use this exact casing.
     */
    public  String getuser_coupon_id() {
        return user_coupon_id;
    }

    public void setuser_coupon_id( String user_coupon_id) {
        this.user_coupon_id = user_coupon_id;
    }

    public  String getCoupon_type() {
        return coupon_type;
    }

    public void setCoupon_type( String coupon_type) {
        this.coupon_type = coupon_type;
    }

    public  String getUser_id() {
        return user_id;
    }

    public void setUser_id( String user_id) {
        this.user_id = user_id;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public String getTo_time() {
        return to_time;
    }

    public void setTo_time(String to_time) {
        this.to_time = to_time;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public void setCoupon_amount(String coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public String getCoupon_description() {
        return coupon_description;
    }

    public void setCoupon_description(String coupon_description) {
        this.coupon_description = coupon_description;
    }

    public String getTo_time_cn() {
        return to_time_cn;
    }

    public void setTo_time_cn(String to_time_cn) {
        this.to_time_cn = to_time_cn;
    }

    /**
     * Public with no accessors, unlike the other fields. Nothing in this class links it to
     * coupon_amount.
     */
    public  String use_coupon_amount;
}
