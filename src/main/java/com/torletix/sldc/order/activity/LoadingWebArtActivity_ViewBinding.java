/*
 * Connects LoadingWebArtActivity's two @BindView fields to views found by id under a root view and
 * routes clicks on tv_right to myOnclick. The one-argument constructor searches the window's decor
 * view, so the layout must already be set. unbind clears the fields, detaches the click listener
 * and nulls the target, so a second unbind throws.
 */
package com.torletix.sldc.order.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class LoadingWebArtActivity_ViewBinding implements Unbinder {
  private LoadingWebArtActivity target;

  /**
   * tv_right has no field in the activity, so the view is held here only so unbind can remove its
   * listener.
   */
  private View viewTvRight;

  @UiThread
  public LoadingWebArtActivity_ViewBinding(LoadingWebArtActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadingWebArtActivity_ViewBinding(final LoadingWebArtActivity target, View source) {
    this.target = target;

    View view;
    target.article_detail_web_view = Utils.findRequiredViewAsType(source, R.id.article_detail_web_view, "field 'article_detail_web_view'", FrameLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.article_detail_toolbar, "field 'mToolbar'", Toolbar.class);
    // Looked up only for the click binding; the description names just the method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'myOnclick'");
    viewTvRight = view;
    // Debounced, so a second tap that arrives before the first has been handled does not call
    // myOnclick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingWebArtActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.article_detail_web_view = null;
    target.mToolbar = null;

    // Clearing the listener removes the last link from the view back to the activity.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
