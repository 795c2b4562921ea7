/*
 * Callback that receives a WheelView and the index of its clicked item.
 */
package com.torletix.sldc.wheellocation.widget;

public interface OnWheelClickedListener {

    void onItemClicked(WheelView wheel, int itemIndex);

}
