/*
 * Second link of a guide chain: when the guide2 page is removed, it shows the guide1 page over the
 * activity's ll_pay_money view and passes control to AuctionGoodsDetailActivity$6$1$1.
 */
package com.torletix.sldc.shops.activity;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.torletix.sldc.R;

class AuctionGoodsDetailActivity$6$1 implements OnGuideChangedListener {
    final AuctionGoodsDetailActivity$6 outerListener;

    @Override
    public void onShowed(Controller controller) {

    }

    AuctionGoodsDetailActivity$6$1(AuctionGoodsDetailActivity$6 outerListener) {
        this.outerListener = outerListener;
    }

    @Override
    public void onRemoved(Controller controller) {
        // alwaysShow(true) makes the library show the page on every call regardless of its stored
        // record for the label; 15 is the highlight's corner radius and 0 its padding.
        NewbieGuide.with(this.outerListener.activity).setLabel("guide1").alwaysShow(true).setOnGuideChangedListener(new AuctionGoodsDetailActivity$6$1$1(this)).addGuidePage(GuidePage.newInstance().addHighLight(this.outerListener.activity.ll_pay_money, HighLight.Shape.ROUND_RECTANGLE, 15, 0, null).setLayoutRes(R.layout.view_guide_simple3)).show();
    }
}
