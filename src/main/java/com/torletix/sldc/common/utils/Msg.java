/*
 * Value object carrying message text with an optional position, phone, detail id, an extra string
 * e and an is_out marker. Each constructor fills a different subset, and the remaining fields keep
 * their defaults.
 */
package com.torletix.sldc.common.utils;

public class Msg {

    private String phone;
    private String pos;

    public Msg(String msg, String pos) {
        this.msg = msg;
        this.pos = pos;
    }

    /**
     * Sets detail_id and e but leaves pos null, unlike the other multi-argument constructors.
     */
    public Msg(String msg, String detail_id,String e) {
        this.msg = msg;
        this.detail_id = detail_id;
        this.e = e;
    }

    public Msg(String msg, String pos, String e, String channel) {
        this.msg = msg;
        this.pos = pos;
        this.e = e;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMsg() {
        return msg;
    }

    private String e;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getIs_out() {
        return is_out;
    }

    public void setIs_out(String is_out) {
        this.is_out = is_out;
    }

    /**
     * msg starts empty and is_out starts as "no" until a constructor or setter replaces them; pos,
     * e, detail_id and phone start null.
     */
    private String msg = "";
    private String is_out = "no";

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public String getE() {
        return e;
    }

    public String getDetail_id() {
        return detail_id;
    }
    private String detail_id;

    public Msg(String msg) {
        this.msg = msg;
    }
}
