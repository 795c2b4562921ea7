/*
 * Callback reporting a changed position as an index with a size.
 */
package com.torletix.sldc.common.clearscreen;

public interface IPositionCallBack {
    void onPositionChange(int index, int size);
}
