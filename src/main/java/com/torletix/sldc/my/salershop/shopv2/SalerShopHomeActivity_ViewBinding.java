/*
 * Connects the views of the shop home layout to SalerShopHomeActivity's fields and releases them
 * again. The one-argument constructor searches the activity's decor view, and the two-argument one
 * searches any given root view, so the matching layout must already be in place. Each field is
 * looked up by id and checked against its declared type. unbind later clears every field and the
 * stored target.
 */
package com.torletix.sldc.my.salershop.shopv2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hedgehog.ratingbar.RatingBar;
import com.torletix.sldc.R;

public class SalerShopHomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private SalerShopHomeActivity target;

  public SalerShopHomeActivity_ViewBinding(SalerShopHomeActivity target) {
    // Uses the whole window's decor view as the search root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SalerShopHomeActivity_ViewBinding(SalerShopHomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the layout or the view has another
    // type; the quoted field name goes into that error message.
    target.saleRHeadIv = Utils.findRequiredViewAsType(source, R.id.sale_r_head_iv, "field 'saleRHeadIv'", ImageView.class);
    target.saleRNameTv = Utils.findRequiredViewAsType(source, R.id.sale_r_name_tv, "field 'saleRNameTv'", TextView.class);
    target.ratBar = Utils.findRequiredViewAsType(source, R.id.rat_bar, "field 'ratBar'", RatingBar.class);
    target.saleRPriseTv = Utils.findRequiredViewAsType(source, R.id.sale_r_prise_tv, "field 'saleRPriseTv'", TextView.class);
    target.saleRPriseCountTv = Utils.findRequiredViewAsType(source, R.id.sale_r_prise_count_tv, "field 'saleRPriseCountTv'", TextView.class);
    target.saleRDealMoney = Utils.findRequiredViewAsType(source, R.id.sale_r_deal_money, "field 'saleRDealMoney'", TextView.class);
    target.saleRDealCount = Utils.findRequiredViewAsType(source, R.id.sale_r_deal_count, "field 'saleRDealCount'", TextView.class);
    target.saleRHaveMoney = Utils.findRequiredViewAsType(source, R.id.sale_r_have_money, "field 'saleRHaveMoney'", TextView.class);
    target.saleRAuctionCount = Utils.findRequiredViewAsType(source, R.id.sale_r_auction_count, "field 'saleRAuctionCount'", TextView.class);
    target.msg1 = Utils.findRequiredViewAsType(source, R.id.msg1, "field 'msg1'", TextView.class);
    target.saleRAuctionWait = Utils.findRequiredViewAsType(source, R.id.sale_r_auction_wait, "field 'saleRAuctionWait'", RelativeLayout.class);
    target.msg2 = Utils.findRequiredViewAsType(source, R.id.msg2, "field 'msg2'", TextView.class);
    target.saleRAuctionPre = Utils.findRequiredViewAsType(source, R.id.sale_r_auction_pre, "field 'saleRAuctionPre'", RelativeLayout.class);
    target.msg3 = Utils.findRequiredViewAsType(source, R.id.msg3, "field 'msg3'", TextView.class);
    target.saleRAuctionIng = Utils.findRequiredViewAsType(source, R.id.sale_r_auction_ing, "field 'saleRAuctionIng'", RelativeLayout.class);
    target.msg4 = Utils.findRequiredViewAsType(source, R.id.msg4, "field 'msg4'", TextView.class);
    target.saleRAuctionEnd = Utils.findRequiredViewAsType(source, R.id.sale_r_auction_end, "field 'saleRAuctionEnd'", RelativeLayout.class);
    target.saleRiconLin = Utils.findRequiredViewAsType(source, R.id.sale_r_icon_lin, "field 'saleRiconLin'", LinearLayout.class);
    target.showRemoveMoneyTip = Utils.findRequiredViewAsType(source, R.id.show_remove_money_tip, "field 'showRemoveMoneyTip'", ImageView.class);
    target.tvCreditPrice = Utils.findRequiredViewAsType(source, R.id.tv_credit_price, "field 'tvCreditPrice'", TextView.class);
    target.lin2 = Utils.findRequiredViewAsType(source, R.id.lin2, "field 'lin2'", LinearLayout.class);
    target.rel2 = Utils.findRequiredViewAsType(source, R.id.rel2, "field 'rel2'", RelativeLayout.class);
    target.rel3 = Utils.findRequiredViewAsType(source, R.id.rel3, "field 'rel3'", RelativeLayout.class);
    target.salerPl = Utils.findRequiredViewAsType(source, R.id.saler_pl, "field 'salerPl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SalerShopHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saleRHeadIv = null;
    target.saleRNameTv = null;
    target.ratBar = null;
    target.saleRPriseTv = null;
    target.saleRPriseCountTv = null;
    target.saleRDealMoney = null;
    target.saleRDealCount = null;
    target.saleRHaveMoney = null;
    target.saleRAuctionCount = null;
    target.msg1 = null;
    target.saleRAuctionWait = null;
    target.msg2 = null;
    target.saleRAuctionPre = null;
    target.msg3 = null;
    target.saleRAuctionIng = null;
    target.msg4 = null;
    target.saleRAuctionEnd = null;
    target.saleRiconLin = null;
    target.showRemoveMoneyTip = null;
    target.tvCreditPrice = null;
    target.lin2 = null;
    target.rel2 = null;
    target.rel3 = null;
    target.salerPl = null;
  }
}
