package com.torletix.sldc.views.refreshview.base;

import com.torletix.sldc.views.refreshview.XRefreshViewState;

/**
 * @Description This is XRefreshHeaderViewBase interface
 */
public interface XRefreshHeaderViewBase {

    /**
     * The state controll
     */
    void setState(XRefreshViewState state);

    /**
     * The last refresh time controll
     */
    void setRefreshTime(long time);

    /**
     * The headerView height
     */
    int getHeaderContentHeight();
}
