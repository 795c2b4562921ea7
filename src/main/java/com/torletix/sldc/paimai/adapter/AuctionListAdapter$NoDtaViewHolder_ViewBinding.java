/*
 * Binds the two views of the no-data row into a NoDtaViewHolder's fields by id, and clears them
 * again on unbind.
 */
package com.torletix.sldc.paimai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class AuctionListAdapter$NoDtaViewHolder_ViewBinding implements Unbinder {
  private AuctionListAdapter.NoDtaViewHolder target;

  public AuctionListAdapter$NoDtaViewHolder_ViewBinding(
      AuctionListAdapter.NoDtaViewHolder target, View source) {
    this.target = target;

    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
  }

  /**
   * The stored target is nulled before the fields are cleared, so a second call on the same
   * instance throws instead of clearing twice.
   */
  @Override
  public void unbind() {
    AuctionListAdapter.NoDtaViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNoData = null;
    target.iv_no_data = null;
  }
}
