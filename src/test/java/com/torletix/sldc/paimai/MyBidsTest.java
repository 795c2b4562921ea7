/*
 * Checks that the participating-bids list, opened after logging in as user 1001, lets a tap on a
 * lot's name row start the auction goods detail screen for that lot, with lot_id 102 carried in
 * the intent.
 */
package com.torletix.sldc.paimai;

import android.content.Intent;

import com.torletix.sldc.AppTest;
import com.torletix.sldc.R;
import com.torletix.sldc.my.activity.MyParticipatingBidActivity;
import com.torletix.sldc.shops.activity.AuctionGoodsDetailActivity;

import org.junit.Test;

import static com.torletix.sldc.paimai.AuctionTest.find;
import static com.torletix.sldc.paimai.AuctionTest.tapTarget;
import static org.junit.Assert.assertEquals;

/** My bids list, from which a lot I bid on opens. */
public class MyBidsTest extends AppTest {
    @Test
    public void myBidsListTheLotIBidOn() {
        loggedIn("1001", "t1001");
        MyParticipatingBidActivity bids = start(MyParticipatingBidActivity.class, new Intent(app(), MyParticipatingBidActivity.class));
        // Gives the list time to fetch and draw its rows before the named row is searched for.
        run(1500);
        tap(tapTarget(find(bids, "嘉庆通宝 宝源局", R.id.tv_bid_item_name)));
        Intent i = next(bids, 2000);
        assertEquals(AuctionGoodsDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("102", i.getStringExtra("lot_id"));
    }
}
