/*
 * Connects a ViewHolderTop to six child views of the source view by id: a RelativeLayout, a
 * LinearLayout, a TextView and three ImageViews. The constructor assigns all six in turn and
 * throws as soon as one id is missing or has another class, leaving the holder partly filled.
 * unbind nulls target and then every field, so the holder stops holding views; a second unbind
 * throws IllegalStateException.
 */
package com.torletix.sldc.paimai.homepage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class AuctionHomePageAdapter$ViewHolderTop_ViewBinding implements Unbinder {

    private AuctionHomePageAdapter.ViewHolderTop target;

    public AuctionHomePageAdapter$ViewHolderTop_ViewBinding(AuctionHomePageAdapter.ViewHolderTop target, View source) {
        this.target = target;

        // The field is spelled rlCOverPic while the id is rl_cover_pic; both names must be kept as
        // they are for the lookup and the assignment to match.
        target.rlCOverPic = Utils.findRequiredViewAsType(source, R.id.rl_cover_pic, "field 'rlCOverPic'", RelativeLayout.class);
        target.ll_charitable = Utils.findRequiredViewAsType(source, R.id.ll_charitable, "field 'll_charitable'", LinearLayout.class);
        target.tv_charitable = Utils.findRequiredViewAsType(source, R.id.tv_charitable, "field 'tv_charitable'", TextView.class);
        target.iv_charitable = Utils.findRequiredViewAsType(source, R.id.iv_charitable, "field 'iv_charitable'", ImageView.class);
        target.iv_charitable_title = Utils.findRequiredViewAsType(source, R.id.iv_charitable_title, "field 'iv_charitable_title'", ImageView.class);
        // Despite its name, tv_live_broadcast is bound as an ImageView, so the layout must place
        // an ImageView at that id.
        target.tv_live_broadcast = Utils.findRequiredViewAsType(source, R.id.tv_live_broadcast, "field 'tv_live_broadcast'", ImageView.class);
    }

    @Override
    public void unbind() {
        AuctionHomePageAdapter.ViewHolderTop target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlCOverPic = null;
        target.ll_charitable = null;
        target.tv_charitable = null;
        target.iv_charitable = null;
        target.iv_charitable_title = null;
        target.tv_live_broadcast = null;
    }
}
