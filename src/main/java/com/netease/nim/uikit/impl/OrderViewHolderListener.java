/*
 * Callbacks that receive a message's remote extension map when an order card is clicked.
 */
package com.netease.nim.uikit.impl;

import java.util.Map;

public interface OrderViewHolderListener {
    void onRelClick(Map<String, Object> stringObjectMap);
    void onSendClick(Map<String, Object> stringObjectMap);
}
