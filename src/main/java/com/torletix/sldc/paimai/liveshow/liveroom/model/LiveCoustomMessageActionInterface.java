/*
 * Declares string codes for custom live-room messages, on top of the base message-action
 * interface, and the handlers a live room implements for VIP entry, lighting a mic, forced push
 * shutdown and definition changes; joinRoomVIP takes a raw string while the others take parsed
 * message beans.
 */
package com.torletix.sldc.paimai.liveshow.liveroom.model;

import com.torletix.sldc.paimai.chatroomfinal.common.CustomMessageActionInterface;
import com.torletix.sldc.paimai.liveshow.liveroom.customview.LiveForceCloseBean;
import com.torletix.sldc.paimai.liveshow.liveroom.customview.LiveMsgBean;

public interface LiveCoustomMessageActionInterface extends CustomMessageActionInterface {

    String COUSTOM_MESSAGE_903 = "903";//设置清晰度
    String COUSTOM_MESSAGE_902 = "902";//打亮主播推送的麦
    String COUSTOM_MESSAGE_904 = "904";//强制关闭推流
    String COUSTOM_MESSAGE_905 = "905";//开启或关闭5秒自动回复
    String COUSTOM_MESSAGE_906 = "906";//开启关闭VIP入场

    String COUSTOM_MESSAGE_509 = "509";//创建直播

    void joinRoomVIP(String param);

    void illumine(LiveMsgBean msgBean);

    void forceClose(LiveForceCloseBean liveForceCloseBean);

    void definition(LiveMsgBean msgBean);
}
