/*
 * Binds VipsActivity's annotated view fields to views in its layout and clears them again;
 * ButterKnife.bind(this) in onCreate relies on this. The one-argument constructor searches the
 * activity's decor view. Each lookup must find a view of the declared type, and unbind nulls every
 * field exactly once.
 */
package com.torletix.sldc.my.voucher;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.takusemba.multisnaprecyclerview.MultiSnapRecyclerView;

public class VipsActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private VipsActivity target;

  public VipsActivity_ViewBinding(VipsActivity target) {
    // Searches the whole window, so it only finds the views after setContentView has inflated the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public VipsActivity_ViewBinding(VipsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException if the id is missing or the view has
    // another type, and the quoted field description names the culprit.
    target.firstRecyclerView = Utils.findRequiredViewAsType(source, R.id.first_recycler_view, "field 'firstRecyclerView'", MultiSnapRecyclerView.class);
    target.vipCurrentType = Utils.findRequiredViewAsType(source, R.id.vip_current_type, "field 'vipCurrentType'", TextView.class);
    target.vipNextLevel = Utils.findRequiredViewAsType(source, R.id.vip_next_level, "field 'vipNextLevel'", TextView.class);
    target.vipNextLevelDescription = Utils.findRequiredViewAsType(source, R.id.vip_next_level_description, "field 'vipNextLevelDescription'", TextView.class);
    target.vipNextLin = Utils.findRequiredViewAsType(source, R.id.vip_next_lin, "field 'vipNextLin'", LinearLayout.class);
    target.vipCurrentPay = Utils.findRequiredViewAsType(source, R.id.vip_current_pay, "field 'vipCurrentPay'", TextView.class);
    target.ivTitleReturn = Utils.findRequiredViewAsType(source, R.id.iv_title_return, "field 'ivTitleReturn'", ImageView.class);
    target.tvTitleTheme = Utils.findRequiredViewAsType(source, R.id.tv_title_theme, "field 'tvTitleTheme'", TextView.class);
    target.most = Utils.findRequiredViewAsType(source, R.id.most, "field 'most'", TextView.class);
    target.vip_coast_rel = Utils.findRequiredViewAsType(source, R.id.vip_coast_rel, "field 'vip_coast_rel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VipsActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails here instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view drops the activity's references to them once unbinding is done.
    target.firstRecyclerView = null;
    target.vipCurrentType = null;
    target.vipNextLevel = null;
    target.vipNextLevelDescription = null;
    target.vipNextLin = null;
    target.vipCurrentPay = null;
    target.ivTitleReturn = null;
    target.tvTitleTheme = null;
    target.most = null;
    target.vip_coast_rel = null;
  }
}
