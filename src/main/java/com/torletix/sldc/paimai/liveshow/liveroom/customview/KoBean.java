/*
 * Winner and loser picture and name strings for KoLiveView, defaulting to empty.
 */
package com.torletix.sldc.paimai.liveshow.liveroom.customview;

public class KoBean {
    public String winpic="";
    public String winname="";
    public String loserpic="";
    public String losername="";
}
