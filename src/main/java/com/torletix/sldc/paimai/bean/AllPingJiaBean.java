/*
 * Holds one evaluation as plain string fields plus its list of PingJia_HuiFuBean replies. It is
 * filled through setters and read through getters. userId and updatetime can be set, but no getter
 * here reads them back.
 */
package com.torletix.sldc.paimai.bean;

import java.util.List;

/**
 * An evaluation with its star count (xing) and replies.
 */
public class AllPingJiaBean {
    private String id;
    private String head_pic;
    private String userId;
    private String userName;
    /**
     * Kept as text, so a caller must parse it before using it as a number.
     */
    private String xing;
    private String content;
    private String time;
    private String pic;
    private String updatetime;
    /**
     * The replies, in the shape AllPingJia_HuiFu_adapter lists them. This stays null until setList
     * is called, so callers should check it before iterating.
     */
    private List<PingJia_HuiFuBean> list;

    public String getId() {
        return id;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public String getUserName() {
        return userName;
    }

    public String getXing() {
        return xing;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getPic() {
        return pic;
    }

    public List<PingJia_HuiFuBean> getList() {
        return list;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setXing(String xing) {
        this.xing = xing;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public void setList(List<PingJia_HuiFuBean> list) {
        this.list = list;
    }
}
