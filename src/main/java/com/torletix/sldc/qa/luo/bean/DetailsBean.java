/*
 * Holds one column article's details as parsed from a server reply: title, body, media links,
 * dates, counters and share data. All counters and dates are kept as text, and the share block
 * reuses ActivityBean's share fields through an empty subclass.
 */
package com.torletix.sldc.qa.luo.bean;

import java.io.Serializable;

/**
 * 专栏文章（展览/田野/成果）详情
 */
public class DetailsBean implements Serializable {
    private String title;
    private String content;
    private String cover_url;
    private String video_url;
    /**
     * Both dates are plain strings and are not parsed here.
     */
    private String create_date;
    private String cur_time;
    /**
     * The click, comment and like counts are text, so incrementing one means parsing it first.
     */
    private String click_num;
    private String comment_num;
    private String like_num;
    private ShareInfoBean share_info;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getCur_time() {
        return cur_time;
    }

    public void setCur_time(String cur_time) {
        this.cur_time = cur_time;
    }

    public String getClick_num() {
        return click_num;
    }

    public void setClick_num(String click_num) {
        this.click_num = click_num;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public ShareInfoBean getShare_info() {
        return share_info;
    }

    public void setShare_info(ShareInfoBean share_info) {
        this.share_info = share_info;
    }

    /**
     * Adds nothing of its own and inherits the four share fields from ActivityBean.ShareInfoBean,
     * so the same share keys map onto it.
     */
    public static class ShareInfoBean extends ActivityBean.ShareInfoBean {
    }
}
