/*
 * Connects the xRecyclerViewSale field of a BigSale_ fragment to the layout's xRecyclerView_sale
 * view, which ButterKnife.bind in that fragment relies on, and nulls it on unbind. The target
 * reference is cleared on the first unbind, so a second call throws.
 */
package com.torletix.sldc.paimai.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;

public class BigSale__ViewBinding implements Unbinder {
  private BigSale_ target;

  public BigSale__ViewBinding(BigSale_ target, View source) {
    this.target = target;

    target.xRecyclerViewSale = Utils.findRequiredViewAsType(source, R.id.xRecyclerView_sale, "field 'xRecyclerViewSale'", XRefreshView.class);
  }

  @Override
  public void unbind() {
    BigSale_ target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerViewSale = null;
  }
}
