/*
 * ButterKnife binder that fills MyUpgradeActivity's annotated view fields from a view hierarchy
 * and clears them again on unbind. It keeps the target between those two calls.
 */
package com.torletix.sldc.article.personcenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.widget.WebView2;

public class MyUpgradeActivity_ViewBinding implements Unbinder {
  private MyUpgradeActivity target;

  /**
   * Uses the window's decor view as the root, so setContentView must already have run or every
   * lookup fails.
   */
  public MyUpgradeActivity_ViewBinding(MyUpgradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyUpgradeActivity_ViewBinding(MyUpgradeActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the hierarchy or the view has a different type.
    // The quoted field name is used in that error message.
    target.myWeb = Utils.findRequiredViewAsType(source, R.id.my_web, "field 'myWeb'", WebView2.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.relBack = Utils.findRequiredViewAsType(source, R.id.rel_back, "field 'relBack'", RelativeLayout.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textViewTitle'", TextView.class);
    target.backTvRigth = Utils.findRequiredViewAsType(source, R.id.back_tv_rigth, "field 'backTvRigth'", TextView.class);
    target.relBackRight = Utils.findRequiredViewAsType(source, R.id.rel_back_right, "field 'relBackRight'", RelativeLayout.class);
    target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", ScrollView.class);
  }

  @Override
  public void unbind() {
    MyUpgradeActivity target = this.target;
    // A second unbind throws, because the target reference is nulled before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myWeb = null;
    target.backTv = null;
    target.relBack = null;
    target.textViewTitle = null;
    target.backTvRigth = null;
    target.relBackRight = null;
    target.sc = null;
  }
}
