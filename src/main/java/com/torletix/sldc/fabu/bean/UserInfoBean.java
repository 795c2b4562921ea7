/*
 * Author fields, all held as strings, is_following included, so callers compare text values rather
 * than booleans.
 */
package com.torletix.sldc.fabu.bean;

import java.io.Serializable;

/**
 * 帖子作者信息
 */
public class UserInfoBean implements Serializable {
    /**
     * CommentBean extends this class, so these fields also appear on each comment.
     */
    private String user_id;
    private String nickname;
    private String headpic;
    private String level_pic;
    private String is_following;
    /**
     * Public with no getter or setter, unlike the other fields, so code reads and writes it
     * directly.
     */
    public String vip_level;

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

    public String getLevel_pic() {
        return level_pic;
    }

    public void setLevel_pic(String level_pic) {
        this.level_pic = level_pic;
    }

    public String getIs_following() {
        return is_following;
    }

    public void setIs_following(String is_following) {
        this.is_following = is_following;
    }
}
