/*
 * Binds the two header views of a BigSale.Holder by id through ButterKnife's required lookup,
 * which throws when an id is absent or has another type. unbind() nulls those fields and the
 * stored target, so a second call throws IllegalStateException.
 */
package com.torletix.sldc.paimai.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.youth.banner.Banner;

public class BigSale$Holder_ViewBinding implements Unbinder {
  private BigSale.Holder target;

  public BigSale$Holder_ViewBinding(BigSale.Holder target, View source) {
    this.target = target;

    target.linearLayout_focus_dot = Utils.findRequiredViewAsType(source, R.id.linearlayout_board1_focus_dot, "field 'linearLayout_focus_dot'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  public void unbind() {
    BigSale.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout_focus_dot = null;
    target.banner = null;
  }
}
