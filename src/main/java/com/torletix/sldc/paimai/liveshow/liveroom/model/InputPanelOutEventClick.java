/*
 * Adds an edit-field click callback, passing the clicked View, to the send-finished notice.
 */
package com.torletix.sldc.paimai.liveshow.liveroom.model;

import android.view.View;

public interface InputPanelOutEventClick extends InputPanelOutEvent {
    void onEdClick(View v);
}
