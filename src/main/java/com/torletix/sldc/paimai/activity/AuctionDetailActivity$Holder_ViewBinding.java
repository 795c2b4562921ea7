/*
 * Wires the auction header views into AuctionDetailActivity.Holder and clears them again. The
 * constructor looks up each view by id in the given source view and casts it to its field type.
 * unbind sets the same fields to null and can succeed only once per binding.
 */
package com.torletix.sldc.paimai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class AuctionDetailActivity$Holder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It becomes null on unbind, which is how a second unbind call
   * is detected.
   */
  private AuctionDetailActivity.Holder target;

  public AuctionDetailActivity$Holder_ViewBinding(AuctionDetailActivity.Holder target,
      View source) {
    this.target = target;

    // Every lookup is required: if an id is missing from source or its view has another type,
    // Utils reports it using the quoted field name, so the header layout must contain all seven
    // ids.
    target.tvAuctionsHeadNum = Utils.findRequiredViewAsType(source, R.id.tv_auctions_head_num, "field 'tvAuctionsHeadNum'", TextView.class);
    target.tvAuctionsHeadName = Utils.findRequiredViewAsType(source, R.id.tv_auctions_head_name, "field 'tvAuctionsHeadName'", TextView.class);
    target.tvAuctionsTimerStatus = Utils.findRequiredViewAsType(source, R.id.tv_auctions_head_starttimer_status, "field 'tvAuctionsTimerStatus'", TextView.class);
    target.llAuctionsTimerStatus = Utils.findRequiredViewAsType(source, R.id.ll_auctions_head_starttimer_status, "field 'llAuctionsTimerStatus'", LinearLayout.class);
    target.rlAuctionsItemHead = Utils.findRequiredViewAsType(source, R.id.rl_auctions_item_head, "field 'rlAuctionsItemHead'", RelativeLayout.class);
    target.llAuctionsItemHead = Utils.findRequiredViewAsType(source, R.id.ll_auctions_item_head, "field 'llAuctionsItemHead'", LinearLayout.class);
    target.ivAuctionsItemHead = Utils.findRequiredViewAsType(source, R.id.iv_auctions_item_head, "field 'ivAuctionsItemHead'", ImageView.class);
  }

  @Override
  public void unbind() {
    AuctionDetailActivity.Holder target = this.target;
    // A second unbind call throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAuctionsHeadNum = null;
    target.tvAuctionsHeadName = null;
    target.tvAuctionsTimerStatus = null;
    target.llAuctionsTimerStatus = null;
    target.rlAuctionsItemHead = null;
    target.llAuctionsItemHead = null;
    target.ivAuctionsItemHead = null;
  }
}
