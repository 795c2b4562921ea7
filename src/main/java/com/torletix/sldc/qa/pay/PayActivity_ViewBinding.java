/*
 * Connects PayActivity's view fields to views in its layout and later disconnects them. The
 * constructor looks up each view by id under a source view, checks its type and assigns it to the
 * activity's field. unbind sets every one of those fields back to null and drops the activity
 * reference, so bindings can be cleared only once.
 */
package com.torletix.sldc.qa.pay;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and serves as the marker that bindings were already cleared.
   */
  private PayActivity target;

  public PayActivity_ViewBinding(PayActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the same bindings can be resolved against a view other than the
   * decor view.
   */
  public PayActivity_ViewBinding(PayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.payResultMoney = Utils.findRequiredViewAsType(source, R.id.pay_result_money, "field 'payResultMoney'", TextView.class);
    target.relSuccessDiscrib = Utils.findRequiredViewAsType(source, R.id.rel_success_discrib, "field 'relSuccessDiscrib'", RelativeLayout.class);
    target.relFailDiscrib = Utils.findRequiredViewAsType(source, R.id.rel_fail_discrib, "field 'relFailDiscrib'", RelativeLayout.class);
    target.payResultParent = Utils.findRequiredViewAsType(source, R.id.pay_result_parent, "field 'payResultParent'", RelativeLayout.class);
    target.payResultBack = Utils.findRequiredViewAsType(source, R.id.pay_result_back, "field 'payResultBack'", RelativeLayout.class);
    target.payResultTitle = Utils.findRequiredViewAsType(source, R.id.pay_result_title, "field 'payResultTitle'", RelativeLayout.class);
    target.successBack = Utils.findRequiredViewAsType(source, R.id.success_back, "field 'successBack'", TextView.class);
    target.explain = Utils.findRequiredViewAsType(source, R.id.explain, "field 'explain'", TextView.class);
    target.hrefTitle1 = Utils.findRequiredViewAsType(source, R.id.href_title1, "field 'hrefTitle1'", TextView.class);
    target.hrefTitle2 = Utils.findRequiredViewAsType(source, R.id.href_title2, "field 'hrefTitle2'", TextView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.relPost = Utils.findRequiredViewAsType(source, R.id.rel_post, "field 'relPost'", RelativeLayout.class);
    target.cb1 = Utils.findRequiredViewAsType(source, R.id.cb1, "field 'cb1'", CheckBox.class);
    target.cb2 = Utils.findRequiredViewAsType(source, R.id.cb2, "field 'cb2'", CheckBox.class);
    target.cb3 = Utils.findRequiredViewAsType(source, R.id.cb3, "field 'cb3'", CheckBox.class);
    target.cb5 = Utils.findRequiredViewAsType(source, R.id.cb5, "field 'cb5'", CheckBox.class);
    // Field names and ids don't always match: rel_pay_bag reads rel_jdpay_bag, and the next two
    // read rel_jdpay_weixin and rel_jdpay_zhifubao, so renaming an id means editing these lines.
    target.rel_pay_bag = Utils.findRequiredViewAsType(source, R.id.rel_jdpay_bag, "field 'rel_pay_bag'", RelativeLayout.class);
    target.rel_pay_wx = Utils.findRequiredViewAsType(source, R.id.rel_jdpay_weixin, "field 'rel_pay_wx'", RelativeLayout.class);
    target.rel_pay_ali = Utils.findRequiredViewAsType(source, R.id.rel_jdpay_zhifubao, "field 'rel_pay_ali'", RelativeLayout.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    // linear_pay and tv_balance below likewise read ids that differ from the field names,
    // linear_jdpay and tv_jdpay_zhyue.
    target.linear_pay = Utils.findRequiredViewAsType(source, R.id.linear_jdpay, "field 'linear_pay'", LinearLayout.class);
    target.button_pay = Utils.findRequiredViewAsType(source, R.id.button_pay, "field 'button_pay'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_jdpay_zhyue, "field 'tv_balance'", TextView.class);
    target.under_line_pay_statement = Utils.findRequiredViewAsType(source, R.id.under_line_pay_statement, "field 'under_line_pay_statement'", LinearLayout.class);
    target.copy_payment_id = Utils.findRequiredViewAsType(source, R.id.copy_payment_id, "field 'copy_payment_id'", TextView.class);
    target.copy_bank_pay_id = Utils.findRequiredViewAsType(source, R.id.copy_bank_pay_id, "field 'copy_bank_pay_id'", TextView.class);
    target.copy_ali_pay_id = Utils.findRequiredViewAsType(source, R.id.copy_ali_pay_id, "field 'copy_ali_pay_id'", TextView.class);
    target.customBackHome = Utils.findRequiredViewAsType(source, R.id.custom_back_home, "field 'customBackHome'", ImageView.class);
    target.customLookDetail = Utils.findRequiredViewAsType(source, R.id.custom_look_detail, "field 'customLookDetail'", ImageView.class);
    target.customGoOnPay = Utils.findRequiredViewAsType(source, R.id.custom_go_on_pay, "field 'customGoOnPay'", ImageView.class);
    target.customRePay = Utils.findRequiredViewAsType(source, R.id.custom_re_pay, "field 'customRePay'", ImageView.class);
    target.customReturn = Utils.findRequiredViewAsType(source, R.id.custom_return, "field 'customReturn'", ImageView.class);
    target.customPaySuccessLin = Utils.findRequiredViewAsType(source, R.id.custom_pay_success, "field 'customPaySuccessLin'", LinearLayout.class);
    target.customPayFailLin = Utils.findRequiredViewAsType(source, R.id.custom_pay_fail, "field 'customPayFailLin'", LinearLayout.class);
    // ivBack is bound to iv_title_return, not to an id named after the field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_title_return, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so the nulling below still reaches
    // the activity.
    PayActivity target = this.target;
    // A second call to unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so a field added to one list needs a
    // matching line in the other.
    target.payResultMoney = null;
    target.relSuccessDiscrib = null;
    target.relFailDiscrib = null;
    target.payResultParent = null;
    target.payResultBack = null;
    target.payResultTitle = null;
    target.successBack = null;
    target.explain = null;
    target.hrefTitle1 = null;
    target.hrefTitle2 = null;
    target.lin = null;
    target.relPost = null;
    target.cb1 = null;
    target.cb2 = null;
    target.cb3 = null;
    target.cb5 = null;
    target.rel_pay_bag = null;
    target.rel_pay_wx = null;
    target.rel_pay_ali = null;
    target.money = null;
    target.linear_pay = null;
    target.button_pay = null;
    target.tv_balance = null;
    target.under_line_pay_statement = null;
    target.copy_payment_id = null;
    target.copy_bank_pay_id = null;
    target.copy_ali_pay_id = null;
    target.customBackHome = null;
    target.customLookDetail = null;
    target.customGoOnPay = null;
    target.customRePay = null;
    target.customReturn = null;
    target.customPaySuccessLin = null;
    target.customPayFailLin = null;
    target.ivBack = null;
  }
}
