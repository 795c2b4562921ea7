package com.torletix.sldc.fabu.event;

import com.torletix.sldc.fabu.bean.TagEventData;

/**
 * Wraps one TagEventData in a public field that its only constructor sets.
 */
public class RefreshTagEvent {
    public TagEventData tagEventData;
    public RefreshTagEvent (TagEventData tagEventData) {
        this.tagEventData = tagEventData;
    }
}
