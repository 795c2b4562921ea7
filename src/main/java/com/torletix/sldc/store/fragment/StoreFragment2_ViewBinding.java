/*
 * Connects the fragment's annotated view fields to the views in its inflated layout, and later
 * disconnects them. The constructor assigns each field from the layout, and unbind sets all of
 * them back to null.
 */
package com.torletix.sldc.store.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.views.refreshview.XRefreshView;
import com.youth.banner.Banner;

public class StoreFragment2_ViewBinding implements Unbinder {
  private StoreFragment2 target;

  public StoreFragment2_ViewBinding(StoreFragment2 target, View source) {
    this.target = target;

    // A view id missing from the layout, or a view of the wrong type, makes this call throw an
    // error that names the field given in the string.
    target.storeRefresh = Utils.findRequiredViewAsType(source, R.id.store_refresh, "field 'storeRefresh'", XRefreshView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.bannerRel = Utils.findRequiredViewAsType(source, R.id.banner_rel, "field 'bannerRel'", RelativeLayout.class);
    target.classModule = Utils.findRequiredViewAsType(source, R.id.class_module, "field 'classModule'", RelativeLayout.class);
    target.homeClassModule = Utils.findRequiredViewAsType(source, R.id.home_class_module, "field 'homeClassModule'", RecyclerView.class);
    target.parentRv = Utils.findRequiredViewAsType(source, R.id.parent_rv, "field 'parentRv'", RecyclerView.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
  }

  @Override
  public void unbind() {
    StoreFragment2 target = this.target;
    // A second call to unbind is rejected, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any repeated call is caught by the check above.
    this.target = null;

    target.storeRefresh = null;
    target.banner = null;
    target.bannerRel = null;
    target.classModule = null;
    target.homeClassModule = null;
    target.parentRv = null;
    target.bg = null;
  }
}
