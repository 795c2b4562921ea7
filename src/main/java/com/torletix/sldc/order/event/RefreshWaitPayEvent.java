package com.torletix.sldc.order.event;

import com.torletix.sldc.order.bean.StoreOrder;

/**
 * Posted when a store order has been paid, so the order lists update or drop its row.
 */
public class RefreshWaitPayEvent {
    public StoreOrder order;

    public RefreshWaitPayEvent(StoreOrder order) {
        this.order = order;
    }
}
