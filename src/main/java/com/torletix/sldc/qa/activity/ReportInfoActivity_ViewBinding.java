/*
 * Binds ReportInfoActivity's title, input, counter, back and commit views into its fields. Taps on
 * iv_return and button_commit both go to myOnclick, which chooses the action by view id. Each of
 * those two views is found once, cast into its field and kept here so that unbind can remove its
 * listener. unbind clears everything once, and a second call throws IllegalStateException.
 */
package com.torletix.sldc.qa.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class ReportInfoActivity_ViewBinding implements Unbinder {

    private ReportInfoActivity target;

    /**
     * Kept only for removing listeners in unbind.
     */
    private View ivReturnView;
    private View buttonCommitView;

    public ReportInfoActivity_ViewBinding(final ReportInfoActivity aty) {
        this(aty, aty.getWindow().getDecorView());
    }

    public ReportInfoActivity_ViewBinding(final ReportInfoActivity target, View source) {
        this.target = target;

        View view;
        // iv_return is both a field and a click target, so one lookup serves both; the quoted text
        // names them in the error if the view is missing.
        view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'myOnclick'");
        target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
        ivReturnView = view;
        // Debouncing ignores a click that arrives while an earlier click is still being debounced.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnclick(p0);
            }
        });

        // These three views are fields only and get no listener.
        target.tvReportInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_report_info_title, "field 'tvReportInfoTitle'", TextView.class);
        target.etReportInfoContent = Utils.findRequiredViewAsType(source, R.id.et_report_info_content, "field 'etReportInfoContent'", EditText.class);
        target.tvItemReportInfoNum = Utils.findRequiredViewAsType(source, R.id.tv_item_report_info_num, "field 'tvItemReportInfoNum'", TextView.class);

        view = Utils.findRequiredView(source, R.id.button_commit, "field 'buttonCommit' and method 'myOnclick'");
        target.buttonCommit = Utils.castView(view, R.id.button_commit, "field 'buttonCommit'", TextView.class);
        buttonCommitView = view;
        // The commit tap goes to the same myOnclick, where button_commit runs loadData.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReportInfoActivity target = this.target;
        // target being null means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivReturn = null;
        target.tvReportInfoTitle = null;
        target.etReportInfoContent = null;
        target.tvItemReportInfoNum = null;
        target.buttonCommit = null;

        // Removing each listener frees the anonymous listener that holds the activity.
        ivReturnView.setOnClickListener(null);
        ivReturnView = null;

        buttonCommitView.setOnClickListener(null);
        buttonCommitView = null;
    }
}
