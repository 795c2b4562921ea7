/*
 * Binds one layout view, the RelativeLayout behind the activity's shareGoodsNull field, and nulls
 * it again on unbind.
 */
package com.torletix.sldc.my.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class MySharedGoodsListActivity_ViewBinding implements Unbinder {
    private MySharedGoodsListActivity target;

    public MySharedGoodsListActivity_ViewBinding(MySharedGoodsListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MySharedGoodsListActivity_ViewBinding(MySharedGoodsListActivity target, View source) {
        this.target = target;

        // The field name differs from the layout id share_goods_null_rel; an error for a missing
        // view reports the quoted field name.
        target.shareGoodsNull = Utils.findRequiredViewAsType(source, R.id.share_goods_null_rel, "field 'shareGoodsNull'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MySharedGoodsListActivity target = this.target;
        // Throws when unbind is called a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shareGoodsNull = null;
    }
}
