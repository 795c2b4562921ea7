/*
 * Connects CollectListActivity's annotated fields to views looked up by id inside a source view,
 * and routes clicks on iv_return to myOnclick. The one-argument constructor uses the activity's
 * window decor view as the source. Each lookup is required, so a missing id throws at bind time.
 * unbind nulls every field and detaches the click listener, and it may run only once.
 */
package com.torletix.sldc.qa.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;

public class CollectListActivity_ViewBinding implements Unbinder {
  private CollectListActivity target;

  /**
   * Holds the return button so unbind can remove its click listener.
   */
  private View view2131297880;

  @UiThread
  public CollectListActivity_ViewBinding(CollectListActivity target) {
    // The decor view spans the whole window, so any id in the activity layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectListActivity_ViewBinding(final CollectListActivity target, View source) {
    this.target = target;

    View view;
    // The description string only serves as the message of the exception thrown when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'myOnclick'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    view2131297880 = view;
    // The debouncing listener ignores clicks that come right after one that was just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    target.llAppraiseSearch = Utils.findRequiredViewAsType(source, R.id.ll_appraise_search, "field 'llAppraiseSearch'", LinearLayout.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.llAppraisePush = Utils.findRequiredViewAsType(source, R.id.ll_appraise_push, "field 'llAppraisePush'", LinearLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.rlAllView = Utils.findRequiredViewAsType(source, R.id.rl_all_view, "field 'rlAllView'", RelativeLayout.class);
    target.xrAppraise = Utils.findRequiredViewAsType(source, R.id.xr_appraise, "field 'xrAppraise'", XRefreshView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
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
    target.tvTitle = null;
    target.llTitle = null;

    // Removing the listener stops the button from keeping a reference to the activity through the
    // click callback.
    view2131297880.setOnClickListener(null);
    view2131297880 = null;
  }
}
