package com.torletix.sldc.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;

/**
 * ButterKnife binding that finds the view with id xr_list, casts it to XRefreshView and stores it
 * in SelectCountryActivity.xr_list, then clears that field again on unbind.
 */
public class SelectCountryActivity_ViewBinding implements Unbinder {
  private SelectCountryActivity target;

  @UiThread
  public SelectCountryActivity_ViewBinding(SelectCountryActivity target) {
    // Uses the window's decor view as the root to search when no other view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCountryActivity_ViewBinding(SelectCountryActivity target, View source) {
    this.target = target;

    // Throws if no view has that id or it is not an XRefreshView, with the field name in the
    // message.
    target.xr_list = Utils.findRequiredViewAsType(source, R.id.xr_list, "field 'xr_list'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCountryActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xr_list = null;
  }
}
