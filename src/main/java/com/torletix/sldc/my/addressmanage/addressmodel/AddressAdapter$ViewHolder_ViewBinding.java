/*
 * Binds each of the seven view fields of AddressAdapter.ViewHolder to its view in a row, looked up
 * by id, and sets them back to null on unbind.
 */
package com.torletix.sldc.my.addressmanage.addressmodel;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class AddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddressAdapter.ViewHolder target;

  public AddressAdapter$ViewHolder_ViewBinding(AddressAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has a different
    // type, so a layout change that drops or retypes one of these views fails as soon as a holder
    // is created.
    target.addressName = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'addressName'", TextView.class);
    target.addressPhone = Utils.findRequiredViewAsType(source, R.id.address_phone, "field 'addressPhone'", TextView.class);
    target.addressDetail = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'addressDetail'", TextView.class);
    target.addressIfdefault = Utils.findRequiredViewAsType(source, R.id.address_ifdefault, "field 'addressIfdefault'", CheckBox.class);
    target.addressDelete = Utils.findRequiredViewAsType(source, R.id.address_delete, "field 'addressDelete'", TextView.class);
    target.addressEdit = Utils.findRequiredViewAsType(source, R.id.address_edit, "field 'addressEdit'", TextView.class);
    target.itemShadow = Utils.findRequiredViewAsType(source, R.id.item_shadow, "field 'itemShadow'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddressAdapter.ViewHolder target = this.target;
    // A second unbind finds target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressName = null;
    target.addressPhone = null;
    target.addressDetail = null;
    target.addressIfdefault = null;
    target.addressDelete = null;
    target.addressEdit = null;
    target.itemShadow = null;
  }
}
