/*
 * Carries one after-sale service record: order, lot and auction identifiers, display text, a
 * cancel flag and two lists, all as plain fields behind getters and setters with no logic.
 */
package com.torletix.sldc.my.bean;

import java.util.List;

public class CustomerServiceDetailBean {

    private String after_type_cn;
    private String reason_desc;
    /**
     * An int flag that reads 0 when unset, so a record missing the value is treated the same as
     * one holding 0.
     */
    private int can_cancel;//1可以撤销售后
    private String lot_image;
    private String lot_name;
    /**
     * order_amount is a String, so any sum or comparison needs a parse.
     */
    private String order_amount;

    /**
     * order_sn, lot_id and auction_id are Strings while auction_type is an int; the identifiers
     * are passed around as text and never parsed here.
     */
    private String order_sn;
    private String lot_id;
    private String auction_id;
    private int auction_type;

    /**
     * Both lists are stored and returned by reference with no copy and are null until set, so
     * callers iterating them need a null check first.
     */
    private List<StatusListBean> status_list;
    private List<SourceBean> source;


    public int getCan_cancel() {
        return can_cancel;
    }

    public void setCan_cancel(int can_cancel) {
        this.can_cancel = can_cancel;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getLot_id() {
        return lot_id;
    }

    public void setLot_id(String lot_id) {
        this.lot_id = lot_id;
    }

    public String getAuction_id() {
        return auction_id;
    }

    public void setAuction_id(String auction_id) {
        this.auction_id = auction_id;
    }

    public int getAuction_type() {
        return auction_type;
    }

    public void setAuction_type(int auction_type) {
        this.auction_type = auction_type;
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

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public String getAfter_type_cn() {
        return after_type_cn;
    }

    public void setAfter_type_cn(String after_type_cn) {
        this.after_type_cn = after_type_cn;
    }

    public String getReason_desc() {
        return reason_desc;
    }

    public void setReason_desc(String reason_desc) {
        this.reason_desc = reason_desc;
    }

    public List<SourceBean> getSource() {
        return source;
    }

    public void setSource(List<SourceBean> source) {
        this.source = source;
    }

    public List<StatusListBean> getStatus_list() {
        return status_list;
    }

    public void setStatus_list(List<StatusListBean> status_list) {
        this.status_list = status_list;
    }
}
