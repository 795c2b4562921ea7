/*
 * Connects each field of a VoucherAdapter.ViewHolder to its view inside one inflated voucher row,
 * and detaches them again later. The constructor looks up fifteen views by id under the row's
 * root. unbind nulls those same fields so the holder stops referring to the views, which means the
 * two lists must match field for field.
 */
package com.torletix.sldc.my.voucher;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class VoucherAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind call is detected.
   */
  private VoucherAdapter.ViewHolder target;

  public VoucherAdapter$ViewHolder_ViewBinding(VoucherAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches under source for the id and throws, naming the quoted field, if the
    // view is absent or of another class. A layout that drops or retypes one of these ids
    // therefore breaks row creation instead of leaving a null field.
    target.voucherPrice = Utils.findRequiredViewAsType(source, R.id.voucher_price, "field 'voucherPrice'", TextView.class);
    target.voucherUsePrice = Utils.findRequiredViewAsType(source, R.id.voucher_use_price, "field 'voucherUsePrice'", TextView.class);
    target.voucherPicRel = Utils.findRequiredViewAsType(source, R.id.voucher_pic_rel, "field 'voucherPicRel'", RelativeLayout.class);
    target.voucherTypeLabel = Utils.findRequiredViewAsType(source, R.id.voucher_type_label, "field 'voucherTypeLabel'", TextView.class);
    target.voucherTypeName = Utils.findRequiredViewAsType(source, R.id.voucher_type_name, "field 'voucherTypeName'", TextView.class);
    target.voucherDate = Utils.findRequiredViewAsType(source, R.id.voucher_date, "field 'voucherDate'", TextView.class);
    target.voucherUseShape = Utils.findRequiredViewAsType(source, R.id.voucher_use_shape, "field 'voucherUseShape'", TextView.class);
    target.voucherOutOfDate = Utils.findRequiredViewAsType(source, R.id.voucher_out_of_date, "field 'voucherOutOfDate'", ImageView.class);
    // voucherShapeLine is declared as a plain View, so only its presence is checked, not its type.
    target.voucherShapeLine = Utils.findRequiredView(source, R.id.voucher_shape_line, "field 'voucherShapeLine'");
    target.voucherDescription = Utils.findRequiredViewAsType(source, R.id.voucher_description, "field 'voucherDescription'", TextView.class);
    target.voucherSelect = Utils.findRequiredViewAsType(source, R.id.voucher_select, "field 'voucherSelect'", CheckBox.class);
    target.voucherBody = Utils.findRequiredViewAsType(source, R.id.voucher_body, "field 'voucherBody'", RelativeLayout.class);
    target.voucherOutOfDateTv = Utils.findRequiredViewAsType(source, R.id.voucher_out_of_date_tv, "field 'voucherOutOfDateTv'", TextView.class);
    target.voucherOutOfDateIv = Utils.findRequiredViewAsType(source, R.id.voucher_out_of_date_iv, "field 'voucherOutOfDateIv'", ImageView.class);
    target.pos = Utils.findRequiredViewAsType(source, R.id.pos, "field 'pos'", TextView.class);
  }

  @Override
  public void unbind() {
    VoucherAdapter.ViewHolder target = this.target;
    // Unbinding twice throws. The target is cleared before the holder's fields so that the next
    // call sees the null and fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so a field added above needs a matching
    // null assignment below.
    target.voucherPrice = null;
    target.voucherUsePrice = null;
    target.voucherPicRel = null;
    target.voucherTypeLabel = null;
    target.voucherTypeName = null;
    target.voucherDate = null;
    target.voucherUseShape = null;
    target.voucherOutOfDate = null;
    target.voucherShapeLine = null;
    target.voucherDescription = null;
    target.voucherSelect = null;
    target.voucherBody = null;
    target.voucherOutOfDateTv = null;
    target.voucherOutOfDateIv = null;
    target.pos = null;
  }
}
