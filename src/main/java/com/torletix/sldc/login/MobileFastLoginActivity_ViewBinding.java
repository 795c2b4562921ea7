/*
 * Binds three TextView fields of a MobileFastLoginActivity to views found under a given source
 * view, and nulls them again on unbind; each binding can be unbound only once.
 */
package com.torletix.sldc.login;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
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

    // Each lookup throws if the id is absent or the view is not a TextView, and the quoted text
    // names the field in that error.
    target.mRegistrationProtocol = Utils.findRequiredViewAsType(source, R.id.registration_protocol, "field 'registrationProtocol'", TextView.class);
    target.mRegistrationSale = Utils.findRequiredViewAsType(source, R.id.registration_sale, "field 'registrationSale'", TextView.class);
    target.mRegistrationHide = Utils.findRequiredViewAsType(source, R.id.registration_hide, "field 'registrationHide'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target already cleared and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRegistrationProtocol = null;
    target.mRegistrationSale = null;
    target.mRegistrationHide = null;

    this.target = null;
  }
}
