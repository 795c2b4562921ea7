/*
 * Connects MyCollectionListActivity's fields to views in its inflated layout and routes clicks on
 * five of them to the activity's handler methods; unbind undoes this. The constructor must run
 * after the layout is set, because every lookup is required, and unbind may be called only once.
 */
package com.torletix.sldc.paimai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;

public class MyCollectionListActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null and uses that null to detect a second call.
   */
  private MyCollectionListActivity target;

  /**
   * Clickable views kept apart from the activity fields, so unbind can detach their listeners
   * after those fields are nulled.
   */
  private View ivOrderBackView;
  private View tvLotView;
  private View tvAppraisalView;
  private View tvArticleView;
  private View tvStoreView;

  public MyCollectionListActivity_ViewBinding(MyCollectionListActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public MyCollectionListActivity_ViewBinding(final MyCollectionListActivity target, View
      source) {
    this.target = target;

    View view;
    // Throws with this description if the id is missing from the layout, naming the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_title_return, "field 'ivOrderBack' and method " +
        "'myOnclick'");
    target.ivOrderBack = Utils.castView(view, R.id.iv_title_return, "field 'ivOrderBack'",
        ImageView.class);
    ivOrderBackView = view;
    // The debouncing listener ignores a click that follows another too quickly, so one tap does
    // not run myOnclick twice; myOnclick receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    target.tvTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_title_theme,
        "field 'tvTitleContent'", TextView.class);
    target.accountXrecylerview = Utils.findRequiredViewAsType(source, R.id
            .account_xrecylerview,
        "field 'accountXrecylerview'", XRefreshView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'noData'",
        LinearLayout.class);
    // The four text views tv_lot, tv_appraisal, tv_article and tv_store each call a select method
    // with no arguments; their paired view_* fields are bound without listeners.
    view = Utils.findRequiredView(source, R.id.tv_lot, "field 'tv_lot' and method 'selectLot'");
    target.tv_lot = Utils.castView(view, R.id.tv_lot, "field 'tv_lot'", TextView.class);
    tvLotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLot();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_appraisal, "field 'tv_appraisal' and method " +
        "'selectAppraisal'");
    target.tv_appraisal = Utils.castView(view, R.id.tv_appraisal, "field 'tv_appraisal'",
        TextView.class);
    tvAppraisalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAppraisal();
      }
    });
    target.view_lot = Utils.findRequiredView(source, R.id.view_lot, "field 'view_lot'");
    target.view_appraisal = Utils.findRequiredView(source, R.id.view_appraisal, "field " +
        "'view_appraisal'");
    view = Utils.findRequiredView(source, R.id.tv_article, "field 'tv_article' and method " +
        "'selectArticle'");
    target.tv_article = Utils.castView(view, R.id.tv_article, "field 'tv_article'", TextView
        .class);
    tvArticleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectArticle();
      }
    });
    target.view_article = Utils.findRequiredView(source, R.id.view_article, "field " +
        "'view_article'");
    view = Utils.findRequiredView(source, R.id.tv_store, "field 'tv_store' and method " +
        "'selectStore'");
    target.tv_store = Utils.castView(view, R.id.tv_store, "field 'tv_store'", TextView.class);
    tvStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectStore();
      }
    });
    target.view_store = Utils.findRequiredView(source, R.id.view_store, "field 'view_store'");
  }

  @Override
  public void unbind() {
    MyCollectionListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released even if the activity object outlives its
    // layout.
    target.ivOrderBack = null;
    target.tvTitleContent = null;
    target.accountXrecylerview = null;
    target.noData = null;
    target.tv_lot = null;
    target.tv_appraisal = null;
    target.view_lot = null;
    target.view_appraisal = null;
    target.tv_article = null;
    target.view_article = null;
    target.tv_store = null;
    target.view_store = null;

    // Detaching the listeners drops their references to the target activity.
    ivOrderBackView.setOnClickListener(null);
    ivOrderBackView = null;
    tvLotView.setOnClickListener(null);
    tvLotView = null;
    tvAppraisalView.setOnClickListener(null);
    tvAppraisalView = null;
    tvArticleView.setOnClickListener(null);
    tvArticleView = null;
    tvStoreView.setOnClickListener(null);
    tvStoreView = null;
  }
}
