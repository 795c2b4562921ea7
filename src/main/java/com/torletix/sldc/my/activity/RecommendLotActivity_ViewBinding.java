/*
 * Binds `RecommendLotActivity`'s list and empty-state views by id, and nulls them on `unbind`. A
 * missing or mistyped id throws at bind time.
 */
package com.torletix.sldc.my.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;

public class RecommendLotActivity_ViewBinding implements Unbinder {
  private RecommendLotActivity target;

  public RecommendLotActivity_ViewBinding(RecommendLotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecommendLotActivity_ViewBinding(RecommendLotActivity target, View source) {
    this.target = target;

    target.xr_list = Utils.findRequiredViewAsType(source, R.id.xr_list, "field 'xr_list'", XRefreshView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'noData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RecommendLotActivity target = this.target;
    // A second `unbind` throws, because `target` is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xr_list = null;
    target.noData = null;
  }
}
