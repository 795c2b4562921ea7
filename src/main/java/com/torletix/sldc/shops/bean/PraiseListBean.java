package com.torletix.sldc.shops.bean;

/**
 * A user in a lot's like list or a user search result (parsed by fastjson). is_following: 1 following, 2 not, 3 self.
 */
public class PraiseListBean {
    public String user_id;
    public String nickname;
    public String headpic;
    public String levelpic;
    public int is_following;
    public String vip_level;

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadpic() {
        return headpic;
    }

    public String getLevelpic() {
        return levelpic;
    }

    public int getIs_following() {
        return is_following;
    }

    public void setIs_following(int is_following) {
        this.is_following = is_following;
    }
}
