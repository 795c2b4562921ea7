/*
 * Looks up the no-data holder's LinearLayout and ImageView by id inside the given source view and
 * stores them on the holder; unbind later clears them. The constructor fills both fields, and
 * unbind may run only once, since it nulls target and a second call throws IllegalStateException.
 */
package com.torletix.sldc.paimai.homepage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class AuctionHomePageAdapter$NoDtaViewHolder_ViewBinding implements Unbinder {

    private AuctionHomePageAdapter.NoDtaViewHolder target;

    public AuctionHomePageAdapter$NoDtaViewHolder_ViewBinding(AuctionHomePageAdapter.NoDtaViewHolder target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class makes the lookup throw, so a layout without
        // these ids fails here rather than later.
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
        target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
    }

    @Override
    public void unbind() {
        AuctionHomePageAdapter.NoDtaViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llNoData = null;
        target.iv_no_data = null;
    }
}
