package com.torletix.sldc.order.event;

/**
 * Posted when the buyer has confirmed receipt of an order, so the order lists move it on.
 */
public class RefreshWaitReceiveEvent {
    public String order_id;

    public RefreshWaitReceiveEvent(String order_id) {
        this.order_id = order_id;
    }
}
