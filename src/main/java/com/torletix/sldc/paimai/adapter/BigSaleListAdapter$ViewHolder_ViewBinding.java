/*
 * Binds the five views of an auction-scene row holder by resource id: the title text and its
 * container, the horizontal goods list, and the side status panel with its text. The constructor
 * fills the fields from the inflated row, and unbind nulls each of them and releases the target.
 * unbind works once per binding: a second call finds the target already cleared and throws
 * IllegalStateException, so a caller must not release the same binding twice.
 */
package com.torletix.sldc.paimai.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.View.MyRecyclerView;

public class BigSaleListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BigSaleListAdapter.ViewHolder target;

  public BigSaleListAdapter$ViewHolder_ViewBinding(BigSaleListAdapter.ViewHolder target,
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
    BigSaleListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets a repeated unbind be detected by the check above.
    this.target = null;

    target.tvSceneTitleName = null;
    target.horizontalRecyclerScene = null;
    target.ll_doing = null;
    target.tv_doing = null;
    target.llSceneTitleName = null;
  }
}
