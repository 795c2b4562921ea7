/*
 * ButterKnife binder that assigns BigSale2's SmoothListView from id xRecyclerView_sale, failing if
 * that view is missing, and clears it on unbind.
 */
package com.torletix.sldc.paimai.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.SmoothListView.SmoothListView;

public class BigSale2_ViewBinding implements Unbinder {
  private BigSale2 target;

  public BigSale2_ViewBinding(BigSale2 target, View source) {
    this.target = target;

    target.xRecyclerViewSale = Utils.findRequiredViewAsType(source, R.id.xRecyclerView_sale, "field 'xRecyclerViewSale'", SmoothListView.class);
  }

  @Override
  public void unbind() {
    BigSale2 target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerViewSale = null;
  }
}
