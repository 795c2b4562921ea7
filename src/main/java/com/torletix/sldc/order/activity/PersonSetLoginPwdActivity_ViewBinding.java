/*
 * Binds the views of a PersonSetLoginPwdActivity layout to that activity's fields and click
 * handlers, and releases them again. The constructor looks up each required view under a root view
 * and stores it in the activity's field. For five clickable views it also installs a
 * DebouncingOnClickListener that forwards to onClickCountry or myOnclick, and keeps that view in a
 * field of its own. unbind undoes this: it nulls the activity fields, detaches the five listeners,
 * and may run only once per binding.
 */
package com.torletix.sldc.order.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class PersonSetLoginPwdActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private PersonSetLoginPwdActivity target;

  /**
   * Clickable views are held here as well as in the activity, so unbind can still reach them to
   * detach listeners after the activity fields are nulled.
   */
  private View viewTvAreaCode;

  private View viewButtonGetcodeNew;

  private View viewButtonSubmit;

  private View viewLlDialPhone;

  private View viewLlOrderBack;

  public PersonSetLoginPwdActivity_ViewBinding(PersonSetLoginPwdActivity target) {
    // Uses the window's decor view as the search root so the whole activity hierarchy is covered;
    // the content view must already be set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public PersonSetLoginPwdActivity_ViewBinding(final PersonSetLoginPwdActivity target, View source
  ) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source; the description string becomes
    // part of that error and names the field and method involved.
    view = Utils.findRequiredView(source, R.id.tv_area_code, "field 'tv_area_code' and method 'onClickCountry'");
    target.tv_area_code = Utils.castView(view, R.id.tv_area_code, "field 'tv_area_code'", TextView.class);
    viewTvAreaCode = view;
    // The debouncing listener ignores a click that follows another one too closely, so a fast
    // double tap calls onClickCountry only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCountry();
      }
    });
    // Views without a click handler use findRequiredViewAsType, which finds and casts in one call
    // and needs no retained reference.
    target.tvTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'tvTitleContent'", TextView.class);
    target.ivOrderShare = Utils.findRequiredViewAsType(source, R.id.iv_order_share, "field 'ivOrderShare'", ImageView.class);
    target.tvRightContent = Utils.findRequiredViewAsType(source, R.id.tv_right_content, "field 'tvRightContent'", TextView.class);
    target.llTitleBg = Utils.findRequiredViewAsType(source, R.id.ll_title_bg, "field 'llTitleBg'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.etCertificationCellphone = Utils.findRequiredViewAsType(source, R.id.et_certification_cellphone, "field 'etCertificationCellphone'", EditText.class);
    target.etCertificationIdentifyCode = Utils.findRequiredViewAsType(source, R.id.et_certification_identify_code, "field 'etCertificationIdentifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_getcode_new, "field 'buttonGetcodeNew' and method 'myOnclick'");
    // Bound as TextView; castView throws if the view found under this id is not assignable to that
    // class.
    target.buttonGetcodeNew = Utils.castView(view, R.id.button_getcode_new, "field 'buttonGetcodeNew'", TextView.class);
    viewButtonGetcodeNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Four views share myOnclick and pass the clicked view, so the activity has to tell them
        // apart by the view it receives.
        target.myOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'buttonSubmit' and method 'myOnclick'");
    target.buttonSubmit = Utils.castView(view, R.id.button_submit, "field 'buttonSubmit'", Button.class);
    viewButtonSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dial_phone, "field 'll_dial_phone' and method 'myOnclick'");
    target.ll_dial_phone = Utils.castView(view, R.id.ll_dial_phone, "field 'll_dial_phone'", LinearLayout.class);
    viewLlDialPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_back, "field 'llOrderBack' and method 'myOnclick'");
    target.llOrderBack = Utils.castView(view, R.id.ll_order_back, "field 'llOrderBack'", LinearLayout.class);
    viewLlOrderBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myOnclick(v);
      }
    });
    target.etCertificationPassword = Utils.findRequiredViewAsType(source, R.id.et_certification_password, "field 'etCertificationPassword'", EditText.class);
    target.iv_look_password = Utils.findRequiredViewAsType(source, R.id.iv_look_password, "field 'iv_look_password'", ImageView.class);
  }

  @Override
  public void unbind() {
    PersonSetLoginPwdActivity target = this.target;
    // After the first call target is null, so calling unbind twice throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_area_code = null;
    target.tvTitleContent = null;
    target.ivOrderShare = null;
    target.tvRightContent = null;
    target.llTitleBg = null;
    target.llTop = null;
    target.etCertificationCellphone = null;
    target.etCertificationIdentifyCode = null;
    target.buttonGetcodeNew = null;
    target.buttonSubmit = null;
    target.ll_dial_phone = null;
    target.llOrderBack = null;
    target.etCertificationPassword = null;
    target.iv_look_password = null;

    // Listeners are removed because each anonymous listener captures target, and a view keeping
    // one would keep the activity reachable.
    viewTvAreaCode.setOnClickListener(null);
    viewTvAreaCode = null;
    viewButtonGetcodeNew.setOnClickListener(null);
    viewButtonGetcodeNew = null;
    viewButtonSubmit.setOnClickListener(null);
    viewButtonSubmit = null;
    viewLlDialPhone.setOnClickListener(null);
    viewLlDialPhone = null;
    viewLlOrderBack.setOnClickListener(null);
    viewLlOrderBack = null;
  }
}
