/*
 * Serializable holder of three Strings, watch_num, message and live_time, with plain getters and
 * setters; being Serializable lets it travel through an Intent or Bundle via putSerializable.
 */
package com.torletix.sldc.qa.bean;

import java.io.Serializable;

public class LiveEndInfoBean implements Serializable{
    private String watch_num;

    public String getWatch_num() {
        return watch_num;
    }

    public void setWatch_num(String watch_num) {
        this.watch_num = watch_num;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLive_time() {
        return live_time;
    }

    public void setLive_time(String live_time) {
        this.live_time = live_time;
    }

    private String message;
    private String live_time;
}
