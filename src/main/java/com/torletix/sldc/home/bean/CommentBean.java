package com.torletix.sldc.home.bean;

import com.torletix.sldc.home.bean.ReplyBean;
import java.io.Serializable;
import java.util.List;

/**
 * 帖子/问答的一条评论及其回复
 */
public class CommentBean implements Serializable {
    private String comment_id;
    private String user_id;
    private String nickname;
    private String headpic;
    private String content;
    private String createtime;
    private String like_num;
    private int is_like;
    private List<ReplyBean> reply_list;
    public String vip_level;

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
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
