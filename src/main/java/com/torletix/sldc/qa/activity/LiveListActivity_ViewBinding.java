/*
 * Connects LiveListActivity's four annotated view fields to views found by id under the window's
 * decor view or a given root, and clears them on unbind. Each lookup is required and type-checked,
 * so a missing or mismatched view throws during construction.
 */
package com.torletix.sldc.qa.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;

public class LiveListActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the binding as cleared.
     */
    private LiveListActivity target;

    public LiveListActivity_ViewBinding(LiveListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LiveListActivity_ViewBinding(LiveListActivity target, View source) {
        this.target = target;

        target.noData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'noData'", LinearLayout.class);
        target.view_first = Utils.findRequiredViewAsType(source, R.id.view_first, "field 'view_first'", LinearLayout.class);
        target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
        target.xr_list = Utils.findRequiredViewAsType(source, R.id.xr_list, "field 'xr_list'", XRefreshView.class);
    }

    @Override
    public void unbind() {
        LiveListActivity target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the views be released while the activity object remains.
        target.noData = null;
        target.view_first = null;
        target.ivLoading = null;
        target.xr_list = null;
    }
}
