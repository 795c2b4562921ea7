/*
 * Data holder for a topic area: title and background images, text and HTML content, video, share
 * info, its module list and intro pictures.
 */
package com.torletix.sldc.store.bean;

import com.torletix.sldc.shops.bean.ShareInfoBean;

import java.util.List;

public class AreaDataBean {

    public String title_image;
    public String bg_image;
    public String type;
    public String tname;
    public String thumb;
    public String video_thumb;
    public String content;
    public String content_html;
    public String video;

    public ShareInfoBean share_info;


    /**
     * Each module is a HomeListBean that carries its own goods list.
     */
    public List<HomeListBean> module_list;
    public List<TopicIntroPicBean> topic_intro_pic;

    public static class TopicIntroPicBean {
        public String pic_path;
    }
}
