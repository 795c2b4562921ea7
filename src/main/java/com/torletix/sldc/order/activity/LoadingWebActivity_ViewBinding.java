/*
 * Connects LoadingWebActivity's @BindView fields to views found by id under a root view and
 * attaches the back image's click to myOnclick. The one-argument constructor uses the window's
 * decor view, so setContentView must already have run. Each lookup throws, naming the field, if
 * the view is missing or has the wrong type. unbind clears the fields, removes the click listener
 * and nulls the target, so a second unbind throws.
 */
package com.torletix.sldc.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.widget.WebView2;

public class LoadingWebActivity_ViewBinding implements Unbinder {
  private LoadingWebActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was attached to.
   */
  private View ivOrderBackView;

  @UiThread
  public LoadingWebActivity_ViewBinding(LoadingWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadingWebActivity_ViewBinding(final LoadingWebActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding, and the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.iv_order_back, "field 'ivOrderBack' and method 'myOnclick'");
    target.ivOrderBack = Utils.castView(view, R.id.iv_order_back, "field 'ivOrderBack'", ImageView.class);
    ivOrderBackView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so myOnclick is not run twice for one double tap.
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
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOrderBack = null;
    target.tvTitleContent = null;
    target.ivOrderShare = null;
    target.tvRightContent = null;
    target.llTitleBg = null;
    target.webView = null;

    // Removing the listener breaks the link from the view back to the activity through the
    // anonymous listener.
    ivOrderBackView.setOnClickListener(null);
    ivOrderBackView = null;
  }
}
