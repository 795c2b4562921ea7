/*
 * Empty class with no fields or methods; only its type carries meaning.
 */
package com.torletix.sldc.paimai.liveshow.liveroom.event;

public class ShowInteractionLayoutEvent {
}
