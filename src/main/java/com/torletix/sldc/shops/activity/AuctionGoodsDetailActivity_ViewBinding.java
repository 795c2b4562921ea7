/*
 * Looks up seven views of AuctionGoodsDetailActivity by id, stores them in the activity's fields,
 * and sets the same fields back to null on unbind.
 */
package com.torletix.sldc.shops.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class AuctionGoodsDetailActivity_ViewBinding implements Unbinder {
    private AuctionGoodsDetailActivity target;

    public AuctionGoodsDetailActivity_ViewBinding(AuctionGoodsDetailActivity target) {
        // Searches the window's decor view, so it must run after the activity's content view is
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public AuctionGoodsDetailActivity_ViewBinding(AuctionGoodsDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view has another type; the
        // quoted field name appears in that error.
        target.videoBg = Utils.findRequiredViewAsType(source, R.id.video_bg, "field 'videoBg'", ImageView.class);
        target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", FrameLayout.class);
        target.rbVideo = Utils.findRequiredViewAsType(source, R.id.rb_video, "field 'rbVideo'", RadioButton.class);
        // rb_360 is bound as an ImageView, unlike its RadioButton neighbours, so that layout entry
        // must be an ImageView.
        target.rb360 = Utils.findRequiredViewAsType(source, R.id.rb_360, "field 'rb360'", ImageView.class);
        target.rbPic = Utils.findRequiredViewAsType(source, R.id.rb_pic, "field 'rbPic'", RadioButton.class);
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
        target.videoStart = Utils.findRequiredViewAsType(source, R.id.video_start, "field 'videoStart'", ImageView.class);
    }

    @Override
    public void unbind() {
        AuctionGoodsDetailActivity target = this.target;
        // Nulling target first makes a second unbind throw rather than clear the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoBg = null;
        target.videoLayout = null;
        target.rbVideo = null;
        target.rb360 = null;
        target.rbPic = null;
        target.rg = null;
        target.videoStart = null;
    }
}
