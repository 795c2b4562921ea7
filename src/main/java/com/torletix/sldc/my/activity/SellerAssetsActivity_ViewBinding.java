/*
 * Looks up nine views in SellerAssetsActivity's layout and stores them in the activity's fields:
 * the loading image, count and money text, the commit text, two sections, the auctions list and
 * the title's right-hand text. unbind nulls the same nine. No click listeners are attached here.
 */
package com.torletix.sldc.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class SellerAssetsActivity_ViewBinding implements Unbinder {
    private SellerAssetsActivity target;

    /**
     * Binds against the window's decor view, which holds the layout only after setContentView has
     * run.
     */
    public SellerAssetsActivity_ViewBinding(SellerAssetsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SellerAssetsActivity_ViewBinding(SellerAssetsActivity target, View source) {
        this.target = target;

        // view_first must be a LinearLayout in the layout; a missing id or a different class
        // throws and names the field in the message.
        target.view_first = Utils.findRequiredViewAsType(source, R.id.view_first, "field 'view_first'", LinearLayout.class);
        target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
        target.tv_upcoming_auctions_num = Utils.findRequiredViewAsType(source, R.id.tv_upcoming_auctions_num, "field 'tv_upcoming_auctions_num'", TextView.class);
        target.tv_account_money = Utils.findRequiredViewAsType(source, R.id.tv_account_money, "field 'tv_account_money'", TextView.class);
        target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
        target.ll_account_detailed = Utils.findRequiredViewAsType(source, R.id.ll_account_detailed, "field 'll_account_detailed'", LinearLayout.class);
        target.ll_wait_settlement = Utils.findRequiredViewAsType(source, R.id.ll_wait_settlement, "field 'll_wait_settlement'", LinearLayout.class);
        target.lv_auctions = Utils.findRequiredViewAsType(source, R.id.lv_auctions, "field 'lv_auctions'", ListView.class);
        target.tv_title_right = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    }

    @Override
    public void unbind() {
        SellerAssetsActivity target = this.target;
        // A second unbind throws, because the first one nulls target before clearing the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view_first = null;
        target.ivLoading = null;
        target.tv_upcoming_auctions_num = null;
        target.tv_account_money = null;
        target.tv_commit = null;
        target.ll_account_detailed = null;
        target.ll_wait_settlement = null;
        target.lv_auctions = null;
        target.tv_title_right = null;
    }
}
