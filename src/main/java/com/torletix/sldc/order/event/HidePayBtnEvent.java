package com.torletix.sldc.order.event;

/**
 * Posted after an order is paid: the order detail hides its pay button.
 */
public class HidePayBtnEvent {
}
