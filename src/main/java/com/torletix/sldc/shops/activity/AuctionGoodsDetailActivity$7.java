/*
 * Same role as AuctionGoodsDetailActivity$6: when the earlier guide page is removed, it shows
 * ll_bottom and the guide2 page over ll_entrust_price, but its follow-up listener leads to the
 * chat room page instead of the pay page.
 */
package com.torletix.sldc.shops.activity;

import android.view.View;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.torletix.sldc.R;

class AuctionGoodsDetailActivity$7 implements OnGuideChangedListener {
    final AuctionGoodsDetailActivity activity;

    @Override
    public void onShowed(Controller controller) {

    }

    AuctionGoodsDetailActivity$7(AuctionGoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRemoved(Controller controller) {
        this.activity.ll_bottom.setVisibility(View.VISIBLE);
        // alwaysShow(true) makes the page appear on each call, regardless of what the library has
        // recorded for the guide2 label.
        NewbieGuide.with(this.activity).setLabel("guide2").alwaysShow(true).setOnGuideChangedListener(new AuctionGoodsDetailActivity$7$1(this)).addGuidePage(GuidePage.newInstance().addHighLight(this.activity.ll_entrust_price, HighLight.Shape.ROUND_RECTANGLE, 15, 0, null).setLayoutRes(R.layout.view_guide_simple2)).show();
    }
}
