/*
 * Wraps a single private message string, msg.
 */
package com.torletix.sldc.paimai.liveshow.liveroom.customview;

/**
 * 直播强制关闭
 */
public class LiveForceCloseBean {

    private String msg;

}
