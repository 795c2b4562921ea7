/*
 * Holds one tag's id, two picture paths and a description as plain get/set pairs with no checks;
 * tag_id is a primitive int, so it reads 0 until set, while the three strings start as null.
 */
package com.torletix.sldc.paimai.bean;

public class TagBean {
    private int tag_id;
    private String tag_pic;
    private String tag_big_pic;
    private String tag_description;

    public int getTag_id() {
        return tag_id;
    }

    public void setTag_id(int tag_id) {
        this.tag_id = tag_id;
    }

    public String getTag_pic() {
        return tag_pic;
    }

    public void setTag_pic(String tag_pic) {
        this.tag_pic = tag_pic;
    }

    public String getTag_big_pic() {
        return tag_big_pic;
    }

    public void setTag_big_pic(String tag_big_pic) {
        this.tag_big_pic = tag_big_pic;
    }

    public String getTag_description() {
        return tag_description;
    }

    public void setTag_description(String tag_description) {
        this.tag_description = tag_description;
    }
}
