/*
 * Holds display data for one user: id, nickname, two separate avatar fields (headpic and
 * user_headpic), a level, and an anonymity flag stored as an int. level and headpic are public,
 * and level has no accessors at all.
 */
package com.torletix.sldc.shops.bean;

public class UserInfoBean {
    public int level;
    public String headpic;

    public int getIs_anonymity() {
        return is_anonymity;
    }

    public void setIs_anonymity(int is_anonymity) {
        this.is_anonymity = is_anonymity;
    }

    /**
     * This is an int, not a boolean, so callers compare it against numbers; it reads 0 until set.
     */
    private int is_anonymity;
    private String nickname;
    private String user_headpic;
    private String user_id;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUser_headpic() {
        return user_headpic;
    }

    public void setUser_headpic(String user_headpic) {
        this.user_headpic = user_headpic;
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
}
