/*
 * Binds SearchSynchronizeLotActivity's eight annotated fields to views in its layout and sends
 * clicks on the search button, tag area and empty-result panel to myOnclick. Each view is looked
 * up by ID and cast to its field's type. The three clickable views are kept here so unbind can
 * remove their listeners after nulling the activity's fields. unbind works once, and a second call
 * throws.
 */
package com.torletix.sldc.paimai.synchronizesale;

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

public class SearchSynchronizeLotActivity_ViewBinding implements Unbinder {
  private SearchSynchronizeLotActivity target;

  /**
   * These three fields keep the clickable views, so their listeners can still be removed after the
   * activity's own fields are nulled.
   */
  private View view7f090843;

  private View view7f090872;

  private View view7f090807;

  public SearchSynchronizeLotActivity_ViewBinding(SearchSynchronizeLotActivity target) {
    // The decor view covers the activity's whole view tree. setContentView must already have run,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SearchSynchronizeLotActivity_ViewBinding(final SearchSynchronizeLotActivity target,
      View source) {
    this.target = target;

    View view;
    target.searchXrecylerview = Utils.findRequiredViewAsType(source, R.id.search_xrecylerview, "field 'searchXrecylerview'", XRefreshView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llTitleBg = Utils.findRequiredViewAsType(source, R.id.ll_title_bg, "field 'llTitleBg'", LinearLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'myOnclick'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view7f090843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    target.tagZjinfo = Utils.findRequiredViewAsType(source, R.id.tag_zjinfo, "field 'tagZjinfo'", TagContainerLayout.class);
    // The tag area is bound with a listener like the other two, so its clicks also reach
    // myOnclick.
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
    SearchSynchronizeLotActivity target = this.target;
    // Clearing the target first makes a second unbind fail fast instead of repeating the cleanup.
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

    // Each listener holds the activity, so it is removed from its view before that reference is
    // dropped.
    view7f090843.setOnClickListener(null);
    view7f090843 = null;
    view7f090872.setOnClickListener(null);
    view7f090872 = null;
    view7f090807.setOnClickListener(null);
    view7f090807 = null;
  }
}
