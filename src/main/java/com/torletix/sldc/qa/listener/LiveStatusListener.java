/*
 * Callback interface with a single no-argument method, onLiveStatus, which carries no data.
 */
package com.torletix.sldc.qa.listener;

public interface LiveStatusListener {

    void onLiveStatus();

}
