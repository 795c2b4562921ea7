/*
 * A ButterKnife Unbinder for Identification. The constructor assigns the target's view fields from
 * the layout and wires three views to myOnclick2 through debouncing click listeners. It keeps
 * those three clicked views in its own fields. unbind can therefore remove their listeners after
 * it has nulled the target's fields. Missing ids or wrong view types throw while binding.
 */
package com.torletix.sldc.qa.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;

public class Identification_ViewBinding implements Unbinder {
  private Identification target;

  /**
   * Each holds a view that has a click listener, so unbind can detach it without relying on the
   * target's fields.
   */
  private View ivSearchSaleView;
  private View tvJdShaixuanView;
  private View ivKfView;

  public Identification_ViewBinding(final Identification target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. castView then requires the view to be an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_search_sale, "field 'ivSearchSale' and method 'myOnclick2'");
    target.ivSearchSale = Utils.castView(view, R.id.iv_search_sale, "field 'ivSearchSale'", ImageView.class);
    ivSearchSaleView = view;
    // The debouncing listener ignores repeat taps until it re-enables itself, so a quick double
    // tap calls myOnclick2 once. All three views share that method and pass the clicked view to
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myOnclick2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jd_shaixuan, "field 'tvJdShaixuan' and method 'myOnclick2'");
    // It is bound as an ImageView, so the view with this id in the layout must be an ImageView.
    target.tvJdShaixuan = Utils.castView(view, R.id.tv_jd_shaixuan, "field 'tvJdShaixuan'", ImageView.class);
    tvJdShaixuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myOnclick2(v);
      }
    });
    target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.message_icon_count, "field 'tvMessageCount'", TextView.class);
    target.rlSaleTitle = Utils.findRequiredViewAsType(source, R.id.rl_sale_title, "field 'rlSaleTitle'", RelativeLayout.class);
    target.xrIdentification = Utils.findRequiredViewAsType(source, R.id.xr_identification, "field 'xrIdentification'", XRefreshView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.rlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rlList'", RelativeLayout.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    // line_left and line_right are taken as plain View, with no type check.
    target.lineLeft = Utils.findRequiredView(source, R.id.line_left, "field 'lineLeft'");
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.lineRight = Utils.findRequiredView(source, R.id.line_right, "field 'lineRight'");
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    target.llSuspend = Utils.findRequiredViewAsType(source, R.id.ll_suspend, "field 'llSuspend'", LinearLayout.class);
    // iv_kf only gets a click binding; no field on the target receives it.
    view = Utils.findRequiredView(source, R.id.iv_kf, "method 'myOnclick2'");
    ivKfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myOnclick2(v);
      }
    });
  }

  @Override
  public void unbind() {
    Identification target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearchSale = null;
    target.tvJdShaixuan = null;
    target.tvMessageCount = null;
    target.rlSaleTitle = null;
    target.xrIdentification = null;
    target.ivNoData = null;
    target.llNoData = null;
    target.rlList = null;
    target.tvLeft = null;
    target.lineLeft = null;
    target.rlLeft = null;
    target.tvRight = null;
    target.lineRight = null;
    target.rlRight = null;
    target.llSuspend = null;

    // The listener views are kept in this binding's own fields, so their listeners can still be
    // removed after the target's fields are nulled.
    ivSearchSaleView.setOnClickListener(null);
    ivSearchSaleView = null;
    tvJdShaixuanView.setOnClickListener(null);
    tvJdShaixuanView = null;
    ivKfView.setOnClickListener(null);
    ivKfView = null;
  }
}
