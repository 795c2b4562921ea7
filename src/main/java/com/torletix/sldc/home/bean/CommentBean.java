/*
 * One comment: its text, time, like count, like flag and a list of ReplyBean replies. Extending
 * UserInfoBean puts the commenter's id, nickname, picture fields and is_following on the same
 * object.
 */
package com.torletix.sldc.home.bean;

import com.torletix.sldc.fabu.bean.UserInfoBean;

import java.util.List;

/**
 * 帖子/问答的一条评论及其回复
 */
public class CommentBean extends UserInfoBean {
    private String comment_id;
    private String content;
    private String createtime;
    private String like_num;
    /**
     * An int, unlike like_num, which is a string, so callers compare a number here but text for
     * the count.
     */
    private int is_like;
    private List<ReplyBean> reply_list;

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public List<ReplyBean> getReply_list() {
        return reply_list;
    }

    public void setReply_list(List<ReplyBean> reply_list) {
        this.reply_list = reply_list;
    }
}
