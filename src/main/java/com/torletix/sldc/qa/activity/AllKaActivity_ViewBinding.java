/*
 * Connects AllKaActivity's annotated fields and its click handler to views in a given root. Each
 * view is looked up by id and cast to the field's type, and the three clickable views receive
 * debouncing listeners that all forward to myOnclick. Those three views are kept so that unbind
 * can remove their listeners and null every activity field.
 */
package com.torletix.sldc.qa.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torletix.sldc.R;
import com.torletix.sldc.views.MyGridView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AllKaActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private AllKaActivity target;

  /**
   * Kept only so unbind can remove the listener; this view is also stored in the activity field.
   */
  private View viewShoyePopwindow;

  private View viewKaNext;

  /**
   * The return button has no activity field, so this reference is the only handle unbind has to
   * it.
   */
  private View viewTitleReturn;

  public AllKaActivity_ViewBinding(AllKaActivity target) {
    // The window's decor view serves as the search root, so any view in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public AllKaActivity_ViewBinding(final AllKaActivity target, View source) {
    this.target = target;

    View view;
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.co_toobar_layout = Utils.findRequiredViewAsType(source, R.id.co_toobar_layout, "field 'co_toobar_layout'", CollapsingToolbarLayout.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.app_bar_layout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
    target.view_first = Utils.findRequiredViewAsType(source, R.id.view_first, "field 'view_first'", LinearLayout.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    // A single lookup serves both the field and the click handler, so the same view instance
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.ll_shoye_popwindow, "field 'll_shoye_popwindow' and method 'myOnclick'");
    target.ll_shoye_popwindow = Utils.castView(view, R.id.ll_shoye_popwindow, "field 'll_shoye_popwindow'", FrameLayout.class);
    viewShoyePopwindow = view;
    // The debouncing listener passes the tapped view, whose id myOnclick switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_ka_next, "field 'lv_ka_next' and method 'myOnclick'");
    target.lv_ka_next = Utils.castView(view, R.id.lv_ka_next, "field 'lv_ka_next'", LinearLayout.class);
    viewKaNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    target.iv_next_recommend = Utils.findRequiredViewAsType(source, R.id.iv_next_recommend, "field 'iv_next_recommend'", ImageView.class);
    target.grv_recommend_ka = Utils.findRequiredViewAsType(source, R.id.grv_recommend_ka, "field 'grv_recommend_ka'", MyGridView.class);
    target.miTab = Utils.findRequiredViewAsType(source, R.id.mi_tab, "field 'miTab'", MagicIndicator.class);
    target.serviceVp = Utils.findRequiredViewAsType(source, R.id.service_vp, "field 'serviceVp'", ViewPager.class);
    // This view is looked up only to attach the handler; it is not assigned to any activity field.
    view = Utils.findRequiredView(source, R.id.iv_title_return, "method 'myOnclick'");
    viewTitleReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AllKaActivity target = this.target;
    // A second unbind call fails fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_line = null;
    target.co_toobar_layout = null;
    target.rl_top = null;
    target.app_bar_layout = null;
    target.view_first = null;
    target.ivLoading = null;
    target.ll_shoye_popwindow = null;
    target.lv_ka_next = null;
    target.iv_next_recommend = null;
    target.grv_recommend_ka = null;
    target.miTab = null;
    target.serviceVp = null;

    // Removing the listeners drops their references to the activity held through target.
    viewShoyePopwindow.setOnClickListener(null);
    viewShoyePopwindow = null;
    viewKaNext.setOnClickListener(null);
    viewKaNext = null;
    viewTitleReturn.setOnClickListener(null);
    viewTitleReturn = null;
  }
}
