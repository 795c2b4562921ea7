/*
 * Holds the target of a reply: comment id, parent reply id, reply-to id, a display label and a
 * user id. Every getter returns an empty string in place of null, so callers can compare or show
 * the values without null checks.
 */
package com.torletix.sldc.qa.luo.bean;

public class RXBean {

    String id;
    String reply_pid;
    String reply_to;
    String huifuzhe;
    String user_id;



    public String getUser_id() {
        return user_id==null?"":user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getHuifuzhe() {
        return huifuzhe==null?"":huifuzhe;
    }

    /**
     * Stores the arguments as given. A null argument stays null in the field and only becomes an
     * empty string when read through its getter.
     */
    public RXBean(String id, String reply_pid, String reply_to,String huifuzhe,String user_id) {
        this.id = id;
        this.reply_pid = reply_pid;
        this.reply_to = reply_to;
        this.huifuzhe=huifuzhe;
        this.user_id=user_id;
    }
    public void setHuifuzhe(String huifuzhe){
        this.huifuzhe=huifuzhe;
    }
    public String getId() {
        return id==null?"":id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReply_pid() {
        return reply_pid==null?"":reply_pid;
    }

    public void setReply_pid(String reply_pid) {
        this.reply_pid = reply_pid;
    }

    public String getReply_to() {
        return reply_to==null?"":reply_to;
    }

    public void setReply_to(String reply_to) {
        this.reply_to = reply_to;
    }
}
