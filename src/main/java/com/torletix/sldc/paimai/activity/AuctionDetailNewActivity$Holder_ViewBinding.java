/*
 * Binds the views of AuctionDetailNewActivity.Holder by resource ID and later releases them. The
 * constructor looks up each required view under source, casts it to the field's type and stores it
 * on the target. unbind nulls the same fields. Each binding instance can be unbound only once.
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

public class AuctionDetailNewActivity$Holder_ViewBinding implements Unbinder {
  /**
   * Holds the Holder from construction until unbind; null afterwards, which is how a repeated
   * unbind is detected.
   */
  private AuctionDetailNewActivity.Holder target;

  /**
   * Every lookup goes through ButterKnife's findRequiredViewAsType, which throws if an ID is
   * missing under source or the view is not of the requested class. The quoted description string
   * names the field in that error, so a layout lacking any of these IDs fails here rather than
   * later with a null field.
   */
  public AuctionDetailNewActivity$Holder_ViewBinding(AuctionDetailNewActivity.Holder target,
      View source) {
    this.target = target;

    target.ivAuctionsItemHeadPic = Utils.findRequiredViewAsType(source, R.id.iv_auctions_item_head_pic, "field 'ivAuctionsItemHeadPic'", ImageView.class);
    target.background_image = Utils.findRequiredViewAsType(source, R.id.background_image, "field 'background_image'", ImageView.class);
    target.rlAuctionsItemHeadPic = Utils.findRequiredViewAsType(source, R.id.rl_auctions_item_head_pic, "field 'rlAuctionsItemHeadPic'", RelativeLayout.class);
    target.tvAuctionsItemHeadBossName = Utils.findRequiredViewAsType(source, R.id.tv_auctions_item_head_boss_name, "field 'tvAuctionsItemHeadBossName'", TextView.class);
    target.ivAuctionsItemHeadLevel = Utils.findRequiredViewAsType(source, R.id.iv_auctions_item_head_level, "field 'ivAuctionsItemHeadLevel'", ImageView.class);
    target.tvAuctionsItemHeadMark = Utils.findRequiredViewAsType(source, R.id.tv_auctions_item_head_mark, "field 'tvAuctionsItemHeadMark'", TextView.class);
    target.llAuctionsItemHeadTop1 = Utils.findRequiredViewAsType(source, R.id.ll_auctions_item_head_top1, "field 'llAuctionsItemHeadTop1'", LinearLayout.class);
    target.ll_sale_details_tags = Utils.findRequiredViewAsType(source, R.id.ll_sale_details_tags, "field 'll_sale_details_tags'", LinearLayout.class);
    target.tvAuctionsItemHeadTime = Utils.findRequiredViewAsType(source, R.id.tv_auctions_item_head_time, "field 'tvAuctionsItemHeadTime'", TextView.class);
    target.tvAuctionsItemHeadNumber = Utils.findRequiredViewAsType(source, R.id.tv_auctions_item_head_number, "field 'tvAuctionsItemHeadNumber'", TextView.class);
    target.tvAuctionsItemHeadPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_auctions_item_head_pay_money, "field 'tvAuctionsItemHeadPayMoney'", TextView.class);
    target.tvAuctionsItemHeadContent = Utils.findRequiredViewAsType(source, R.id.tv_auctions_item_head_content, "field 'tvAuctionsItemHeadContent'", TextView.class);
    target.ivAuctionsItemHeadChange = Utils.findRequiredViewAsType(source, R.id.iv_auctions_item_head_change, "field 'ivAuctionsItemHeadChange'", ImageView.class);
    target.llAuctionsItemHeadChange = Utils.findRequiredViewAsType(source, R.id.ll_auctions_item_head_change, "field 'llAuctionsItemHeadChange'", LinearLayout.class);
    target.llAuctionsItemHead = Utils.findRequiredViewAsType(source, R.id.ll_auctions_item_head, "field 'llAuctionsItemHead'", LinearLayout.class);
    target.ll_living_seller = Utils.findRequiredViewAsType(source, R.id.ll_living_seller, "field 'll_living_seller'", LinearLayout.class);
    target.ll_recommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'll_recommend'", LinearLayout.class);
    target.llayout_bg = Utils.findRequiredViewAsType(source, R.id.llayout_bg, "field 'llayout_bg'", RelativeLayout.class);
    target.ll_auctions_item_head_end_time = Utils.findRequiredViewAsType(source, R.id.ll_auctions_item_head_end_time, "field 'll_auctions_item_head_end_time'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before any view is released, so a
    // second unbind finds null and throws IllegalStateException instead of silently running again.
    AuctionDetailNewActivity.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields the constructor assigned, so the Holder no longer references these
    // views after unbind.
    target.ivAuctionsItemHeadPic = null;
    target.background_image = null;
    target.rlAuctionsItemHeadPic = null;
    target.tvAuctionsItemHeadBossName = null;
    target.ivAuctionsItemHeadLevel = null;
    target.tvAuctionsItemHeadMark = null;
    target.llAuctionsItemHeadTop1 = null;
    target.ll_sale_details_tags = null;
    target.tvAuctionsItemHeadTime = null;
    target.tvAuctionsItemHeadNumber = null;
    target.tvAuctionsItemHeadPayMoney = null;
    target.tvAuctionsItemHeadContent = null;
    target.ivAuctionsItemHeadChange = null;
    target.llAuctionsItemHeadChange = null;
    target.llAuctionsItemHead = null;
    target.ll_living_seller = null;
    target.ll_recommend = null;
    target.llayout_bg = null;
    target.ll_auctions_item_head_end_time = null;
  }
}
