/*
 * Holds a buyer's rating of an order, with the reviewer, the attached media list and any reply,
 * all exposed read-only through getters.
 */
package com.torletix.sldc.order.bean;

import com.torletix.sldc.qa.bean.QaListBean;

import java.util.List;

/**
 * The buyer's rating of an order: points 0-100, text, pictures/videos and the seller's reply.
 */
public class CommentInfoBean {
    /**
     * Points arrive as a string, so they must be parsed before being compared or shown on a scale.
     */
    private String point;
    private String content;
    private String create_time;
    private UserInfo user_info;
    private ReplyInfo reply_info;
    /**
     * May be null or empty when the rating has no attachments.
     */
    private List<SourceBean> source;

    public String getPoint() {
        return point;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public UserInfo getUser_info() {
        return user_info;
    }

    public ReplyInfo getReply_info() {
        return reply_info;
    }

    public List<SourceBean> getSource() {
        return source;
    }

    /**
     * Reuses the QaListBean source shape under this bean's own name.
     */
    public static class SourceBean extends QaListBean.CollectInfoBean.SourceBean {
    }

    public static class UserInfo {
        private String nickname;
        private String headpic;

        public String getNickname() {
            return nickname;
        }

        public String getHeadpic() {
            return headpic;
        }
    }

    public static class ReplyInfo {
        private String from_nickname;
        private String content;

        public String getFrom_nickname() {
            return from_nickname;
        }

        public String getContent() {
            return content;
        }
    }
}
