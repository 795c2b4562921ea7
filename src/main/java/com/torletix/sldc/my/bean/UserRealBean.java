package com.torletix.sldc.my.bean;

/**
 * The real-name certification state of the user: status_code 4 means certified.
 */
public class UserRealBean {
    private int status_code;
    private String status_name;

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }
}
