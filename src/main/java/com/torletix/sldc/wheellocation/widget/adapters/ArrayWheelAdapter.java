/*
 * Wheel adapter that shows the elements of a list as text, building on the base text adapter's
 * display.
 */
package com.torletix.sldc.wheellocation.widget.adapters;

import android.content.Context;

import java.util.List;

public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

	private List<T> items;

	public ArrayWheelAdapter(Context context, List<T> items){
		super(context);

		// The list is kept by reference, so later changes to it change what getItemsCount and
		// getItemText return.
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.size();
	}

	@Override
	public CharSequence getItemText(int index) {
		// An out-of-range index, negative or too large, yields null.
		if (index >= 0 && index < items.size()) {
            T item = items.get(index);
            if (item instanceof CharSequence) {
                return (CharSequence) item;
            }
            return item.toString();
        }
		return null;
	}
}
