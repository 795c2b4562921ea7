/*
 * Finds the certification screen's widgets in a root view and stores them into the
 * CertificationActivity's fields. Clicks on seven of those widgets are forwarded to the activity's
 * myOnclick. The constructor must run after the activity's layout exists, because each required
 * lookup throws if its id is missing or the view has the wrong type. unbind reverses the
 * constructor: it clears every bound field and click listener, and it may run only once.
 */
package com.torletix.sldc.order.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

/**
 * Keeps the target and each view that received a listener, so that unbind can undo what the
 * constructor did.
 */
public class CertificationActivity_ViewBinding implements Unbinder {
    private CertificationActivity target;

    /**
     * These fields hold only the views that got a click listener, so their listeners can be
     * removed later; views bound only as fields are not kept here.
     */
    private View view2131296426;
    private View view2131296404;
    private View view2131296376;
    private View view2131296375;
    private View view2131296413;
    private View view2131296412;
    private View view2131296386;

    /**
     * Uses the window's decor view as the root, so every lookup searches the activity's whole view
     * tree.
     */
    public CertificationActivity_ViewBinding(CertificationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
        this.target = target;

        View view;
        // The description string only appears in the exception message when the view is missing or
        // cannot be cast to the expected type.
        view = Utils.findRequiredView(source, R.id.iv_title_return, "field 'ivOrderBack' and method 'myOnclick'");
        target.ivOrderBack = Utils.castView(view, R.id.iv_title_return, "field 'ivOrderBack'", ImageView.class);
        view2131296426 = view;
        // The debouncing listener drops repeated rapid clicks before calling myOnclick, which
        // receives the clicked view and can tell the sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnclick(p0);
            }
        });
        // The title text is bound as a plain field and gets no listener.
        target.tvTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_title_theme, "field 'tvTitleContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvRightContent' and method 'myOnclick'");
        target.tvRightContent = Utils.castView(view, R.id.tv_title_right, "field 'tvRightContent'", TextView.class);
        view2131296404 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnclick(p0);
            }
        });

        // The two text inputs and the front preview image are bound without listeners; only the
        // surrounding containers are clickable.
        target.etCertificationTrueName = Utils.findRequiredViewAsType(source, R.id.et_certification_true_name, "field 'etCertificationTrueName'", EditText.class);
        target.etCertificationTrueCard = Utils.findRequiredViewAsType(source, R.id.et_certification_true_card, "field 'etCertificationTrueCard'", EditText.class);
        target.ivCertificationFront = Utils.findRequiredViewAsType(source, R.id.iv_certification_front, "field 'ivCertificationFront'", ImageView.class);
        // The click is taken by the container around the front image, not by the image itself.
        view = Utils.findRequiredView(source, R.id.rl_certification_front, "field 'rlCertificationFront' and method 'myOnclick'");
        target.rlCertificationFront = Utils.castView(view, R.id.rl_certification_front, "field 'rlCertificationFront'", RelativeLayout.class);
        view2131296413 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnclick(p0);
            }
        });
        target.ivCertificationInverse = Utils.findRequiredViewAsType(source, R.id.iv_certification_inverse, "field 'ivCertificationInverse'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_certification_inverse, "field 'rlCertificationInverse' and method 'myOnclick'");
        target.rlCertificationInverse = Utils.castView(view, R.id.rl_certification_inverse, "field 'rlCertificationInverse'", RelativeLayout.class);
        view2131296412 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnclick(p0);
            }
        });

        // The two example images also forward their clicks to the same myOnclick.
        view = Utils.findRequiredView(source, R.id.iv_id_card_exp_font, "field 'ivIdCardExpFont' and method 'myOnclick'");
        target.ivIdCardExpFont = Utils.castView(view, R.id.iv_id_card_exp_font, "field 'ivIdCardExpFont'", ImageView.class);
        view2131296376 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnclick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_id_card_exp_inverse, "field 'ivIdCardExpInverse' and method 'myOnclick'");
        target.ivIdCardExpInverse = Utils.castView(view, R.id.iv_id_card_exp_inverse, "field 'ivIdCardExpInverse'", ImageView.class);
        view2131296375 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnclick(p0);
            }
        });
        // The status icon, text and row are bound as plain fields with no listeners.
        target.ivCertificationStatus = Utils.findRequiredViewAsType(source, R.id.iv_certification_status, "field 'ivCertificationStatus'", ImageView.class);
        target.tvCertificationStatus = Utils.findRequiredViewAsType(source, R.id.tv_certification_status, "field 'tvCertificationStatus'", TextView.class);
        target.llCertificationStatus = Utils.findRequiredViewAsType(source, R.id.ll_certification_status, "field 'llCertificationStatus'", LinearLayout.class);

        // The identity type text is both stored in a field and made clickable.
        view = Utils.findRequiredView(source, R.id.tv_identity_type, "field 'tv_identity_type' and method 'myOnclick'");
        target.tv_identity_type = Utils.castView(view, R.id.tv_identity_type, "field 'tv_identity_type'", TextView.class);
        view2131296386 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target to a local first, because this.target is cleared before the activity's
        // fields are.
        CertificationActivity target = this.target;
        // Nulling this.target right after the check makes a second unbind throw instead of
        // dereferencing views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivOrderBack = null;
        target.tvTitleContent = null;
        target.tvRightContent = null;

        target.etCertificationTrueName = null;
        target.etCertificationTrueCard = null;
        target.ivCertificationFront = null;
        target.rlCertificationFront = null;
        target.ivCertificationInverse = null;
        target.rlCertificationInverse = null;
        target.ivIdCardExpFont = null;
        target.ivIdCardExpInverse = null;
        target.ivCertificationStatus = null;
        target.tvCertificationStatus = null;
        target.llCertificationStatus = null;
        target.tv_identity_type = null;

        // Each listener captures the target, so it is detached before the reference is dropped;
        // otherwise a view that outlives the activity would keep the activity reachable.
        view2131296426.setOnClickListener(null);
        view2131296426 = null;
        view2131296404.setOnClickListener(null);
        view2131296404 = null;

        view2131296413.setOnClickListener(null);
        view2131296413 = null;
        view2131296412.setOnClickListener(null);
        view2131296412 = null;
        view2131296376.setOnClickListener(null);
        view2131296376 = null;
        view2131296375.setOnClickListener(null);
        view2131296375 = null;
        view2131296386.setOnClickListener(null);
        view2131296386 = null;
    }
}
