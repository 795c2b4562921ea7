/*
 * Contract for an over-scroll effect on a view: reports its view and current state, takes update
 * and state listeners, and detaches.
 */
package com.torletix.sldc.paimai.widget;

import android.view.View;

public interface IOverScrollDecor {
    View getView();
    int getCurrentState();//获取当前的超滚动效果状态:IDLE，DRAG_START_SIDE，DRAG_END_SIDE，BOUNCE_BACK
    void setOverScrollUpdateListener(IOverScrollUpdateListener listener);
    void setOverScrollStateListener(IOverScrollStateListener listener);
    void detach();
}
