/*
 * Wires EntrustPriceActivity's views. The constructor finds the price field and the commit view
 * under the given root and routes commit clicks to onClickEntrustPriceCommit. unbind undoes this
 * once and clears the held references.
 */
package com.torletix.sldc.paimai.synsale.lot.controller;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class EntrustPriceActivity_ViewBinding implements Unbinder {
  private EntrustPriceActivity target;

  private View commitView;

  public EntrustPriceActivity_ViewBinding(EntrustPriceActivity activity) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  public EntrustPriceActivity_ViewBinding(final EntrustPriceActivity target, View source) {
    this.target = target;

    target.et_entrust_price = Utils.findRequiredViewAsType(source, R.id.et_entrust_price, "field 'et_entrust_price'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_entrust_price_commit, "method 'onClickEntrustPriceCommit'");
    commitView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, which keeps a double tap
    // from starting two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEntrustPriceCommit();
      }
    });
  }

  @Override
  public void unbind() {
    EntrustPriceActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_entrust_price = null;

    commitView.setOnClickListener(null);
    commitView = null;
  }
}
