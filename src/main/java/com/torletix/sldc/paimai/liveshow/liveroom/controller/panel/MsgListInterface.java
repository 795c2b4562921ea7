/*
 * Two callbacks: one adds a heart, the other shows new-message tips.
 */
package com.torletix.sldc.paimai.liveshow.liveroom.controller.panel;

public interface MsgListInterface {
    void addHeart();

    void showNewTips();
}
