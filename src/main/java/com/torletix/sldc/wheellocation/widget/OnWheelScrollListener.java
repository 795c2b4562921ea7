/*
 * Callback pair that fires when a WheelView starts scrolling and when it stops.
 */
package com.torletix.sldc.wheellocation.widget;

public interface OnWheelScrollListener {

	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
