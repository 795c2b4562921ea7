/*
 * Looks up the activity's MagicIndicator and ViewPager by id within a root view and stores them in
 * its fields; the single-argument constructor uses the window's decor view as that root.
 * findRequiredViewAsType throws when a view is missing or has another type. unbind nulls both
 * fields and may run only once, because a second call finds target cleared and throws.
 */
package com.torletix.sldc.my.salershop.shopv2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyAuctionListActivity_ViewBinding implements Unbinder {
  private MyAuctionListActivity target;

  public MyAuctionListActivity_ViewBinding(MyAuctionListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAuctionListActivity_ViewBinding(MyAuctionListActivity target, View source) {
    this.target = target;

    target.miTab = Utils.findRequiredViewAsType(source, R.id.mi_tab, "field 'miTab'", MagicIndicator.class);
    target.serviceVp = Utils.findRequiredViewAsType(source, R.id.service_vp, "field 'serviceVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyAuctionListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.miTab = null;
    target.serviceVp = null;
  }
}
