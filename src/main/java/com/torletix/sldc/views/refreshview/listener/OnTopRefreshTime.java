/*
 * A single-method callback that reports whether the implementer is at its top.
 */
package com.torletix.sldc.views.refreshview.listener;

/**
 * 必须实现top回弹
 */
public interface OnTopRefreshTime {
    boolean isTop();
}
