/*
 * Connects the activity's view fields to views in its layout and later releases them. The
 * one-argument constructor searches from the window's decor view. The two-argument constructor
 * looks up each id and assigns it to the matching field, failing if a view is missing or of
 * another type. unbind nulls every field and may succeed only once per binding.
 */
package com.torletix.sldc.my.cash.cashaccount;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class CashAccountAddBankCardOrUnBindActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so the fields can be cleared; null afterwards marks the binding as released.
   */
  private CashAccountAddBankCardOrUnBindActivity target;

  public CashAccountAddBankCardOrUnBindActivity_ViewBinding(
      CashAccountAddBankCardOrUnBindActivity target) {
    // setContentView must have run first, or the ids will not be found under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CashAccountAddBankCardOrUnBindActivity_ViewBinding(
      CashAccountAddBankCardOrUnBindActivity target, View source) {
    this.target = target;

    target.ivTitleReturn = Utils.findRequiredViewAsType(source, R.id.iv_title_return, "field 'ivTitleReturn'", ImageView.class);
    target.tvTitleTheme = Utils.findRequiredViewAsType(source, R.id.tv_title_theme, "field 'tvTitleTheme'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.llThreeP = Utils.findRequiredViewAsType(source, R.id.ll_three_p, "field 'llThreeP'", LinearLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.addCardUserNameExt = Utils.findRequiredViewAsType(source, R.id.add_card_user_name_ext, "field 'addCardUserNameExt'", EditText.class);
    target.addCardNumExt = Utils.findRequiredViewAsType(source, R.id.add_card_num_ext, "field 'addCardNumExt'", EditText.class);
    target.addCardBankNameExt = Utils.findRequiredViewAsType(source, R.id.add_card_bank_name_ext, "field 'addCardBankNameExt'", EditText.class);
    target.addCardBankBranchExt = Utils.findRequiredViewAsType(source, R.id.add_card_bank_branch_ext, "field 'addCardBankBranchExt'", EditText.class);
    target.addCardNow = Utils.findRequiredViewAsType(source, R.id.add_card_now, "field 'addCardNow'", TextView.class);
  }

  @Override
  public void unbind() {
    CashAccountAddBankCardOrUnBindActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer references the activity once unbind
    // returns.
    this.target = null;

    target.ivTitleReturn = null;
    target.tvTitleTheme = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.llThreeP = null;
    target.rlTop = null;
    target.addCardUserNameExt = null;
    target.addCardNumExt = null;
    target.addCardBankNameExt = null;
    target.addCardBankBranchExt = null;
    target.addCardNow = null;
  }
}
