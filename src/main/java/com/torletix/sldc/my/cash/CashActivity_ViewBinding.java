/*
 * Connects CashActivity's view fields to its layout. The constructor finds each view by id under a
 * root view and stores it in the matching field, and unbind clears those fields again. Each lookup
 * names its field in a description string, which ButterKnife's Utils.findRequiredViewAsType puts
 * in the error it raises when a view is missing or has the wrong type. Binding and unbinding pair
 * up once per instance.
 */
package com.torletix.sldc.my.cash;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class CashActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value afterwards marks the bindings as
   * released.
   */
  private CashActivity target;

  public CashActivity_ViewBinding(CashActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set, as CashActivity
    // does by calling setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public CashActivity_ViewBinding(CashActivity target, View source) {
    this.target = target;

    // Lookups assign straight into the activity's fields, so those fields cannot be private.
    target.ivTitleReturn = Utils.findRequiredViewAsType(source, R.id.iv_title_return, "field 'ivTitleReturn'", ImageView.class);
    target.tvTitleTheme = Utils.findRequiredViewAsType(source, R.id.tv_title_theme, "field 'tvTitleTheme'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.llThreeP = Utils.findRequiredViewAsType(source, R.id.ll_three_p, "field 'llThreeP'", LinearLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.cashChooseTypeTv = Utils.findRequiredViewAsType(source, R.id.cash_choose_type_tv, "field 'cashChooseTypeTv'", TextView.class);
    target.cashTitle = Utils.findRequiredViewAsType(source, R.id.cash_title, "field 'cashTitle'", TextView.class);
    target.cashUsefulMoney = Utils.findRequiredViewAsType(source, R.id.cash_useful_money, "field 'cashUsefulMoney'", TextView.class);
    target.cashAll = Utils.findRequiredViewAsType(source, R.id.cash_all, "field 'cashAll'", TextView.class);
    target.cashTypeImg = Utils.findRequiredViewAsType(source, R.id.cash_type_img, "field 'cashTypeImg'", ImageView.class);
    target.cashTypeTitle = Utils.findRequiredViewAsType(source, R.id.cash_type_title, "field 'cashTypeTitle'", TextView.class);
    target.cashTypeDescription = Utils.findRequiredViewAsType(source, R.id.cash_type_description, "field 'cashTypeDescription'", TextView.class);
    target.cashNow = Utils.findRequiredViewAsType(source, R.id.cash_now, "field 'cashNow'", TextView.class);
    target.cash_money_amount = Utils.findRequiredViewAsType(source, R.id.cash_money_amount, "field 'cash_money_amount'", EditText.class);
    target.cash_type_default = Utils.findRequiredViewAsType(source, R.id.cash_type_default, "field 'cash_type_default'", LinearLayout.class);
    target.cashTypeChooseCb = Utils.findRequiredViewAsType(source, R.id.cash_type_choose_cb, "field 'cashTypeChooseCb'", CheckBox.class);
    target.isShowChooseImg = Utils.findRequiredViewAsType(source, R.id.is_show_choose_img, "field 'isShowChooseImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    CashActivity target = this.target;
    // A second unbind throws instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this object no longer holds the activity.
    this.target = null;

    // Dropping each reference lets the views be freed together with the layout.
    target.ivTitleReturn = null;
    target.tvTitleTheme = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.llThreeP = null;
    target.rlTop = null;
    target.cashChooseTypeTv = null;
    target.cashTitle = null;
    target.cashUsefulMoney = null;
    target.cashAll = null;
    target.cashTypeImg = null;
    target.cashTypeTitle = null;
    target.cashTypeDescription = null;
    target.cashNow = null;
    target.cash_money_amount = null;
    target.cash_type_default = null;
    target.cashTypeChooseCb = null;
    target.isShowChooseImg = null;
  }
}
