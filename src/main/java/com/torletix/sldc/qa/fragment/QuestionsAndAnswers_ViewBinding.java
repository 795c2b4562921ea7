/*
 * Connects a QuestionsAndAnswers instance to the views of its inflated layout, then disconnects it
 * in unbind. The constructor looks up each id in source, casts the view to the field's declared
 * type and stores it on the target. It sends clicks on five views to the target's myOnclick2.
 * Those five views are also kept in private fields so that unbind can remove their listeners.
 * unbind clears every field and listener, and it throws if it is called a second time.
 */
package com.torletix.sldc.qa.fragment;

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

public class QuestionsAndAnswers_ViewBinding implements Unbinder {
    private QuestionsAndAnswers target;

    /**
     * These fields hold the five views that carry click listeners, so unbind can reach them; the
     * last three have no field on the target, so these are their only references.
     */
    private View view7f090663;
    private View view7f091026;
    private View view7f090844;
    private View view7f0905e9;
    private View view7f0905ea;

    /**
     * source must contain every id listed here: findRequiredView throws an exception when one is
     * missing, and the description string names the field or method that needed it.
     */
    public QuestionsAndAnswers_ViewBinding(final QuestionsAndAnswers target, View source) {
        this.target = target;

        View view;
        // This view fills a target field and also gets a click handler, so its description string
        // names both for the error message.
        view = Utils.findRequiredView(source, R.id.iv_search_sale, "field 'ivSearchSale' and method 'myOnclick2'");
        target.ivSearchSale = Utils.castView(view, R.id.iv_search_sale, "field 'ivSearchSale'", ImageView.class);
        view7f090663 = view;
        // DebouncingOnClickListener passes the click through doClick, and doClick forwards the
        // clicked view so myOnclick2 can tell the five sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnclick2(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jd_shaixuan, "field 'tvJdShaixuan' and method 'myOnclick2'");
        target.tvJdShaixuan = Utils.castView(view, R.id.tv_jd_shaixuan, "field 'tvJdShaixuan'", ImageView.class);
        view7f091026 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnclick2(p0);
            }
        });
        target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.message_icon_count, "field 'tvMessageCount'", TextView.class);
        target.rlSaleTitle = Utils.findRequiredViewAsType(source, R.id.rl_sale_title, "field 'rlSaleTitle'", RelativeLayout.class);
        target.xrIdentification = Utils.findRequiredViewAsType(source, R.id.xr_identification, "field 'xrIdentification'", XRefreshView.class);
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
        target.rlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rlList'", RelativeLayout.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        // lineLeft and lineRight are stored as plain View, so no cast is needed.
        target.lineLeft = Utils.findRequiredView(source, R.id.line_left, "field 'lineLeft'");
        target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.lineRight = Utils.findRequiredView(source, R.id.line_right, "field 'lineRight'");
        target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
        target.llSuspend = Utils.findRequiredViewAsType(source, R.id.ll_suspend, "field 'llSuspend'", LinearLayout.class);
        // This view and the two that follow only get a click handler; none of them is assigned to
        // a target field.
        view = Utils.findRequiredView(source, R.id.ll_search_sale, "method 'myOnclick2'");
        view7f090844 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnclick2(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_kf, "method 'myOnclick2'");
        view7f0905e9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnclick2(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_kf_, "method 'myOnclick2'");
        view7f0905ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnclick2(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // this.target is cleared before any work is done, so a second call hits the null check and
        // throws instead of nulling the fields again.
        QuestionsAndAnswers target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSearchSale = null;
        target.tvJdShaixuan = null;
        target.tvMessageCount = null;
        target.rlSaleTitle = null;
        target.xrIdentification = null;
        target.ivNoData = null;
        target.llNoData = null;
        target.rlList = null;
        target.tvLeft = null;
        target.lineLeft = null;
        target.rlLeft = null;
        target.tvRight = null;
        target.lineRight = null;
        target.rlRight = null;
        target.llSuspend = null;

        // Removing each listener stops the view from holding the anonymous listener, and that
        // listener holds the target.
        view7f090663.setOnClickListener(null);
        view7f090663 = null;
        view7f091026.setOnClickListener(null);
        view7f091026 = null;
        view7f090844.setOnClickListener(null);
        view7f090844 = null;
        view7f0905e9.setOnClickListener(null);
        view7f0905e9 = null;
        view7f0905ea.setOnClickListener(null);
        view7f0905ea = null;
    }
}
