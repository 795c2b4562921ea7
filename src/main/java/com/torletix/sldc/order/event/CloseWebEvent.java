package com.torletix.sldc.order.event;

/**
 * Posted when a payment begun from a web page is done: the web screen closes itself.
 */
public class CloseWebEvent {
}
