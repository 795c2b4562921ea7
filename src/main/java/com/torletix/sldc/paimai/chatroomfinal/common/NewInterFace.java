/*
 * Two callbacks an implementer provides: showNewTips with no arguments and showAt taking an AtMsg.
 */
package com.torletix.sldc.paimai.chatroomfinal.common;

import com.torletix.sldc.paimai.chatroomfinal.data.AtMsg;

public interface NewInterFace {

    public void showNewTips();

    public void showAt(AtMsg atMsg);
}
