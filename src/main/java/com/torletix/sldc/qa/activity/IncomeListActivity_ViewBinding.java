/*
 * Connects IncomeListActivity's annotated view fields to views looked up by id under a root view,
 * and routes taps on the return arrow to its myOnclick. unbind undoes this by clearing the fields,
 * removing the click listener and refusing a second call.
 */
package com.torletix.sldc.qa.activity;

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

public class IncomeListActivity_ViewBinding implements Unbinder {
  private IncomeListActivity target;

  /**
   * Holds the return-arrow view so unbind can detach its click listener.
   */
  private View view2131297945;

  /**
   * Uses the activity window's decor view as the root, so the content view must already be set, as
   * onCreate does before binding.
   */
  public IncomeListActivity_ViewBinding(IncomeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IncomeListActivity_ViewBinding(final IncomeListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is absent; the quoted text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_title_return, "field 'ivTitleReturn' and method 'myOnclick'");
    target.ivTitleReturn = Utils.castView(view, R.id.iv_title_return, "field 'ivTitleReturn'", ImageView.class);
    view2131297945 = view;
    // DebouncingOnClickListener ignores further taps that follow a handled one too closely, so
    // finish is not triggered repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myOnclick(clicked);
      }
    });
    target.tvTitleTheme = Utils.findRequiredViewAsType(source, R.id.tv_title_theme, "field 'tvTitleTheme'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.llThreeP = Utils.findRequiredViewAsType(source, R.id.ll_three_p, "field 'llThreeP'", LinearLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.incomeXrecylerview = Utils.findRequiredViewAsType(source, R.id.income_xrecylerview, "field 'incomeXrecylerview'", XRefreshView.class);
  }

  @Override
  public void unbind() {
    IncomeListActivity target = this.target;
    // target is nulled on the first unbind, so a second call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleReturn = null;
    target.tvTitleTheme = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.llThreeP = null;
    target.rlTop = null;
    target.incomeXrecylerview = null;

    // Removes the listener so the view no longer holds the activity through the click callback.
    view2131297945.setOnClickListener(null);
    view2131297945 = null;
  }
}
