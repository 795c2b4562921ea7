/*
 * Binds four required views from the given root into an AssortmentFragment's fields and clears
 * those fields again on unbind.
 */
package com.torletix.sldc.home.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;

public class AssortmentFragment_ViewBinding implements Unbinder {
  private AssortmentFragment target;

  public AssortmentFragment_ViewBinding(AssortmentFragment target, View source) {
    this.target = target;

    // Each lookup fails at construction if the view is missing or of another type, and the quoted
    // field name is what the error message names.
    target.xRecyclerViewSale = Utils.findRequiredViewAsType(source, R.id.xr_assortment, "field 'xRecyclerViewSale'", XRefreshView.class);
    target.tvAssortment = Utils.findRequiredViewAsType(source, R.id.tv_assortment, "field 'tvAssortment'", TextView.class);
    target.ibAssortment = Utils.findRequiredViewAsType(source, R.id.ib_assortment, "field 'ibAssortment'", CheckBox.class);
    target.rlAssortment = Utils.findRequiredViewAsType(source, R.id.rl_assortment, "field 'rlAssortment'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AssortmentFragment target = this.target;
    // A second unbind throws, because the first one nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerViewSale = null;
    target.tvAssortment = null;
    target.ibAssortment = null;
    target.rlAssortment = null;
  }
}
