/*
 * Holds one article row for MultipleArticleAdapter: string-coded flags and counters, ids, lists of
 * pictures, likers and comments, plus share data. getItemType returns the type given to the
 * constructor, and the adapter uses it to choose the row layout. The adapter's like handling
 * changes the liker lists and like levels in place, so the same instance carries state between
 * binds.
 */
package com.torletix.sldc.article.personcenter.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torletix.sldc.paimai.bean.ShareInfo;

import java.util.List;

public class MultipleArticleItem implements MultiItemEntity{

    /**
     * Set once by the constructor, normally to one of the four constants below.
     */
    public int itemType; //Item类型

    public static final int ARTICLE_PIC_ONE = 1;
    public static final int TUIJIAN = 2;
    public static final int ADD = 3;
    public static final int ARTICLE_PIC_MORE = 4;
    private ShareInfo share_info;

    public MultipleArticleItem(int itemType) {
        this.itemType = itemType;//Item类型
    }


    @Override
    public int getItemType() {
        return itemType;
    }

    public ShareInfo getShare_info() {
        return share_info;
    }

    public void setShare_info(ShareInfo share_info) {
        this.share_info = share_info;
    }


    public String create_time;

    /**
     * Used for both like_list and like_list_vip. The vip value is a tier string from "0" to "3"
     * that the adapter sorts and colours by.
     */
    public static class LikeListBean {
        public String headpic;
        public String nickname;
        public String user_id;
        public String vip;
        public String vip_name;
    }
    /**
     * Same fields as LikeListBean except that user_id is an int.
     */
    public static class LikeListVipBean {
        public String headpic;
        public String nickname;
        public int user_id;
        public String vip;
        public String vip_name;
    }
    public  static class CommentListBean {
        public String comment;
        public String content; // 评论的文字
        public String nickname; // 用户昵称

        public String user_id; // 用户id
    }

    public String forum_type;
    public String high_click;
    public String xinxi_id;
    public String content;
    public String xinxi_click;
    public String like_num;
    public String is_like;
    public String list_type;
    public String video_time;
    public String video_image;
    public String share_num;
    public String user_id;
    public String comment_num;
    public String site;
    public String cid;
    public String is_anonymity;
    public String is_following;
    public String longitude;
    public String latitude;
    public String shengji_id;

    /**
     * The adapter shows at most three of these pictures, with a count overlay when there are more
     * than three.
     */
    public List<String> forum_pic;
    public List<LikeListBean> like_list_vip;
    public List<LikeListBean> like_list;
    public List<CommentListBean> comment_list;
    public String video;
    public  String like_vip_level;
    /**
     * Starts as "". The adapter copies this value back into like_vip_level when the user unlikes
     * the post.
     */
    public String like_vip_level_db = "";//用于记录原始的like_vip值

}
