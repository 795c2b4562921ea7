/*
 * Declares two events: an opening that carries a string and a closing that carries a LiveEndBean.
 */
package com.torletix.sldc.qa.listener;

import com.torletix.sldc.paimai.liveshow.liveroom.customview.LiveEndBean;

public interface LectureRoomMessageListener {
    void onOpenLive(String msg);

    void onCloseLive(LiveEndBean msg);

}
