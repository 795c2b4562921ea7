/*
 * Connects the views of a store order detail layout to fields of StoreOrderDetailBaseActivity, and
 * later clears those fields. A constructor looks up each view by resource ID under a root view and
 * stores it in the activity field of the matching name. unbind reverses this by nulling the same
 * fields and dropping its own reference to the activity. The only state the two share is the
 * target field, so the intended order is: construct once, after the layout is in place, then call
 * unbind once.
 */
package com.torletix.sldc.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.hedgehog.ratingbar.RatingBar;
import com.torletix.sldc.R;
import com.torletix.sldc.views.AmountView;
import com.torletix.sldc.views.refreshview.XRefreshView;

/**
 * Implements Butter Knife's Unbinder so the owning activity can release every bound view with one
 * unbind call.
 */
public class StoreOrderDetailBaseActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private StoreOrderDetailBaseActivity target;

  /**
   * Searches from the activity's window decor view, so the activity's content view must already be
   * set or every lookup below fails.
   */
  public StoreOrderDetailBaseActivity_ViewBinding(StoreOrderDetailBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lets a caller choose the root view; every lookup searches only within source's hierarchy.
   */
  public StoreOrderDetailBaseActivity_ViewBinding(StoreOrderDetailBaseActivity target, View source) {
    // Kept so unbind can later null the same fields on the same activity.
    this.target = target;

    // Each lookup finds the view by ID under source and casts it to the given class. If the view
    // is missing or of the wrong type, Butter Knife throws an exception whose message uses the
    // quoted field description. A layout that drops any of these IDs therefore fails here at
    // binding time, not later with a null field.
    target.ivTitleReturn = Utils.findRequiredViewAsType(source, R.id.iv_title_return, "field 'ivTitleReturn'", ImageView.class);
    target.tvTitleTheme = Utils.findRequiredViewAsType(source, R.id.tv_title_theme, "field 'tvTitleTheme'", TextView.class);
    target.waitPayText = Utils.findRequiredViewAsType(source, R.id.wait_pay_text, "field 'waitPayText'", TextView.class);
    // Bound as the third-party CountdownView, so the layout element with this ID must be that
    // class or a subclass of it.
    target.waitPayTime = Utils.findRequiredViewAsType(source, R.id.wait_pay_time, "field 'waitPayTime'", CountdownView.class);
    target.orderSn = Utils.findRequiredViewAsType(source, R.id.order_sn, "field 'orderSn'", TextView.class);
    target.orderCreateTime = Utils.findRequiredViewAsType(source, R.id.order_create_time, "field 'orderCreateTime'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userPhoneNum = Utils.findRequiredViewAsType(source, R.id.user_phone_num, "field 'userPhoneNum'", TextView.class);
    // Bound as a RadioButton, so making user_address a plain TextView in the layout would fail the
    // cast here, even though RadioButton is itself a TextView.
    target.userAddress = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'userAddress'", RadioButton.class);
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", ImageView.class);
    target.goodsCard = Utils.findRequiredViewAsType(source, R.id.goods_card, "field 'goodsCard'", LinearLayout.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsSpec = Utils.findRequiredViewAsType(source, R.id.goods_spec, "field 'goodsSpec'", TextView.class);
    target.typeIcon = Utils.findRequiredViewAsType(source, R.id.type_icon, "field 'typeIcon'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.goodsBuyCount = Utils.findRequiredViewAsType(source, R.id.goods_buy_count, "field 'goodsBuyCount'", TextView.class);
    target.orderShouldPay = Utils.findRequiredViewAsType(source, R.id.order_should_pay, "field 'orderShouldPay'", TextView.class);
    target.orderRealPay = Utils.findRequiredViewAsType(source, R.id.order_real_pay, "field 'orderRealPay'", TextView.class);
    target.commentParent = Utils.findRequiredViewAsType(source, R.id.comment_parent, "field 'commentParent'", LinearLayout.class);
    // The field name head2 does not match the ID head; renaming either side needs the ID, the
    // field and the quoted description here kept in step.
    target.head2 = Utils.findRequiredViewAsType(source, R.id.head, "field 'head2'", ImageView.class);
    target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // Binds the ID rb_evaluate to the hedgehog RatingBar, not android.widget.RatingBar, so the
    // field's declared type must stay the library class.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rb_evaluate, "field 'ratingBar'", RatingBar.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.picLin = Utils.findRequiredViewAsType(source, R.id.pic_lin, "field 'picLin'", LinearLayout.class);
    target.tvCallKf = Utils.findRequiredViewAsType(source, R.id.tv_call_kf, "field 'tvCallKf'", TextView.class);
    target.tvLookExpress = Utils.findRequiredViewAsType(source, R.id.tv_look_express, "field 'tvLookExpress'", TextView.class);
    target.tvConfirmReceived = Utils.findRequiredViewAsType(source, R.id.tv_confirm_received, "field 'tvConfirmReceived'", TextView.class);
    target.tvAddComment = Utils.findRequiredViewAsType(source, R.id.tv_add_comment, "field 'tvAddComment'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'linBottom'", LinearLayout.class);
    target.orderNumLayout = Utils.findRequiredViewAsType(source, R.id.order_num_layout, "field 'orderNumLayout'", LinearLayout.class);
    target.goodsMakeSure = Utils.findRequiredViewAsType(source, R.id.goods_make_sure, "field 'goodsMakeSure'", LinearLayout.class);
    target.addAddressIv = Utils.findRequiredViewAsType(source, R.id.add_address_iv, "field 'addAddressIv'", ImageView.class);
    target.orderAddressLayout = Utils.findRequiredViewAsType(source, R.id.order_address_layout, "field 'orderAddressLayout'", LinearLayout.class);
    target.makeSureGotoPay = Utils.findRequiredViewAsType(source, R.id.make_sure_goto_pay, "field 'makeSureGotoPay'", TextView.class);
    target.makeSureBottom = Utils.findRequiredViewAsType(source, R.id.make_sure_bottom, "field 'makeSureBottom'", LinearLayout.class);
    // XRefreshView and AmountView are the app's own view classes; the layout must declare these
    // classes or subclasses for the cast to pass.
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", XRefreshView.class);
    target.goodsAmountView = Utils.findRequiredViewAsType(source, R.id.goods_amount_view, "field 'goodsAmountView'", AmountView.class);
    target.inventory = Utils.findRequiredViewAsType(source, R.id.inventory, "field 'inventory'", TextView.class);
    target.makeSureTotalAmount = Utils.findRequiredViewAsType(source, R.id.make_sure_total_amount, "field 'makeSureTotalAmount'", TextView.class);
    target.originalPriceLin = Utils.findRequiredViewAsType(source, R.id.original_price_lin, "field 'originalPriceLin'", LinearLayout.class);
    target.originalPrice = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'originalPrice'", TextView.class);
    target.waitEditAddressIcon = Utils.findRequiredViewAsType(source, R.id.wait_edit_address_icon, "field 'waitEditAddressIcon'", ImageView.class);
    target.orderExpCoast = Utils.findRequiredViewAsType(source, R.id.order_exp_coast, "field 'orderExpCoast'", TextView.class);
    target.linCarriage = Utils.findRequiredViewAsType(source, R.id.lin_carriage, "field 'linCarriage'", LinearLayout.class);
    target.noVipRel = Utils.findRequiredViewAsType(source, R.id.no_vip_rel, "field 'noVipRel'", RelativeLayout.class);
    target.couponNameTv = Utils.findRequiredViewAsType(source, R.id.coupon_name_tv, "field 'couponNameTv'", TextView.class);
    target.couponPriceTv = Utils.findRequiredViewAsType(source, R.id.coupon_price_tv, "field 'couponPriceTv'", TextView.class);
    target.linCoupon = Utils.findRequiredViewAsType(source, R.id.lin_coupon, "field 'linCoupon'", LinearLayout.class);
    target.vipIv = Utils.findRequiredViewAsType(source, R.id.vip_iv, "field 'vipIv'", ImageView.class);
    target.vipName = Utils.findRequiredViewAsType(source, R.id.vip_name, "field 'vipName'", TextView.class);
    target.vipDiscountPercent = Utils.findRequiredViewAsType(source, R.id.vip_discount_percent, "field 'vipDiscountPercent'", TextView.class);
    target.vipDiscountPrice = Utils.findRequiredViewAsType(source, R.id.vip_discount_price, "field 'vipDiscountPrice'", TextView.class);
    target.linVip = Utils.findRequiredViewAsType(source, R.id.lin_vip, "field 'linVip'", LinearLayout.class);
    // gotoPay2 is a LinearLayout bound to goto_pay_2, separate from makeSureGotoPay above, which
    // is a TextView.
    target.gotoPay2 = Utils.findRequiredViewAsType(source, R.id.goto_pay_2, "field 'gotoPay2'", LinearLayout.class);
    // Snake-case field names are used as they stand; each quoted description must match its field
    // name exactly.
    target.tip_text_title = Utils.findRequiredViewAsType(source, R.id.tip_text_title, "field 'tip_text_title'", TextView.class);
    target.tip_text_detail = Utils.findRequiredViewAsType(source, R.id.tip_text_detail, "field 'tip_text_detail'", TextView.class);
    target.jiantou = Utils.findRequiredViewAsType(source, R.id.jiantou, "field 'jiantou'", ImageView.class);
  }

  /**
   * Releases every view reference taken by the constructor so the views and their activity are not
   * held through the activity's fields.
   */
  @Override
  public void unbind() {
    // Copies the target into a local before clearing the member, so the nulling below can still
    // reach the activity.
    StoreOrderDetailBaseActivity target = this.target;
    // A second call finds target already null and throws, so unbind must run exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding object stops referencing the activity even while the field
    // resets below run.
    this.target = null;

    // After these assignments, any activity code that reads a bound field gets null and throws on
    // use, so unbind should only run once the activity no longer touches its views.
    target.ivTitleReturn = null;
    target.tvTitleTheme = null;
    target.waitPayText = null;
    target.waitPayTime = null;
    target.orderSn = null;
    target.orderCreateTime = null;
    target.userName = null;
    target.userPhoneNum = null;
    target.userAddress = null;
    target.goodsImg = null;
    target.goodsCard = null;
    target.goodsName = null;
    target.goodsSpec = null;
    target.typeIcon = null;
    target.price = null;
    target.goodsBuyCount = null;
    target.orderShouldPay = null;
    target.orderRealPay = null;
    target.commentParent = null;
    target.head2 = null;
    target.nick = null;
    target.time = null;
    target.ratingBar = null;
    target.desc = null;
    target.picLin = null;
    target.tvCallKf = null;
    target.tvLookExpress = null;
    target.tvConfirmReceived = null;
    target.tvAddComment = null;
    target.tvTip = null;
    target.linBottom = null;
    target.orderNumLayout = null;
    target.goodsMakeSure = null;
    target.addAddressIv = null;
    target.orderAddressLayout = null;
    target.makeSureGotoPay = null;
    target.makeSureBottom = null;
    target.refreshView = null;
    target.goodsAmountView = null;
    target.inventory = null;
    target.makeSureTotalAmount = null;
    target.originalPriceLin = null;
    target.originalPrice = null;
    target.waitEditAddressIcon = null;
    target.orderExpCoast = null;
    target.linCarriage = null;
    target.noVipRel = null;
    target.couponNameTv = null;
    target.couponPriceTv = null;
    target.linCoupon = null;
    target.vipIv = null;
    target.vipName = null;
    target.vipDiscountPercent = null;
    target.vipDiscountPrice = null;
    target.linVip = null;
    target.gotoPay2 = null;
    target.tip_text_title = null;
    target.tip_text_detail = null;
    // This list mirrors the lookups in the constructor one for one; adding or removing a bound
    // view needs a matching line in both places.
    target.jiantou = null;
  }
}
