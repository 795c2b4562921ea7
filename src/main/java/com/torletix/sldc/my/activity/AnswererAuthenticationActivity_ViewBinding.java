/*
 * Connects AnswererAuthenticationActivity to its layout. The constructor finds the five annotated
 * views by id and stores them in the activity's fields. It then attaches debounced click listeners
 * that forward to the picture, field and submit handlers. unbind clears those fields and listeners
 * again, and may run only once per binding.
 */
package com.torletix.sldc.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class AnswererAuthenticationActivity_ViewBinding implements Unbinder {
  private AnswererAuthenticationActivity target;

  private View ivSelectIntroducePicView;

  private View rlSelectFieldView;

  private View tvSubmitView;

  public AnswererAuthenticationActivity_ViewBinding(
      AnswererAuthenticationActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AnswererAuthenticationActivity_ViewBinding(
      final AnswererAuthenticationActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or has the wrong type, naming the field in
    // the message.
    target.et_certificates_name = Utils.findRequiredViewAsType(source, R.id.et_certificates_name, "field 'et_certificates_name'", EditText.class);
    target.et_introduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'et_introduce'", EditText.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_select_field = Utils.findRequiredViewAsType(source, R.id.tv_select_field, "field 'tv_select_field'", TextView.class);
    // The picture view is both a bound field and a click target, so one lookup serves both.
    View view = Utils.findRequiredView(source, R.id.iv_select_introduce_pic, "field 'iv_select_introduce_pic' and method 'onClickSelectIntroducePic'");
    target.iv_select_introduce_pic = Utils.castView(view, R.id.iv_select_introduce_pic, "field 'iv_select_introduce_pic'", ImageView.class);
    ivSelectIntroducePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectIntroducePic();
      }
    });
    // The field row and the submit button only get listeners. They are kept here so unbind can
    // detach them.
    view = Utils.findRequiredView(source, R.id.rl_select_field, "method 'onClickSelectField'");
    rlSelectFieldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectField();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClickSubmit'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    AnswererAuthenticationActivity target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_certificates_name = null;
    target.et_introduce = null;
    target.tv_num = null;
    target.tv_select_field = null;
    target.iv_select_introduce_pic = null;

    ivSelectIntroducePicView.setOnClickListener(null);
    ivSelectIntroducePicView = null;
    rlSelectFieldView.setOnClickListener(null);
    rlSelectFieldView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
