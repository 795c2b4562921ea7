/*
 * View-based wheel data source in the time package, with the same members: item count, item and
 * empty-item views with convertView reuse, and DataSetObserver registration.
 */
package com.torletix.sldc.wheellocation.widget.time.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

	public int getItemsCount();

	public View getItem(int index, View convertView, ViewGroup parent);

	public View getEmptyItem(View convertView, ViewGroup parent);

	public void registerDataSetObserver(DataSetObserver observer);

	public void unregisterDataSetObserver(DataSetObserver observer);
}
