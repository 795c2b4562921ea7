/*
 * Keeps data as an undecoded string so one class can carry every style. Callers must choose the
 * decoder from list_type before reading data, and title is a separate plain string.
 */
package com.torletix.sldc.home.bean;

import java.io.Serializable;

/**
 * 推荐流的一项：list_type 决定样式，data 是该样式的 JSON
 */
public class RecommendBean implements Serializable {
    private int list_type;
    private String title;
    private String data;

    public int getList_type() {
        return list_type;
    }

    public void setList_type(int list_type) {
        this.list_type = list_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
