/*
 * Links SalerAuthStep1Activity's five view fields to their layout ids. unbind sets those fields
 * back to null, and a second unbind throws.
 */
package com.torletix.sldc.my.salershop.shopv2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class SalerAuthStep1Activity_ViewBinding implements Unbinder {
  private SalerAuthStep1Activity target;

  public SalerAuthStep1Activity_ViewBinding(SalerAuthStep1Activity target) {
    // The window's decor view is the root for the lookup, so any view in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public SalerAuthStep1Activity_ViewBinding(SalerAuthStep1Activity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view is not of the given class; the
    // quoted text names the field in that error.
    target.oneAuthIv = Utils.findRequiredViewAsType(source, R.id.one_auth_iv, "field 'oneAuthIv'", ImageView.class);
    target.groupAuthIv = Utils.findRequiredViewAsType(source, R.id.group_auth_iv, "field 'groupAuthIv'", ImageView.class);
    target.failReasonLin = Utils.findRequiredViewAsType(source, R.id.fail_reason_lin, "field 'failReasonLin'", LinearLayout.class);
    target.failReasonTv = Utils.findRequiredViewAsType(source, R.id.fail_reason_tv, "field 'failReasonTv'", TextView.class);
    target.llAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SalerAuthStep1Activity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oneAuthIv = null;
    target.groupAuthIv = null;
    target.failReasonLin = null;
    target.failReasonTv = null;
    target.llAgreement = null;
  }
}
