/*
 * Change callback in this package that reports the WheelView from the widget package.
 */
package com.torletix.sldc.wheellocation.widget.time.view;

import com.torletix.sldc.wheellocation.widget.WheelView;

public interface OnWheelChangedListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);

}
