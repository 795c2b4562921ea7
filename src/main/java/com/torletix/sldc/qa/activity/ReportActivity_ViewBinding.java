/*
 * Binds ReportActivity's xr_report list into the xrAppraise field and sends taps on iv_return to
 * myOnclick. Views are looked up under the given root, which is the window's decor view by
 * default. unbind clears the field and the listener once, and a second call throws
 * IllegalStateException.
 */
package com.torletix.sldc.qa.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;

public class ReportActivity_ViewBinding implements Unbinder {

    private ReportActivity target;

    /**
     * Kept so that unbind can remove its click listener; the activity has no field for this view.
     */
    private View ivReturnView;

    public ReportActivity_ViewBinding(final ReportActivity aty) {
        this(aty, aty.getWindow().getDecorView());
    }

    public ReportActivity_ViewBinding(final ReportActivity target, View source) {
        this.target = target;

        target.xrAppraise = Utils.findRequiredViewAsType(source, R.id.xr_report, "field 'xrAppraise'", XRefreshView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.iv_return, "method 'myOnclick'");
        ivReturnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReportActivity target = this.target;
        // target being null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xrAppraise = null;

        ivReturnView.setOnClickListener(null);
        ivReturnView = null;
    }
}
