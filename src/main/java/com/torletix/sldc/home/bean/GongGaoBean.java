/*
 * Three string fields, title, time and pic, with plain getters and setters. time is kept as text,
 * so any formatting or parsing is left to callers.
 */
package com.torletix.sldc.home.bean;

import java.io.Serializable;

/**
 * 公告
 */
public class GongGaoBean implements Serializable {
    private String title;
    private String time;
    private String pic;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
