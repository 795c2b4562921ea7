/*
 * Binds the views of AuctionDetailActivity's layout to its fields and wires its click handlers, in
 * the form Butter Knife's Unbinder uses. The one-argument constructor uses the window's decor view
 * as the root and hands off to the two-argument one, which does all lookups. Four clickable views
 * are routed through DebouncingOnClickListener to MyOnclick or tzOnclick, and each is also kept in
 * a field of this class. unbind clears the activity's fields, removes those four listeners, and
 * throws if called twice.
 */
package com.torletix.sldc.paimai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;

public class AuctionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AuctionDetailActivity target;

  /**
   * Kept only so unbind can remove the click listeners these views hold.
   */
  private View ivAuctionShareView;
  private View llAuctionsFooterCommitMoneyView;
  private View llAuctionsFooterLooksView;
  private View llAuctionBackView;

  public AuctionDetailActivity_ViewBinding(AuctionDetailActivity target) {
    // The decor view is the root of the whole window, so each id is searched for across the full
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AuctionDetailActivity_ViewBinding(final AuctionDetailActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.ivAuctionBack =
        Utils.findRequiredViewAsType(source, R.id.iv_auction_back, "field 'ivAuctionBack'",
            ImageView.class);
    target.tvTitleContent =
        Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'tvTitleContent'",
            TextView.class);
    // The share view is looked up once, stored in the field through castView and given a click
    // handler, so field and listener refer to the same view.
    View view = Utils.findRequiredView(source, R.id.iv_auction_share,
        "field 'ivAuctionShare' and method 'MyOnclick'");
    target.ivAuctionShare =
        Utils.castView(view, R.id.iv_auction_share, "field 'ivAuctionShare'", ImageView.class);
    ivAuctionShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MyOnclick(p0);
      }
    });
    target.xRecyclerViewSaleAuctions =
        Utils.findRequiredViewAsType(source, R.id.xRecyclerView_sale_auctions,
            "field 'xRecyclerViewSaleAuctions'", XRefreshView.class);
    target.tvAuctionsFooterCommitMoney =
        Utils.findRequiredViewAsType(source, R.id.tv_auctions_footer_commit_money,
            "field 'tvAuctionsFooterCommitMoney'", TextView.class);
    target.tvAuctionsFooterLooks =
        Utils.findRequiredViewAsType(source, R.id.tv_auctions_footer_looks,
            "field 'tvAuctionsFooterLooks'", TextView.class);
    target.llTitleBg =
        Utils.findRequiredViewAsType(source, R.id.ll_title_bg, "field 'llTitleBg'",
            LinearLayout.class);
    target.llBottomButton =
        Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'",
            LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_auctions_footer_commit_money,
        "field 'llAuctionsFooterCommitMoney' and method 'tzOnclick'");
    target.llAuctionsFooterCommitMoney =
        Utils.castView(view, R.id.ll_auctions_footer_commit_money, "field 'llAuctionsFooterCommitMoney'", LinearLayout.class);
    llAuctionsFooterCommitMoneyView = view;
    // Both footer bars call tzOnclick, which receives the clicked view and so can tell them apart
    // by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tzOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auctions_footer_looks,
        "field 'llAuctionsFooterLooks' and method 'tzOnclick'");
    target.llAuctionsFooterLooks =
        Utils.castView(view, R.id.ll_auctions_footer_looks, "field 'llAuctionsFooterLooks'", LinearLayout.class);
    llAuctionsFooterLooksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tzOnclick(p0);
      }
    });
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    // The back bar only gets a click handler to MyOnclick; no activity field holds it, so only
    // this class keeps it.
    view = Utils.findRequiredView(source, R.id.ll_auction_back, "method 'MyOnclick'");
    llAuctionBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MyOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuctionDetailActivity target = this.target;
    // Guards against a second call, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAuctionBack = null;
    target.tvTitleContent = null;
    target.ivAuctionShare = null;
    target.xRecyclerViewSaleAuctions = null;
    target.tvAuctionsFooterCommitMoney = null;
    target.tvAuctionsFooterLooks = null;
    target.llTitleBg = null;
    target.llBottomButton = null;
    target.llAuctionsFooterCommitMoney = null;
    target.llAuctionsFooterLooks = null;
    target.ivLoading = null;

    // Listeners are removed as well, so the views no longer point through their handlers to the
    // activity after unbinding.
    ivAuctionShareView.setOnClickListener(null);
    ivAuctionShareView = null;
    llAuctionsFooterCommitMoneyView.setOnClickListener(null);
    llAuctionsFooterCommitMoneyView = null;
    llAuctionsFooterLooksView.setOnClickListener(null);
    llAuctionsFooterLooksView = null;
    llAuctionBackView.setOnClickListener(null);
    llAuctionBackView = null;
  }
}
