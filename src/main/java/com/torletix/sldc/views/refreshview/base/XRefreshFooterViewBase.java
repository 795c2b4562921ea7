package com.torletix.sldc.views.refreshview.base;

/**
 * @Description This is XRefreshFooterViewBase interface
 */
public interface XRefreshFooterViewBase {
}
