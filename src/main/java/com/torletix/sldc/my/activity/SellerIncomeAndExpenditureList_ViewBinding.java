/*
 * Binds and releases the four view fields of SellerIncomeAndExpenditureList, looking each up by id
 * in the given root and failing with the quoted field name if a view is missing or of another
 * type; unbind nulls them and may run only once.
 */
package com.torletix.sldc.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;

public class SellerIncomeAndExpenditureList_ViewBinding implements Unbinder {
  private SellerIncomeAndExpenditureList target;

  public SellerIncomeAndExpenditureList_ViewBinding(SellerIncomeAndExpenditureList target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SellerIncomeAndExpenditureList_ViewBinding(SellerIncomeAndExpenditureList target,
      View source) {
    this.target = target;

    target.noData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'noData'", LinearLayout.class);
    target.view_first = Utils.findRequiredViewAsType(source, R.id.view_first, "field 'view_first'", LinearLayout.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.xr_list = Utils.findRequiredViewAsType(source, R.id.xr_list, "field 'xr_list'", XRefreshView.class);
  }

  @Override
  public void unbind() {
    SellerIncomeAndExpenditureList target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noData = null;
    target.view_first = null;
    target.ivLoading = null;
    target.xr_list = null;
  }
}
