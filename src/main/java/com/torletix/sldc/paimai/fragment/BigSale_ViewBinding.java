/*
 * Binds a BigSale target's xRecyclerViewSale field to the view with id xRecyclerView_sale and
 * nulls it on unbind. A missing view or one of another class throws at once, and a second unbind
 * throws IllegalStateException.
 */
package com.torletix.sldc.paimai.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;

public class BigSale_ViewBinding implements Unbinder {
  private BigSale target;

  public BigSale_ViewBinding(BigSale target, View source) {
    this.target = target;

    target.xRecyclerViewSale = Utils.findRequiredViewAsType(source, R.id.xRecyclerView_sale, "field 'xRecyclerViewSale'", XRefreshView.class);
  }

  @Override
  public void unbind() {
    BigSale target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerViewSale = null;
  }
}
