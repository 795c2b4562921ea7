/*
 * Binds SearchwdActivity's view fields to views found by id and routes taps on the search bar, tag
 * panel and empty-state views to myOnclick; unbind clears those fields and listeners. Every lookup
 * uses a required-view helper that throws when the id is absent, so the layout must contain all
 * eight views. unbind may run only once, and a second call throws IllegalStateException.
 */
package com.torletix.sldc.qa.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.tagtool.TagContainerLayout;

public class SearchwdActivity_ViewBinding implements Unbinder {
  private SearchwdActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View view7f090843;

  private View view7f090872;

  private View view7f090807;

  /**
   * Uses the window's decor view as the root for the id lookups, so the activity's content view
   * must already be set.
   */
  public SearchwdActivity_ViewBinding(SearchwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchwdActivity_ViewBinding(final SearchwdActivity target, View source) {
    this.target = target;

    View view;
    target.searchXrecylerview = Utils.findRequiredViewAsType(source, R.id.search_xrecylerview, "field 'searchXrecylerview'", XRefreshView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llTitleBg = Utils.findRequiredViewAsType(source, R.id.ll_title_bg, "field 'llTitleBg'", LinearLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'myOnclick'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view7f090843 = view;
    // DebouncingOnClickListener ignores repeat taps that arrive in quick succession, so a fast
    // double tap reaches myOnclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    target.tagZjinfo = Utils.findRequiredViewAsType(source, R.id.tag_zjinfo, "field 'tagZjinfo'", TagContainerLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_tag, "field 'llTag' and method 'myOnclick'");
    target.llTag = Utils.castView(view, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
    view7f090872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_no_data, "field 'llNoData' and method 'myOnclick'");
    target.llNoData = Utils.castView(view, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    view7f090807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchwdActivity target = this.target;
    // target is set to null just below, so this guard makes a second unbind fail loudly instead of
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchXrecylerview = null;
    target.etSearch = null;
    target.llTitleBg = null;
    target.tvSearch = null;
    target.llSearch = null;
    target.tagZjinfo = null;
    target.llTag = null;
    target.llNoData = null;

    // Removing the listeners drops their references to target along with the field references.
    view7f090843.setOnClickListener(null);
    view7f090843 = null;
    view7f090872.setOnClickListener(null);
    view7f090872 = null;
    view7f090807.setOnClickListener(null);
    view7f090807 = null;
  }
}
