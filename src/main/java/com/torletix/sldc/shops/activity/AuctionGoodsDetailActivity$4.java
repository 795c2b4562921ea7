/*
 * Handles the reply to a request started from AuctionGoodsDetailActivity: success opens the order
 * detail screen, and failure either opens the earnest-money dialog for one code or shows the
 * message.
 */
package com.torletix.sldc.shops.activity;

import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.order.activity.PersonOrderDetailActivity;
import com.torletix.sldc.utils.ToastUtils;

class AuctionGoodsDetailActivity$4 implements RequestCallBack {
    final AuctionGoodsDetailActivity activity;

    @Override
    public void onSuccess(Object result) {
        // The result is cast to String, so the request must deliver a String; that value becomes
        // the argument of startIntent.
        PersonOrderDetailActivity.startIntent(this.activity, (String) result);
    }

    @Override
    public void onFail(String msg) {
        // "-2003": the earnest money has not been paid yet
        if (msg.equals("-2003")) {
            // Builds the dialog arguments from the activity's auction_id and its loaded
            // auctionGoodsDetailBean, turning chat room id and bond into strings; the bean must
            // already be set.
            this.activity.wtfDialogs.showEarnestMoneyDialog(this.activity.auction_id,
                    String.valueOf(this.activity.auctionGoodsDetailBean.getChat_room_id()), "1",
                    String.valueOf(this.activity.auctionGoodsDetailBean.getAuction_bond()));
            return;
        }
        ToastUtils.showMiddleToast(this.activity, msg, 2000);
    }

    @Override
    public void onError(String msg) {

    }

    AuctionGoodsDetailActivity$4(AuctionGoodsDetailActivity activity) {
        this.activity = activity;
    }
}
