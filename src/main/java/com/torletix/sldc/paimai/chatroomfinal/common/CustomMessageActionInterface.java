/*
 * Callbacks a chat-room screen implements for custom messages: a price update that returns a
 * boolean, opening and closing the live stream, sold and unsold results, and an online-count
 * update. String code constants are named after each kind. Implementations decide what each
 * callback does.
 */
package com.torletix.sldc.paimai.chatroomfinal.common;

import com.torletix.sldc.paimai.chatroomfinal.data.SoldBean;
import com.torletix.sldc.paimai.chatroomfinal.data.UnSoldBean;
import com.torletix.sldc.paimai.chatroomfinal.data.UpdatePriceBean;
import com.torletix.sldc.paimai.liveshow.liveroom.customview.LiveEndBean;

public interface CustomMessageActionInterface {

    String CUSTOM_MESSAGE_PRICE_UPDATE = "501";
    String CUSTOM_MESSAGE_CLOSE_LIVE = "201";
    String CUSTOM_MESSAGE_OPEN_LIVE = "200";
    String CUSTOM_MESSAGE_SOLD = "505";
    String CUSTOM_MESSAGE_UNSOLD = "506";
    String CUSTOM_MESSAGE_PEOPLE_UPDATE = "601";


    /***
     * 价格更新
     */
    boolean someoneBid(UpdatePriceBean data);

    /***
     * 关闭直播
     */
    void closeLive(LiveEndBean data);

    /***
     * 开启直播
     */
    void openLive(String number);

    /***
     * 成交提示
     */
    void sold(SoldBean soldBean);

    /***
     * 流拍提示
     */
    void unSold(UnSoldBean data);


    /***
     * 更新在线人数
     */
    void updatePeople(String data);

}
