/*
 * Binds the two views of the no-data holder by id from the supplied root into the holder's fields,
 * and unbind later drops those references; unbind works once per instance, so a second call
 * throws.
 */
package com.torletix.sldc.paimai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class BigSaleBaseNewAdapter$NoDtaViewHolder_ViewBinding implements Unbinder {
  private BigSaleBaseNewAdapter.NoDtaViewHolder target;

  public BigSaleBaseNewAdapter$NoDtaViewHolder_ViewBinding(
      BigSaleBaseNewAdapter.NoDtaViewHolder target, View source) {
    this.target = target;

    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
  }

  @Override
  public void unbind() {
    BigSaleBaseNewAdapter.NoDtaViewHolder target = this.target;
    // Guards against a second unbind, since the first call leaves target null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNoData = null;
    target.iv_no_data = null;
  }
}
