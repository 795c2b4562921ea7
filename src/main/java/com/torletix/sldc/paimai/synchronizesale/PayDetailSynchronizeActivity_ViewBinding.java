/*
 * Connects a PayDetailSynchronizeActivity's widget fields to views found in a layout and sends
 * clicks on three of them (customer service row, pay button, back area) to the activity's
 * myOnclick. The constructor looks up each view by ID and casts it to the field's declared widget
 * type. It keeps the three clickable views in fields of its own so unbind can later detach their
 * listeners. unbind works once: it nulls every bound field on the activity and the kept view
 * references, and a second call throws.
 */
package com.torletix.sldc.paimai.synchronizesale;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class PayDetailSynchronizeActivity_ViewBinding implements Unbinder {
  private PayDetailSynchronizeActivity target;

  /**
   * The three view fields hold the clickable views found in the constructor, so unbind can remove
   * their listeners after the activity's own fields are already nulled.
   */
  private View view7f0907b6;

  private View view7f090173;

  private View view7f090b78;

  public PayDetailSynchronizeActivity_ViewBinding(PayDetailSynchronizeActivity target) {
    // Searches from the window's decor view, which covers the activity's whole view tree. The
    // activity's content view must already be set, or the required lookups find nothing and fail.
    this(target, target.getWindow().getDecorView());
  }

  public PayDetailSynchronizeActivity_ViewBinding(final PayDetailSynchronizeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception if the ID is missing from source or the view is of
    // another type. The quoted description names the field so that failure points at it.
    target.describeOne = Utils.findRequiredViewAsType(source, R.id.describe_one, "field 'describeOne'", TextView.class);
    target.describeTwo = Utils.findRequiredViewAsType(source, R.id.describe_two, "field 'describeTwo'", TextView.class);
    // One lookup serves both the field and the click listener, which is why the description names
    // the field and the method together.
    view = Utils.findRequiredView(source, R.id.ll_customer_service, "field 'llCustomerService' and method 'myOnclick'");
    target.llCustomerService = Utils.castView(view, R.id.ll_customer_service, "field 'llCustomerService'", LinearLayout.class);
    view7f0907b6 = view;
    // The anonymous listener captures the final target, so the view keeps the activity reachable
    // until unbind clears it. Each debounced click is forwarded with the clicked view, which
    // myOnclick uses to tell the three sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    target.ibPopDecreasePrice = Utils.findRequiredViewAsType(source, R.id.ib_pop_decrease_price, "field 'ibPopDecreasePrice'", ImageButton.class);
    target.sendPrice = Utils.findRequiredViewAsType(source, R.id.send_price, "field 'sendPrice'", TextView.class);
    target.ibPopAddPrice = Utils.findRequiredViewAsType(source, R.id.ib_pop_add_price, "field 'ibPopAddPrice'", ImageButton.class);
    target.llPopEntrustPrice = Utils.findRequiredViewAsType(source, R.id.ll_pop_entrust_price, "field 'llPopEntrustPrice'", LinearLayout.class);
    target.tvChoiceQuota = Utils.findRequiredViewAsType(source, R.id.tv_choice_quota, "field 'tvChoiceQuota'", TextView.class);
    target.describeThree = Utils.findRequiredViewAsType(source, R.id.describe_three, "field 'describeThree'", TextView.class);
    target.describeFour = Utils.findRequiredViewAsType(source, R.id.describe_four, "field 'describeFour'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_pay, "field 'buttonPay' and method 'myOnclick'");
    target.buttonPay = Utils.castView(view, R.id.button_pay, "field 'buttonPay'", TextView.class);
    view7f090173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    target.linearSynchronizePayDetail = Utils.findRequiredViewAsType(source, R.id.linear_synchronize_pay_detail, "field 'linearSynchronizePayDetail'", LinearLayout.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_back, "field 'relBack' and method 'myOnclick'");
    target.relBack = Utils.castView(view, R.id.rel_back, "field 'relBack'", RelativeLayout.class);
    view7f090b78 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textViewTitle'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
    target.includeZhutiInfo = Utils.findRequiredViewAsType(source, R.id.include_zhuti_info, "field 'includeZhutiInfo'", RelativeLayout.class);
    target.llSynchronizePayDetailTitle = Utils.findRequiredViewAsType(source, R.id.ll_synchronize_pay_detail_title, "field 'llSynchronizePayDetailTitle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read and cleared before any other work, so a repeated call fails at once
    // instead of clearing the fields a second time.
    PayDetailSynchronizeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.describeOne = null;
    target.describeTwo = null;
    target.llCustomerService = null;
    target.ibPopDecreasePrice = null;
    target.sendPrice = null;
    target.ibPopAddPrice = null;
    target.llPopEntrustPrice = null;
    target.tvChoiceQuota = null;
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

    // The listeners are removed from the kept views because each listener still refers to the
    // activity, and the views themselves may outlive this binding.
    view7f0907b6.setOnClickListener(null);
    view7f0907b6 = null;
    view7f090173.setOnClickListener(null);
    view7f090173 = null;
    view7f090b78.setOnClickListener(null);
    view7f090b78 = null;
  }
}
