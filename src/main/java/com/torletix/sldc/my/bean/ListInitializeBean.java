/*
 * Holds account binding and verification status as private fields with getters and setters and no
 * logic.
 */
package com.torletix.sldc.my.bean;

public class ListInitializeBean {

    /**
     * is_bind_mobile, is_bind_wechat and is_master_real are ints that read 0 when unset.
     */
    private int is_bind_mobile;
    private String apply_real_message;
    /**
     * Despite the is_ prefix this holds a UserRealBean object rather than an int flag, so it is
     * null when unset and needs a null check before use.
     */
    private UserRealBean is_user_real;
    private int is_bind_wechat;
    private int is_master_real;//0 未进行身份认证 1已认证 2没通过 3 审核中

    public String getApply_real_message() {
        return apply_real_message;
    }

    public void setApply_real_message(String apply_real_message) {
        this.apply_real_message = apply_real_message;
    }

    public int getIs_bind_mobile() {
        return is_bind_mobile;
    }

    public void setIs_bind_mobile(int is_bind_mobile) {
        this.is_bind_mobile = is_bind_mobile;
    }

    public int getIs_bind_wechat() {
        return is_bind_wechat;
    }

    public void setIs_bind_wechat(int is_bind_wechat) {
        this.is_bind_wechat = is_bind_wechat;
    }

    public UserRealBean getIs_user_real() {
        return is_user_real;
    }

    public void setIs_user_real(UserRealBean is_user_real) {
        this.is_user_real = is_user_real;
    }

    public int getIs_master_real() {
        return is_master_real;
    }

    public void setIs_master_real(int is_master_real) {
        this.is_master_real = is_master_real;
    }
}
