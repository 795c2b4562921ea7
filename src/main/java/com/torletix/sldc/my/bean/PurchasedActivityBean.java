/*
 * Holds one purchased activity entry (identifiers, name, time, images, a link and two int status
 * values) behind private fields with getters and setters and no logic.
 */
package com.torletix.sldc.my.bean;

public class PurchasedActivityBean {

    /**
     * act_sn, activity_id and voucher_id are three separate String identifiers; nothing here links
     * or checks them against each other.
     */
    private String act_sn;
    private String activity_id;
    private String voucher_id;
    /**
     * activity_status and is_gray are ints that read 0 when unset, so a missing value can't be
     * told from an explicit 0.
     */
    private int activity_status;
    private String activity_name;
    private String activity_time;
    /**
     * thumb, status_pic and html_url are all Strings stored as given, with no format or null
     * check.
     */
    private String thumb;
    private int is_gray;
    private String html_url;
    private String status_pic;

    public String getStatus_pic() {
        return status_pic;
    }

    public void setStatus_pic(String status_pic) {
        this.status_pic = status_pic;
    }

    public String getHtml_url() {
        return html_url;
    }

    public void setHtml_url(String html_url) {
        this.html_url = html_url;
    }

    public int getIs_gray() {
        return is_gray;
    }

    public void setIs_gray(int is_gray) {
        this.is_gray = is_gray;
    }

    public String getAct_sn() {
        return act_sn;
    }

    public void setAct_sn(String act_sn) {
        this.act_sn = act_sn;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getVoucher_id() {
        return voucher_id;
    }

    public void setVoucher_id(String voucher_id) {
        this.voucher_id = voucher_id;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public String getActivity_time() {
        return activity_time;
    }

    public void setActivity_time(String activity_time) {
        this.activity_time = activity_time;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getActivity_status() {
        return activity_status;
    }

    public void setActivity_status(int activity_status) {
        this.activity_status = activity_status;
    }
}
