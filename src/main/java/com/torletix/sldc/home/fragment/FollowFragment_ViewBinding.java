/*
 * Wires a FollowFragment to its layout. It casts the back-to-top icon into its field and attaches
 * debounced click listeners to three views, all routing to myOnlickFollow. It keeps each clicked
 * view so unbind can detach the listeners and drop the references.
 */
package com.torletix.sldc.home.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class FollowFragment_ViewBinding implements Unbinder {
  private FollowFragment target;

  private View ivAttentionBacktotopIconView;

  private View tvFollowView;

  private View llNoDataView;

  public FollowFragment_ViewBinding(final FollowFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so a missing view fails for both.
    view = Utils.findRequiredView(source, R.id.iv_attention_backtotop_icon, "field 'ivAttentionBacktotopIcon' and method 'myOnlickFollow'");
    target.ivAttentionBacktotopIcon = Utils.castView(view, R.id.iv_attention_backtotop_icon, "field 'ivAttentionBacktotopIcon'", ImageView.class);
    ivAttentionBacktotopIconView = view;
    // DebouncingOnClickListener drops clicks that follow another too quickly, so a double tap does
    // not reload twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnlickFollow(p0);
      }
    });
    // tv_follow and ll_no_data get only listeners, no fields; their views are kept only so unbind
    // can reach them.
    view = Utils.findRequiredView(source, R.id.tv_follow, "method 'myOnlickFollow'");
    tvFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnlickFollow(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_no_data, "method 'myOnlickFollow'");
    llNoDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnlickFollow(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FollowFragment target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAttentionBacktotopIcon = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the click
    // callbacks.
    ivAttentionBacktotopIconView.setOnClickListener(null);
    ivAttentionBacktotopIconView = null;
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    llNoDataView.setOnClickListener(null);
    llNoDataView = null;
  }
}
