/*
 * Wires ParticipationBidActivity to its layout: each bound field is looked up by id and cast to
 * its declared type, and back-button clicks go through a debouncing listener to myOnclick. unbind
 * reverses this by nulling the fields and detaching that listener, and it may run once per
 * binding.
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

public class ParticipationBidActivity_ViewBinding implements Unbinder {
  private ParticipationBidActivity target;

  private View view7f09062b;

  /**
   * Binds against the window's decor view, so setContentView must have run first.
   */
  public ParticipationBidActivity_ViewBinding(ParticipationBidActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ParticipationBidActivity_ViewBinding(final ParticipationBidActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and its message names the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_order_back, "field 'ivOrderBack' and method 'myOnclick'");
    target.ivOrderBack = Utils.castView(view, R.id.iv_order_back, "field 'ivOrderBack'", ImageView.class);
    // Kept so unbind can detach the click listener.
    view7f09062b = view;
    // Drops a click that follows another too closely, so rapid repeated taps reach myOnclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myOnclick(clicked);
      }
    });
    target.tvTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'tvTitleContent'", TextView.class);
    target.ivOrderShare = Utils.findRequiredViewAsType(source, R.id.iv_order_share, "field 'ivOrderShare'", ImageView.class);
    target.tvRightContent = Utils.findRequiredViewAsType(source, R.id.tv_right_content, "field 'tvRightContent'", TextView.class);
    target.llTitleBg = Utils.findRequiredViewAsType(source, R.id.ll_title_bg, "field 'llTitleBg'", LinearLayout.class);
    target.accountXrecylerview = Utils.findRequiredViewAsType(source, R.id.account_xrecylerview, "field 'accountXrecylerview'", XRefreshView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", ImageView.class);
  }

  @Override
  public void unbind() {
    ParticipationBidActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOrderBack = null;
    target.tvTitleContent = null;
    target.ivOrderShare = null;
    target.tvRightContent = null;
    target.llTitleBg = null;
    target.accountXrecylerview = null;
    target.noData = null;

    view7f09062b.setOnClickListener(null);
    view7f09062b = null;
  }
}
