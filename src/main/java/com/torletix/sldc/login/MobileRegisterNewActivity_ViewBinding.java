/*
 * Binds three TextViews of MobileRegisterNewActivity to its fields by view id, and clears them on
 * unbind. The one-argument constructor looks the views up in the window's decor view, so the
 * activity's layout must already be set when it runs.
 */
package com.torletix.sldc.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class MobileRegisterNewActivity_ViewBinding implements Unbinder {
  private MobileRegisterNewActivity target;

  public MobileRegisterNewActivity_ViewBinding(MobileRegisterNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MobileRegisterNewActivity_ViewBinding(MobileRegisterNewActivity target, View source) {
    this.target = target;

    target.registrationProtocol = Utils.findRequiredViewAsType(source, R.id.registration_protocol, "field 'registrationProtocol'", TextView.class);
    target.registrationSale = Utils.findRequiredViewAsType(source, R.id.registration_sale, "field 'registrationSale'", TextView.class);
    target.registrationHide = Utils.findRequiredViewAsType(source, R.id.registration_hide, "field 'registrationHide'", TextView.class);
  }

  @Override
  public void unbind() {
    MobileRegisterNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so a second unbind call throws instead of
    // silently repeating the work.
    this.target = null;

    target.registrationProtocol = null;
    target.registrationSale = null;
    target.registrationHide = null;
  }
}
