/*
 * A single-method callback that reports whether the implementer is at its bottom.
 */
package com.torletix.sldc.views.refreshview.listener;

/**
 * 必须是View低回弹高
 */
public interface OnBottomLoadMoreTime {
    boolean isBottom();

}
