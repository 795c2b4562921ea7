/*
 * Ties ApplyAnswererActivity's view fields and click handlers to its layout, and undoes that on
 * unbind. The two-argument constructor finds each required view under a root and assigns it to the
 * activity's field. For the submit button and four rows it also attaches a debounced listener that
 * calls the matching activity method. Construction must come before unbind, and unbind may run
 * only once.
 */
package com.torletix.sldc.my.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class ApplyAnswererActivity_ViewBinding implements Unbinder {
    private ApplyAnswererActivity target;

    /**
     * Each clickable view is also held here, apart from the activity field, because unbind nulls
     * the activity fields first and still needs these references to remove the listeners.
     */
    private View tvSubmitView;
    private View rlBindPhoneView;
    private View rlBindWeixinView;
    private View rlAuthenticationNameView;
    private View rlAuthenticationAnswererView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set; otherwise each required lookup fails and the constructor throws.
     */
    public ApplyAnswererActivity_ViewBinding(ApplyAnswererActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ApplyAnswererActivity_ViewBinding(final ApplyAnswererActivity target, View source) {
        this.target = target;

        View view;
        // An id missing from source, or bound to a view not of the stated class, makes the lookup
        // throw; the quoted text names the field in that error.
        target.tv_authentication_answerer = Utils.findRequiredViewAsType(source, R.id.tv_authentication_answerer, "field 'tv_authentication_answerer'", TextView.class);
        target.tv_bind_phone_flag = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone_flag, "field 'tv_bind_phone_flag'", TextView.class);
        // For a view that is both a field and a click target, one lookup serves both: the raw view
        // is cast for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClickSubmit'");
        target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
        tvSubmitView = view;
        // The debouncing listener drops rapid repeat taps, so a fast double tap does not call
        // onClickSubmit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSubmit();
            }
        });
        // ll_in_audit is only assigned; no listener is attached to it.
        target.ll_in_audit = Utils.findRequiredViewAsType(source, R.id.ll_in_audit, "field 'll_in_audit'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_bind_phone, "field 'rl_bind_phone' and method 'onClickBindPhone'");
        target.rl_bind_phone = Utils.castView(view, R.id.rl_bind_phone, "field 'rl_bind_phone'", RelativeLayout.class);
        rlBindPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBindPhone();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_bind_weixin, "field 'rl_bind_weixin' and method 'onClickBindWeixin'");
        target.rl_bind_weixin = Utils.castView(view, R.id.rl_bind_weixin, "field 'rl_bind_weixin'", RelativeLayout.class);
        rlBindWeixinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBindWeixin();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_authentication_name, "field 'rl_authentication_name' and method 'onClickAuthenticationName'");
        target.rl_authentication_name = Utils.castView(view, R.id.rl_authentication_name, "field 'rl_authentication_name'", RelativeLayout.class);
        rlAuthenticationNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAuthenticationName();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_authentication_answerer, "field 'rl_authentication_answerer' and method 'onClickAuthenticationAnswerer'");
        target.rl_authentication_answerer = Utils.castView(view, R.id.rl_authentication_answerer, "field 'rl_authentication_answerer'", RelativeLayout.class);
        rlAuthenticationAnswererView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAuthenticationAnswerer();
            }
        });
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_weixin_status = Utils.findRequiredViewAsType(source, R.id.tv_weixin_status, "field 'tv_weixin_status'", TextView.class);
    }

    @Override
    public void unbind() {
        ApplyAnswererActivity target = this.target;
        // A second unbind fails here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_authentication_answerer = null;
        target.tv_bind_phone_flag = null;
        target.tv_submit = null;
        target.ll_in_audit = null;
        target.rl_bind_phone = null;
        target.rl_bind_weixin = null;
        target.rl_authentication_name = null;
        target.rl_authentication_answerer = null;
        target.tv_status = null;
        target.tv_weixin_status = null;

        // Removing the listeners drops their captured references to the activity; it goes through
        // the held views, so it must happen before those fields are nulled.
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
        rlBindPhoneView.setOnClickListener(null);
        rlBindPhoneView = null;
        rlBindWeixinView.setOnClickListener(null);
        rlBindWeixinView = null;
        rlAuthenticationNameView.setOnClickListener(null);
        rlAuthenticationNameView = null;
        rlAuthenticationAnswererView.setOnClickListener(null);
        rlAuthenticationAnswererView = null;
    }
}
