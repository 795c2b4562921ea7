/*
 * Plain data holder with only public string fields for follow state, people count, video address,
 * screen direction and seller id, plus nested user and share detail groups.
 */
package com.torletix.sldc.paimai.livereview.utils;

/**
 * 存档的信息数据
 */

public class ReviewData {

    public UserInfoBean user_info;
    public ShareInfoBean share_info;
    public String is_following;
    public String peoples;
    public String video_url;
    public String screen_direction;
    public String seller_id;

    public static class UserInfoBean {

        public String nickname;
        public String headpic;
        public String user_id;
    }

    public static class ShareInfoBean {

        public String share_title;
        public String share_description;
        public String share_thumb;
        public String share_url;
        public String callback_url;
    }
}
