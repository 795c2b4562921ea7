/*
 * Data holder for one product review, with its author, text, time, score and attached media.
 */
package com.torletix.sldc.store.bean;

import com.torletix.sldc.shops.bean.UserInfoBean;

import java.util.List;

public class StoreCommentBean {

    public UserInfoBean user_info;
    public String comment_id;
    public String status;
    public String type;
    public String content;
    public String create_time;
    /**
     * Read by StoreGoodsCommentAdapter as a number on a 0–100 scale and mapped to stars.
     */
    public String point;
    public String goods_id;
    public String goods_name;
    public String main_pic_path;
    /**
     * Each entry is one picture or video attached to the review.
     */
    public List<Source> source;

    public static class Source {

        public String order_comment_id;
        public String pic_path;
        public String pic_width;
        public String pic_height;
        public String att_id;
        public String video_path;
        public String video_time;
        public String type;
        public String is_main;
    }

}
