/*
 * Holds master homepage settings (avatar, name, an accept_question int and a price) as private
 * fields with plain getters and setters.
 */
package com.torletix.sldc.my.bean;

/**
 * 设置大师主页
 */
public class MasterSettingsDetailBean {

    private String master_avatar;
    private String master_name;
    /**
     * An int that reads 0 when unset, while appraise_price beside it is a String, so the two need
     * different checks and the price needs parsing for any arithmetic.
     */
    private int accept_question;
    private String appraise_price;

    public String getMaster_avatar() {
        return master_avatar;
    }

    public void setMaster_avatar(String master_avatar) {
        this.master_avatar = master_avatar;
    }

    public String getMaster_name() {
        return master_name;
    }

    public void setMaster_name(String master_name) {
        this.master_name = master_name;
    }

    public int getAccept_question() {
        return accept_question;
    }

    public void setAccept_question(int accept_question) {
        this.accept_question = accept_question;
    }

    public String getAppraise_price() {
        return appraise_price;
    }

    public void setAppraise_price(String appraise_price) {
        this.appraise_price = appraise_price;
    }
}
