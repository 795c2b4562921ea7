/*
 * Carries the picture path of one recommended item's thumbnail; being Serializable, it can be put
 * in an Intent or a Bundle.
 */
package com.torletix.sldc.home.bean;

import java.io.Serializable;

/**
 * 推荐条目的缩略图
 */
public class ThumbListBean implements Serializable {
    private String pic_path;

    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }
}
