/*
 * Looks up the eleven views of EvaluationDetailActivity by id and stores them in its fields, and
 * on unbind sets every one back to null so the activity holds no view references.
 */
package com.torletix.sldc.shops.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hedgehog.ratingbar.RatingBar;
import com.torletix.sldc.R;

public class EvaluationDetailActivity_ViewBinding implements Unbinder {
    private EvaluationDetailActivity target;

    public EvaluationDetailActivity_ViewBinding(EvaluationDetailActivity target) {
        // Searches the activity window's decor view, so it only finds views once setContentView
        // has run; this activity calls it in loadViewLayout, before ButterKnife.bind in
        // findView_AddListener.
        this(target, target.getWindow().getDecorView());
    }

    public EvaluationDetailActivity_ViewBinding(EvaluationDetailActivity target, View source) {
        this.target = target;

        // Every lookup throws if the id is missing under source or the found view has a different
        // type, naming the quoted field in the message, so each id in the layout must match its
        // field's type.
        target.tv_evaluate_head_username = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_head_username, "field 'tv_evaluate_head_username'", TextView.class);
        target.tv_evaluate_timer = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_timer, "field 'tv_evaluate_timer'", TextView.class);
        target.tv_evaluate_des = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_des, "field 'tv_evaluate_des'", TextView.class);
        target.iv_evaluate_head_icon = Utils.findRequiredViewAsType(source, R.id.iv_evaluate_head_icon, "field 'iv_evaluate_head_icon'", ImageView.class);
        // rb_evaluate_ must be the RatingBar from the hedgehog ratingbar library, not the platform
        // android.widget.RatingBar, since that class is what the field holds.
        target.rb_evaluate_ = Utils.findRequiredViewAsType(source, R.id.rb_evaluate_, "field 'rb_evaluate_'", RatingBar.class);
        target.ll_evaluate_images = Utils.findRequiredViewAsType(source, R.id.ll_evaluate_images, "field 'll_evaluate_images'", LinearLayout.class);
        target.iv_lot = Utils.findRequiredViewAsType(source, R.id.iv_lot, "field 'iv_lot'", ImageView.class);
        target.tv_lot_content = Utils.findRequiredViewAsType(source, R.id.tv_lot_content, "field 'tv_lot_content'", TextView.class);
        target.ll_lot_detail = Utils.findRequiredViewAsType(source, R.id.ll_lot_detail, "field 'll_lot_detail'", LinearLayout.class);
        target.tv_reply_info = Utils.findRequiredViewAsType(source, R.id.tv_reply_info, "field 'tv_reply_info'", TextView.class);
        target.ll_reply_info = Utils.findRequiredViewAsType(source, R.id.ll_reply_info, "field 'll_reply_info'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        EvaluationDetailActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of silently
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_evaluate_head_username = null;
        target.tv_evaluate_timer = null;
        target.tv_evaluate_des = null;
        target.iv_evaluate_head_icon = null;
        target.rb_evaluate_ = null;
        target.ll_evaluate_images = null;
        target.iv_lot = null;
        target.tv_lot_content = null;
        target.ll_lot_detail = null;
        target.tv_reply_info = null;
        target.ll_reply_info = null;
    }
}
