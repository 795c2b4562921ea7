/*
 * Connects an AuctionDetailNewActivity to its layout through ButterKnife's Unbinder contract. The
 * constructor looks up each required view under a root view and stores it in the matching activity
 * field. It also wires six clickable views to the activity's MyOnclick or tzOnclick handlers, and
 * keeps those six views in fields of its own so unbind can later detach their listeners. unbind
 * nulls every bound field and listener and may run only once per binding, because a second call
 * throws.
 */
package com.torletix.sldc.paimai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.customview.MarqueeViews;
import com.torletix.sldc.common.refreshride.XRefreshView;

/**
 * 拍卖详情页视图绑定
 */

public class AuctionDetailNewActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets this to null, which is how a repeated
   * unbind is detected.
   */
  private AuctionDetailNewActivity target;

  /**
   * This and the other five clicked-view fields exist only so unbind can remove the listeners
   * attached in the constructor.
   */
  private View shareClickedView;

  private View llAuctionsFooterCommitMoneyClickedView;

  private View llAuctionsFooterLooksClickedView;

  private View auctionBackClickedView;

  private View addPriceClickedView;

  private View decreasePriceClickedView;

  /**
   * Uses the window's decor view as the search root, so the lookups only succeed after the
   * activity's content view has been set.
   */
  public AuctionDetailNewActivity_ViewBinding(AuctionDetailNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing under source or if the view has a different type. The
   * layout must therefore contain every id listed here, and the quoted strings name the field and
   * method in that error.
   */
  public AuctionDetailNewActivity_ViewBinding(final AuctionDetailNewActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivAuctionBack = Utils.findRequiredViewAsType(source, R.id.iv_auction_back, "field 'ivAuctionBack'", ImageView.class);
    target.tvTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'tvTitleContent'", TextView.class);
    // The share icon is both a bound field and a click target. It is found once as a plain View,
    // cast for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_auction_share, "field 'ivAuctionShare' and method 'MyOnclick'");
    target.ivAuctionShare = Utils.castView(view, R.id.iv_auction_share, "field 'ivAuctionShare'", ImageView.class);
    shareClickedView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MyOnclick(p0);
      }
    });
    target.iv_auction_share_create_poster = Utils.findRequiredViewAsType(source, R.id.iv_auction_share_create_poster, "field 'iv_auction_share_create_poster'", ImageView.class);
    target.xRecyclerViewSaleAuctions = Utils.findRequiredViewAsType(source, R.id.xRecyclerView_sale_auctions, "field 'xRecyclerViewSaleAuctions'", XRefreshView.class);
    target.tvAuctionsFooterCommitMoney = Utils.findRequiredViewAsType(source, R.id.tv_auctions_footer_commit_money, "field 'tvAuctionsFooterCommitMoney'", TextView.class);
    target.tvAuctionsFooterLooks = Utils.findRequiredViewAsType(source, R.id.tv_auctions_footer_looks, "field 'tvAuctionsFooterLooks'", TextView.class);
    target.llTitleBg = Utils.findRequiredViewAsType(source, R.id.ll_title_bg, "field 'llTitleBg'", LinearLayout.class);
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
    // The commit-money footer and the looks footer both call tzOnclick. Each passes its own view
    // as the argument.
    view = Utils.findRequiredView(source, R.id.ll_auctions_footer_commit_money, "field 'llAuctionsFooterCommitMoney' and method 'tzOnclick'");
    target.llAuctionsFooterCommitMoney = Utils.castView(view, R.id.ll_auctions_footer_commit_money, "field 'llAuctionsFooterCommitMoney'", LinearLayout.class);
    llAuctionsFooterCommitMoneyClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tzOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auctions_footer_looks, "field 'llAuctionsFooterLooks' and method 'tzOnclick'");
    target.llAuctionsFooterLooks = Utils.castView(view, R.id.ll_auctions_footer_looks, "field 'llAuctionsFooterLooks'", LinearLayout.class);
    llAuctionsFooterLooksClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tzOnclick(p0);
      }
    });
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.ivAuctionsFooterCommitMoney = Utils.findRequiredViewAsType(source, R.id.iv_auctions_footer_commit_money, "field 'ivAuctionsFooterCommitMoney'", ImageView.class);
    // The back container calls MyOnclick, the same handler as the share icon, so MyOnclick is
    // reached from both views and receives the tapped one.
    view = Utils.findRequiredView(source, R.id.ll_auction_back, "field 'llAuctionBack' and method 'MyOnclick'");
    target.llAuctionBack = Utils.castView(view, R.id.ll_auction_back, "field 'llAuctionBack'", LinearLayout.class);
    auctionBackClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MyOnclick(p0);
      }
    });
    target.tv_lot_name_include = Utils.findRequiredViewAsType(source, R.id.tv_lot_name_include, "field 'tv_lot_name_include'", TextView.class);
    target.tv_lot_price = Utils.findRequiredViewAsType(source, R.id.tv_lot_price, "field 'tv_lot_price'", TextView.class);
    target.sw_open = Utils.findRequiredViewAsType(source, R.id.sw_open, "field 'sw_open'", Switch.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.switchLayout = Utils.findRequiredViewAsType(source, R.id.switchLayout, "field 'switchLayout'", LinearLayout.class);
    target.edittext_bid = Utils.findRequiredViewAsType(source, R.id.edittext_bid, "field 'edittext_bid'", EditText.class);
    // The add-price and decrease-price controls are RelativeLayout containers rather than buttons.
    // They also call tzOnclick with the tapped view.
    view = Utils.findRequiredView(source, R.id.button_addprice, "field 'buttonAddprice' and method 'tzOnclick'");
    target.buttonAddprice = Utils.castView(view, R.id.button_addprice, "field 'buttonAddprice'", RelativeLayout.class);
    addPriceClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tzOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_decreaseprice, "field 'buttonDecreaseprice' and method 'tzOnclick'");
    target.buttonDecreaseprice = Utils.castView(view, R.id.button_decreaseprice, "field 'buttonDecreaseprice'", RelativeLayout.class);
    decreasePriceClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tzOnclick(p0);
      }
    });
    target.relativeBidEdittextLayout = Utils.findRequiredViewAsType(source, R.id.relative_bid_edittext_layout, "field 'relativeBidEdittextLayout'", RelativeLayout.class);
    target.buttonChujia = Utils.findRequiredViewAsType(source, R.id.button_chujia, "field 'buttonChujia'", TextView.class);
    target.textMessageLayout = Utils.findRequiredViewAsType(source, R.id.textMessageLayout, "field 'textMessageLayout'", RelativeLayout.class);
    // The field is marqueeViews but the layout id is marqueeviews_head, so renaming either side
    // means updating this lookup.
    target.marqueeViews = Utils.findRequiredViewAsType(source, R.id.marqueeviews_head, "field 'marqueeViews'", MarqueeViews.class);
  }

  @Override
  public void unbind() {
    // Copying to a local first lets the null check and the field clearing below work on the same
    // reference after this.target is cleared.
    AuctionDetailNewActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the click-view fields
    // already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view references stops the activity from keeping its view hierarchy reachable
    // after unbinding.
    target.ivAuctionBack = null;
    target.tvTitleContent = null;
    target.ivAuctionShare = null;
    target.iv_auction_share_create_poster = null;
    target.xRecyclerViewSaleAuctions = null;
    target.tvAuctionsFooterCommitMoney = null;
    target.tvAuctionsFooterLooks = null;
    target.llTitleBg = null;
    target.llBottomButton = null;
    target.llAuctionsFooterCommitMoney = null;
    target.llAuctionsFooterLooks = null;
    target.ivLoading = null;
    target.ivAuctionsFooterCommitMoney = null;
    target.llAuctionBack = null;
    target.tv_lot_name_include = null;
    target.tv_lot_price = null;
    target.sw_open = null;
    target.tv_user_name = null;
    target.switchLayout = null;
    target.edittext_bid = null;
    target.buttonAddprice = null;
    target.buttonDecreaseprice = null;
    target.relativeBidEdittextLayout = null;
    target.buttonChujia = null;
    target.textMessageLayout = null;
    target.marqueeViews = null;

    // Each anonymous listener captures target, so removing it breaks the link from the view back
    // to the activity before the reference is dropped.
    shareClickedView.setOnClickListener(null);
    shareClickedView = null;
    llAuctionsFooterCommitMoneyClickedView.setOnClickListener(null);
    llAuctionsFooterCommitMoneyClickedView = null;
    llAuctionsFooterLooksClickedView.setOnClickListener(null);
    llAuctionsFooterLooksClickedView = null;
    auctionBackClickedView.setOnClickListener(null);
    auctionBackClickedView = null;
    addPriceClickedView.setOnClickListener(null);
    addPriceClickedView = null;
    decreasePriceClickedView.setOnClickListener(null);
    decreasePriceClickedView = null;
  }
}
