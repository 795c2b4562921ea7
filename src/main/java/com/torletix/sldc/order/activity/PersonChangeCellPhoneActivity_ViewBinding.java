/*
 * Wires PersonChangeCellPhoneActivity's views and click handling. The constructor finds each
 * required view in a root view and assigns it to the activity's field. Five of those views, plus
 * the return icon, get a debouncing listener that forwards every click to the activity's
 * myOnclick, which tells them apart by view id. The clickable views are also kept in fields of
 * this class so unbind() can remove their listeners after clearing the activity's references.
 */
package com.torletix.sldc.order.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class PersonChangeCellPhoneActivity_ViewBinding implements Unbinder {
  private PersonChangeCellPhoneActivity target;

  /**
   * Each of these five fields keeps one clicked view, so unbind() can detach its listener. Four of
   * them are also stored in the activity; the return icon is held only here.
   */
  private View view7f090f95;

  private View view7f090170;

  private View view7f090178;

  private View view7f090f67;

  private View view7f090699;

  /**
   * For binding straight from an activity, the window's decor view is used as the search root.
   */
  public PersonChangeCellPhoneActivity_ViewBinding(PersonChangeCellPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonChangeCellPhoneActivity_ViewBinding(final PersonChangeCellPhoneActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_area_code = Utils.findRequiredViewAsType(source, R.id.tv_area_code, "field 'tv_area_code'", TextView.class);
    // For a view that is both a field and a click target, it is found untyped first, then cast for
    // the field, then given a listener. The message text names both uses for the error raised if
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_country, "field 'tv_country' and method 'myOnclick'");
    target.tv_country = Utils.castView(view, R.id.tv_country, "field 'tv_country'", TextView.class);
    view7f090f95 = view;
    // DebouncingOnClickListener passes the click on to myOnclick, and the activity's switch on the
    // view id decides the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myOnclick(clicked);
      }
    });
    target.tvTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_title_theme, "field 'tvTitleContent'", TextView.class);
    target.etCertificationCellphone = Utils.findRequiredViewAsType(source, R.id.et_certification_cellphone, "field 'etCertificationCellphone'", EditText.class);
    target.etCertificationIdentifyCode = Utils.findRequiredViewAsType(source, R.id.et_certification_identify_code, "field 'etCertificationIdentifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_getcode_new, "field 'buttonGetcodeNew' and method 'myOnclick'");
    target.buttonGetcodeNew = Utils.castView(view, R.id.button_getcode_new, "field 'buttonGetcodeNew'", TextView.class);
    view7f090170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myOnclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'buttonSubmit' and method 'myOnclick'");
    target.buttonSubmit = Utils.castView(view, R.id.button_submit, "field 'buttonSubmit'", TextView.class);
    view7f090178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myOnclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_cellphone_bottom, "field 'tvChangeCellphoneBottom' and method 'myOnclick'");
    target.tvChangeCellphoneBottom = Utils.castView(view, R.id.tv_change_cellphone_bottom, "field 'tvChangeCellphoneBottom'", RelativeLayout.class);
    view7f090f67 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myOnclick(clicked);
      }
    });
    // The return icon has no field in the activity; it is bound only so that its clicks reach
    // myOnclick.
    view = Utils.findRequiredView(source, R.id.iv_title_return, "method 'myOnclick'");
    view7f090699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myOnclick(clicked);
      }
    });
  }

  /**
   * A second call throws because target is already null. Afterwards the activity's fields are null
   * and none of the six views keeps a listener pointing back to it.
   */
  @Override
  public void unbind() {
    PersonChangeCellPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_area_code = null;
    target.tv_country = null;
    target.tvTitleContent = null;
    target.etCertificationCellphone = null;
    target.etCertificationIdentifyCode = null;
    target.buttonGetcodeNew = null;
    target.buttonSubmit = null;
    target.tvChangeCellphoneBottom = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the activity after unbinding.
    view7f090f95.setOnClickListener(null);
    view7f090f95 = null;
    view7f090170.setOnClickListener(null);
    view7f090170 = null;
    view7f090178.setOnClickListener(null);
    view7f090178 = null;
    view7f090f67.setOnClickListener(null);
    view7f090f67 = null;
    view7f090699.setOnClickListener(null);
    view7f090699 = null;
  }
}
