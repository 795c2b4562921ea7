/*
 * Top-level wrapper for a column's home page. It holds one info object with the expert's avatar,
 * name and description, and a category list whose items reuse the category bean from the my.bean
 * package.
 */
package com.torletix.sldc.qa.luo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 专栏主页：专家信息与分类
 */
public class LuoDatailsBean implements Serializable {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean implements Serializable {
        private String master_avatar;
        private String master_name;
        private String master_description;
        /**
         * Stays null when the reply has no cate_list key, so callers must check it before
         * iterating.
         */
        private List<CateListBean> cate_list;

        public String getMaster_avatar() {
            return master_avatar;
        }

        public void setMaster_avatar(String master_avatar) {
            this.master_avatar = master_avatar;
        }

        public String getMaster_name() {
            return master_name;
        }

        public void setMaster_name(String master_name) {
            this.master_name = master_name;
        }

        public String getMaster_description() {
            return master_description;
        }

        public void setMaster_description(String master_description) {
            this.master_description = master_description;
        }

        public List<CateListBean> getCate_list() {
            return cate_list;
        }

        public void setCate_list(List<CateListBean> cate_list) {
            this.cate_list = cate_list;
        }

        /**
         * An empty subclass that inherits every field of the my.bean category type unchanged.
         */
        public static class CateListBean extends com.torletix.sldc.my.bean.CateListBean {
        }
    }
}
