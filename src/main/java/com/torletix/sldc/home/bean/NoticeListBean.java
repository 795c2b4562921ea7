/*
 * Describes one notice item: its content, an is_hot flag, a tag picture and a jump target made of
 * jump_type, jump_url, object_id, other_id, auction_type and a cell from IndexBean. Every field
 * except cell is private behind a getter and setter pair. cell is public and read or assigned
 * directly.
 */
package com.torletix.sldc.home.bean;

import com.torletix.sldc.paimai.fragment.IndexBean;

public class NoticeListBean {

    /**
     * is_hot is an int that reads 0 when never set, so a missing value and an explicit 0 look the
     * same.
     */
    private int is_hot;

    private String content;

    private String object_id;

    public String getTag_pic() {
        return tag_pic;
    }

    public void setTag_pic(String tag_pic) {
        this.tag_pic = tag_pic;
    }

    private String tag_pic;

    private String other_id;

    public int getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getObject_id() {
        return object_id;
    }

    public void setObject_id(String object_id) {
        this.object_id = object_id;
    }

    public String getOther_id() {
        return other_id;
    }

    public void setOther_id(String other_id) {
        this.other_id = other_id;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    //跳转地址
    private String jump_url;

    /**
     * jump_type is an int while auction_type is a String, so code comparing them has to use
     * different types.
     */
    private int jump_type;

    private String auction_type;


    public int getJump_type() {
        return jump_type;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public String getAuction_type() {
        return auction_type;
    }

    public void setAuction_type(String auction_type) {
        this.auction_type = auction_type;
    }

    public IndexBean.CellBean cell;
}
