/*
 * Contract for a root view taking child views, a clear side, and clear-event and position
 * callbacks.
 */
package com.torletix.sldc.common.clearscreen;

import android.view.View;

public interface IClearRootView {
    void addView(View slideMenuView, int i);

    void setClearSide(Constants.Orientation orientation);

    void setIClearEvent(IClearEvent iClearEvent);

    void setIPositionCallBack(IPositionCallBack iPositionCallBack);
}
