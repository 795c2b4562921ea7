/*
 * Holds one row of the follow list as public Strings. Only vip has a default, "0", and
 * is_following must hold a number string because the adapter parses it.
 */
package com.torletix.sldc.article.personcenter.model;

public class FansOrAttentionItem {
    public String headpic;

    public String nickname;

    public String vip = "0";

    public String user_id;
    public String userid2;

    public String levelpic;

    public String is_following;

    public String vip_pic;
    public String vip_level;

    public String createtime;

    public String levelcolor;
}
