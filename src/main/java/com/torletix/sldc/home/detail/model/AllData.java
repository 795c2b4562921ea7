/*
 * Plain data holder for one article's detail, filled by JsonUtils.parse from the response in
 * DetailModel.getArticleDetail. Every scalar is kept as a String, including counts like like_num
 * and flags like is_like, so callers must convert them before doing arithmetic or boolean tests.
 * Nested static classes hold the thumbnail, the author, the related video, the related essays and
 * the shield reasons.
 */
package com.torletix.sldc.home.detail.model;

import com.torletix.sldc.shops.bean.ShareInfoBean;

import java.util.List;

public class AllData {

    public String column_name;
    public String column_border_color;
    public String column_name_color;
    public String essay_id;
    public String video_url;
    public String video_cover;
    public ThumbBean thumb;
    public String like_num;
    public String title;
    public String is_like;
    public String is_star;
    public String essay_click;
    public String create_time;
    public String comment_num;
    public String content_url;
    public ShareInfoBean share_info;
    public AuthorInfoBean author_info;
    public RelatedVideoBean related_video;
    public String essay_type;

    /**
     * Thumbnail shape reused by the outer detail, by RelatedVideoBean and by RelatedEssayBean.
     * Width and height are strings as well.
     */
    public static class ThumbBean {

        public String id;
        public String pic_path;
        public String pic_width;
        public String pic_height;
        public String video_path;
    }

    public static class AuthorInfoBean {

        public String author_id;
        public String headpic;
        public String nickname;
    }

    public static class RelatedVideoBean {

        public String essay_id;
        public String video_cover;
        public String column_name;
        public String essay_click;
        public String column_border_color;
        public String column_name_color;
        public String title;
        public ThumbBean thumb;
    }

    public List<RelatedEssayBean> related_essay;
    /**
     * DetailModel.shield sends each entry's reason_type and tag_id, but never its reason_desc.
     */
    public List<ShieldReasonBean> shield_reason;

    public static class RelatedEssayBean {

        public String essay_id;
        public String essay_type;
        public String column_name;
        public String digest;
        public String essay_click;
        public String column_border_color;
        public String column_name_color;
        public String title;
        public ThumbBean thumb;
    }

    public static class ShieldReasonBean {

        public String reason_type;
        public String reason_desc;
        public String tag_id;
    }
}
