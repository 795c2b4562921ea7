/*
 * Connects AppraiseListActivity's bound fields to views in its layout and routes three of them to
 * myOnclick. Each view is looked up by id under a root view and cast to its field type. Clicks go
 * through DebouncingOnClickListener. unbind clears the fields and detaches the listeners, and it
 * can run only once.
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

public class AppraiseListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AppraiseListActivity target;

  /**
   * These view fields keep the three click views so unbind can detach their listeners after the
   * target's fields are cleared.
   */
  private View view2131297880;

  private View view2131298311;

  private View view2131298396;

  public AppraiseListActivity_ViewBinding(AppraiseListActivity target) {
    // The window's decor view is the search root, so the activity's layout must already be set, as
    // it is when bind follows setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public AppraiseListActivity_ViewBinding(final AppraiseListActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this id, for the error raised
    // when the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'myOnclick'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    view2131297880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.rlAllView = Utils.findRequiredViewAsType(source, R.id.rl_all_view, "field 'rlAllView'", RelativeLayout.class);
    target.xrAppraise = Utils.findRequiredViewAsType(source, R.id.xr_appraise, "field 'xrAppraise'", XRefreshView.class);
    target.tvQaDkTitle = Utils.findRequiredViewAsType(source, R.id.tv_qa_dk_title, "field 'tvQaDkTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_no_data, "field 'llNoData' and method 'myOnclick'");
    target.llNoData = Utils.castView(view, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    view2131298311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.ll_sifting, "field 'llSifting' and method 'myOnclick'");
    target.llSifting = Utils.castView(view, R.id.ll_sifting, "field 'llSifting'", LinearLayout.class);
    view2131298396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppraiseListActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.rlTop = null;
    target.viewBg = null;
    target.rlAllView = null;
    target.xrAppraise = null;
    target.tvQaDkTitle = null;
    target.llNoData = null;
    target.view = null;
    target.llSifting = null;

    // Listeners are detached so the views no longer call back into the released activity.
    view2131297880.setOnClickListener(null);
    view2131297880 = null;
    view2131298311.setOnClickListener(null);
    view2131298311 = null;
    view2131298396.setOnClickListener(null);
    view2131298396 = null;
  }
}
