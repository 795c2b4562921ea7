/*
 * Fills the holder's image, ViewPager and CircleIndicator fields by looking each id up in the
 * supplied root view, then clears them on unbind. Each lookup throws if the id is absent or the
 * view there has another type, so the layout must contain all three.
 */
package com.torletix.sldc.paimai.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

import me.relex.circleindicator.CircleIndicator;

public class BigSaleBaseNewAdapter$ViewHolderSynchronizeNew_ViewBinding implements Unbinder {
  private BigSaleBaseNewAdapter.ViewHolderSynchronizeNew target;

  public BigSaleBaseNewAdapter$ViewHolderSynchronizeNew_ViewBinding(
      BigSaleBaseNewAdapter.ViewHolderSynchronizeNew target, View source) {
    this.target = target;

    target.iv_oto_list_pic = Utils.findRequiredViewAsType(source, R.id.iv_oto_list_pic, "field 'iv_oto_list_pic'", ImageView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
  }

  @Override
  public void unbind() {
    BigSaleBaseNewAdapter.ViewHolderSynchronizeNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    target.iv_oto_list_pic = null;
    target.viewpager = null;
    target.indicator = null;
  }
}
