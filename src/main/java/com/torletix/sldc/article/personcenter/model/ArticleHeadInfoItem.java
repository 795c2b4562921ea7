/*
 * Holds a flat set of public String fields with no behavior, so counts, flags and ids are all
 * text. user_id and userid are separate fields, as are backgroundimage and background_image, and
 * nothing here keeps either pair in step.
 */
package com.torletix.sldc.article.personcenter.model;

public class ArticleHeadInfoItem {
    public String is_master;

    public String followers;

    public String user_id;

    public String seller_id;

    public String is_seller;

    public String headpic;

    public String nickname;

    public String level;

    public String is_follow;

    public String backgroundimage;

    public String following;

    public String master_id;

    public String vip;

    public String vip_pic;

    public String background_image;

    public String message_count;

    public String levelpic;
    public String vip_level;
    public String userid;


}
