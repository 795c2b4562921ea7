/*
 * Binds CustomerServiceDetailActivity's view fields to views found under a root view and clears
 * them again on unbind. Each lookup uses the ButterKnife helper that throws when the id is absent
 * or the view has the wrong type, and the quoted field name is what appears in that error.
 * view_line_flag is looked up without a type check because its field is a plain View.
 */
package com.torletix.sldc.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.views.MyGridView;
import com.torletix.sldc.views.MyScrollView;

public class CustomerServiceDetailActivity_ViewBinding implements Unbinder {
  private CustomerServiceDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public CustomerServiceDetailActivity_ViewBinding(CustomerServiceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerServiceDetailActivity_ViewBinding(CustomerServiceDetailActivity target,
      View source) {
    this.target = target;

    target.tv_title_right = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    target.ll_technological_process = Utils.findRequiredViewAsType(source, R.id.ll_technological_process, "field 'll_technological_process'", LinearLayout.class);
    target.grv_pics = Utils.findRequiredViewAsType(source, R.id.grv_pics, "field 'grv_pics'", MyGridView.class);
    target.sv_content = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'sv_content'", MyScrollView.class);
    target.tv_order_sn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tv_order_sn'", TextView.class);
    target.tv_lot_name = Utils.findRequiredViewAsType(source, R.id.tv_lot_name, "field 'tv_lot_name'", TextView.class);
    target.iv_lot_image = Utils.findRequiredViewAsType(source, R.id.iv_lot_image, "field 'iv_lot_image'", ImageView.class);
    target.tv_real_payment = Utils.findRequiredViewAsType(source, R.id.tv_real_payment, "field 'tv_real_payment'", TextView.class);
    target.tv_apply_reason = Utils.findRequiredViewAsType(source, R.id.tv_apply_reason, "field 'tv_apply_reason'", TextView.class);
    target.tv_customer_service_type = Utils.findRequiredViewAsType(source, R.id.tv_customer_service_type, "field 'tv_customer_service_type'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.view_first = Utils.findRequiredViewAsType(source, R.id.view_first, "field 'view_first'", LinearLayout.class);
    target.view_line_flag = Utils.findRequiredView(source, R.id.view_line_flag, "field 'view_line_flag'");
  }

  @Override
  public void unbind() {
    CustomerServiceDetailActivity target = this.target;
    // A second unbind fails with an exception instead of quietly clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference to the activity first, then uses the local copy to null
    // each bound field, after which the activity no longer reaches those views through them.
    this.target = null;

    target.tv_title_right = null;
    target.ll_technological_process = null;
    target.grv_pics = null;
    target.sv_content = null;
    target.tv_order_sn = null;
    target.tv_lot_name = null;
    target.iv_lot_image = null;
    target.tv_real_payment = null;
    target.tv_apply_reason = null;
    target.tv_customer_service_type = null;
    target.tv_cancel = null;
    target.ivLoading = null;
    target.view_first = null;
    target.view_line_flag = null;
  }
}
