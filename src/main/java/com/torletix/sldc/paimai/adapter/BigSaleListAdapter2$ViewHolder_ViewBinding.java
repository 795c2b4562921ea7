/*
 * Looks up the five views of a BigSaleListAdapter2 row by resource id and assigns them to the
 * holder's fields, then clears those fields again on unbind. The lookups are the required kind, so
 * a layout missing any of these ids fails during construction, with the quoted field name in the
 * error message.
 */
package com.torletix.sldc.paimai.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.View.MyRecyclerView;

public class BigSaleListAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private BigSaleListAdapter2.ViewHolder target;

  public BigSaleListAdapter2$ViewHolder_ViewBinding(BigSaleListAdapter2.ViewHolder target,
      View source) {
    this.target = target;

    target.tvSceneTitleName = Utils.findRequiredViewAsType(source, R.id.tv_scene_title_name, "field 'tvSceneTitleName'", TextView.class);
    target.horizontalRecyclerScene = Utils.findRequiredViewAsType(source, R.id.horizontal_recycler_scene, "field 'horizontalRecyclerScene'", MyRecyclerView.class);
    target.ll_doing = Utils.findRequiredViewAsType(source, R.id.ll_doing, "field 'll_doing'", LinearLayout.class);
    target.tv_doing = Utils.findRequiredViewAsType(source, R.id.tv_doing, "field 'tv_doing'", TextView.class);
    target.llSceneTitleName = Utils.findRequiredViewAsType(source, R.id.ll_scene_title_name, "field 'llSceneTitleName'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // unbind may run only once: the first call nulls target and each view field, and any later
    // call finds target null and throws IllegalStateException.
    BigSaleListAdapter2.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSceneTitleName = null;
    target.horizontalRecyclerScene = null;
    target.ll_doing = null;
    target.tv_doing = null;
    target.llSceneTitleName = null;
  }
}
