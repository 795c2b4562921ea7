/*
 * Finds the six header views of AuctionCompanyActivity.HeaderViewHolder by id in a source view,
 * assigns them to the holder's fields, and nulls them again on unbind.
 */
package com.torletix.sldc.paimai.synsale.auction.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class AuctionCompanyActivity$HeaderViewHolder_ViewBinding implements Unbinder {
  private AuctionCompanyActivity.HeaderViewHolder target;

  /**
   * Each lookup requires the id to exist in source with the given view type; the quoted field name
   * labels the error raised when it does not.
   */
  public AuctionCompanyActivity$HeaderViewHolder_ViewBinding(
      AuctionCompanyActivity.HeaderViewHolder target, View source) {
    this.target = target;

    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
    target.tv_company_desc = Utils.findRequiredViewAsType(source, R.id.tv_company_desc, "field 'tv_company_desc'", TextView.class);
    target.iv_company_desc_change = Utils.findRequiredViewAsType(source, R.id.iv_company_desc_change, "field 'iv_company_desc_change'", ImageView.class);
    target.iv_company_icon = Utils.findRequiredViewAsType(source, R.id.iv_company_icon, "field 'iv_company_icon'", ImageView.class);
    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
    target.iv_head_company_bg = Utils.findRequiredViewAsType(source, R.id.iv_head_company_bg, "field 'iv_head_company_bg'", ImageView.class);
  }

  @Override
  public void unbind() {
    AuctionCompanyActivity.HeaderViewHolder target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to these views so they no longer keep the
    // header layout reachable.
    target.tv_company_name = null;
    target.tv_company_desc = null;
    target.iv_company_desc_change = null;
    target.iv_company_icon = null;
    target.ll_bg = null;
    target.iv_head_company_bg = null;
  }
}
