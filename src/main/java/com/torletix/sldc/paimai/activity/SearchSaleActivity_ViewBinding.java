/*
 * Looks up SearchSaleActivity's views inside a root view and assigns them to the activity's
 * fields. It also routes clicks on the search, tag and no-data containers to the activity's
 * myOnclick through a debouncing listener. unbind reverses all of this and may run only once.
 */
package com.torletix.sldc.paimai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.tagtool.TagContainerLayout;

public class SearchSaleActivity_ViewBinding implements Unbinder {
    private SearchSaleActivity target;

    /**
     * These keep the three clickable views so unbind can detach their listeners after the
     * activity's fields are nulled.
     */
    private View view7f090843;
    private View view7f090872;
    private View view7f090807;

    public SearchSaleActivity_ViewBinding(SearchSaleActivity target) {
        // Uses the window's decor view as root, so setContentView must already have run for the
        // lookups to succeed.
        this(target, target.getWindow().getDecorView());
    }

    public SearchSaleActivity_ViewBinding(final SearchSaleActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or its view has another type, and the
        // quoted field name appears in the error message.
        target.searchXrecylerview = Utils.findRequiredViewAsType(source, R.id.search_xrecylerview, "field 'searchXrecylerview'", XRefreshView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.llTitleBg = Utils.findRequiredViewAsType(source, R.id.ll_title_bg, "field 'llTitleBg'", LinearLayout.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'myOnclick'");
        target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        view7f090843 = view;
        // The debouncing listener ignores rapid repeat clicks, so a quick double tap reaches
        // myOnclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnclick(p0);
            }
        });
        target.tagZjinfo = Utils.findRequiredViewAsType(source, R.id.tag_zjinfo, "field 'tagZjinfo'", TagContainerLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_tag, "field 'llTag' and method 'myOnclick'");
        target.llTag = Utils.castView(view, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
        view7f090872 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_no_data, "field 'llNoData' and method 'myOnclick'");
        target.llNoData = Utils.castView(view, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
        view7f090807 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SearchSaleActivity target = this.target;
        // A second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchXrecylerview = null;
        target.etSearch = null;
        target.llTitleBg = null;
        target.tvSearch = null;
        target.llSearch = null;
        target.tagZjinfo = null;
        target.llTag = null;
        target.llNoData = null;

        // Removing the listeners keeps the retained views from still calling into the activity.
        view7f090843.setOnClickListener(null);
        view7f090843 = null;
        view7f090872.setOnClickListener(null);
        view7f090872 = null;
        view7f090807.setOnClickListener(null);
        view7f090807 = null;
    }
}
