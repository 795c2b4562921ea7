/*
 * Handlers for the title bar's left and right buttons.
 */
package com.torletix.sldc.paimai.earnestmoney;

public interface TitleButtonClick {
    void leftClick();

    void rightClick();
}
