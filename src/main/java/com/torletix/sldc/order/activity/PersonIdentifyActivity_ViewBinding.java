/*
 * Binds PersonIdentifyActivity's views. It finds each bound id under a root view, assigns the view
 * to the activity's field, and sends clicks on back, get-code and submit to myOnclick. The
 * one-argument constructor searches from the window's decor view. unbind clears every field and
 * detaches the three listeners. It can run once; a second call throws.
 */
package com.torletix.sldc.order.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class PersonIdentifyActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private PersonIdentifyActivity target;

  /**
   * These three fields keep the clickable views so unbind can still remove their listeners after
   * the activity's fields have been nulled.
   */
  private View view2131297835;

  private View view2131296632;

  private View view2131296624;

  public PersonIdentifyActivity_ViewBinding(PersonIdentifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonIdentifyActivity_ViewBinding(final PersonIdentifyActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the tree. The description string names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.iv_order_back, "field 'ivOrderBack' and method 'myOnclick'");
    target.ivOrderBack = Utils.castView(view, R.id.iv_order_back, "field 'ivOrderBack'", ImageView.class);
    view2131297835 = view;
    // Debouncing drops further clicks that arrive in quick succession after one is accepted,
    // before myOnclick sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    // Views without a click handler are looked up and cast in one call.
    target.tvTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'tvTitleContent'", TextView.class);
    target.ivOrderShare = Utils.findRequiredViewAsType(source, R.id.iv_order_share, "field 'ivOrderShare'", ImageView.class);
    target.tvRightContent = Utils.findRequiredViewAsType(source, R.id.tv_right_content, "field 'tvRightContent'", TextView.class);
    target.llTitleBg = Utils.findRequiredViewAsType(source, R.id.ll_title_bg, "field 'llTitleBg'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.etCertificationCellphone = Utils.findRequiredViewAsType(source, R.id.et_certification_cellphone, "field 'etCertificationCellphone'", EditText.class);
    target.etCertificationIdentifyCode = Utils.findRequiredViewAsType(source, R.id.et_certification_identify_code, "field 'etCertificationIdentifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_getcode_new, "field 'buttonGetcodeNew' and method 'myOnclick'");
    target.buttonGetcodeNew = Utils.castView(view, R.id.button_getcode_new, "field 'buttonGetcodeNew'", TextView.class);
    view2131296632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'buttonSubmit' and method 'myOnclick'");
    target.buttonSubmit = Utils.castView(view, R.id.button_submit, "field 'buttonSubmit'", Button.class);
    view2131296624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    target.scContent = Utils.findRequiredViewAsType(source, R.id.sc_content, "field 'scContent'", ScrollView.class);
  }

  @Override
  public void unbind() {
    PersonIdentifyActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOrderBack = null;
    target.tvTitleContent = null;
    target.ivOrderShare = null;
    target.tvRightContent = null;
    target.llTitleBg = null;
    target.llTop = null;
    target.etCertificationCellphone = null;
    target.etCertificationIdentifyCode = null;
    target.buttonGetcodeNew = null;
    target.buttonSubmit = null;
    target.scContent = null;

    // Listeners are removed so the views no longer point back at the activity.
    view2131297835.setOnClickListener(null);
    view2131297835 = null;
    view2131296632.setOnClickListener(null);
    view2131296632 = null;
    view2131296624.setOnClickListener(null);
    view2131296624 = null;
  }
}
