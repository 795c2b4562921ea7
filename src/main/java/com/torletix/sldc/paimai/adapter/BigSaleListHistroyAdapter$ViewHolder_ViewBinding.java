/*
 * Links each view field of the list-row holder to the view with the matching resource id in the
 * inflated row, and clears those links again on unbind. The constructor fills every field in one
 * pass. A Butter Knife lookup throws as soon as a required id is missing or the view has a
 * different type. unbind then nulls the same fields and works once per binding object.
 */
package com.torletix.sldc.paimai.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.torletix.sldc.R;

/**
 * Unbinder for BigSaleListHistroyAdapter.ViewHolder; the holder's constructor creates one through
 * ButterKnife.bind.
 */
public class BigSaleListHistroyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; once it is null the binding counts as cleared, and that is how a second
   * unbind call is detected.
   */
  private BigSaleListHistroyAdapter.ViewHolder target;

  /**
   * The field name string in each lookup only appears in the exception message when the view is
   * missing or of the wrong class, so a bad layout fails at holder creation rather than at first
   * use.
   */
  public BigSaleListHistroyAdapter$ViewHolder_ViewBinding(BigSaleListHistroyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.flCoverPic = Utils.findRequiredViewAsType(source, R.id.fl_cover_pic, "field 'flCoverPic'", FrameLayout.class);
    target.tvAuctionName = Utils.findRequiredViewAsType(source, R.id.tv_auction_name, "field 'tvAuctionName'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    // Bound as an ImageView despite its tv_ prefix, matching the holder's declared type; the
    // adapter loads an animated image into it.
    target.tv_has_live_history = Utils.findRequiredViewAsType(source, R.id.tv_has_live_history, "field 'tv_has_live_history'", ImageView.class);
    target.tvBond = Utils.findRequiredViewAsType(source, R.id.tv_bond, "field 'tvBond'", TextView.class);
    target.ivListItemNewPic = Utils.findRequiredViewAsType(source, R.id.iv_list_item_new_pic, "field 'ivListItemNewPic'", ImageView.class);
    target.tvListItemNewStatus = Utils.findRequiredViewAsType(source, R.id.tv_list_item_new_status, "field 'tvListItemNewStatus'", TextView.class);
    target.tvAuctionGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_auction_goods_count, "field 'tvAuctionGoodsCount'", TextView.class);
    target.totalOfferNum = Utils.findRequiredViewAsType(source, R.id.total_offer_num, "field 'totalOfferNum'", TextView.class);
    target.tvRs = Utils.findRequiredViewAsType(source, R.id.tv_rs, "field 'tvRs'", TextView.class);
    target.tv_list_item_new_jp = Utils.findRequiredViewAsType(source, R.id.tv_list_item_new_jp, "field 'tv_list_item_new_jp'", TextView.class);
    target.saleHeadTop = Utils.findRequiredViewAsType(source, R.id.sale_head_top, "field 'saleHeadTop'", LinearLayout.class);
    target.saleHeadTop2 = Utils.findRequiredViewAsType(source, R.id.sale_head_top2, "field 'saleHeadTop2'", LinearLayout.class);
    target.ll_list_item_new_end_time = Utils.findRequiredViewAsType(source, R.id.ll_list_item_new_end_time, "field 'll_list_item_new_end_time'", LinearLayout.class);
    target.ll_footer_view = Utils.findRequiredViewAsType(source, R.id.ll_footer_view, "field 'll_footer_view'", LinearLayout.class);
    target.cd_list_item_new_end_time = Utils.findRequiredViewAsType(source, R.id.cd_list_item_new_end_time, "field 'cd_list_item_new_end_time'", CountdownView.class);
    // Looked up without a type, since the holder only needs a plain View to toggle its visibility.
    target.top_line = Utils.findRequiredView(source, R.id.top_line, "field 'top_line'");
    target.tvListBigHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_list_big_head_title, "field 'tvListBigHeadTitle'", TextView.class);
    target.tvListHeadTinyTitle = Utils.findRequiredViewAsType(source, R.id.tv_list_head_tiny_title, "field 'tvListHeadTinyTitle'", TextView.class);
    target.tv_auction_deal_price = Utils.findRequiredViewAsType(source, R.id.tv_auction_deal_price, "field 'tv_auction_deal_price'", TextView.class);
    target.ll_tag_list = Utils.findRequiredViewAsType(source, R.id.ll_tag_list, "field 'll_tag_list'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The holder is copied to a local and the field is cleared before the views are nulled, so a
    // repeated call hits the null check and throws instead of running twice.
    BigSaleListHistroyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the holder no longer keeps references
    // to the row's views.
    target.flCoverPic = null;
    target.tvAuctionName = null;
    target.ivShare = null;
    target.tv_has_live_history = null;
    target.tvBond = null;
    target.ivListItemNewPic = null;
    target.tvListItemNewStatus = null;
    target.tvAuctionGoodsCount = null;
    target.totalOfferNum = null;
    target.tvRs = null;
    target.tv_list_item_new_jp = null;
    target.saleHeadTop = null;
    target.saleHeadTop2 = null;
    target.ll_list_item_new_end_time = null;
    target.ll_footer_view = null;
    target.cd_list_item_new_end_time = null;
    target.top_line = null;
    target.tvListBigHeadTitle = null;
    target.tvListHeadTinyTitle = null;
    target.tv_auction_deal_price = null;
    target.ll_tag_list = null;
  }
}
