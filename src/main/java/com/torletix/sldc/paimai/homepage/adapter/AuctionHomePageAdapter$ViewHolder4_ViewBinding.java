/*
 * Binds the single history TextView of ViewHolder4 from the source view, and unbind releases it
 * exactly once.
 */
package com.torletix.sldc.paimai.homepage.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class AuctionHomePageAdapter$ViewHolder4_ViewBinding implements Unbinder {

    private AuctionHomePageAdapter.ViewHolder4 target;

    public AuctionHomePageAdapter$ViewHolder4_ViewBinding(AuctionHomePageAdapter.ViewHolder4 target, View source) {
        this.target = target;

        // The quoted field name only feeds the exception message raised when tv_history is absent
        // or not a TextView.
        target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    }

    @Override
    public void unbind() {
        AuctionHomePageAdapter.ViewHolder4 target = this.target;
        // A null target means the bindings were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHistory = null;
    }
}
