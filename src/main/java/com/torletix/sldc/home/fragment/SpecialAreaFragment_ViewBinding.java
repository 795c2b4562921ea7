/*
 * Fills SpecialAreaFragment's three view fields by looking each one up by id in the inflated
 * layout. It throws if a view is missing or has the wrong type, and unbind nulls the fields again.
 */
package com.torletix.sldc.home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;

public class SpecialAreaFragment_ViewBinding implements Unbinder {
  private SpecialAreaFragment target;

  public SpecialAreaFragment_ViewBinding(SpecialAreaFragment target, View source) {
    this.target = target;

    target.llShouye = Utils.findRequiredViewAsType(source, R.id.ll_shouye, "field 'llShouye'", LinearLayout.class);
    target.xRecyclerViewSale = Utils.findRequiredViewAsType(source, R.id.xRecyclerView_special, "field 'xRecyclerViewSale'", XRefreshView.class);
    target.tvSpecialAreaTopContent = Utils.findRequiredViewAsType(source, R.id.tv_special_area_top_content, "field 'tvSpecialAreaTopContent'", TextView.class);
  }

  @Override
  public void unbind() {
    SpecialAreaFragment target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of touching a
    // released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llShouye = null;
    target.xRecyclerViewSale = null;
    target.tvSpecialAreaTopContent = null;
  }
}
