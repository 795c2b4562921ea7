package com.torletix.sldc.order.event;

/**
 * Posted when the buyer has rated an order, so the order lists mark it rated.
 */
public class RefreshCommentFinishEvent {
    public String orderId;

    public RefreshCommentFinishEvent(String orderId) {
        this.orderId = orderId;
    }
}
