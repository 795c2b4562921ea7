/*
 * Carries one user entry of a like list (user_id, nickname, headpic, vip and vip_name) as a
 * Serializable bean with plain getters and setters. Implementing Serializable lets lists of it be
 * written out inside a serialized PostDetailBean.
 */
package com.torletix.sldc.home.bean;

import java.io.Serializable;

public class LikeListBean implements Serializable {

    /**
     * vip is an int and reads 0 when never set; vip_name is a separate string and nothing here
     * derives it from vip.
     */
    private int vip;
    private String headpic;
    private String user_id;
    private String nickname;
    private String vip_name;

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }


    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getVip_name() {
        return vip_name;
    }

    public void setVip_name(String vip_name) {
        this.vip_name = vip_name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

}
