/*
 * Supplies the wheel's item views as single-line centred TextViews: getItem checks the index
 * against getItemsCount, then reuses a TextView the wheel hands back or builds a styled one, and
 * fills it from the subclass's getItemText. getEmptyItem returns the same kind of view with no
 * text set. Registered data-set observers are only stored in a list here.
 */
package com.torletix.sldc.wheellocation.widget.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel adapter that shows each item as centred text; subclasses give the count and each item's text.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    protected Context context;
    private final List<DataSetObserver> observers = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // An index outside 0 to count minus one gives null instead of a view, so with a count of
        // zero every index does.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // Any convertView that is not a TextView is discarded; a reused one keeps the styling it
        // was first built with.
        TextView view = convertView instanceof TextView ? (TextView) convertView : newTextView();
        CharSequence text = getItemText(index);
        // A null text is shown as an empty string, so a reused view never keeps the previous
        // item's text.
        view.setText(text == null ? "" : text);
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        return convertView instanceof TextView ? convertView : newTextView();
    }

    private TextView newTextView() {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setTextSize(16);
        view.setSingleLine();
        // The 8 dp padding is converted to pixels and truncated by the cast, e.g. density 2.0
        // gives 16 px and density 1.5 gives 12 px.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }
}
