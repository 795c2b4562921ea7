/*
 * Binds the TextView with id right to UserMessageActivity's right field, and nulls it on unbind.
 */
package com.torletix.sldc.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class UserMessageActivity_ViewBinding implements Unbinder {
    private UserMessageActivity target;


    public UserMessageActivity_ViewBinding(UserMessageActivity target) {
        // Searches the window's decor view, so the activity's layout must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public UserMessageActivity_ViewBinding(final UserMessageActivity target, View source) {
        this.target = target;
        // A missing id, or a view there that is not a TextView, makes this throw.
        target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
    }

    @Override
    public void unbind() {
        UserMessageActivity target = this.target;
        // Throws if unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.right = null;

    }
}
