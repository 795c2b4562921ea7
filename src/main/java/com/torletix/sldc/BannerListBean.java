/*
 * Holds one banner entry as plain fields: six scalar values, a Share object and a public
 * IndexBean.CellBean. Each private field has a getter and a setter that only return or assign it,
 * with no checks or conversions.
 */
package com.torletix.sldc;

import com.torletix.sldc.paimai.bean.Share;
import com.torletix.sldc.paimai.fragment.IndexBean;

public class BannerListBean {

    private String auction_type;
    private String pic_path;
    private String object_id;
    private String other_id;
    /**
     * A primitive int, so it reads as 0 until set, while the String and Share fields read as null.
     */
    private int jump_type;
    private String jump_url;

    private Share share_info;
    /**
     * The only public field and the only one without a getter or setter; callers read and assign
     * it directly, and it stays null until they do.
     */
    public IndexBean.CellBean cell;//运营单元格数据


    public String getAuction_type() {
        return auction_type;
    }

    public void setAuction_type(String auction_type) {
        this.auction_type = auction_type;
    }

    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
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

    public int getJump_type() {
        return jump_type;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public Share getShare_info() {
        return share_info;
    }

    public void setShare_info(Share share_info) {
        this.share_info = share_info;
    }


}
