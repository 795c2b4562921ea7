/*
 * Connects QAMainActivity's annotated fields and its myOnclick handler to views in the layout. The
 * constructor finds each view by id under the source view, casts it to the field's type and
 * assigns it to the activity. Two views get debouncing click listeners that call myOnclick. unbind
 * reverses this once: it nulls every field, removes both listeners and refuses a second call.
 */
package com.torletix.sldc.qa.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torletix.sldc.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class QAMainActivity_ViewBinding implements Unbinder {
    private QAMainActivity target;

    /**
     * Kept so unbind can detach the ll_shoye_popwindow listener.
     */
    private View view7f09085b;

    /**
     * Kept so unbind can detach the iv_title_return listener.
     */
    private View view7f090699;

    public QAMainActivity_ViewBinding(QAMainActivity target) {
        // Searches from the window's decor view, so any id in the activity's content can be found.
        this(target, target.getWindow().getDecorView());
    }

    public QAMainActivity_ViewBinding(final QAMainActivity target, View source) {
        this.target = target;

        // A required lookup fails with an error naming the field, so a layout missing any of these
        // ids fails at bind time rather than later.
        target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
        target.co_toobar_layout = Utils.findRequiredViewAsType(source, R.id.co_toobar_layout, "field 'co_toobar_layout'", CollapsingToolbarLayout.class);
        target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
        target.app_bar_layout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
        target.view_first = Utils.findRequiredViewAsType(source, R.id.view_first, "field 'view_first'", LinearLayout.class);
        target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
        View view;
        // One lookup serves both the field and the click listener, with the description naming
        // both for error messages.
        view = Utils.findRequiredView(source, R.id.ll_shoye_popwindow, "field 'll_shoye_popwindow' and method 'myOnclick'");
        target.ll_shoye_popwindow = Utils.castView(view, R.id.ll_shoye_popwindow, "field 'll_shoye_popwindow'", FrameLayout.class);
        view7f09085b = view;
        // The debouncing listener ignores further clicks in quick succession, so a burst of taps
        // reaches myOnclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnclick(p0);
            }
        });
        target.ll_footer_view = Utils.findRequiredViewAsType(source, R.id.ll_footer_view, "field 'll_footer_view'", LinearLayout.class);
        target.tv_qa_more = Utils.findRequiredViewAsType(source, R.id.tv_qa_more, "field 'tv_qa_more'", TextView.class);
        target.iv_title_right = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'iv_title_right'", ImageView.class);
        target.miTab = Utils.findRequiredViewAsType(source, R.id.mi_tab, "field 'miTab'", MagicIndicator.class);
        target.serviceVp = Utils.findRequiredViewAsType(source, R.id.service_vp, "field 'serviceVp'", ViewPager.class);
        // iv_title_return gets only a listener; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.iv_title_return, "method 'myOnclick'");
        view7f090699 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        QAMainActivity target = this.target;
        // target is nulled before the fields, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view_line = null;
        target.co_toobar_layout = null;
        target.rl_top = null;
        target.app_bar_layout = null;
        target.view_first = null;
        target.ivLoading = null;
        target.ll_shoye_popwindow = null;
        target.ll_footer_view = null;
        target.tv_qa_more = null;
        target.iv_title_right = null;
        target.miTab = null;
        target.serviceVp = null;

        // Removing the listeners drops the views' reference back to the activity held by the
        // anonymous listeners.
        view7f09085b.setOnClickListener(null);
        view7f09085b = null;
        view7f090699.setOnClickListener(null);
        view7f090699 = null;
    }
}
