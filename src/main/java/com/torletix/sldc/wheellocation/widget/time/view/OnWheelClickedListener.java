/*
 * Click callback in this package that passes the widget package's WheelView and an item index.
 */
package com.torletix.sldc.wheellocation.widget.time.view;

import com.torletix.sldc.wheellocation.widget.WheelView;

public interface OnWheelClickedListener {

    void onItemClicked(WheelView wheel, int itemIndex);

}
