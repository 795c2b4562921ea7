package com.torletix.sldc.qa.luo.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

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

    public static class ListBean implements Serializable, MultiItemEntity {
        private String article_id;
        private String activity_id;
        private String activity_name;
        private String title;
        private String digest;
        private String introduce;
        private List<String> cover_list;
        private String video_url;
        private String click_num;
        private String format_click_num;
        private String comment_num;
        private String format_create_time;

        public String getArticle_id() {
            return article_id;
        }

        public void setArticle_id(String article_id) {
            this.article_id = article_id;
        }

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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public List<String> getCover_list() {
            return cover_list;
        }

        public void setCover_list(List<String> cover_list) {
            this.cover_list = cover_list;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getClick_num() {
            return click_num;
        }

        public void setClick_num(String click_num) {
            this.click_num = click_num;
        }

        public String getFormat_click_num() {
            return format_click_num;
        }

        public void setFormat_click_num(String format_click_num) {
            this.format_click_num = format_click_num;
        }

        public String getComment_num() {
            return comment_num;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        public String getFormat_create_time() {
            return format_create_time;
        }

        public void setFormat_create_time(String format_create_time) {
            this.format_create_time = format_create_time;
        }

        @Override
        public int getItemType() {
            return cover_list != null && cover_list.size() >= 3 ? 1 : 2;
        }
    }
}
