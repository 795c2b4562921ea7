/*
 * Wires AfterServiceActivity's annotated fields and its click handler to the views of its layout.
 * The constructors find each required view by id and store it on the target, and the return button
 * gets a debounced listener that calls myOnclick. unbind nulls those fields and removes the
 * listener, and it may run only once per binding.
 */
package com.torletix.sldc.my.afterservice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AfterServiceActivity_ViewBinding implements Unbinder {
  private AfterServiceActivity target;

  private View ivTitleReturnView;

  public AfterServiceActivity_ViewBinding(AfterServiceActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole content the
    // activity has set.
    this(target, target.getWindow().getDecorView());
  }

  public AfterServiceActivity_ViewBinding(final AfterServiceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_return, "field 'ivTitleReturn' and method 'myOnclick'");
    target.ivTitleReturn = Utils.castView(view, R.id.iv_title_return, "field 'ivTitleReturn'", ImageView.class);
    ivTitleReturnView = view;
    // The debouncing listener drops rapid repeat taps before they reach myOnclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myOnclick(v);
      }
    });
    target.tvTitleTheme = Utils.findRequiredViewAsType(source, R.id.tv_title_theme, "field 'tvTitleTheme'", TextView.class);
    target.miTab = Utils.findRequiredViewAsType(source, R.id.mi_tab, "field 'miTab'", MagicIndicator.class);
    target.serviceVp = Utils.findRequiredViewAsType(source, R.id.service_vp, "field 'serviceVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AfterServiceActivity target = this.target;
    // A second unbind finds target already cleared and throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleReturn = null;
    target.tvTitleTheme = null;
    target.miTab = null;
    target.serviceVp = null;

    ivTitleReturnView.setOnClickListener(null);
    ivTitleReturnView = null;
  }
}
