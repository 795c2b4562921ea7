/*
 * Copies the views of an auction-company screen onto the activity's fields and wires two click
 * handlers, then reverses all of it in unbind. The constructor looks up each view by id under a
 * root view and fails if any is absent. The return and share buttons also get
 * DebouncingOnClickListeners that call onClickReturn and onClickShare on the target. Those two
 * views are kept in fields so unbind can detach the listeners after the target's fields are
 * nulled. Call unbind once; a second call throws.
 */
package com.torletix.sldc.paimai.synsale.auction.controller;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;

public class AuctionCompanyActivity_ViewBinding implements Unbinder {
    private AuctionCompanyActivity target;

    private View viewIvReturn;
    private View viewIvShare;

    public AuctionCompanyActivity_ViewBinding(AuctionCompanyActivity target) {
        // Uses the window decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public AuctionCompanyActivity_ViewBinding(final AuctionCompanyActivity target, View source) {
        this.target = target;

        target.fl_title_bg = Utils.findRequiredViewAsType(source, R.id.fl_title_bg, "field 'fl_title_bg'", FrameLayout.class);
        target.tv_title_name = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title_name'", TextView.class);
        // The view is found once and used for both the field and the click listener, and the
        // description names both, so a missing-view error shows which binding needed it.
        View view = Utils.findRequiredView(source, R.id.iv_return, "field 'iv_return' and method 'onClickReturn'");
        target.iv_return = Utils.castView(view, R.id.iv_return, "field 'iv_return'", ImageView.class);
        // Kept so unbind can remove the listener, which captures target.
        viewIvReturn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickReturn();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onClickShare'");
        target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
        viewIvShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShare();
            }
        });
        target.view_first = Utils.findRequiredViewAsType(source, R.id.view_first, "field 'view_first'", LinearLayout.class);
        target.ivLoading= Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
        target.xfv_auction_company = Utils.findRequiredViewAsType(source, R.id.xfv_auction_company, "field 'xfv_auction_company'", XRefreshView.class);
    }

    @Override
    public void unbind() {
        AuctionCompanyActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fl_title_bg = null;
        target.tv_title_name = null;
        target.iv_return = null;
        target.iv_share = null;
        target.view_first = null;
        target.ivLoading = null;
        target.xfv_auction_company = null;

        // Clearing the listeners drops the last references these views hold to the activity.
        viewIvReturn.setOnClickListener(null);
        viewIvReturn = null;
        viewIvShare.setOnClickListener(null);
        viewIvShare = null;
    }
}
