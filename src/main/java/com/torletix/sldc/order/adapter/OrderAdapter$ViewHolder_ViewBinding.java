/*
 * Looks up each view of an order row by resource id and stores it in the matching
 * OrderAdapter.ViewHolder field, then clears those fields on unbind. The constructor fills all
 * eleven fields from the row view. unbind may run once, and after it the holder no longer
 * references any of the views.
 */
package com.torletix.sldc.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.View.TimeCountDownTextView;

public class OrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderAdapter.ViewHolder target;

  public OrderAdapter$ViewHolder_ViewBinding(OrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type. The quoted field name goes into
    // the error raised when it does not.
    target.ivOrderItemHeadpic = Utils.findRequiredViewAsType(source, R.id.iv_order_item_headpic, "field 'ivOrderItemHeadpic'", ImageView.class);
    target.tvOrderItemUsername = Utils.findRequiredViewAsType(source, R.id.tv_order_item_username, "field 'tvOrderItemUsername'", TextView.class);
    target.tvOrderItemStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_item_status, "field 'tvOrderItemStatus'", TimeCountDownTextView.class);
    target.llOrderItemStatus = Utils.findRequiredViewAsType(source, R.id.ll_order_item_status, "field 'llOrderItemStatus'", LinearLayout.class);
    target.ivOrderItemPic = Utils.findRequiredViewAsType(source, R.id.iv_order_item_pic, "field 'ivOrderItemPic'", ImageView.class);
    target.tvOrderItemName = Utils.findRequiredViewAsType(source, R.id.tv_order_item_name, "field 'tvOrderItemName'", TextView.class);
    target.tvOrderItemEndPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_item_end_price, "field 'tvOrderItemEndPrice'", TextView.class);
    target.tvOrderItemInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_item_info, "field 'tvOrderItemInfo'", TextView.class);
    target.btnOrderItemChatHelp = Utils.findRequiredViewAsType(source, R.id.btn_order_item_chat_help, "field 'btnOrderItemChatHelp'", TextView.class);
    target.btnOrderItemExpress = Utils.findRequiredViewAsType(source, R.id.btn_order_item_express, "field 'btnOrderItemExpress'", TextView.class);
    target.btnOrderItemProff = Utils.findRequiredViewAsType(source, R.id.btn_order_item_proff, "field 'btnOrderItemProff'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first one set target to null at the next step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is reset to null, so later reads of these fields on the holder see null instead
    // of the old row views.
    target.ivOrderItemHeadpic = null;
    target.tvOrderItemUsername = null;
    target.tvOrderItemStatus = null;
    target.llOrderItemStatus = null;
    target.ivOrderItemPic = null;
    target.tvOrderItemName = null;
    target.tvOrderItemEndPrice = null;
    target.tvOrderItemInfo = null;
    target.btnOrderItemChatHelp = null;
    target.btnOrderItemExpress = null;
    target.btnOrderItemProff = null;
  }
}
