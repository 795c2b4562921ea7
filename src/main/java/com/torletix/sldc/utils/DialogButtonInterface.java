/*
 * Callbacks a dialog invokes, one method for each of its two buttons.
 */
package com.torletix.sldc.utils;

public interface DialogButtonInterface {
    void onPosBtn();

    void onNavBtn();
}
