/*
 * Supplies FenLeiBean names as the rows of a wheel picker, with one row per list entry.
 */
package com.torletix.sldc.fabu.adapter;

import android.content.Context;

import com.torletix.sldc.fabu.bean.FenLeiBean;
import com.torletix.sldc.wheellocation.widget.adapters.AbstractWheelTextAdapter;

import java.util.List;

public class FenleiWheelAdapter extends AbstractWheelTextAdapter {
    private List<FenLeiBean> items;


    public FenleiWheelAdapter(Context context, List<FenLeiBean> items) {
        super(context);
        this.items = items;

    }

    @Override
    public CharSequence getItemText(int index) {
        // Out-of-range indexes return null instead of throwing: with three items, index 3 or -1
        // gives null.
        if (index >= 0 && index < items.size()) {
            FenLeiBean item = items.get(index);
            if (item instanceof CharSequence) {
                return (CharSequence) item;
            }
            return item.getName().toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // The list is held, not copied, so the count follows later changes to it.
        return items.size();
    }

}
