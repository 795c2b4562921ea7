/*
 * Describes one reply as a pair of participants, from_user_id/from_nickname and
 * to_user_id/to_nickname, plus reply_id, reply_pid and content. Each is a private String behind a
 * getter and setter. No method links reply_pid to another reply's reply_id, so building any thread
 * of replies is left to the caller.
 */
package com.torletix.sldc.home.bean;

public class ReplyBean {

    private String from_user_id;
    private String from_nickname;
    private String reply_id;
    private String reply_pid;
    private String content;

    public String getTo_user_id() {
        return to_user_id;
    }

    public void setTo_user_id(String to_user_id) {
        this.to_user_id = to_user_id;
    }

    /**
     * The to_ fields are independent of the from_ fields; each stays null when never set, and no
     * getter substitutes a default.
     */
    private String to_user_id;

    public String getTo_nickname() {
        return to_nickname;
    }

    public void setTo_nickname(String to_nickname) {
        this.to_nickname = to_nickname;
    }

    private String to_nickname;


    public String getFrom_user_id() {
        return from_user_id;
    }

    public void setFrom_user_id(String from_user_id) {
        this.from_user_id = from_user_id;
    }

    public String getFrom_nickname() {
        return from_nickname;
    }

    public void setFrom_nickname(String from_nickname) {
        this.from_nickname = from_nickname;
    }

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
