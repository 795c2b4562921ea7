/*
 * Holds a comment list together with the viewer's like flag for one article. Each comment can
 * carry its own reply list, and a reply extends the comment type, so it has every comment field
 * plus the reply-linking fields.
 */
package com.torletix.sldc.qa.luo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 专栏文章的评论列表及点赞状态
 */
public class PingLunBean implements Serializable {
    /**
     * An int that reads 0 when the key is missing from the reply.
     */
    private int is_like;
    private List<ListBean> list;

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private String comment_id;
        private String user_id;
        private String nickname;
        private String headpic;
        private String content;
        private String format_create_time;
        /**
         * Null when the reply has no reply_list key. Callers should check it before looping.
         */
        private List<ReplyListBean> reply_list;

        public String getComment_id() {
            return comment_id;
        }

        public void setComment_id(String comment_id) {
            this.comment_id = comment_id;
        }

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFormat_create_time() {
            return format_create_time;
        }

        public void setFormat_create_time(String format_create_time) {
            this.format_create_time = format_create_time;
        }

        public List<ReplyListBean> getReply_list() {
            return reply_list;
        }

        public void setReply_list(List<ReplyListBean> reply_list) {
            this.reply_list = reply_list;
        }

        /**
         * Extends ListBean, so each reply carries a comment id, user id, nickname, avatar,
         * content, time and a reply_list of its own. That inherited list allows nesting, though
         * the shown code never fills it.
         */
        public static class ReplyListBean extends ListBean {
            private String reply_id;
            /**
             * The parent id and the target's id and nickname are stored as received. Nothing here
             * links a reply to another reply object.
             */
            private String reply_pid;
            private String reply_to;
            private String reply_to_nickname;

            public String getReply_id() {
                return reply_id;
            }

            public void setReply_id(String reply_id) {
                this.reply_id = reply_id;
            }

            public String getReply_pid() {
                return reply_pid;
            }

            public void setReply_pid(String reply_pid) {
                this.reply_pid = reply_pid;
            }

            public String getReply_to() {
                return reply_to;
            }

            public void setReply_to(String reply_to) {
                this.reply_to = reply_to;
            }

            public String getReply_to_nickname() {
                return reply_to_nickname;
            }

            public void setReply_to_nickname(String reply_to_nickname) {
                this.reply_to_nickname = reply_to_nickname;
            }
        }
    }
}
