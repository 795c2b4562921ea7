/*
 * Binds SettingPriceActivity's price input and sends debounced taps on the tv_submit view to
 * onClickSubmit; unbind nulls the input field and removes the listener.
 */
package com.torletix.sldc.my.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class SettingPriceActivity_ViewBinding implements Unbinder {
    private SettingPriceActivity target;

    private View tvSubmitView;

    public SettingPriceActivity_ViewBinding(SettingPriceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingPriceActivity_ViewBinding(final SettingPriceActivity target, View source) {
        this.target = target;

        View view;
        target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
        // tv_submit has no activity field, so the view is kept only in tvSubmitView; the untyped
        // lookup still throws if the id is absent.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClickSubmit'");
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSubmit();
            }
        });
    }

    @Override
    public void unbind() {
        SettingPriceActivity target = this.target;
        // Calling unbind again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_price = null;

        // Removing the listener ends its hold on the captured activity.
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}
