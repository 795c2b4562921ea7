/*
 * Binds the top holder's seven views by id from the supplied root into its fields and nulls them
 * again on unbind. Lookups happen in the constructor, so a missing id or a wrong view type throws
 * there.
 */
package com.torletix.sldc.paimai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class BigSaleBaseNewAdapter$ViewHolderTop_ViewBinding implements Unbinder {
  /**
   * Set once per binding; unbind nulls it so the same binding cannot be unbound twice.
   */
  private BigSaleBaseNewAdapter.ViewHolderTop target;

  public BigSaleBaseNewAdapter$ViewHolderTop_ViewBinding(BigSaleBaseNewAdapter.ViewHolderTop target,
      View source) {
    this.target = target;

    // Each call searches source for the id, casts the match to the given class and stores it; the
    // quoted string only feeds the error message if that fails.
    target.rlCOverPic = Utils.findRequiredViewAsType(source, R.id.rl_cover_pic, "field 'rlCOverPic'", RelativeLayout.class);
    target.ll_charitable = Utils.findRequiredViewAsType(source, R.id.ll_charitable, "field 'll_charitable'", LinearLayout.class);
    target.ll_charitable_view = Utils.findRequiredViewAsType(source, R.id.ll_footer_view, "field 'll_charitable_view'", LinearLayout.class);
    target.tv_charitable = Utils.findRequiredViewAsType(source, R.id.tv_charitable, "field 'tv_charitable'", TextView.class);
    target.iv_charitable = Utils.findRequiredViewAsType(source, R.id.iv_charitable, "field 'iv_charitable'", ImageView.class);
    target.iv_charitable_title = Utils.findRequiredViewAsType(source, R.id.iv_charitable_title, "field 'iv_charitable_title'", ImageView.class);
    target.tv_live_broadcast = Utils.findRequiredViewAsType(source, R.id.tv_live_broadcast, "field 'tv_live_broadcast'", ImageView.class);
  }

  @Override
  public void unbind() {
    BigSaleBaseNewAdapter.ViewHolderTop target = this.target;
    // The local copy lets the fields be cleared after the shared reference is gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCOverPic = null;
    target.ll_charitable = null;
    target.ll_charitable_view = null;
    target.tv_charitable = null;
    target.iv_charitable = null;
    target.iv_charitable_title = null;
    target.tv_live_broadcast = null;
  }
}
