/*
 * Second link of the AuctionGoodsDetailActivity$7 chain: when the guide2 page is removed, it shows
 * the guide3 page over the activity's tv_chat_room view and hands off to
 * AuctionGoodsDetailActivity$7$1$1.
 */
package com.torletix.sldc.shops.activity;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.torletix.sldc.R;

class AuctionGoodsDetailActivity$7$1 implements OnGuideChangedListener {
    final AuctionGoodsDetailActivity$7 outerListener;

    @Override
    public void onShowed(Controller controller) {

    }

    AuctionGoodsDetailActivity$7$1(AuctionGoodsDetailActivity$7 outerListener) {
        this.outerListener = outerListener;
    }

    @Override
    public void onRemoved(Controller controller) {
        // Same highlight settings as the guide1 page of the $6 chain (rounded rectangle, corner
        // radius 15, padding 0), but with the view_guide_simple3_new layout and the chat room view
        // as target.
        NewbieGuide.with(this.outerListener.activity).setLabel("guide3").alwaysShow(true).setOnGuideChangedListener(new AuctionGoodsDetailActivity$7$1$1(this)).addGuidePage(GuidePage.newInstance().addHighLight(this.outerListener.activity.tv_chat_room, HighLight.Shape.ROUND_RECTANGLE, 15, 0, null).setLayoutRes(R.layout.view_guide_simple3_new)).show();
    }
}
