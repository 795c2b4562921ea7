/*
 * Binds and releases the thirteen view fields of SellerCashActivity. The constructors look up each
 * view by id in the given root and assign it to the activity's field, failing with the quoted
 * field name if a view is missing or of another type. unbind nulls the same fields and may run
 * only once.
 */
package com.torletix.sldc.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.views.MyListView;

public class SellerCashActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; used to detect a second call.
   */
  private SellerCashActivity target;

  public SellerCashActivity_ViewBinding(SellerCashActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SellerCashActivity_ViewBinding(SellerCashActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a LinearLayout; the
    // quoted text names the field in that error.
    target.view_first = Utils.findRequiredViewAsType(source, R.id.view_first, "field 'view_first'", LinearLayout.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.iv_title_right = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'iv_title_right'", ImageView.class);
    target.lv_lots = Utils.findRequiredViewAsType(source, R.id.lv_lots, "field 'lv_lots'", MyListView.class);
    target.iv_bank_logo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'iv_bank_logo'", ImageView.class);
    target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    target.tv_bank_content = Utils.findRequiredViewAsType(source, R.id.tv_bank_content, "field 'tv_bank_content'", TextView.class);
    target.tv_usable_balance = Utils.findRequiredViewAsType(source, R.id.tv_usable_balance, "field 'tv_usable_balance'", TextView.class);
    target.tv_lots_size = Utils.findRequiredViewAsType(source, R.id.tv_lots_size, "field 'tv_lots_size'", TextView.class);
    target.tv_total_balance = Utils.findRequiredViewAsType(source, R.id.tv_total_balance, "field 'tv_total_balance'", TextView.class);
    target.tv_all_extract = Utils.findRequiredViewAsType(source, R.id.tv_all_extract, "field 'tv_all_extract'", TextView.class);
    target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    target.ll_txzh = Utils.findRequiredViewAsType(source, R.id.ll_txzh, "field 'll_txzh'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SellerCashActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.view_first = null;
    target.ivLoading = null;
    target.iv_title_right = null;
    target.lv_lots = null;
    target.iv_bank_logo = null;
    target.tv_bank_name = null;
    target.tv_bank_content = null;
    target.tv_usable_balance = null;
    target.tv_lots_size = null;
    target.tv_total_balance = null;
    target.tv_all_extract = null;
    target.tv_commit = null;
    target.ll_txzh = null;
  }
}
