/*
 * Holds one identification profile (name, picture, description, review status and a category list)
 * as private fields with getters and setters and no logic; it is Serializable so whole instances
 * can be written out and read back.
 */
package com.torletix.sldc.my.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape, and adding, removing
 * or retyping a field makes earlier serialized copies unreadable.
 */
public class IdentifyBean implements Serializable {

    private String master_id;
    private String identify_name;
    private String identify_pic;
    private String master_description;
    private int review_status;//0待审核 1已通过 2未通过 3认证中 4未认证
    /**
     * Serializing this bean with a non-empty cate_list also serializes its elements, which fails
     * with NotSerializableException unless CateListBean is serializable.
     */
    private List<CateListBean> cate_list;

    public String getMaster_id() {
        return master_id;
    }

    public void setMaster_id(String master_id) {
        this.master_id = master_id;
    }

    public List<CateListBean> getCate_list() {
        return cate_list;
    }

    public void setCate_list(List<CateListBean> cate_list) {
        this.cate_list = cate_list;
    }

    public String getIdentify_pic() {
        return identify_pic;
    }

    public void setIdentify_pic(String identify_pic) {
        this.identify_pic = identify_pic;
    }

    public String getIdentify_name() {
        return identify_name;
    }

    public void setIdentify_name(String identify_name) {
        this.identify_name = identify_name;
    }

    public String getMaster_description() {
        return master_description;
    }

    public void setMaster_description(String master_description) {
        this.master_description = master_description;
    }

    public int getReview_status() {
        return review_status;
    }

    public void setReview_status(int review_status) {
        this.review_status = review_status;
    }
}
