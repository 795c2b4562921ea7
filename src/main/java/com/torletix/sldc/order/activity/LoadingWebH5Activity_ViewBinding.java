/*
 * Connects the views of a LoadingWebH5Activity layout to the activity's fields and routes clicks
 * on the back icon to its myOnclick method, and unbind undoes all of this. The one-argument
 * constructor searches the window's decor view, while the two-argument one searches whatever root
 * it is given. Each lookup throws if the id is missing or the view has an unexpected type, so
 * binding either completes or fails. unbind may run only once per instance.
 */
package com.torletix.sldc.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.widget.X5WebView;

public class LoadingWebH5Activity_ViewBinding implements Unbinder {
  private LoadingWebH5Activity target;

  /**
   * Holds the back icon so unbind can still detach its click listener after the target's fields
   * have been nulled.
   */
  private View view7f09062b;

  public LoadingWebH5Activity_ViewBinding(LoadingWebH5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoadingWebH5Activity_ViewBinding(final LoadingWebH5Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_order_back, "field 'ivOrderBack' and method 'myOnclick'");
    target.ivOrderBack = Utils.castView(view, R.id.iv_order_back, "field 'ivOrderBack'", ImageView.class);
    view7f09062b = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so a fast double tap calls myOnclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    target.tvTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'tvTitleContent'", TextView.class);
    target.ivOrderShare = Utils.findRequiredViewAsType(source, R.id.iv_order_share, "field 'ivOrderShare'", ImageView.class);
    target.tvRightContent = Utils.findRequiredViewAsType(source, R.id.tv_right_content, "field 'tvRightContent'", TextView.class);
    target.llTitleBg = Utils.findRequiredViewAsType(source, R.id.ll_title_bg, "field 'llTitleBg'", LinearLayout.class);
    target.llOrderBack = Utils.findRequiredViewAsType(source, R.id.ll_order_back, "field 'llOrderBack'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", X5WebView.class);
  }

  @Override
  public void unbind() {
    LoadingWebH5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so a second unbind call hits the check above
    // and throws instead of clearing again.
    this.target = null;

    target.ivOrderBack = null;
    target.tvTitleContent = null;
    target.ivOrderShare = null;
    target.tvRightContent = null;
    target.llTitleBg = null;
    target.llOrderBack = null;
    target.webView = null;

    view7f09062b.setOnClickListener(null);
    view7f09062b = null;
  }
}
