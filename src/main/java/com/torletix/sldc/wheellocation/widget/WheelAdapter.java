/*
 * Text wheel data source: item count, item string by index, and maximum length.
 */
package com.torletix.sldc.wheellocation.widget;

public interface WheelAdapter {

	int getItemsCount();

	String getItem(int index);

	int getMaximumLength();
}
