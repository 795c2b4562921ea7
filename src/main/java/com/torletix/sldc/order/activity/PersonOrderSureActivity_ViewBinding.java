/*
 * Connects PersonOrderSureActivity's @BindView fields and its myOnclick handler to the views of
 * its layout. The constructor finds each required view by id under a root view, casts it to the
 * field's type and stores it on the activity. The back icon, the address row and the submit button
 * also get click listeners that forward to myOnclick. unbind reverses this by clearing the fields
 * and listeners, and may run only once per binding.
 */
package com.torletix.sldc.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.View.TimeCountDownTextView;

/**
 * Holds the bound activity plus the three clickable views, so their listeners can be removed in
 * unbind.
 */
public class PersonOrderSureActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to detect a second call.
   */
  private PersonOrderSureActivity target;

  private View ivOrderBackView;

  private View rlOrderDetailAddressAddView;

  private View tvOrderDetailBottomBtnRedView;

  /**
   * Uses the activity window's decor view as the search root, so the layout must already be set
   * when binding runs. onCreate calls ButterKnife.bind right after setContentView for that reason.
   */
  public PersonOrderSureActivity_ViewBinding(PersonOrderSureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is absent, naming the field given
   * in the message string. A layout missing any of these ids therefore fails at bind time rather
   * than later.
   */
  public PersonOrderSureActivity_ViewBinding(final PersonOrderSureActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are looked up as plain Views first, so one reference serves both the typed
    // field and the listener kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_order_back, "field 'ivOrderBack' and method 'myOnclick'");
    target.ivOrderBack = Utils.castView(view, R.id.iv_order_back, "field 'ivOrderBack'", ImageView.class);
    ivOrderBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks; doClick hands the clicked view to
    // myOnclick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    target.tvTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'tvTitleContent'", TextView.class);
    target.ivOrderShare = Utils.findRequiredViewAsType(source, R.id.iv_order_share, "field 'ivOrderShare'", ImageView.class);
    target.tvRightContent = Utils.findRequiredViewAsType(source, R.id.tv_right_content, "field 'tvRightContent'", TextView.class);
    target.llTitleBg = Utils.findRequiredViewAsType(source, R.id.ll_title_bg, "field 'llTitleBg'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvOrderDetailId = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_id, "field 'tvOrderDetailId'", TextView.class);
    target.tvOrderDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_time, "field 'tvOrderDetailTime'", TextView.class);
    target.tvOrderDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_status, "field 'tvOrderDetailStatus'", TimeCountDownTextView.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    target.tvOrderDetailAddressName = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_address_name, "field 'tvOrderDetailAddressName'", TextView.class);
    target.tvOrderDetailAddressCellphone = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_address_cellphone, "field 'tvOrderDetailAddressCellphone'", TextView.class);
    target.tvOrderDetailAddressFetchGoods = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_address_fetch_goods, "field 'tvOrderDetailAddressFetchGoods'", TextView.class);
    target.llOrderDetailAddressInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_address_info, "field 'llOrderDetailAddressInfo'", LinearLayout.class);
    target.tvOrderDetailAddAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_add_address, "field 'tvOrderDetailAddAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_order_detail_address_add, "field 'rlOrderDetailAddressAdd' and method 'myOnclick'");
    target.rlOrderDetailAddressAdd = Utils.castView(view, R.id.rl_order_detail_address_add, "field 'rlOrderDetailAddressAdd'", RelativeLayout.class);
    rlOrderDetailAddressAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    target.ivOrderDetailAuctionHeadpic = Utils.findRequiredViewAsType(source, R.id.iv_order_detail_auction_headpic, "field 'ivOrderDetailAuctionHeadpic'", ImageView.class);
    target.tvOrderDetailAuctionUsername = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_auction_username, "field 'tvOrderDetailAuctionUsername'", TextView.class);
    target.ivOrderDetailAuctionPic = Utils.findRequiredViewAsType(source, R.id.iv_order_detail_auction_pic, "field 'ivOrderDetailAuctionPic'", ImageView.class);
    target.tvOrderDetailAuctionName = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_auction_name, "field 'tvOrderDetailAuctionName'", TextView.class);
    target.tvOrderDetailAuctionPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_auction_price, "field 'tvOrderDetailAuctionPrice'", TextView.class);
    target.scContent = Utils.findRequiredViewAsType(source, R.id.sc_content, "field 'scContent'", ScrollView.class);
    // Bound like the back icon. myOnclick then chooses between the duplicate-submission dialog and
    // dosubmit.
    view = Utils.findRequiredView(source, R.id.tv_order_detail_bottom_btn_red, "field 'tvOrderDetailBottomBtnRed' and method 'myOnclick'");
    target.tvOrderDetailBottomBtnRed = Utils.castView(view, R.id.tv_order_detail_bottom_btn_red, "field 'tvOrderDetailBottomBtnRed'", TextView.class);
    tvOrderDetailBottomBtnRedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call, because the first call clears target.
   */
  @Override
  public void unbind() {
    PersonOrderSureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.ivOrderBack = null;
    target.tvTitleContent = null;
    target.ivOrderShare = null;
    target.tvRightContent = null;
    target.llTitleBg = null;
    target.llTop = null;
    target.tvOrderDetailId = null;
    target.tvOrderDetailTime = null;
    target.tvOrderDetailStatus = null;
    target.llStatus = null;
    target.tvOrderDetailAddressName = null;
    target.tvOrderDetailAddressCellphone = null;
    target.tvOrderDetailAddressFetchGoods = null;
    target.llOrderDetailAddressInfo = null;
    target.tvOrderDetailAddAddress = null;
    target.rlOrderDetailAddressAdd = null;
    target.ivOrderDetailAuctionHeadpic = null;
    target.tvOrderDetailAuctionUsername = null;
    target.ivOrderDetailAuctionPic = null;
    target.tvOrderDetailAuctionName = null;
    target.tvOrderDetailAuctionPrice = null;
    target.scContent = null;
    target.tvOrderDetailBottomBtnRed = null;

    // Listeners are removed from the three kept views and those references are cleared, so the
    // views no longer call back into the activity.
    ivOrderBackView.setOnClickListener(null);
    ivOrderBackView = null;
    rlOrderDetailAddressAddView.setOnClickListener(null);
    rlOrderDetailAddressAddView = null;
    tvOrderDetailBottomBtnRedView.setOnClickListener(null);
    tvOrderDetailBottomBtnRedView = null;
  }
}
