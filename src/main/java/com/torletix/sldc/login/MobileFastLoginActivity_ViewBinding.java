package com.torletix.sldc.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class MobileFastLoginActivity_ViewBinding<T extends MobileFastLoginActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MobileFastLoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Lookup fails if the id is missing or not a TextView; the quoted text names the field in the
    // error.
    target.registrationProtocol = Utils.findRequiredViewAsType(source, R.id.registration_protocol, "field 'registrationProtocol'", TextView.class);
    target.registrationSale = Utils.findRequiredViewAsType(source, R.id.registration_sale, "field 'registrationSale'", TextView.class);
    target.registrationHide = Utils.findRequiredViewAsType(source, R.id.registration_hide, "field 'registrationHide'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.registrationProtocol = null;
    target.registrationSale = null;
    target.registrationHide = null;

    this.target = null;
  }
}
