/*
 * Holds one entry of a message list: its text, sender, time, read status and kind, plus an
 * optional cell.
 */
package com.torletix.sldc.order.bean;

/**
 * One message of a message list (ALL_MESSAGE): status "62" read, "63" unread; fenlei is its kind.
 */
public class MessageBean {
    private String title;
    private String content;
    private String createtime;
    /**
     * A string code compared as text, not as a number.
     */
    private String status;
    private String fenlei;
    private String headpic;
    private String nickname;
    private String common_pic;
    /**
     * The only public field and the only one without a getter. Callers read it directly.
     */
    public com.torletix.sldc.paimai.fragment.IndexBean.CellBean cell;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getStatus() {
        return status;
    }

    public String getFenlei() {
        return fenlei;
    }

    public String getHeadpic() {
        return headpic;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCommon_pic() {
        return common_pic;
    }
}
