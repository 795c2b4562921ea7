/*
 * Five constants whose ordinal values follow declaration order.
 */
package com.torletix.sldc.views.refreshview;

/**
 * @Description XRefreshViewType enum
 */
public enum XRefreshViewType {
    NOSCROLLVIEW, ABSLISTVIEW, SCROLLVIEW, WEBVIEW, NONE;
}
