/*
 * Binds SoldDialog's annotated view fields for ButterKnife and clears them again. The two-argument
 * constructor looks up each id in the given source view, which is the path SoldDialog's
 * ButterKnife.bind(this, view) call takes. The one-argument form searches the dialog window's
 * decor view instead. unbind nulls every field and may be called only once.
 */
package com.torletix.sldc.paimai.chatroomfinal.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class SoldDialog_ViewBinding implements Unbinder {
    private SoldDialog target;

    public SoldDialog_ViewBinding(SoldDialog target) {
        // Needs the dialog's window to exist, since it searches the whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SoldDialog_ViewBinding(SoldDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or has another type, naming the field in the
        // message.
        target.soldGoodsName = Utils.findRequiredViewAsType(source, R.id.sold_goods_name, "field 'soldGoodsName'", TextView.class);
        target.soldGoodsPrice = Utils.findRequiredViewAsType(source, R.id.sold_goods_price, "field 'soldGoodsPrice'", TextView.class);
        target.soldGoodsNext = Utils.findRequiredViewAsType(source, R.id.sold_goods_next, "field 'soldGoodsNext'", TextView.class);
        target.soldFillOrder = Utils.findRequiredViewAsType(source, R.id.sold_fillorder, "field 'soldFillOrder'", ImageView.class);
        target.soldClose = Utils.findRequiredViewAsType(source, R.id.sold_close, "field 'soldClose'", ImageView.class);
        target.linMiddle = Utils.findRequiredViewAsType(source, R.id.lin_middle, "field 'linMiddle'", LinearLayout.class);
        target.soldRelNew = Utils.findRequiredViewAsType(source, R.id.sold_rel_new, "field 'soldRelNew'", RelativeLayout.class);
        target.soldGoodsHeadPic = Utils.findRequiredViewAsType(source, R.id.sold_goods_hedapic, "field 'soldGoodsHeadPic'", ImageView.class);
        target.soldGoodsPic = Utils.findRequiredViewAsType(source, R.id.sold_goods_pic, "field 'soldGoodsPic'", ImageView.class);
        target.closeWhite = Utils.findRequiredViewAsType(source, R.id.close_white, "field 'closeWhite'", ImageView.class);
    }

    @Override
    public void unbind() {
        SoldDialog target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared first so the binding no longer holds a reference to the dialog.
            this.target = null;
            target.soldGoodsName = null;
            target.soldGoodsPrice = null;
            target.soldGoodsNext = null;
            target.soldFillOrder = null;
            target.soldClose = null;
            target.linMiddle = null;
            target.soldRelNew = null;
            target.soldGoodsHeadPic = null;
            target.soldGoodsPic = null;
            target.closeWhite = null;
        }
    }
}
