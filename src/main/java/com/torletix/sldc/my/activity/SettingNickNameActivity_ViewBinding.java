/*
 * Binds SettingNickNameActivity's title-bar right text and nickname input to the layout, and
 * clears both on unbind; no listeners are attached.
 */
package com.torletix.sldc.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class SettingNickNameActivity_ViewBinding implements Unbinder {
    private SettingNickNameActivity target;

    /**
     * Finds views under the window's decor view, so it must run after the layout is set.
     */
    public SettingNickNameActivity_ViewBinding(SettingNickNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingNickNameActivity_ViewBinding(SettingNickNameActivity target, View source) {
        this.target = target;

        target.tv_title_right = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
        // et_nick_name must be an EditText, or the typed lookup throws.
        target.et_nick_name = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'et_nick_name'", EditText.class);
    }

    @Override
    public void unbind() {
        SettingNickNameActivity target = this.target;
        // A second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title_right = null;
        target.et_nick_name = null;
    }
}
