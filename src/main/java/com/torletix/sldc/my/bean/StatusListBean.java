/*
 * Holds one row of a status history: a status label, its description, a creation time string and
 * an integer style code, each with a plain getter and setter.
 */
package com.torletix.sldc.my.bean;

public class StatusListBean {
    private String after_status_cn;
    private String after_status_desc;
    private String create_time;
    /**
     * The only primitive field, so it reads 0 rather than null until it is set.
     */
    private int status_style;

    public int getStatus_style() {
        return status_style;
    }

    public void setStatus_style(int status_style) {
        this.status_style = status_style;
    }

    public String getAfter_status_desc() {
        return after_status_desc;
    }

    public void setAfter_status_desc(String after_status_desc) {
        this.after_status_desc = after_status_desc;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getAfter_status_cn() {

        return after_status_cn;
    }

    public void setAfter_status_cn(String after_status_cn) {
        this.after_status_cn = after_status_cn;
    }
}
