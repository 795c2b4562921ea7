/*
 * Two strings, a name and a comment text, with no formatting. Null values pass through unchanged
 * to whatever displays them.
 */
package com.torletix.sldc.home.bean;

import java.io.Serializable;

/**
 * 首页帖子下的一条评论
 */
public class PingLunBean implements Serializable {
    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
