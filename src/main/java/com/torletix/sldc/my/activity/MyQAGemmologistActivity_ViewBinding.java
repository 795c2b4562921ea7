/*
 * Binds MyQAGemmologistActivity's annotated fields to views in a root view and routes four views'
 * clicks to its handler methods. The constructor looks up every required view by id, stores it in
 * the matching field, and attaches debounced click listeners to the title-right, ask, answer and
 * eavesdrop views. unbind nulls every field and removes those listeners; it can run only once per
 * instance.
 */
package com.torletix.sldc.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;

public class MyQAGemmologistActivity_ViewBinding implements Unbinder {
  private MyQAGemmologistActivity target;

  /**
   * Keeps the clickable views so unbind can detach their listeners after the target's fields are
   * cleared.
   */
  private View view2132;

  private View view2133;

  private View view2134;

  private View view2135;

  /**
   * Searches from the activity window's decor view, so the layout must be set before this runs.
   */
  public MyQAGemmologistActivity_ViewBinding(MyQAGemmologistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyQAGemmologistActivity_ViewBinding(final MyQAGemmologistActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, so layout
    // changes fail here instead of later.
    target.message_icon_count1 = Utils.findRequiredViewAsType(source, R.id.message_icon_count1, "field 'message_icon_count1'", TextView.class);
    target.message_icon_count2 = Utils.findRequiredViewAsType(source, R.id.message_icon_count2, "field 'message_icon_count2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'onClickTitleRight'");
    target.tv_title_right = Utils.castView(view, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    view2132 = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap on a tab triggers one
    // reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitleRight();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ask, "field 'tv_ask' and method 'selectAsk'");
    target.tv_ask = Utils.castView(view, R.id.tv_ask, "field 'tv_ask'", TextView.class);
    view2133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAsk();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_answer, "field 'tv_answer' and method 'selectAnswer'");
    target.tv_answer = Utils.castView(view, R.id.tv_answer, "field 'tv_answer'", TextView.class);
    view2134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAnswer();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_eavesdropping, "field 'tv_eavesdropping' and method 'selectEavesdropping'");
    target.tv_eavesdropping = Utils.castView(view, R.id.tv_eavesdropping, "field 'tv_eavesdropping'", TextView.class);
    view2135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectEavesdropping();
      }
    });
    target.view_ask = Utils.findRequiredView(source, R.id.view_ask, "field 'view_ask'");
    target.view_answer = Utils.findRequiredView(source, R.id.view_answer, "field 'view_answer'");
    target.view_eavesdropping = Utils.findRequiredView(source, R.id.view_eavesdropping, "field 'view_eavesdropping'");
    target.xr_list = Utils.findRequiredViewAsType(source, R.id.xr_list, "field 'xr_list'", XRefreshView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'noData'", LinearLayout.class);
    target.view_first = Utils.findRequiredViewAsType(source, R.id.view_first, "field 'view_first'", LinearLayout.class);
    target.iv_loading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'iv_loading'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyQAGemmologistActivity target = this.target;
    // A second unbind fails because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message_icon_count1 = null;
    target.message_icon_count2 = null;
    target.tv_title_right = null;
    target.tv_ask = null;
    target.tv_answer = null;
    target.tv_eavesdropping = null;
    target.view_ask = null;
    target.view_answer = null;
    target.view_eavesdropping = null;
    target.xr_list = null;
    target.noData = null;
    target.view_first = null;
    target.iv_loading = null;

    view2132.setOnClickListener(null);
    view2132 = null;
    view2133.setOnClickListener(null);
    view2133 = null;
    view2134.setOnClickListener(null);
    view2134 = null;
    view2135.setOnClickListener(null);
    view2135 = null;
  }
}
