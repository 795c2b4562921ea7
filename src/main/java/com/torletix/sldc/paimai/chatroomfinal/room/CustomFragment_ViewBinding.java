/*
 * Binds a CustomFragment to its layout views. The constructor finds fourteen views by id under the
 * given root, checks each against the field's type and assigns it to the fragment. unbind clears
 * the target and each of those fields. Construction must come before unbind, and a second unbind
 * throws.
 */
package com.torletix.sldc.paimai.chatroomfinal.room;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.paimai.chatroomfinal.common.KoView;
import com.opensource.svgaplayer.SVGAImageView;

public class CustomFragment_ViewBinding implements Unbinder {
    private CustomFragment target;

    public CustomFragment_ViewBinding(CustomFragment target, View source) {
        this.target = target;

        target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
        target.lotTime = Utils.findRequiredViewAsType(source, R.id.lot_time, "field 'lotTime'", TextView.class);
        target.lotTime2 = Utils.findRequiredViewAsType(source, R.id.lot_time2, "field 'lotTime2'", TextView.class);
        target.myBack = Utils.findRequiredViewAsType(source, R.id.my_back, "field 'myBack'", RelativeLayout.class);
        target.memberRv = Utils.findRequiredViewAsType(source, R.id.member_rv, "field 'memberRv'", RecyclerView.class);
        target.lotList = Utils.findRequiredViewAsType(source, R.id.lot_list, "field 'lotList'", TextView.class);
        target.lotVp = Utils.findRequiredViewAsType(source, R.id.lot_vp, "field 'lotVp'", ViewPager.class);
        // koView and svg use custom view classes, KoView from this app and SVGAImageView from an
        // animation library. The layout must declare exactly those types, or the typed lookup
        // throws an IllegalStateException with the quoted field name.
        target.koView = Utils.findRequiredViewAsType(source, R.id.ko_view, "field 'koView'", KoView.class);
        target.bigCountdownTv = Utils.findRequiredViewAsType(source, R.id.big_countdown_tv, "field 'bigCountdownTv'", TextView.class);
        // The field is named svg but the id is svga; the error message quotes the field name, not
        // the id.
        target.svg = Utils.findRequiredViewAsType(source, R.id.svga, "field 'svg'", SVGAImageView.class);
        target.viewRoot = Utils.findRequiredViewAsType(source, R.id.view_root, "field 'viewRoot'", RelativeLayout.class);
        target.lotVpCover = Utils.findRequiredViewAsType(source, R.id.lot_vp_cover, "field 'lotVpCover'", TextView.class);
        target.pre = Utils.findRequiredViewAsType(source, R.id.pre, "field 'pre'", ImageView.class);
        target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", ImageView.class);
    }

    @Override
    public void unbind() {
        CustomFragment target = this.target;
        // A null target means unbind already ran; throwing keeps a repeated call from silently
        // passing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this point any fragment code that reads these fields gets null, so it must not run
        // after unbinding.
        target.space = null;
        target.lotTime = null;
        target.lotTime2 = null;
        target.myBack = null;
        target.memberRv = null;
        target.lotList = null;
        target.lotVp = null;
        target.koView = null;
        target.bigCountdownTv = null;
        target.svg = null;
        target.viewRoot = null;
        target.lotVpCover = null;
        target.pre = null;
        target.next = null;
    }
}
