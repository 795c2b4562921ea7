/*
 * Callback a listener implements to learn that an input panel finished sending.
 */
package com.torletix.sldc.paimai.liveshow.liveroom.model;

public interface InputPanelOutEvent {
    void sendFinished();
}
