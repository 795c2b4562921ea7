/*
 * Ends the guide chain begun by AuctionGoodsDetailActivity$6 by writing 3 to the show_guide
 * preference once the guide1 page appears.
 */
package com.torletix.sldc.shops.activity;

import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.torletix.sldc.utils.SharePreferenceUtil;

class AuctionGoodsDetailActivity$6$1$1 implements OnGuideChangedListener {
    final AuctionGoodsDetailActivity$6$1 outerListener;

    @Override
    public void onShowed(Controller controller) {
        // Saved on show rather than on removal, so the value is stored even if the page is never
        // dismissed.
        SharePreferenceUtil.setValue("show_guide", Integer.valueOf(3));
    }

    AuctionGoodsDetailActivity$6$1$1(AuctionGoodsDetailActivity$6$1 outerListener) {
        this.outerListener = outerListener;
    }

    @Override
    public void onRemoved(Controller controller) {

    }
}
