/*
 * Wires AccountManagementActivity's six @BindView fields to the views in its layout. The
 * constructor looks up each id once, and unbind clears the same fields again. No click listeners
 * are set here, because the activity attaches its own.
 */
package com.torletix.sldc.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class AccountManagementActivity_ViewBinding implements Unbinder {
  private AccountManagementActivity target;

  /**
   * Uses the window's decor view as the search root, so every id in the activity's content view
   * can be found.
   */
  public AccountManagementActivity_ViewBinding(AccountManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountManagementActivity_ViewBinding(AccountManagementActivity target, View source) {
    this.target = target;

    // Each lookup fails at once, naming the quoted field, if the id is missing or the view is not
    // of the given type, instead of leaving a null field.
    target.ivTitleReturn = Utils.findRequiredViewAsType(source, R.id.iv_title_return, "field 'ivTitleReturn'", ImageView.class);
    target.tvTitleTheme = Utils.findRequiredViewAsType(source, R.id.tv_title_theme, "field 'tvTitleTheme'", TextView.class);
    target.mobileBindTip = Utils.findRequiredViewAsType(source, R.id.mobile_bind_tip, "field 'mobileBindTip'", TextView.class);
    target.mobileBindRel = Utils.findRequiredViewAsType(source, R.id.mobile_bind_rel, "field 'mobileBindRel'", RelativeLayout.class);
    target.wxBindTip = Utils.findRequiredViewAsType(source, R.id.wx_bind_tip, "field 'wxBindTip'", TextView.class);
    target.wxBindRel = Utils.findRequiredViewAsType(source, R.id.wx_bind_rel, "field 'wxBindRel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AccountManagementActivity target = this.target;
    // Calling unbind a second time throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields marks this binder as used, even if anything
    // after this line were to fail.
    this.target = null;

    target.ivTitleReturn = null;
    target.tvTitleTheme = null;
    target.mobileBindTip = null;
    target.mobileBindRel = null;
    target.wxBindTip = null;
    target.wxBindRel = null;
  }
}
