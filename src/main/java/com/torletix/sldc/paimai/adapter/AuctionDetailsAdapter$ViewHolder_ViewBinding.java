/*
 * Connects each view field of AuctionDetailsAdapter.ViewHolder to the matching child of one
 * inflated row, and later cuts those links. The constructor looks up every field by resource id
 * inside the source view and stores the result on the holder. unbind then nulls the same fields
 * and forgets the holder. The two work as a pair: construct once per holder, then unbind at most
 * once, because a second unbind finds no target and throws.
 */
package com.torletix.sldc.paimai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class AuctionDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in. It is set by the constructor and nulled by unbind, which
   * uses that null to detect bindings that are already cleared.
   */
  private AuctionDetailsAdapter.ViewHolder target;

  /**
   * Reached from the ViewHolder constructor through ButterKnife.bind(this, view). Every lookup is
   * required: if an id is missing from source, or the view is not of the requested class, Utils
   * throws and names the field using the quoted description. The row layout must therefore contain
   * all 23 ids.
   */
  public AuctionDetailsAdapter$ViewHolder_ViewBinding(AuctionDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The order of the lookups does not matter, since each one writes a different field and reads
    // only source.
    target.ll_recommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'll_recommend'", LinearLayout.class);
    target.tv_recommend_master_num = Utils.findRequiredViewAsType(source, R.id.tv_recommend_master_num, "field 'tv_recommend_master_num'", TextView.class);
    target.tv_recommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tv_recommend'", TextView.class);
    target.tvAuctionsItemLotName = Utils.findRequiredViewAsType(source, R.id.tv_auctions_item_lot_name, "field 'tvAuctionsItemLotName'", TextView.class);
    target.llAuctionsItemLotShare = Utils.findRequiredViewAsType(source, R.id.ll_auctions_item_lot_share, "field 'llAuctionsItemLotShare'", LinearLayout.class);
    target.ll_tag_list = Utils.findRequiredViewAsType(source, R.id.ll_tag_list, "field 'll_tag_list'", LinearLayout.class);
    target.ivAuctionsItemLotPic = Utils.findRequiredViewAsType(source, R.id.iv_auctions_item_lot_pic, "field 'ivAuctionsItemLotPic'", ImageView.class);
    target.tvAuctionsItemLotStatus = Utils.findRequiredViewAsType(source, R.id.tv_auctions_item_lot_status, "field 'tvAuctionsItemLotStatus'", TextView.class);
    target.tv_auctions_item_lot_status1 = Utils.findRequiredViewAsType(source, R.id.tv_auctions_item_lot_status1, "field 'tv_auctions_item_lot_status1'", TextView.class);
    target.tvAuctionsItemLotPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_auctions_item_lot_price1, "field 'tvAuctionsItemLotPrice1'", TextView.class);
    target.tvAuctionsItemLotPrice = Utils.findRequiredViewAsType(source, R.id.tv_auctions_item_lot_price, "field 'tvAuctionsItemLotPrice'", TextView.class);
    target.tvAuctionsItemLotMarkPrice = Utils.findRequiredViewAsType(source, R.id.tv_auctions_item_lot_mark_price, "field 'tvAuctionsItemLotMarkPrice'", TextView.class);
    target.ivAuctionsItemLotTs = Utils.findRequiredViewAsType(source, R.id.iv_auctions_item_lot_ts, "field 'ivAuctionsItemLotTs'", ImageView.class);
    target.tvAuctionsItemLotTs = Utils.findRequiredViewAsType(source, R.id.tv_auctions_item_lot_ts, "field 'tvAuctionsItemLotTs'", TextView.class);
    target.tvAuctionsItemLotBidNumber = Utils.findRequiredViewAsType(source, R.id.tv_auctions_item_lot_bid_number, "field 'tvAuctionsItemLotBidNumber'", TextView.class);
    target.llAuctionsItemLotZanList = Utils.findRequiredViewAsType(source, R.id.ll_auctions_item_lot_zan_list, "field 'llAuctionsItemLotZanList'", LinearLayout.class);
    target.ivAuctionsItemLotZan = Utils.findRequiredViewAsType(source, R.id.iv_auctions_item_lot_zan, "field 'ivAuctionsItemLotZan'", ImageView.class);
    target.tvAuctionsItemLotZan = Utils.findRequiredViewAsType(source, R.id.tv_auctions_item_lot_zan, "field 'tvAuctionsItemLotZan'", TextView.class);
    target.llAuctionsItemLotZan = Utils.findRequiredViewAsType(source, R.id.ll_auctions_item_lot_zan, "field 'llAuctionsItemLotZan'", LinearLayout.class);
    target.ll_auctions_item_ts = Utils.findRequiredViewAsType(source, R.id.ll_auctions_item_ts, "field 'll_auctions_item_ts'", LinearLayout.class);
    target.ll_auctions_item_lot_ts = Utils.findRequiredViewAsType(source, R.id.ll_auctions_item_lot_ts, "field 'll_auctions_item_lot_ts'", LinearLayout.class);
    // tv_live_broadcast is looked up as an ImageView, which matches the type the holder declares
    // for it.
    target.tv_live_broadcast = Utils.findRequiredViewAsType(source, R.id.tv_live_broadcast, "field 'tv_live_broadcast'", ImageView.class);
    target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local before clearing the field lets the steps below still reach the holder
    // after this binding has dropped its own reference.
    AuctionDetailsAdapter.ViewHolder target = this.target;
    // Calling unbind a second time lands here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the holder's references to the row's views, so the view tree
    // is no longer held through the holder. Any later use of these fields sees null.
    target.ll_recommend = null;
    target.tv_recommend_master_num = null;
    target.tv_recommend = null;
    target.tvAuctionsItemLotName = null;
    target.llAuctionsItemLotShare = null;
    target.ll_tag_list = null;
    target.ivAuctionsItemLotPic = null;
    target.tvAuctionsItemLotStatus = null;
    target.tv_auctions_item_lot_status1 = null;
    target.tvAuctionsItemLotPrice1 = null;
    target.tvAuctionsItemLotPrice = null;
    target.tvAuctionsItemLotMarkPrice = null;
    target.ivAuctionsItemLotTs = null;
    target.tvAuctionsItemLotTs = null;
    target.tvAuctionsItemLotBidNumber = null;
    target.llAuctionsItemLotZanList = null;
    target.ivAuctionsItemLotZan = null;
    target.tvAuctionsItemLotZan = null;
    target.llAuctionsItemLotZan = null;
    target.ll_auctions_item_ts = null;
    target.ll_auctions_item_lot_ts = null;
    target.tv_live_broadcast = null;
    target.iv_video = null;
  }
}
