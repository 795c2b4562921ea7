package com.torletix.sldc.paimai.liveshow.liveroom.customview;

/**
 * Message text plus msg_color and first_bright strings; first_bright defaults to empty.
 */
public class LiveMsgBean {
    public String msg_color;
    public String msg;
    public String first_bright="";
}
