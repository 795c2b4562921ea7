package com.torletix.sldc.paimai.bean;

/**
 * A bid record shown in the scrolling offer marquee.
 */
public class OfferRecordBean {
    public String message;
    public String headpic;
    public String vip_level;

    public String getMessage() {
        return message;
    }

    public String getHeadpic() {
        return headpic;
    }
}
