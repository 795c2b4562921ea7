/*
 * Looks up the history text view by id in the supplied root and stores it in the holder, then
 * releases that reference again on unbind.
 */
package com.torletix.sldc.paimai.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class BigSaleBaseNewAdapter$ViewHolder4_ViewBinding implements Unbinder {
  private BigSaleBaseNewAdapter.ViewHolder4 target;

  public BigSaleBaseNewAdapter$ViewHolder4_ViewBinding(BigSaleBaseNewAdapter.ViewHolder4 target,
      View source) {
    this.target = target;

    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
  }

  @Override
  public void unbind() {
    BigSaleBaseNewAdapter.ViewHolder4 target = this.target;
    // A null target means unbind already ran once, so the call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHistory = null;
  }
}
