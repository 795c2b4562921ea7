/*
 * Connects each annotated view field of AddDeliveryAddressActivity to the view with the matching
 * id, and clears those fields again on unbind. The one-argument constructor searches the
 * activity's decor view, so the content view must be set before binding. Each lookup requires the
 * view to exist with the given type, and the quoted field name appears in the error when it does
 * not.
 */
package com.torletix.sldc.my.addressmanage.addresscontroller;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class AddDeliveryAddressActivity_ViewBinding implements Unbinder {
    private AddDeliveryAddressActivity target;

    public AddDeliveryAddressActivity_ViewBinding(AddDeliveryAddressActivity target) {
        // Uses the whole window's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    public AddDeliveryAddressActivity_ViewBinding(AddDeliveryAddressActivity target, View source) {
        this.target = target;

        target.realNameEdit = Utils.findRequiredViewAsType(source, R.id.realname_edit, "field 'realNameEdit'", EditText.class);
        target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
        target.areaEdit = Utils.findRequiredViewAsType(source, R.id.area_edit, "field 'areaEdit'", TextView.class);
        target.relAddress = Utils.findRequiredViewAsType(source, R.id.rel_address, "field 'relAddress'", RelativeLayout.class);
        target.detailEdit = Utils.findRequiredViewAsType(source, R.id.detail_edit, "field 'detailEdit'", EditText.class);
        target.keyboardControl = Utils.findRequiredViewAsType(source, R.id.keyboard_control, "field 'keyboardControl'", RelativeLayout.class);


        target.ivTitleReturn = Utils.findRequiredViewAsType(source, R.id.iv_title_return, "field 'ivTitleReturn'", ImageView.class);
        target.tvTitleTheme = Utils.findRequiredViewAsType(source, R.id.tv_title_theme, "field 'tvTitleTheme'", TextView.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);

    }

    @Override
    public void unbind() {
        AddDeliveryAddressActivity target = this.target;
        // A second unbind throws, since the first call clears target before nulling the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.realNameEdit = null;
        target.phoneEdit = null;
        target.areaEdit = null;
        target.relAddress = null;
        target.detailEdit = null;
        target.keyboardControl = null;
        target.ivTitleReturn = null;
        target.tvTitleTheme = null;
        target.submit = null;
    }
}
