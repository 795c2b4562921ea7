package com.torletix.sldc.views.refreshview;

/**
 * @Description This is XRefreshView State enum
 */
public enum XRefreshViewState {
    /**
     * Values passed to XRefreshHeaderViewBase.setState to set the header's display.
     */
    STATE_REFRESHING, STATE_NORMAL, STATE_READY, STATE_LOADING
}
