/*
 * Wires a PaiMaiNew4Old target to its layout: it looks up thirteen views into the target's fields
 * and gives five views a debouncing click listener. Each listener forwards the clicked view to
 * target.myOnclick2. Three of the clickable views are also fields, while ll_search_sale and iv_kf_
 * are only kept here so their listeners can be removed. unbind nulls every field, detaches the
 * five listeners and drops its own view references; because the target reference is cleared first,
 * a second call throws.
 */
package com.torletix.sldc.paimai.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.SmoothListView.SmoothListView;

public class PaiMaiNew4Old_ViewBinding implements Unbinder {
  private PaiMaiNew4Old target;

  /**
   * These five references let unbind remove listeners even from views that have no field on the
   * target.
   */
  private View ivSearchSaleView;

  private View tvJdShaixuanView;

  private View ivKfView;

  private View llSearchSaleView;

  private View ivKfAltView;

  /**
   * Every lookup is required, so a missing id or a view of another class throws at once with the
   * field or method named in the message; the layout must hold all fifteen ids.
   */
  public PaiMaiNew4Old_ViewBinding(final PaiMaiNew4Old target, View source) {
    this.target = target;

    // Reused for each clickable lookup, so the field cast and the listener act on the same found
    // view.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_search_sale, "field 'ivSearchSale' and method 'myOnclick2'");
    target.ivSearchSale = Utils.castView(view, R.id.iv_search_sale, "field 'ivSearchSale'", ImageView.class);
    ivSearchSaleView = view;
    // A click that comes right after another click handled by a debouncing listener is dropped, so
    // a rapid double tap reaches myOnclick2 only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jd_shaixuan, "field 'tvJdShaixuan' and method 'myOnclick2'");
    // Cast to ImageView; castView throws if the layout element is of another class.
    target.tvJdShaixuan = Utils.castView(view, R.id.tv_jd_shaixuan, "field 'tvJdShaixuan'", ImageView.class);
    tvJdShaixuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick2(p0);
      }
    });
    target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.message_icon_count, "field 'tvMessageCount'", TextView.class);
    target.tv_auctions_head_username = Utils.findRequiredViewAsType(source, R.id.tv_auctions_head_username, "field 'tv_auctions_head_username'", TextView.class);
    target.tv_auctions_head_auction_name = Utils.findRequiredViewAsType(source, R.id.tv_auctions_head_auction_name, "field 'tv_auctions_head_auction_name'", TextView.class);
    target.rlSaleTitle = Utils.findRequiredViewAsType(source, R.id.rl_sale_title, "field 'rlSaleTitle'", RelativeLayout.class);
    target.listViewSale = Utils.findRequiredViewAsType(source, R.id.listView_sale, "field 'listViewSale'", SmoothListView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_kf, "field 'iv_kf' and method 'myOnclick2'");
    target.iv_kf = Utils.castView(view, R.id.iv_kf, "field 'iv_kf'", ImageView.class);
    ivKfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick2(p0);
      }
    });
    target.iv_auctions_head_pic = Utils.findRequiredViewAsType(source, R.id.iv_auctions_head_pic, "field 'iv_auctions_head_pic'", ImageView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.ll_add = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'll_add'", LinearLayout.class);
    target.rlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rlList'", RelativeLayout.class);
    // Only a listener is attached here; no field on the target receives this view.
    view = Utils.findRequiredView(source, R.id.ll_search_sale, "method 'myOnclick2'");
    llSearchSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_kf_, "method 'myOnclick2'");
    ivKfAltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick2(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing this.target before anything else makes a repeated unbind throw instead of running
    // twice.
    PaiMaiNew4Old target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearchSale = null;
    target.tvJdShaixuan = null;
    target.tvMessageCount = null;
    target.tv_auctions_head_username = null;
    target.tv_auctions_head_auction_name = null;
    target.rlSaleTitle = null;
    target.listViewSale = null;
    target.ivNoData = null;
    target.iv_kf = null;
    target.iv_auctions_head_pic = null;
    target.llNoData = null;
    target.ll_add = null;
    target.rlList = null;

    // Listeners are removed through the views kept by this binding, since the target's fields are
    // already null and two of the views never had fields.
    ivSearchSaleView.setOnClickListener(null);
    ivSearchSaleView = null;
    tvJdShaixuanView.setOnClickListener(null);
    tvJdShaixuanView = null;
    ivKfView.setOnClickListener(null);
    ivKfView = null;
    llSearchSaleView.setOnClickListener(null);
    llSearchSaleView = null;
    ivKfAltView.setOnClickListener(null);
    ivKfAltView = null;
  }
}
