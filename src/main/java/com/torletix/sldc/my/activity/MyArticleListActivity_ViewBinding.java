/*
 * Binds MyArticleListActivity's refreshable list, an XRefreshView, and its no-data container from
 * the layout, and clears both on unbind; no listeners are attached.
 */
package com.torletix.sldc.my.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;

public class MyArticleListActivity_ViewBinding implements Unbinder {
    private MyArticleListActivity target;

    /**
     * Searches from the window's decor view, so the layout must already be set on the activity.
     */
    public MyArticleListActivity_ViewBinding(MyArticleListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyArticleListActivity_ViewBinding(MyArticleListActivity target, View source) {
        this.target = target;

        // xRecyclerView_hot_two must be an XRefreshView in the layout, or the lookup throws.
        target.xRecyclerView_hot_two = Utils.findRequiredViewAsType(source, R.id.xRecyclerView_hot_two, "field 'xRecyclerView_hot_two'", XRefreshView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MyArticleListActivity target = this.target;
        // Because target is cleared first, any second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xRecyclerView_hot_two = null;
        target.llNoData = null;
    }
}
