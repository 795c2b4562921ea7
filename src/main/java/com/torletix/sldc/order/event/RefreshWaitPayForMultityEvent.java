package com.torletix.sldc.order.event;

import com.torletix.sldc.order.bean.Order;

/**
 * Posted when one instalment of an order has been paid; isLastPay when it was the final one.
 */
public class RefreshWaitPayForMultityEvent {
    public Order order;
    public boolean isLastPay;

    public RefreshWaitPayForMultityEvent(Order order, boolean isLastPay) {
        this.order = order;
        this.isLastPay = isLastPay;
    }
}
