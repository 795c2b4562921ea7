/*
 * Links the five view fields of a BigSaleItemAdapter card holder to the views with matching ids in
 * the inflated sale_auction_item card, and nulls them on unbind. Each id is required, so a missing
 * or wrongly typed view makes the constructor fail with a message naming the field.
 */
package com.torletix.sldc.paimai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class BigSaleItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BigSaleItemAdapter.ViewHolder target;

  public BigSaleItemAdapter$ViewHolder_ViewBinding(BigSaleItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivPicAuction = Utils.findRequiredViewAsType(source, R.id.iv_pic_auction, "field 'ivPicAuction'", ImageView.class);
    target.tvNameAuction = Utils.findRequiredViewAsType(source, R.id.tv_name_auction, "field 'tvNameAuction'", TextView.class);
    target.tvPriceTypeAuction = Utils.findRequiredViewAsType(source, R.id.tv_price_type_auction, "field 'tvPriceTypeAuction'", TextView.class);
    target.tvPriceAuction = Utils.findRequiredViewAsType(source, R.id.tv_price_auction, "field 'tvPriceAuction'", TextView.class);
    target.tvPrice1auction = Utils.findRequiredViewAsType(source, R.id.tv_price_1auction, "field 'tvPrice1auction'", TextView.class);
  }

  @Override
  public void unbind() {
    BigSaleItemAdapter.ViewHolder target = this.target;
    // The target is cleared on the first unbind, so calling it again throws rather than touching
    // the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPicAuction = null;
    target.tvNameAuction = null;
    target.tvPriceTypeAuction = null;
    target.tvPriceAuction = null;
    target.tvPrice1auction = null;
  }
}
