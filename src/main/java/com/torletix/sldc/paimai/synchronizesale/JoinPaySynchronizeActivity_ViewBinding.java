/*
 * Binds the activity's views from a layout root into its fields, and sends clicks on the
 * customer-service row, the pay button and the back area to the activity's myOnclick. The
 * one-argument constructor uses the window's decor view as that root, so the content view has to
 * be set first. Each required lookup throws if the id is missing or the view is of the wrong type.
 * The three clickable views are kept in fields so that unbind can remove their listeners after it
 * has cleared every bound field.
 */
package com.torletix.sldc.paimai.synchronizesale;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.widget.MyTextView;

public class JoinPaySynchronizeActivity_ViewBinding implements Unbinder {
  private JoinPaySynchronizeActivity target;

  /**
   * Held only so unbind can detach the click listener from this view; the same applies to the two
   * fields below.
   */
  private View view7f0a0239;

  private View view7f0a0446;

  private View view7f0a06b5;

  public JoinPaySynchronizeActivity_ViewBinding(JoinPaySynchronizeActivity target) {
    // The decor view spans the whole window, so lookups find any id in the activity's content once
    // setContentView has run; before that the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public JoinPaySynchronizeActivity_ViewBinding(final JoinPaySynchronizeActivity target,
      View source) {
    this.target = target;

    View view;
    target.describeOne = Utils.findRequiredViewAsType(source, R.id.describe_one, "field 'describeOne'", TextView.class);
    target.describeTwo = Utils.findRequiredViewAsType(source, R.id.describe_two, "field 'describeTwo'", TextView.class);
    // The view is looked up once and then cast separately, because the same instance is both
    // stored in the field and given the click listener; the description names both for the error
    // message.
    view = Utils.findRequiredView(source, R.id.ll_customer_service, "field 'llCustomerService' and method 'myOnclick'");
    target.llCustomerService = Utils.castView(view, R.id.ll_customer_service, "field 'llCustomerService'", LinearLayout.class);
    view7f0a0446 = view;
    // A debouncing listener suppresses rapid repeat clicks, so a double tap does not call
    // myOnclick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myOnclick(v);
      }
    });
    target.sendPrice = Utils.findRequiredViewAsType(source, R.id.send_price, "field 'sendPrice'", TextView.class);
    target.describeThree = Utils.findRequiredViewAsType(source, R.id.describe_three, "field 'describeThree'", MyTextView.class);
    target.describeFour = Utils.findRequiredViewAsType(source, R.id.describe_four, "field 'describeFour'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_pay, "field 'buttonPay' and method 'myOnclick'");
    target.buttonPay = Utils.castView(view, R.id.button_pay, "field 'buttonPay'", TextView.class);
    view7f0a0239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myOnclick(v);
      }
    });
    target.linearSynchronizePayDetail = Utils.findRequiredViewAsType(source, R.id.linear_synchronize_pay_detail, "field 'linearSynchronizePayDetail'", LinearLayout.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_back, "field 'relBack' and method 'myOnclick'");
    target.relBack = Utils.castView(view, R.id.rel_back, "field 'relBack'", RelativeLayout.class);
    view7f0a06b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myOnclick(v);
      }
    });
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textViewTitle'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
    target.includeZhutiInfo = Utils.findRequiredViewAsType(source, R.id.include_zhuti_info, "field 'includeZhutiInfo'", RelativeLayout.class);
    target.llSynchronizePayDetailTitle = Utils.findRequiredViewAsType(source, R.id.ll_synchronize_pay_detail_title, "field 'llSynchronizePayDetailTitle'", LinearLayout.class);
    target.tvChoiceQuota = Utils.findRequiredViewAsType(source, R.id.tv_choice_quota, "field 'tvChoiceQuota'", TextView.class);
    target.tvTk = Utils.findRequiredViewAsType(source, R.id.tv_tk, "field 'tvTk'", TextView.class);
  }

  @Override
  public void unbind() {
    JoinPaySynchronizeActivity target = this.target;
    // A second unbind finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets a repeated call be detected above.
    this.target = null;

    target.describeOne = null;
    target.describeTwo = null;
    target.llCustomerService = null;
    target.sendPrice = null;
    target.describeThree = null;
    target.describeFour = null;
    target.buttonPay = null;
    target.linearSynchronizePayDetail = null;
    target.ivLoading = null;
    target.back = null;
    target.relBack = null;
    target.textViewTitle = null;
    target.right = null;
    target.includeZhutiInfo = null;
    target.llSynchronizePayDetailTitle = null;
    target.tvChoiceQuota = null;
    target.tvTk = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so views
    // that outlive it do not keep it reachable.
    view7f0a0446.setOnClickListener(null);
    view7f0a0446 = null;
    view7f0a0239.setOnClickListener(null);
    view7f0a0239 = null;
    view7f0a06b5.setOnClickListener(null);
    view7f0a06b5 = null;
  }
}
