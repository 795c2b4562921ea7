/*
 * Binds the two banner header views of a BigSale2.Holder: the constructor looks up each required
 * view by its ID in the given source view and stores it on the holder. unbind may run only once;
 * it clears the holder's fields and this binder's reference to it.
 */
package com.torletix.sldc.paimai.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.youth.banner.Banner;

public class BigSale2$Holder_ViewBinding implements Unbinder {
    private BigSale2.Holder target;

    public BigSale2$Holder_ViewBinding(BigSale2.Holder target, View source) {
        this.target = target;
        target.linearLayout_focus_dot = Utils.findRequiredViewAsType(source, R.id.linearlayout_board1_focus_dot, "field 'linearLayout_focus_dot'", LinearLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    }

    @Override
    public void unbind() {
        BigSale2.Holder target = this.target;
        if (target == null) {
            // The target is set to null just below, so a second unbind call ends up here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.linearLayout_focus_dot = null;
        target.banner = null;
    }
}
