/*
 * Binds the views of a ShouYeFirstNew layout into the target's fields, wires their click handlers,
 * and undoes both in unbind. The constructor looks up every id under source, and a required lookup
 * fails with the quoted field description when the id is absent or has the wrong type. Five
 * publish views forward debounced clicks to target.onViewClicked and iv_kf_ forwards to
 * target.myOnclick2. Those six views are kept in private fields so unbind can detach their
 * listeners later. unbind works once: it nulls target first, so a second call throws.
 */
package com.torletix.sldc.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ShouYeFirstNew_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null means the bindings were already cleared.
   */
  private ShouYeFirstNew target;

  /**
   * Only views that received a click listener are kept here, because unbind must reach them to
   * remove the listener after the target's fields are nulled.
   */
  private View publishHomeView;
  private View publishAreaView;
  private View publishBtnSelView;
  private View publishBtnNorView;
  private View publishRelView;
  /**
   * Only reference to the iv_kf_ view, which gets a click handler but no field on target.
   */
  private View kfView;

  /**
   * Runs every lookup during construction, so a missing or mistyped id throws before any later
   * field is assigned and the target is left partly bound.
   */
  public ShouYeFirstNew_ViewBinding(final ShouYeFirstNew target, View source) {
    this.target = target;

    target.ivSearchSale = Utils.findRequiredViewAsType(source, R.id.iv_search_sale, "field 'ivSearchSale'", ImageView.class);
    // The id must resolve to an ImageView; findRequiredViewAsType fails with the quoted field name
    // if the layout holds another type.
    target.tvJdShaixuan = Utils.findRequiredViewAsType(source, R.id.tv_jd_shaixuan, "field 'tvJdShaixuan'", ImageView.class);
    target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.message_icon_count, "field 'tvMessageCount'", TextView.class);
    target.rlSaleTitle = Utils.findRequiredViewAsType(source, R.id.rl_sale_title, "field 'rlSaleTitle'", RelativeLayout.class);
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabStrip'", MagicIndicator.class);
    target.relTab = Utils.findRequiredViewAsType(source, R.id.rel_tab, "field 'relTab'", LinearLayout.class);

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.llTabTop = Utils.findRequiredViewAsType(source, R.id.ll_tab_top, "field 'llTabTop'", RelativeLayout.class);
    target.ivChangeView = Utils.findRequiredViewAsType(source, R.id.iv_change_view, "field 'ivChangeView'", ImageView.class);
    target.llShoyePopwindow = Utils.findRequiredViewAsType(source, R.id.ll_shoye_popwindow, "field 'llShoyePopwindow'", LinearLayout.class);
    target.llChangeView = Utils.findRequiredViewAsType(source, R.id.ll_change_view, "field 'llChangeView'", LinearLayout.class);
    target.llSearchSale = Utils.findRequiredViewAsType(source, R.id.ll_search_sale, "field 'llSearchSale'", LinearLayout.class);
    View view;
    // Looked up as a plain View first and cast separately, because the same view is both stored on
    // target and kept for its listener; the description names field and method so a failure points
    // at both.
    view = Utils.findRequiredView(source, R.id.publish_home, "field 'publishHome' and method 'onViewClicked'");
    target.publishHome = Utils.castView(view, R.id.publish_home, "field 'publishHome'", ImageView.class);
    publishHomeView = view;
    // A debounced listener lets a rapid double tap reach onViewClicked once; the clicked view is
    // passed on so the shared handler can tell the five publish views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_area, "field 'publishArea' and method 'onViewClicked'");
    target.publishArea = Utils.castView(view, R.id.publish_area, "field 'publishArea'", ImageView.class);
    publishAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_btn_sel, "field 'publishBtnSel' and method 'onViewClicked'");
    target.publishBtnSel = Utils.castView(view, R.id.publish_btn_sel, "field 'publishBtnSel'", ImageView.class);
    publishBtnSelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_btn_nor, "field 'publishBtnNor' and method 'onViewClicked'");
    target.publishBtnNor = Utils.castView(view, R.id.publish_btn_nor, "field 'publishBtnNor'", ImageView.class);
    publishBtnNorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_rel, "field 'publishRel' and method 'onViewClicked'");
    target.publishRel = Utils.castView(view, R.id.publish_rel, "field 'publishRel'", RelativeLayout.class);
    publishRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.publishViews = Utils.findRequiredViewAsType(source, R.id.publish_views, "field 'publishViews'", RelativeLayout.class);
    // The description names only the method, since this view has no field on target.
    view = Utils.findRequiredView(source, R.id.iv_kf_, "method 'myOnclick2'");
    kfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick2(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShouYeFirstNew target = this.target;
    // A second unbind, or one after the first cleared target, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the guard above trips on any later call.
    this.target = null;

    target.ivSearchSale = null;
    target.tvJdShaixuan = null;
    target.tvMessageCount = null;
    target.rlSaleTitle = null;
    target.tabStrip = null;
    target.relTab = null;

    target.pager = null;
    target.llTabTop = null;
    target.ivChangeView = null;
    target.llShoyePopwindow = null;
    target.llChangeView = null;
    target.llSearchSale = null;
    target.publishHome = null;
    target.publishArea = null;
    target.publishBtnSel = null;
    target.publishBtnNor = null;
    target.publishRel = null;
    target.publishViews = null;

    // Removing each listener drops the anonymous classes that still reference the fragment through
    // target, so the views no longer keep it reachable.
    publishHomeView.setOnClickListener(null);
    publishHomeView = null;
    publishAreaView.setOnClickListener(null);
    publishAreaView = null;
    publishBtnSelView.setOnClickListener(null);
    publishBtnSelView = null;
    publishBtnNorView.setOnClickListener(null);
    publishBtnNorView = null;
    publishRelView.setOnClickListener(null);
    publishRelView = null;
    kfView.setOnClickListener(null);
    kfView = null;
  }
}
