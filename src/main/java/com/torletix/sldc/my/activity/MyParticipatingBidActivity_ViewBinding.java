/*
 * Assigns MyParticipatingBidActivity's four annotated view fields from a root view and sets them
 * back to null on unbind. Each lookup goes through findRequiredViewAsType, which throws naming the
 * field if its view is missing or of the wrong type.
 */
package com.torletix.sldc.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyParticipatingBidActivity_ViewBinding implements Unbinder {
  private MyParticipatingBidActivity target;

  public MyParticipatingBidActivity_ViewBinding(MyParticipatingBidActivity target) {
    // The window's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public MyParticipatingBidActivity_ViewBinding(MyParticipatingBidActivity target, View source) {
    this.target = target;

    target.tv_title_theme = Utils.findRequiredViewAsType(source, R.id.tv_title_theme, "field 'tv_title_theme'", TextView.class);
    target.ivTitleReturn = Utils.findRequiredViewAsType(source, R.id.iv_title_return, "field 'ivTitleReturn'", ImageView.class);
    target.miTab = Utils.findRequiredViewAsType(source, R.id.mi_tab, "field 'miTab'", MagicIndicator.class);
    target.serviceVp = Utils.findRequiredViewAsType(source, R.id.service_vp, "field 'serviceVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyParticipatingBidActivity target = this.target;
    // Nulling target on the first call makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_theme = null;
    target.ivTitleReturn = null;
    target.miTab = null;
    target.serviceVp = null;
  }
}
