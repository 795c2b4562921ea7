/*
 * Connects HotActivity's title bar and list fields to views found by id, and routes clicks on the
 * back arrow to myOnclick. It keeps the clickable view, so unbind can clear all seven fields and
 * detach the click listener.
 */
package com.torletix.sldc.article.personcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;

public class HotActivity_ViewBinding implements Unbinder {
  private HotActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view it was added to.
   */
  private View view7f090699;

  public HotActivity_ViewBinding(HotActivity target) {
    // Uses the activity's window decor view as the tree that every view is looked up in.
    this(target, target.getWindow().getDecorView());
  }

  public HotActivity_ViewBinding(final HotActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the ivTitleReturn field and the myOnclick binding, so the quoted text
    // names both in the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_title_return, "field 'ivTitleReturn' and method 'myOnclick'");
    target.ivTitleReturn = Utils.castView(view, R.id.iv_title_return, "field 'ivTitleReturn'", ImageView.class);
    view7f090699 = view;
    // ButterKnife's debouncing listener ignores further clicks that arrive in quick succession, so
    // a fast double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myOnclick(v);
      }
    });
    // These views are only stored in fields; each lookup throws if its id is absent or has another
    // view type.
    target.tvTitleTheme = Utils.findRequiredViewAsType(source, R.id.tv_title_theme, "field 'tvTitleTheme'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.llThreeP = Utils.findRequiredViewAsType(source, R.id.ll_three_p, "field 'llThreeP'", LinearLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.incomeXrecylerview = Utils.findRequiredViewAsType(source, R.id.income_xrecylerview, "field 'incomeXrecylerview'", XRefreshView.class);
  }

  @Override
  public void unbind() {
    HotActivity target = this.target;
    // Calling unbind twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleReturn = null;
    target.tvTitleTheme = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.llThreeP = null;
    target.rlTop = null;
    target.incomeXrecylerview = null;

    // Detaching the listener stops the view from holding the old activity through the click
    // callback after unbind.
    view7f090699.setOnClickListener(null);
    view7f090699 = null;
  }
}
