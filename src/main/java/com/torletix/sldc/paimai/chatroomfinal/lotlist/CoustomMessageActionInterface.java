/*
 * Declares the string codes of custom chat room messages and the handler methods, one for each
 * kind of message, that an implementer provides: open and close live, bid price update, sold,
 * unsold and audience update.
 */
package com.torletix.sldc.paimai.chatroomfinal.lotlist;

import com.torletix.sldc.paimai.chatroomfinal.data.SoldBean;
import com.torletix.sldc.paimai.chatroomfinal.data.UnSoldBean;
import com.torletix.sldc.paimai.chatroomfinal.data.UpdatePriceBean;
import com.torletix.sldc.paimai.liveshow.liveroom.customview.LiveEndBean;

public interface CoustomMessageActionInterface {
    /**
     * Interface fields are implicitly public, static and final, so these codes are shared
     * constants, compared as strings rather than numbers.
     */
    static String COUSTOM_MESSAGE_OPENLIVE = "200";
    static String COUSTOM_MESSAGE_CLOSELIVE = "201";
    static String COUSTOM_MESSAGE_PRICE_UPDATE = "501";
    static String COUSTOM_MESSAGE_SOLD = "505";
    static String COUSTOM_MESSAGE_UNSOLD = "506";
    static String COUSTOM_MESSAGE_PEOOLE_UPDATE = "601";
    void openLive(String messageString);
    void closeLive(LiveEndBean liveEndBean);
    boolean someoneBid(UpdatePriceBean o);
    void updatePeople(String messageString);
    void sold(SoldBean o);
    void unSold(UnSoldBean o);
}
