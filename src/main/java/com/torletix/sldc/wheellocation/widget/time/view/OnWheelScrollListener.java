/*
 * Scroll start and finish callbacks in this package that take the widget package's WheelView.
 */
package com.torletix.sldc.wheellocation.widget.time.view;

import com.torletix.sldc.wheellocation.widget.WheelView;

public interface OnWheelScrollListener {

	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
