/*
 * Sets the annotated fields of MyQAEverymanActivity to views found under a source view and sends
 * clicks on the title-right view to onClickTitleRight. unbind undoes this once.
 */
package com.torletix.sldc.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;

public class MyQAEverymanActivity_ViewBinding implements Unbinder {
    private MyQAEverymanActivity target;

    /**
     * Kept so that unbind can detach the click listener from this view.
     */
    private View titleRightView;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set.
     */
    public MyQAEverymanActivity_ViewBinding(MyQAEverymanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call throws if source lacks the id or the view has the wrong type, and the
     * quoted text names the field in the message.
     */
    public MyQAEverymanActivity_ViewBinding(final MyQAEverymanActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'onClickTitleRight'");
        target.tv_title_right = Utils.castView(view, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
        titleRightView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so rapid taps do
        // not open the detail screen several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTitleRight();
            }
        });
        target.xr_list = Utils.findRequiredViewAsType(source, R.id.xr_list, "field 'xr_list'", XRefreshView.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'noData'", LinearLayout.class);
        target.view_first = Utils.findRequiredViewAsType(source, R.id.view_first, "field 'view_first'", LinearLayout.class);
        target.iv_loading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'iv_loading'", ImageView.class);
    }

    @Override
    public void unbind() {
        MyQAEverymanActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title_right = null;
        target.xr_list = null;
        target.noData = null;
        target.view_first = null;
        target.iv_loading = null;

        titleRightView.setOnClickListener(null);
        titleRightView = null;
    }
}
