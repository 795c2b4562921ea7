/*
 * Binds the picture, name and price views of a goods row holder by resource id, and clears them
 * again on unbind. The constructor fills the holder's fields from the inflated row, and unbind
 * nulls them.
 */
package com.torletix.sldc.paimai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class BigSaleItemNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BigSaleItemNewAdapter.ViewHolder target;

  public BigSaleItemNewAdapter$ViewHolder_ViewBinding(BigSaleItemNewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivSalePic = Utils.findRequiredViewAsType(source, R.id.iv_sale_pic, "field 'ivSalePic'", ImageView.class);
    target.tvSaleName = Utils.findRequiredViewAsType(source, R.id.tv_sale_name, "field 'tvSaleName'", TextView.class);
    target.tvSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'tvSalePrice'", TextView.class);
  }

  @Override
  public void unbind() {
    BigSaleItemNewAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call on the same binding throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSalePic = null;
    target.tvSaleName = null;
    target.tvSalePrice = null;
  }
}
