/*
 * Adds live open and close callbacks to NewInterFace, and names the custom message codes "200" and
 * "201" for them.
 */
package com.torletix.sldc.qa.course;

import com.torletix.sldc.paimai.chatroomfinal.common.NewInterFace;
import com.torletix.sldc.paimai.liveshow.liveroom.customview.LiveEndBean;

public interface CourseMessageInterface extends NewInterFace {
    String COUSTOM_MESSAGE_OPENLIVE = "200";
    String COUSTOM_MESSAGE_CLOSELIVE = "201";

    void openLive(String bean);

    void closeLive(LiveEndBean bean);
}
