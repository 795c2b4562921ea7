/*
 * Connects AllQAActivity's annotated fields and its return-icon click to views found under a root
 * view, and undoes that wiring on unbind. The constructor looks each view up by id and fails if
 * one is missing or of the wrong type; unbind clears the same fields and the listener and may run
 * only once.
 */
package com.torletix.sldc.qa.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;

public class AllQAActivity_ViewBinding implements Unbinder {
  private AllQAActivity target;

  private View ivTitleReturn;

  public AllQAActivity_ViewBinding(AllQAActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AllQAActivity_ViewBinding(final AllQAActivity target, View source) {
    this.target = target;

    target.view_first = Utils.findRequiredViewAsType(source, R.id.view_first, "field 'view_first'", LinearLayout.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.xrv_qa = Utils.findRequiredViewAsType(source, R.id.xrv_qa, "field 'xrv_qa'", XRefreshView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_return, "method 'myOnclick'");
    ivTitleReturn = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to myOnclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AllQAActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_first = null;
    target.ivLoading = null;
    target.xrv_qa = null;

    // Removing the listener stops the view from holding on to the activity.
    ivTitleReturn.setOnClickListener(null);
    ivTitleReturn = null;
  }
}
