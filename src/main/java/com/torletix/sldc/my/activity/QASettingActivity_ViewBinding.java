/*
 * Binds QASettingActivity's switches, text views, container and divider to the layout and sends
 * debounced taps on tv_submit to onClickSubmit; unbind nulls every field and removes that
 * listener.
 */
package com.torletix.sldc.my.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class QASettingActivity_ViewBinding implements Unbinder {
    private QASettingActivity target;

    /**
     * Held only so unbind can detach the submit listener.
     */
    private View tvSubmitView;

    public QASettingActivity_ViewBinding(QASettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QASettingActivity_ViewBinding(final QASettingActivity target, View source) {
        this.target = target;

        View view;
        target.sw_open = Utils.findRequiredViewAsType(source, R.id.sw_open, "field 'sw_open'", Switch.class);
        target.tv_explain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tv_explain'", TextView.class);
        // cb_select is bound as a Switch despite its name, so the view with this id must be a
        // Switch or a subclass, or binding throws.
        target.cb_select = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cb_select'", Switch.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClickSubmit'");
        target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
        tvSubmitView = view;
        // Debouncing keeps a quick double tap from calling onClickSubmit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSubmit();
            }
        });
        target.ll_is_open_free = Utils.findRequiredViewAsType(source, R.id.ll_is_open_free, "field 'll_is_open_free'", LinearLayout.class);
        // view_line uses the untyped lookup, so a view of any type with this id is accepted.
        target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
        target.tv_tip_text = Utils.findRequiredViewAsType(source, R.id.tv_tip_text, "field 'tv_tip_text'", TextView.class);
    }

    @Override
    public void unbind() {
        QASettingActivity target = this.target;
        // Fails on a second unbind, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sw_open = null;
        target.tv_explain = null;
        target.cb_select = null;
        target.tv_submit = null;
        target.ll_is_open_free = null;
        target.view_line = null;
        target.tv_tip_text = null;

        // Dropping the listener ends its captured reference to the activity.
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}
