/*
 * Connects QaMainPageActivityOld's thirteen view fields and its myOnclick handler to views in the
 * layout. The constructor finds each id under the source view, casts it, assigns it to the
 * activity and keeps every clickable view in its own field. Five views get debouncing listeners,
 * and all of them call the same myOnclick with the clicked view, which tells the sources apart.
 * unbind runs once: it clears the activity's fields, then removes each stored listener.
 */
package com.torletix.sldc.qa.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;

public class QaMainPageActivityOld_ViewBinding implements Unbinder {
    private QaMainPageActivityOld target;

    /**
     * iv_return, kept so unbind can remove its listener.
     */
    private View view7f090658;

    /**
     * tv_ask, kept so unbind can remove its listener.
     */
    private View view7f090f0d;

    /**
     * tv_follow, kept so unbind can remove its listener.
     */
    private View view7f090feb;

    /**
     * ll_bottom_no, kept so unbind can remove its listener.
     */
    private View view7f09079c;

    /**
     * ll_ask, kept so unbind can remove its listener.
     */
    private View view7f090777;

    public QaMainPageActivityOld_ViewBinding(QaMainPageActivityOld target) {
        // Uses the window's decor view as the search root for every id.
        this(target, target.getWindow().getDecorView());
    }

    public QaMainPageActivityOld_ViewBinding(final QaMainPageActivityOld target, View source) {
        this.target = target;

        // Each required lookup fails with an error naming the field if the id is absent or the
        // view has a different type.
        target.xrvQaMainPager = Utils.findRequiredViewAsType(source, R.id.xrv_qa_main_pager, "field 'xrvQaMainPager'", XRefreshView.class);
        target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
        target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
        View view;
        // The description names both the field and the handler so an error for this id points to
        // both uses.
        view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'myOnclick'");
        target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
        view7f090658 = view;
        // Debouncing drops rapid repeat taps before they reach myOnclick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnclick(p0);
            }
        });
        target.ivThreePoint = Utils.findRequiredViewAsType(source, R.id.iv_three_point, "field 'ivThreePoint'", ImageView.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.llTitleBg = Utils.findRequiredViewAsType(source, R.id.ll_title_bg, "field 'llTitleBg'", LinearLayout.class);
        target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_ask, "field 'tvAsk' and method 'myOnclick'");
        target.tvAsk = Utils.castView(view, R.id.tv_ask, "field 'tvAsk'", TextView.class);
        view7f090f0d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnclick(p0);
            }
        });
        // Assigned as a plain View, so no cast check is made.
        target.viewList = Utils.findRequiredView(source, R.id.view_list, "field 'viewList'");
        view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'myOnclick'");
        target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
        view7f090feb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnclick(p0);
            }
        });
        target.tv_title_qmain = Utils.findRequiredViewAsType(source, R.id.tv_title_qmain, "field 'tv_title_qmain'", TextView.class);
        // ll_bottom_no is both a field and a click source, handled like the other clickable views.
        view = Utils.findRequiredView(source, R.id.ll_bottom_no, "field 'llBottomNo' and method 'myOnclick'");
        target.llBottomNo = Utils.castView(view, R.id.ll_bottom_no, "field 'llBottomNo'", LinearLayout.class);
        view7f09079c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnclick(p0);
            }
        });
        // ll_ask only gets a listener; no field receives it.
        view = Utils.findRequiredView(source, R.id.ll_ask, "method 'myOnclick'");
        view7f090777 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        QaMainPageActivityOld target = this.target;
        // target is cleared first, so a second unbind throws here instead of touching nulled
        // state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xrvQaMainPager = null;
        target.llHead = null;
        target.llBottomButton = null;
        target.ivReturn = null;
        target.ivThreePoint = null;
        target.rlTop = null;
        target.llTitleBg = null;
        target.ivLoading = null;
        target.tvAsk = null;
        target.viewList = null;
        target.tvFollow = null;
        target.tv_title_qmain = null;
        target.llBottomNo = null;

        // Each stored view has its listener removed, breaking the link from view to activity, and
        // is then dropped.
        view7f090658.setOnClickListener(null);
        view7f090658 = null;
        view7f090f0d.setOnClickListener(null);
        view7f090f0d = null;
        view7f090feb.setOnClickListener(null);
        view7f090feb = null;
        view7f09079c.setOnClickListener(null);
        view7f09079c = null;
        view7f090777.setOnClickListener(null);
        view7f090777 = null;
    }
}
