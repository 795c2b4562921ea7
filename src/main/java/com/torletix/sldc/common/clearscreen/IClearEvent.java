/*
 * Callback pair: one for a finished clear, one for recovery.
 */
package com.torletix.sldc.common.clearscreen;

public interface IClearEvent {
    void onClearEnd();

    void onRecovery();
}
