/*
 * Wires a FragmentAuctionListAdapter.ViewHolder to the views of one list item and later releases
 * them. The constructor looks up each bound field by its layout id inside the source view and
 * checks it against the declared widget type. unbind nulls the same fields. The holder reference
 * is the only state, and the first unbind clears it, so binding comes first and unbinding can
 * happen only once.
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

public class FragmentAuctionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private FragmentAuctionListAdapter.ViewHolder target;

  /**
   * Every lookup is required. If an id is absent from source, or the view is not of the given
   * class, ButterKnife's Utils throws and names the quoted field. A layout change therefore fails
   * here at bind time rather than as a null later on.
   */
  public FragmentAuctionListAdapter$ViewHolder_ViewBinding(FragmentAuctionListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.v331_auction_state_ll = Utils.findRequiredViewAsType(source, R.id.v331_auction_state_ll, "field 'v331_auction_state_ll'", LinearLayout.class);
    target.time_tag = Utils.findRequiredViewAsType(source, R.id.time_tag, "field 'time_tag'", TextView.class);
    target.flCoverPic = Utils.findRequiredViewAsType(source, R.id.fl_cover_pic, "field 'flCoverPic'", FrameLayout.class);
    target.tvAuctionName = Utils.findRequiredViewAsType(source, R.id.tv_auction_name, "field 'tvAuctionName'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvBond = Utils.findRequiredViewAsType(source, R.id.tv_bond, "field 'tvBond'", TextView.class);
    target.ivListItemNewPic = Utils.findRequiredViewAsType(source, R.id.iv_list_item_new_pic, "field 'ivListItemNewPic'", ImageView.class);
    target.tvListItemNewStatus = Utils.findRequiredViewAsType(source, R.id.tv_list_item_new_status, "field 'tvListItemNewStatus'", TextView.class);
    target.tvAuctionGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_auction_goods_count, "field 'tvAuctionGoodsCount'", TextView.class);
    target.totalOfferNum = Utils.findRequiredViewAsType(source, R.id.total_offer_num, "field 'totalOfferNum'", TextView.class);
    target.tvRs = Utils.findRequiredViewAsType(source, R.id.tv_rs, "field 'tvRs'", TextView.class);
    target.iv_auction_status = Utils.findRequiredViewAsType(source, R.id.iv_auction_status, "field 'iv_auction_status'", ImageView.class);
    target.ll_list_item_new_end_time = Utils.findRequiredViewAsType(source, R.id.ll_list_item_new_end_time, "field 'll_list_item_new_end_time'", LinearLayout.class);
    target.ll_footer_view = Utils.findRequiredViewAsType(source, R.id.ll_footer_view, "field 'll_footer_view'", LinearLayout.class);
    target.cd_list_item_new_end_time = Utils.findRequiredViewAsType(source, R.id.cd_list_item_new_end_time, "field 'cd_list_item_new_end_time'", CountdownView.class);
    // top_line is fetched as a plain View, so no type check applies to it.
    target.top_line = Utils.findRequiredView(source, R.id.top_line, "field 'top_line'");
    target.tv_auction_deal_price = Utils.findRequiredViewAsType(source, R.id.tv_auction_deal_price, "field 'tv_auction_deal_price'", TextView.class);
    target.tv_show_time = Utils.findRequiredViewAsType(source, R.id.tv_show_time, "field 'tv_show_time'", TextView.class);
    target.ll_auction_finish = Utils.findRequiredViewAsType(source, R.id.ll_auction_finish, "field 'll_auction_finish'", LinearLayout.class);
    target.ll_tag_list = Utils.findRequiredViewAsType(source, R.id.ll_tag_list, "field 'll_tag_list'", LinearLayout.class);
    target.auction_wait_tv = Utils.findRequiredViewAsType(source, R.id.auction_wait_tv, "field 'auction_wait_tv'", TextView.class);
    target.ll_three = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'll_three'", LinearLayout.class);
    target.v331_auction_state = Utils.findRequiredViewAsType(source, R.id.v331_auction_state, "field 'v331_auction_state'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before any view is nulled. A second
    // call therefore meets the null check and throws instead of running again.
    FragmentAuctionListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list matches the constructor field for field, so a field added there must also be
    // cleared here to drop the holder's reference to that item view.
    target.v331_auction_state_ll = null;
    target.time_tag = null;
    target.flCoverPic = null;
    target.tvAuctionName = null;
    target.ivShare = null;
    target.tvBond = null;
    target.ivListItemNewPic = null;
    target.tvListItemNewStatus = null;
    target.tvAuctionGoodsCount = null;
    target.totalOfferNum = null;
    target.tvRs = null;
    target.iv_auction_status = null;
    target.ll_list_item_new_end_time = null;
    target.ll_footer_view = null;
    target.cd_list_item_new_end_time = null;
    target.top_line = null;
    target.tv_auction_deal_price = null;
    target.tv_show_time = null;
    target.ll_auction_finish = null;
    target.ll_tag_list = null;
    target.auction_wait_tv = null;
    target.ll_three = null;
    target.v331_auction_state = null;
  }
}
