/*
 * Attaches a LinearLayout, the project's Banner widget and an ImageView to a ViewHolderSynchronize
 * by looking up their ids in the source view. The constructor must run first so the holder's
 * fields are set before use; unbind then nulls target and each field, so the holder stops holding
 * views, and any repeat call throws IllegalStateException.
 */
package com.torletix.sldc.paimai.homepage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.widget.Banner;

public class AuctionHomePageAdapter$ViewHolderSynchronize_ViewBinding implements Unbinder {

    private AuctionHomePageAdapter.ViewHolderSynchronize target;

    public AuctionHomePageAdapter$ViewHolderSynchronize_ViewBinding(AuctionHomePageAdapter.ViewHolderSynchronize target, View source) {
        this.target = target;

        target.ll_main_sychronize_sale = Utils.findRequiredViewAsType(source, R.id.ll_main_sychronize_sale, "field 'll_main_sychronize_sale'", LinearLayout.class);
        // Banner comes from the app's own common widget package, so the view inflated at
        // main_synchronize_banner must be that class or the cast check throws.
        target.main_synchronize_banner = Utils.findRequiredViewAsType(source, R.id.main_synchronize_banner, "field 'main_synchronize_banner'", Banner.class);
        target.iv_oto_list_pic = Utils.findRequiredViewAsType(source, R.id.iv_oto_list_pic, "field 'iv_oto_list_pic'", ImageView.class);
    }

    @Override
    public void unbind() {
        AuctionHomePageAdapter.ViewHolderSynchronize target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind fail at the null check.
        this.target = null;

        target.ll_main_sychronize_sale = null;
        target.main_synchronize_banner = null;
        target.iv_oto_list_pic = null;
    }
}
