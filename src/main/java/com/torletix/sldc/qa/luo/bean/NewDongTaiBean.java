/*
 * Wraps a list of news or exhibition items. Each item extends the field-survey list item with
 * activity, digest, introduction and click-count fields, and overrides its item type so a
 * multi-type adapter can pick a three-image or a single-image row.
 */
package com.torletix.sldc.qa.luo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 专栏动态/展览列表；三张及以上封面用三图样式（1），否则单图（2）
 */
public class NewDongTaiBean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Inherits the article id, title, cover list, video URL, counts and creation time from
     * TianYeBean.ListBean.
     */
    public static class ListBean extends TianYeBean.ListBean {
        private String activity_id;
        private String activity_name;
        private String digest;
        private String introduce;
        private String format_click_num;

        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public String getActivity_name() {
            return activity_name;
        }

        public void setActivity_name(String activity_name) {
            this.activity_name = activity_name;
        }

        public String getDigest() {
            return digest;
        }

        public void setDigest(String digest) {
            this.digest = digest;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getFormat_click_num() {
            return format_click_num;
        }

        public void setFormat_click_num(String format_click_num) {
            this.format_click_num = format_click_num;
        }

        @Override
        public int getItemType() {
            // Goes through getCover_list because the parent's field is private. Unlike the parent,
            // the single-image case returns 2 instead of 0. Example: 2 covers or a null list gives
            // 2, and 3 or more covers give 1.
            return getCover_list() != null && getCover_list().size() >= 3 ? 1 : 2;
        }
    }
}
