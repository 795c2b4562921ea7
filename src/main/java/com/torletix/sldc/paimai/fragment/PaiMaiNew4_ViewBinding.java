/*
 * Binds views from a layout to the fields of PaiMaiNew4 and sends clicks on five of those views to
 * its myOnclick2 method, using ButterKnife's Unbinder pattern. The constructor finds each required
 * view under source, casts it to the field's type, stores it on target and, for clickable views,
 * attaches a debouncing listener. unbind reverses this: it nulls every field, then detaches every
 * listener. The binder is used once: a second unbind call throws IllegalStateException.
 */
package com.torletix.sldc.paimai.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.SmoothListView.SmoothListView;
import com.torletix.sldc.paimai.widget.PayTipView;

public class PaiMaiNew4_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value here marks the bindings as already cleared.
     */
    private PaiMaiNew4 target;

    /**
     * Clickable views are kept in separate fields so unbind can still remove their listeners. Two
     * of them, ll_search_sale and iv_kf_, have no field on target.
     */
    private View ivSearchSaleClickView;
    private View tvJdShaixuanClickView;
    private View ivKfClickView;
    private View llSearchSaleClickView;
    private View ivKfAltClickView;

    public PaiMaiNew4_ViewBinding(final PaiMaiNew4 target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source has no view with this id. The description string names
        // the field and method for that error message.
        view = Utils.findRequiredView(source, R.id.iv_search_sale, "field 'ivSearchSale' and method 'myOnclick2'");
        // castView throws if the found view is not an ImageView, so the layout must use that type
        // for this id.
        target.ivSearchSale = Utils.castView(view, R.id.iv_search_sale, "field 'ivSearchSale'", ImageView.class);
        ivSearchSaleClickView = view;
        // The listener captures target, so it keeps the fragment reachable until unbind clears it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.myOnclick2(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jd_shaixuan, "field 'tvJdShaixuan' and method 'myOnclick2'");
        // The id's prefix does not matter here: the layout view must be an ImageView or the cast
        // throws.
        target.tvJdShaixuan = Utils.castView(view, R.id.tv_jd_shaixuan, "field 'tvJdShaixuan'", ImageView.class);
        tvJdShaixuanClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.myOnclick2(clicked);
            }
        });
        // Views bound without a listener only need to exist under source and match the given type.
        target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.message_icon_count, "field 'tvMessageCount'", TextView.class);
        target.tv_auctions_head_username = Utils.findRequiredViewAsType(source, R.id.tv_auctions_head_username, "field 'tv_auctions_head_username'", TextView.class);
        target.tv_auctions_head_auction_name = Utils.findRequiredViewAsType(source, R.id.tv_auctions_head_auction_name, "field 'tv_auctions_head_auction_name'", TextView.class);
        target.rlSaleTitle = Utils.findRequiredViewAsType(source, R.id.rl_sale_title, "field 'rlSaleTitle'", RelativeLayout.class);
        target.listViewSale = Utils.findRequiredViewAsType(source, R.id.listView_sale, "field 'listViewSale'", SmoothListView.class);
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_kf, "field 'iv_kf' and method 'myOnclick2'");
        target.iv_kf = Utils.castView(view, R.id.iv_kf, "field 'iv_kf'", ImageView.class);
        ivKfClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.myOnclick2(clicked);
            }
        });
        target.iv_auctions_head_pic = Utils.findRequiredViewAsType(source, R.id.iv_auctions_head_pic, "field 'iv_auctions_head_pic'", ImageView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
        target.ll_add = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'll_add'", LinearLayout.class);
        target.rlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rlList'", RelativeLayout.class);
        target.payTipView = Utils.findRequiredViewAsType(source, R.id.pay_tip_view, "field 'payTipView'", PayTipView.class);
        target.keyWords = Utils.findRequiredViewAsType(source, R.id.key_words_default, "field 'keyWords'", TextView.class);
        // Only a click handler is bound for this id. The view must still exist, because
        // findRequiredView throws otherwise.
        view = Utils.findRequiredView(source, R.id.ll_search_sale, "method 'myOnclick2'");
        llSearchSaleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.myOnclick2(clicked);
            }
        });
        // iv_kf_ is a different id from iv_kf. Both route to the same myOnclick2, which receives
        // the clicked view.
        view = Utils.findRequiredView(source, R.id.iv_kf_, "method 'myOnclick2'");
        ivKfAltClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.myOnclick2(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is read into a local and then nulled before any clearing, so a repeated call
        // hits the null check and throws.
        PaiMaiNew4 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields means the fragment holds no references to the views after unbinding.
        target.ivSearchSale = null;
        target.tvJdShaixuan = null;
        target.tvMessageCount = null;
        target.tv_auctions_head_username = null;
        target.tv_auctions_head_auction_name = null;
        target.rlSaleTitle = null;
        target.listViewSale = null;
        target.ivNoData = null;
        target.iv_kf = null;
        target.iv_auctions_head_pic = null;
        target.llNoData = null;
        target.ll_add = null;
        target.rlList = null;
        target.payTipView = null;
        target.keyWords = null;

        // Removing each listener drops the anonymous listener's captured reference to target from
        // the view.
        ivSearchSaleClickView.setOnClickListener(null);
        ivSearchSaleClickView = null;
        tvJdShaixuanClickView.setOnClickListener(null);
        tvJdShaixuanClickView = null;
        ivKfClickView.setOnClickListener(null);
        ivKfClickView = null;
        llSearchSaleClickView.setOnClickListener(null);
        llSearchSaleClickView = null;
        ivKfAltClickView.setOnClickListener(null);
        ivKfAltClickView = null;
    }
}
