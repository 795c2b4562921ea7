/*
 * Starts a guide chain when the earlier guide page is removed: it makes ll_bottom visible and
 * shows the guide2 page over ll_entrust_price, whose removal is handled by
 * AuctionGoodsDetailActivity$6$1.
 */
package com.torletix.sldc.shops.activity;

import android.view.View;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.torletix.sldc.R;

class AuctionGoodsDetailActivity$6 implements OnGuideChangedListener {
    final AuctionGoodsDetailActivity activity;

    @Override
    public void onShowed(Controller controller) {

    }

    AuctionGoodsDetailActivity$6(AuctionGoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRemoved(Controller controller) {
        // ll_bottom is shown before the new page is built, so the bottom bar is visible again
        // while the guide2 highlight is displayed.
        this.activity.ll_bottom.setVisibility(View.VISIBLE);
        NewbieGuide.with(this.activity).setLabel("guide2").alwaysShow(true).setOnGuideChangedListener(new AuctionGoodsDetailActivity$6$1(this)).addGuidePage(GuidePage.newInstance().addHighLight(this.activity.ll_entrust_price, HighLight.Shape.ROUND_RECTANGLE, 15, 0, null).setLayoutRes(R.layout.view_guide_simple2)).show();
    }
}
