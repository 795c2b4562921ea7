/*
 * Connects one inflated auction-list row to an AuctionListAdapter.ViewHolder. The constructor
 * looks up each view by id inside the row and stores it in the matching holder field. unbind later
 * drops those same references. The constructor must run once for each row view before the adapter
 * reads any holder field, and unbind may run only once per instance.
 */
package com.torletix.sldc.paimai.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.torletix.sldc.R;

public class AuctionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AuctionListAdapter.ViewHolder target;

  /**
   * Each lookup searches only the given row view. A missing id, or a view of another class, fails
   * at once with an error that names the quoted field. The row layout must therefore contain all
   * twenty-seven ids listed below.
   */
  public AuctionListAdapter$ViewHolder_ViewBinding(AuctionListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_auction_review = Utils.findRequiredViewAsType(source, R.id.iv_auction_review, "field 'iv_auction_review'", ImageView.class);
    target.iv_auction_status = Utils.findRequiredViewAsType(source, R.id.iv_auction_status, "field 'iv_auction_status'", ImageView.class);
    target.flCoverPic = Utils.findRequiredViewAsType(source, R.id.fl_cover_pic, "field 'flCoverPic'", FrameLayout.class);
    target.tvAuctionName = Utils.findRequiredViewAsType(source, R.id.tv_auction_name, "field 'tvAuctionName'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvBond = Utils.findRequiredViewAsType(source, R.id.tv_bond, "field 'tvBond'", TextView.class);
    target.ivListItemNewPic = Utils.findRequiredViewAsType(source, R.id.iv_list_item_new_pic, "field 'ivListItemNewPic'", ImageView.class);
    target.tvListItemNewStatus = Utils.findRequiredViewAsType(source, R.id.tv_list_item_new_status, "field 'tvListItemNewStatus'", TextView.class);
    target.tvAuctionGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_auction_goods_count, "field 'tvAuctionGoodsCount'", TextView.class);
    target.totalOfferNum = Utils.findRequiredViewAsType(source, R.id.total_offer_num, "field 'totalOfferNum'", TextView.class);
    target.tvRs = Utils.findRequiredViewAsType(source, R.id.tv_rs, "field 'tvRs'", TextView.class);
    target.saleHeadTop = Utils.findRequiredViewAsType(source, R.id.sale_head_top, "field 'saleHeadTop'", LinearLayout.class);
    target.saleHeadTop2 = Utils.findRequiredViewAsType(source, R.id.sale_head_top2, "field 'saleHeadTop2'", LinearLayout.class);
    target.ll_tag_list = Utils.findRequiredViewAsType(source, R.id.ll_tag_list, "field 'll_tag_list'", LinearLayout.class);
    // The countdown field must be a CountdownView from the cn.iwgang library, because the adapter
    // starts it and sets its units directly.
    target.cd_countdown_timer_sale_main_data = Utils.findRequiredViewAsType(source, R.id.cd_countdown_timer_sale_main_data, "field 'cd_countdown_timer_sale_main_data'", CountdownView.class);
    target.ll_footer_view = Utils.findRequiredViewAsType(source, R.id.ll_footer_view, "field 'll_footer_view'", LinearLayout.class);
    // top_line, view_line_10 and view_line_top_1 are bound as plain View with no class check; the
    // adapter only changes their visibility.
    target.top_line = Utils.findRequiredView(source, R.id.top_line, "field 'top_line'");
    target.tvListBigHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_list_big_head_title, "field 'tvListBigHeadTitle'", TextView.class);
    target.tvListHeadTinyTitle = Utils.findRequiredViewAsType(source, R.id.tv_list_head_tiny_title, "field 'tvListHeadTinyTitle'", TextView.class);
    target.tv_des_count_time = Utils.findRequiredViewAsType(source, R.id.tv_des_count_time, "field 'tv_des_count_time'", TextView.class);
    target.iv_list_head_tiny_title = Utils.findRequiredViewAsType(source, R.id.iv_list_head_tiny_title, "field 'iv_list_head_tiny_title'", ImageView.class);
    target.iv_list_big_head_title = Utils.findRequiredViewAsType(source, R.id.iv_list_big_head_title, "field 'iv_list_big_head_title'", ImageView.class);
    target.ll_bottom_info = Utils.findRequiredViewAsType(source, R.id.ll_bottom_info, "field 'll_bottom_info'", LinearLayout.class);
    target.hsv_item_auction = Utils.findRequiredViewAsType(source, R.id.hsv_item_auction, "field 'hsv_item_auction'", HorizontalScrollView.class);
    target.view_line_10 = Utils.findRequiredView(source, R.id.view_line_10, "field 'view_line_10'");
    target.view_line_top_1 = Utils.findRequiredView(source, R.id.view_line_top_1, "field 'view_line_top_1'");
    target.v331_auction_state = Utils.findRequiredViewAsType(source, R.id.v331_auction_state, "field 'v331_auction_state'", TextView.class);
  }

  /**
   * The target is read and nulled first, so a repeated call fails with IllegalStateException.
   * After this, every holder field is null, and a later bind pass using this holder would hit a
   * NullPointerException.
   */
  @Override
  public void unbind() {
    AuctionListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields cleared here are the same set bound in the constructor; a field added to the
    // holder belongs in both lists.
    target.iv_auction_review = null;
    target.iv_auction_status = null;
    target.flCoverPic = null;
    target.tvAuctionName = null;
    target.ivShare = null;
    target.tvBond = null;
    target.ivListItemNewPic = null;
    target.tvListItemNewStatus = null;
    target.tvAuctionGoodsCount = null;
    target.totalOfferNum = null;
    target.tvRs = null;
    target.saleHeadTop = null;
    target.saleHeadTop2 = null;
    target.ll_tag_list = null;
    target.cd_countdown_timer_sale_main_data = null;
    target.ll_footer_view = null;
    target.top_line = null;
    target.tvListBigHeadTitle = null;
    target.tvListHeadTinyTitle = null;
    target.tv_des_count_time = null;
    target.iv_list_head_tiny_title = null;
    target.iv_list_big_head_title = null;
    target.ll_bottom_info = null;
    target.hsv_item_auction = null;
    target.view_line_10 = null;
    target.view_line_top_1 = null;
    target.v331_auction_state = null;
  }
}
