/*
 * Wires the payment result screen's views into a PayResultActivity. The constructor looks up each
 * view by its resource id inside a root view and stores it in the activity's matching field.
 * unbind() later sets those same fields back to null. Every lookup is a required one, so the
 * layout must hold all nineteen ids, and each typed lookup also casts the view to the field's
 * class.
 */
package com.torletix.sldc.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.widget.MyCircle;

public class PayResultActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind(), which is how a second unbind() call
   * is detected.
   */
  private PayResultActivity target;

  /**
   * For binding straight from an activity, the window's decor view is used as the search root, so
   * any view in the activity's content can be found.
   */
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The string passed with each lookup names the field. It only appears in the error raised when
   * the id is missing or the view has the wrong type.
   */
  public PayResultActivity_ViewBinding(PayResultActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.relBack = Utils.findRequiredViewAsType(source, R.id.rel_back, "field 'relBack'", RelativeLayout.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textViewTitle'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
    target.includeZhutiInfo = Utils.findRequiredViewAsType(source, R.id.include_zhuti_info, "field 'includeZhutiInfo'", RelativeLayout.class);
    target.successIcon = Utils.findRequiredViewAsType(source, R.id.success_icon, "field 'successIcon'", ImageView.class);
    target.miaoshu = Utils.findRequiredViewAsType(source, R.id.miaoshu, "field 'miaoshu'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.relSuccessDiscrib = Utils.findRequiredViewAsType(source, R.id.rel_success_discrib, "field 'relSuccessDiscrib'", RelativeLayout.class);
    target.failIcon = Utils.findRequiredViewAsType(source, R.id.fail_icon, "field 'failIcon'", ImageView.class);
    target.miaoshuFail = Utils.findRequiredViewAsType(source, R.id.miaoshu_fail, "field 'miaoshuFail'", TextView.class);
    target.relFailDiscrib = Utils.findRequiredViewAsType(source, R.id.rel_fail_discrib, "field 'relFailDiscrib'", RelativeLayout.class);
    target.mycirle = Utils.findRequiredViewAsType(source, R.id.mycirle, "field 'mycirle'", MyCircle.class);
    target.tvMycirle = Utils.findRequiredViewAsType(source, R.id.tv_mycirle, "field 'tvMycirle'", TextView.class);
    target.relMycircle = Utils.findRequiredViewAsType(source, R.id.rel_mycircle, "field 'relMycircle'", RelativeLayout.class);
    target.paySuccess = Utils.findRequiredViewAsType(source, R.id.pay_success, "field 'paySuccess'", RelativeLayout.class);
    // Here a plain View is found with no cast, because the field accepts any view class.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.successFromInner = Utils.findRequiredViewAsType(source, R.id.success_from_inner, "field 'successFromInner'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
  }

  /**
   * The bindings can be released only once; a second call finds target already null and throws.
   */
  @Override
  public void unbind() {
    PayResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds on to
    // the activity afterwards.
    this.target = null;

    target.back = null;
    target.relBack = null;
    target.textViewTitle = null;
    target.right = null;
    target.includeZhutiInfo = null;
    target.successIcon = null;
    target.miaoshu = null;
    target.money = null;
    target.relSuccessDiscrib = null;
    target.failIcon = null;
    target.miaoshuFail = null;
    target.relFailDiscrib = null;
    target.mycirle = null;
    target.tvMycirle = null;
    target.relMycircle = null;
    target.paySuccess = null;
    target.view = null;
    target.successFromInner = null;
    target.tvInfo = null;
  }
}
