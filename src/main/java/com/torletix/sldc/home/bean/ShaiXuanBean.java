/*
 * A filter entry with an id, a name and a count, all strings. count is not parsed here, so a
 * missing count stays null rather than becoming zero.
 */
package com.torletix.sldc.home.bean;

import java.io.Serializable;

/**
 * 首页筛选分类
 */
public class ShaiXuanBean implements Serializable {
    private String id;
    private String name;
    private String count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
