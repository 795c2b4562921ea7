package com.torletix.sldc.paimai;

import android.content.Intent;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.torletix.sldc.AppTest;
import com.torletix.sldc.R;
import com.torletix.sldc.paimai.synchronizesale.JoinPaySynchronizeActivity;
import com.torletix.sldc.paimai.synchronizesale.SynchronizeSaleActivity;
import com.torletix.sldc.paimai.synsale.lot.controller.SynSaleLotDetailActivity;

import org.junit.Test;

import static com.torletix.sldc.paimai.AuctionTest.find;
import static com.torletix.sldc.paimai.AuctionTest.tapTarget;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job C9: a synchronised sale — enrol (bond) first, then entrust a bid on a lot. */
public class SyncSaleTest extends AppTest {
    @Test
    public void entrustBidNeedsEnrolmentThenIsStored() {
        loggedIn("1001", "t1001");
        app().getSharedPreferences("sldc", 0).edit().putString("mobile", "13800000001").commit();
        SynchronizeSaleActivity sale = start(SynchronizeSaleActivity.class, new Intent(app(), SynchronizeSaleActivity.class).putExtra("auction_id", "5"));
        run(1500);
        tap(tapTarget(find(sale, "咸丰重宝 当十")));
        Intent lotIntent = next(sale, 2000);
        assertEquals(SynSaleLotDetailActivity.class.getName(), lotIntent.getComponent().getClassName());
        SynSaleLotDetailActivity lot = start(SynSaleLotDetailActivity.class, lotIntent);
        run(1500);
        tap(lot.findViewById(R.id.ll_entrust_price));
        assertEquals(JoinPaySynchronizeActivity.class.getName(), next(lot, 2000).getComponent().getClassName());

        JsonObject po = new JsonObject();
        po.addProperty("pay_id", "1");
        po.addProperty("user_id", "1001");
        po.addProperty("type", "3");
        po.addProperty("object_id", "5");
        po.addProperty("amount", "1000");
        po.addProperty("paid", true);
        server.store.add("pay_orders", po);
        lot = start(SynSaleLotDetailActivity.class, lotIntent);
        run(2500);
        tap(lot.findViewById(R.id.ll_entrust_price));
        PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
        tap(pop.getContentView().findViewById(R.id.tv_entrust));
        run(1000);
        assertEquals("2000", server.store.where("sync_offers", "lot_id", "501").get(0).get("offer_price").getAsString());
    }
}
