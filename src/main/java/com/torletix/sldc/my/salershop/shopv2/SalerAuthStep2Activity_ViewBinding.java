/*
 * Links thirteen view fields of SalerAuthStep2Activity to layout ids: the shop details, the bank
 * details and the image upload views. The constructor fills them from the given root view, and
 * unbind sets the same thirteen fields back to null. unbind may be called only once, since it
 * clears the target first and refuses to run again.
 */
package com.torletix.sldc.my.salershop.shopv2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class SalerAuthStep2Activity_ViewBinding implements Unbinder {
  private SalerAuthStep2Activity target;

  /**
   * With no root given, the window's decor view is used, so the search covers the whole activity
   * layout.
   */
  public SalerAuthStep2Activity_ViewBinding(SalerAuthStep2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SalerAuthStep2Activity_ViewBinding(SalerAuthStep2Activity target, View source) {
    this.target = target;

    // Every lookup is required. A missing id or a view of another class stops binding there with
    // an error that names the field.
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.shopInfoEdt = Utils.findRequiredViewAsType(source, R.id.shop_info_edt, "field 'shopInfoEdt'", EditText.class);
    target.shopRangeEdt = Utils.findRequiredViewAsType(source, R.id.shop_range_edt, "field 'shopRangeEdt'", EditText.class);
    // This field is bound as a TextView, not an EditText like its neighbours, so the layout view
    // with this id only has to be a TextView.
    target.shopAddressEdt = Utils.findRequiredViewAsType(source, R.id.shop_address_edt, "field 'shopAddressEdt'", TextView.class);
    target.shopAddressDetailEdt = Utils.findRequiredViewAsType(source, R.id.shop_address_detail_edt, "field 'shopAddressDetailEdt'", EditText.class);
    target.bankCardName = Utils.findRequiredViewAsType(source, R.id.bank_card_name, "field 'bankCardName'", EditText.class);
    target.bankCardNum = Utils.findRequiredViewAsType(source, R.id.bank_card_num, "field 'bankCardNum'", EditText.class);
    target.bankBankName = Utils.findRequiredViewAsType(source, R.id.bank_bank_name, "field 'bankBankName'", EditText.class);
    target.bankBankDetailName = Utils.findRequiredViewAsType(source, R.id.bank_bank_detail_name, "field 'bankBankDetailName'", EditText.class);
    target.upLoadImageIv = Utils.findRequiredViewAsType(source, R.id.up_load_image_iv, "field 'upLoadImageIv'", ImageView.class);
    target.same = Utils.findRequiredViewAsType(source, R.id.same, "field 'same'", RelativeLayout.class);
    // The field name and the id differ here: upLoadSample is bound to up_load_sample_s.
    target.upLoadSample = Utils.findRequiredViewAsType(source, R.id.up_load_sample_s, "field 'upLoadSample'", ImageView.class);
    target.upLoadImageTv = Utils.findRequiredViewAsType(source, R.id.up_load_image_tv, "field 'upLoadImageTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SalerAuthStep2Activity target = this.target;
    // Setting target to null before the fields are cleared makes any second call fail at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so they are not used after
    // unbinding.
    target.tvTitleRight = null;
    target.shopInfoEdt = null;
    target.shopRangeEdt = null;
    target.shopAddressEdt = null;
    target.shopAddressDetailEdt = null;
    target.bankCardName = null;
    target.bankCardNum = null;
    target.bankBankName = null;
    target.bankBankDetailName = null;
    target.upLoadImageIv = null;
    target.same = null;
    target.upLoadSample = null;
    target.upLoadImageTv = null;
  }
}
