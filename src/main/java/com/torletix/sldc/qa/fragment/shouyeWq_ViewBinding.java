/*
 * Connects a shouyeWq fragment to four views of its inflated layout, finding each one by id and
 * casting it to the field's type. unbind clears those fields again, and it throws if it is called
 * twice. No click handlers are set.
 */
package com.torletix.sldc.qa.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;

public class shouyeWq_ViewBinding implements Unbinder {
    private shouyeWq target;

    public shouyeWq_ViewBinding(shouyeWq target, View source) {
        this.target = target;

        target.xrIdentification = Utils.findRequiredViewAsType(source, R.id.xr_identification, "field 'xrIdentification'", XRefreshView.class);
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
        target.rlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rlList'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // this.target is nulled before the fields are cleared, so a repeated call fails the null
        // check instead of running again.
        shouyeWq target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xrIdentification = null;
        target.ivNoData = null;
        target.llNoData = null;
        target.rlList = null;
    }
}
