/*
 * Binds a SynchronizeSaleActivity's view fields and click handlers to the views under a root view,
 * and later undoes that binding. The constructor looks up each required view by id, casts it to
 * its field's type and stores it on the target. For five clickable views it also keeps its own
 * reference and attaches a debouncing listener that forwards to myOnclick, setTopMethod or
 * setFooterMethod. unbind may run only once: it nulls the target's fields, then detaches those
 * listeners.
 */
package com.torletix.sldc.paimai.synchronizesale;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;

public class SynchronizeSaleActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value means the bindings have already been cleared.
   */
  private SynchronizeSaleActivity target;

  /**
   * The bound* fields exist only so unbind can remove each listener, including those on the three
   * clickable layouts that have no field on the target.
   */
  private View boundLlAuctionBack;

  private View boundIvAttentionBacktotopIcon;

  private View boundLlAuctionShare;

  private View boundLlSynchronizeFooterStatus;

  private View boundLlSynchronizeH5;

  /**
   * Uses the window's decor view as the search root, so every id below must resolve somewhere in
   * the activity's whole view tree.
   */
  public SynchronizeSaleActivity_ViewBinding(SynchronizeSaleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SynchronizeSaleActivity_ViewBinding(final SynchronizeSaleActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is absent or the view has the
    // wrong type; the quoted text names the field in that message.
    target.synchronizeXfv = Utils.findRequiredViewAsType(source, R.id.synchronize_xfv, "field 'synchronizeXfv'", XRefreshView.class);
    target.ivAuctionBack = Utils.findRequiredViewAsType(source, R.id.iv_auction_back, "field 'ivAuctionBack'", ImageView.class);
    // A view that is both a field and a click target is looked up once, then cast for the field,
    // remembered for unbind and given its listener.
    view = Utils.findRequiredView(source, R.id.ll_auction_back, "field 'llAuctionBack' and method 'myOnclick'");
    target.llAuctionBack = Utils.castView(view, R.id.ll_auction_back, "field 'llAuctionBack'", LinearLayout.class);
    boundLlAuctionBack = view;
    // DebouncingOnClickListener drops rapid repeated clicks and calls doClick only for the click
    // it accepts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back and share layouts both reach myOnclick with the clicked view, so that method
        // has to tell them apart by that view.
        target.myOnclick(p0);
      }
    });
    target.tvTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'tvTitleContent'", TextView.class);
    target.ivAuctionShare = Utils.findRequiredViewAsType(source, R.id.iv_auction_share, "field 'ivAuctionShare'", ImageView.class);
    target.llTitleBg = Utils.findRequiredViewAsType(source, R.id.ll_title_bg, "field 'llTitleBg'", LinearLayout.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.view_first = Utils.findRequiredView(source, R.id.view_first, "field 'view_first'");
    view = Utils.findRequiredView(source, R.id.iv_attention_backtotop_icon, "field 'ivAttentionBacktotopIcon' and method 'setTopMethod'");
    target.ivAttentionBacktotopIcon = Utils.castView(view, R.id.iv_attention_backtotop_icon, "field 'ivAttentionBacktotopIcon'", ImageView.class);
    boundIvAttentionBacktotopIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTopMethod();
      }
    });
    target.tvAuctionGoodsCount_ = Utils.findRequiredViewAsType(source, R.id.tv_auction_goods_count_, "field 'tvAuctionGoodsCount_'", TextView.class);
    target.tvAuctionGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_auction_goods_count, "field 'tvAuctionGoodsCount'", TextView.class);
    target.flAuctionGoodsCount = Utils.findRequiredViewAsType(source, R.id.fl_auction_goods_count, "field 'flAuctionGoodsCount'", FrameLayout.class);
    target.viewFooter = Utils.findRequiredView(source, R.id.view_footer, "field 'viewFooter'");
    target.viewFooterScroll = Utils.findRequiredView(source, R.id.view_footer_scroll, "field 'viewFooterScroll'");
    target.tvSynchronizeFooterStatus = Utils.findRequiredViewAsType(source, R.id.tv_synchronize_footer_status, "field 'tvSynchronizeFooterStatus'", TextView.class);
    target.llFooter = Utils.findRequiredViewAsType(source, R.id.ll_footer, "field 'llFooter'", LinearLayout.class);
    target.iv_start_live = Utils.findRequiredViewAsType(source, R.id.iv_start_live, "field 'iv_start_live'", ImageView.class);
    // The share layout is bound for its click only; no field on the target receives it.
    view = Utils.findRequiredView(source, R.id.ll_auction_share, "method 'myOnclick'");
    boundLlAuctionShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    // The footer status and H5 layouts both forward to setFooterMethod with the clicked view.
    view = Utils.findRequiredView(source, R.id.ll_synchronize_footer_status, "method 'setFooterMethod'");
    boundLlSynchronizeFooterStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setFooterMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_synchronize_h5, "method 'setFooterMethod'");
    boundLlSynchronizeH5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setFooterMethod(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SynchronizeSaleActivity target = this.target;
    // A second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so any later call fails the check above.
    this.target = null;

    target.synchronizeXfv = null;
    target.ivAuctionBack = null;
    target.llAuctionBack = null;
    target.tvTitleContent = null;
    target.ivAuctionShare = null;
    target.llTitleBg = null;
    target.ivLoading = null;
    target.view_first = null;
    target.ivAttentionBacktotopIcon = null;
    target.tvAuctionGoodsCount_ = null;
    target.tvAuctionGoodsCount = null;
    target.flAuctionGoodsCount = null;
    target.viewFooter = null;
    target.viewFooterScroll = null;
    target.tvSynchronizeFooterStatus = null;
    target.llFooter = null;
    target.iv_start_live = null;

    // The anonymous listeners capture the activity, so detaching them stops the views from keeping
    // it reachable after unbind.
    boundLlAuctionBack.setOnClickListener(null);
    boundLlAuctionBack = null;
    boundIvAttentionBacktotopIcon.setOnClickListener(null);
    boundIvAttentionBacktotopIcon = null;
    boundLlAuctionShare.setOnClickListener(null);
    boundLlAuctionShare = null;
    boundLlSynchronizeFooterStatus.setOnClickListener(null);
    boundLlSynchronizeFooterStatus = null;
    boundLlSynchronizeH5.setOnClickListener(null);
    boundLlSynchronizeH5 = null;
  }
}
