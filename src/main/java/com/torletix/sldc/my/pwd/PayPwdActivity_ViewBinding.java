/*
 * Binds PayPwdActivity's annotated fields to views found under a source view, and sends clicks on
 * the back area and the complete button to payOnclick. unbind reverses this: it clears the target,
 * nulls every bound field and removes both click listeners, so it can run only once per binding.
 */
package com.torletix.sldc.my.pwd;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.View.PayPwdEditText;

public class PayPwdActivity_ViewBinding implements Unbinder {
  private PayPwdActivity target;

  private View llOrderBackView;
  private View btnPaypwdCompeleteView;

  @UiThread
  public PayPwdActivity_ViewBinding(PayPwdActivity target) {
    // With no source given, lookups run against the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPwdActivity_ViewBinding(final PayPwdActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws when a required view is missing or is not the given type; the quoted text
    // names the field in that error.
    target.ivOrderBack = Utils.findRequiredViewAsType(source, R.id.iv_order_back, "field 'ivOrderBack'", ImageView.class);
    target.tvTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'tvTitleContent'", TextView.class);
    target.ivOrderShare = Utils.findRequiredViewAsType(source, R.id.iv_order_share, "field 'ivOrderShare'", ImageView.class);
    target.tvRightContent = Utils.findRequiredViewAsType(source, R.id.tv_right_content, "field 'tvRightContent'", TextView.class);
    target.llTitleBg = Utils.findRequiredViewAsType(source, R.id.ll_title_bg, "field 'llTitleBg'", LinearLayout.class);
    target.rlOrderTitle = Utils.findRequiredViewAsType(source, R.id.rl_order_title, "field 'rlOrderTitle'", LinearLayout.class);
    target.paypwEt = Utils.findRequiredViewAsType(source, R.id.paypw_et, "field 'paypwEt'", PayPwdEditText.class);
    // Kept as a plain View so it can be cast into the field and also be given the listener.
    view = Utils.findRequiredView(source, R.id.ll_order_back, "field 'llOrderBack' and method 'payOnclick'");
    target.llOrderBack = Utils.castView(view, R.id.ll_order_back, "field 'llOrderBack'", LinearLayout.class);
    // Stored so unbind can detach the listener.
    llOrderBackView = view;
    // ButterKnife's debouncing listener ignores further clicks until its posted reset runs, so a
    // quick double tap reaches payOnclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payOnclick(p0);
      }
    });
    target.tvPaypwdContent = Utils.findRequiredViewAsType(source, R.id.tv_paypwd_content, "field 'tvPaypwdContent'", TextView.class);
    target.tvPaypwdMsg = Utils.findRequiredViewAsType(source, R.id.tv_paypwd_msg, "field 'tvPaypwdMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_paypwd_compelete, "field 'btnPaypwdCompelete' and method 'payOnclick'");
    target.btnPaypwdCompelete = Utils.castView(view, R.id.btn_paypwd_compelete, "field 'btnPaypwdCompelete'", Button.class);
    btnPaypwdCompeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payOnclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPwdActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOrderBack = null;
    target.tvTitleContent = null;
    target.ivOrderShare = null;
    target.tvRightContent = null;
    target.llTitleBg = null;
    target.rlOrderTitle = null;
    target.paypwEt = null;
    target.llOrderBack = null;
    target.tvPaypwdContent = null;
    target.tvPaypwdMsg = null;
    target.btnPaypwdCompelete = null;

    // Detaching the listeners stops these views from keeping the activity reachable through the
    // click handlers.
    llOrderBackView.setOnClickListener(null);
    llOrderBackView = null;
    btnPaypwdCompeleteView.setOnClickListener(null);
    btnPaypwdCompeleteView = null;
  }
}
