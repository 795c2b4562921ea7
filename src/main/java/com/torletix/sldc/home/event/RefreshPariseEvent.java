/*
 * Event carrying one xinxi_id string, set at construction.
 */
package com.torletix.sldc.home.event;

public class RefreshPariseEvent {
    public String xinxi_id;

    public RefreshPariseEvent(String xinxi_id) {
        this.xinxi_id = xinxi_id;
    }
}
