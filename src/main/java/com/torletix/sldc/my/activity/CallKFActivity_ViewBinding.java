/*
 * Binds CallKFActivity's callKefu and tv_flag fields from the given view tree, or from the
 * window's decor view when none is passed. A missing view or a wrong type throws at construction.
 * unbind clears both fields, and a second call throws IllegalStateException.
 */
package com.torletix.sldc.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class CallKFActivity_ViewBinding implements Unbinder {
  private CallKFActivity target;

  public CallKFActivity_ViewBinding(CallKFActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CallKFActivity_ViewBinding(CallKFActivity target, View source) {
    this.target = target;

    target.callKefu = Utils.findRequiredViewAsType(source, R.id.call_kefu, "field 'callKefu'", TextView.class);
    target.tv_flag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tv_flag'", TextView.class);
  }

  @Override
  public void unbind() {
    CallKFActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.callKefu = null;
    target.tv_flag = null;
  }
}
