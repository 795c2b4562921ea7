/*
 * Connects LoadingH5PayActivity's @BindView fields to views looked up by id under a root view, and
 * clears them again in unbind. The one-argument constructor uses the window's decor view as that
 * root, so the content view must already be set. Each lookup throws, naming the field, if the id
 * is missing or the view has another type. unbind nulls the stored target first, so a second call
 * throws instead of clearing twice.
 */
package com.torletix.sldc.order.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.widget.WebView2;

public class LoadingH5PayActivity_ViewBinding implements Unbinder {
  private LoadingH5PayActivity target;

  @UiThread
  public LoadingH5PayActivity_ViewBinding(LoadingH5PayActivity target) {
    // The decor view holds the whole window, so every id set by setContentView can be found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadingH5PayActivity_ViewBinding(LoadingH5PayActivity target, View source) {
    this.target = target;

    // The description string is used only in the exception message when this view is missing or
    // has the wrong type.
    target.myWeb = Utils.findRequiredViewAsType(source, R.id.my_web, "field 'myWeb'", WebView2.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.relBack = Utils.findRequiredViewAsType(source, R.id.rel_back, "field 'relBack'", RelativeLayout.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textViewTitle'", TextView.class);
    target.backTvRigth = Utils.findRequiredViewAsType(source, R.id.back_tv_rigth, "field 'backTvRigth'", TextView.class);
    target.relBackRight = Utils.findRequiredViewAsType(source, R.id.rel_back_right, "field 'relBackRight'", RelativeLayout.class);
    target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingH5PayActivity target = this.target;
    // A null target means unbind already ran; throwing makes a repeated call visible instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be freed while the activity object itself is
    // still reachable.
    target.myWeb = null;
    target.backTv = null;
    target.relBack = null;
    target.textViewTitle = null;
    target.backTvRigth = null;
    target.relBackRight = null;
    target.sc = null;
  }
}
