/*
 * Connects LoadingWebMyActivity's title bar views and its plain WebView to the activity's fields,
 * and sends back-icon clicks to myOnclick. When only the activity is given, the views are looked
 * up in its window decor view. A missing view or one of the wrong type makes the lookup throw.
 * unbind clears every field and the click listener, and a second call throws.
 */
package com.torletix.sldc.order.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class LoadingWebMyActivity_ViewBinding implements Unbinder {
  private LoadingWebMyActivity target;

  /**
   * Keeps the back icon so its listener can be removed during unbind.
   */
  private View view7f09062b;

  public LoadingWebMyActivity_ViewBinding(LoadingWebMyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoadingWebMyActivity_ViewBinding(final LoadingWebMyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_order_back, "field 'ivOrderBack' and method 'myOnclick'");
    target.ivOrderBack = Utils.castView(view, R.id.iv_order_back, "field 'ivOrderBack'", ImageView.class);
    view7f09062b = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still pending, so
    // the activity is not finished twice.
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
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    LoadingWebMyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any further unbind call fail at the null check above.
    this.target = null;

    target.ivOrderBack = null;
    target.tvTitleContent = null;
    target.ivOrderShare = null;
    target.tvRightContent = null;
    target.llTitleBg = null;
    target.webView = null;

    view7f09062b.setOnClickListener(null);
    view7f09062b = null;
  }
}
