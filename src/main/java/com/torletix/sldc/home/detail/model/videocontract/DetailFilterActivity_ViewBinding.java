/*
 * Binds the activity's detailPlayer field to the view with id detail_player, looking it up in the
 * window's decor view unless a source view is given, and clears that field again on unbind.
 */
package com.torletix.sldc.home.detail.model.videocontract;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class DetailFilterActivity_ViewBinding implements Unbinder {
    private DetailFilterActivity target;

    public DetailFilterActivity_ViewBinding(DetailFilterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DetailFilterActivity_ViewBinding(DetailFilterActivity target, View source) {
        this.target = target;
        
target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player,
                "field 'detailPlayer'", SampleControlVideo.class);
    }

    @Override
    public void unbind() {
        DetailFilterActivity target = this.target;
        // A second unbind fails fast here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.detailPlayer = null;
    }
}
