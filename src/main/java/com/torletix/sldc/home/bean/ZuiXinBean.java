/*
 * Holds one latest post's id and picture, both as strings; being Serializable, it can be passed in
 * Intent extras.
 */
package com.torletix.sldc.home.bean;

import java.io.Serializable;

/**
 * 最新帖子
 */
public class ZuiXinBean implements Serializable {
    private String id;
    private String pic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
