/*
 * Holds message-centre counts and the latest system message. Every value is a String, even where
 * the sample shows numbers.
 */
package com.torletix.sldc.order.bean;

public class MessageListBean {

    /**
     * "last_system_message": "关注成功",
     * "last_system_message_time": 1584445888,
     * "comment": 1,
     * "fabulous": 1,
     * "follow": 1,
     * "share": 1,
     * "system": 1,
     */

    public String last_system_message;
    public String last_system_message_time;
    public String comment;
    public String fabulous;
    public String follow;
    public String share;
    public String system;
    /**
     * total has no sample value, and nothing here computes it from the other counts.
     */
    public String total;

}
