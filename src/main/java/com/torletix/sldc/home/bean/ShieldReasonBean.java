/*
 * Holds one shield reason: an int reason_type, a text reason_desc and a tag_id, each behind a
 * getter and setter.
 */
package com.torletix.sldc.home.bean;

public class ShieldReasonBean {

    /**
     * reason_type reads 0 when never set, while the two strings stay null.
     */
    private int reason_type;


    public int getReason_type() {
        return reason_type;
    }

    public void setReason_type(int reason_type) {
        this.reason_type = reason_type;
    }

    public String getReason_desc() {
        return reason_desc;
    }

    public void setReason_desc(String reason_desc) {
        this.reason_desc = reason_desc;
    }

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    private String reason_desc;

    private String tag_id;
}
