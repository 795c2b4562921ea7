/*
 * Connects PublishAgreementActivity's @BindView fields to their views and later releases them. The
 * constructors look up each view by id in the given source view, or in the activity's decor view
 * by default. Each view is assigned with a type check, and the lookup fails if a view is missing.
 * unbind nulls every field and the stored target.
 */
package com.torletix.sldc.qa.publish;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.widget.WebView2;

public class PublishAgreementActivity_ViewBinding implements Unbinder {
  private PublishAgreementActivity target;

  public PublishAgreementActivity_ViewBinding(PublishAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishAgreementActivity_ViewBinding(PublishAgreementActivity target, View source) {
    this.target = target;

    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.relBack = Utils.findRequiredViewAsType(source, R.id.rel_back, "field 'relBack'", RelativeLayout.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textViewTitle'", TextView.class);
    target.relBackRight = Utils.findRequiredViewAsType(source, R.id.rel_back_right, "field 'relBackRight'", RelativeLayout.class);
    target.myWeb = Utils.findRequiredViewAsType(source, R.id.my_web, "field 'myWeb'", WebView2.class);
  }

  @Override
  public void unbind() {
    PublishAgreementActivity target = this.target;
    // A second unbind call finds target already null and throws rather than clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTv = null;
    target.relBack = null;
    target.textViewTitle = null;
    target.relBackRight = null;
    target.myWeb = null;
  }
}
