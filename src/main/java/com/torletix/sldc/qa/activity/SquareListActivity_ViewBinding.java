/*
 * Connects SquareListActivity's view fields to views found in its layout and routes taps on the
 * return icon and the search bar to myOnclick. A constructor must run before the activity uses
 * those fields; unbind reverses the work by nulling every field and click listener, and throws if
 * called a second time.
 */
package com.torletix.sldc.qa.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;

public class SquareListActivity_ViewBinding implements Unbinder {
  private SquareListActivity target;

  private View ivReturnView;
  private View llAppraiseSearchView;

  public SquareListActivity_ViewBinding(SquareListActivity target) {
    // With only the activity given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SquareListActivity_ViewBinding(final SquareListActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the layout lacks this id, so a missing view fails at
    // bind time rather than later.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'myOnclick'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    // Kept so unbind can remove the listener.
    ivReturnView = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap does
    // not call myOnclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_appraise_search, "field 'llAppraiseSearch' and method 'myOnclick'");
    target.llAppraiseSearch = Utils.castView(view, R.id.ll_appraise_search, "field 'llAppraiseSearch'", LinearLayout.class);
    llAppraiseSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.llAppraisePush = Utils.findRequiredViewAsType(source, R.id.ll_appraise_push, "field 'llAppraisePush'", LinearLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.rlAllView = Utils.findRequiredViewAsType(source, R.id.rl_all_view, "field 'rlAllView'", RelativeLayout.class);
    target.xrAppraise = Utils.findRequiredViewAsType(source, R.id.xr_appraise, "field 'xrAppraise'", XRefreshView.class);
  }

  @Override
  public void unbind() {
    SquareListActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.llAppraiseSearch = null;
    target.ivDelete = null;
    target.llAppraisePush = null;
    target.rlTop = null;
    target.viewBg = null;
    target.rlAllView = null;
    target.xrAppraise = null;

    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    llAppraiseSearchView.setOnClickListener(null);
    llAppraiseSearchView = null;
  }
}
