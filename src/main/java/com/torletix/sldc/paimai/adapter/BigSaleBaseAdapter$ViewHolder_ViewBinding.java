/*
 * Links the five view fields of a BigSaleBaseAdapter row holder to the views with matching ids in
 * the inflated row, and nulls them again on unbind. Every lookup is required, so the source view
 * must contain all five ids with the expected view types.
 */
package com.torletix.sldc.paimai.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.View.MyRecyclerView;

public class BigSaleBaseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BigSaleBaseAdapter.ViewHolder target;

  public BigSaleBaseAdapter$ViewHolder_ViewBinding(BigSaleBaseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes this constructor fail with a message naming the
    // field.
    target.tvSceneTitleName = Utils.findRequiredViewAsType(source, R.id.tv_scene_title_name, "field 'tvSceneTitleName'", TextView.class);
    target.llSceneTitleName = Utils.findRequiredViewAsType(source, R.id.ll_scene_title_name, "field 'llSceneTitleName'", LinearLayout.class);
    target.horizontalRecyclerScene = Utils.findRequiredViewAsType(source, R.id.horizontal_recycler_scene, "field 'horizontalRecyclerScene'", MyRecyclerView.class);
    target.tvDoing = Utils.findRequiredViewAsType(source, R.id.tv_doing, "field 'tvDoing'", TextView.class);
    target.llDoing = Utils.findRequiredViewAsType(source, R.id.ll_doing, "field 'llDoing'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BigSaleBaseAdapter.ViewHolder target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSceneTitleName = null;
    target.llSceneTitleName = null;
    target.horizontalRecyclerScene = null;
    target.tvDoing = null;
    target.llDoing = null;
  }
}
