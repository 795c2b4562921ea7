package com.torletix.sldc.my.bean;

/**
 * One system message of the user; status "63" means unread. type/pmid/orderID link it to a lot or order.
 */
public class ZhanneixinBean {
    private String id;
    private String title;
    private String content;
    private String createtime;
    private String status;
    private String type;
    private String pmid;
    private String orderID;

    public String getId() {
        return id;
    }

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

    public String getType() {
        return type;
    }

    public String getPmid() {
        return pmid;
    }

    public String getOrderID() {
        return orderID;
    }
}
