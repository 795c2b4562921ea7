package com.torletix.sldc.paimai;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torletix.sldc.AppTest;
import com.torletix.sldc.MainActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.paimai.earnestmoney.PayEarnestMoneyActivity;
import com.torletix.sldc.paimai.synchronizesale.JoinPaySynchronizeActivity;
import com.torletix.sldc.paimai.synchronizesale.SynchronizeSaleActivity;
import com.torletix.sldc.paimai.synsale.auction.controller.AuctionCompanyActivity;
import com.torletix.sldc.paimai.synsale.lot.controller.SynSaleLotDetailActivity;

import org.junit.Test;

import static com.torletix.sldc.paimai.AuctionTest.find;
import static com.torletix.sldc.paimai.AuctionTest.tapTarget;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job C9: a synchronised sale — enrol (bond) first, then entrust a bid on a lot. */
public class SyncSaleTest extends AppTest {
    @Test
    public void auctionTabsMeetingCardOpensTheCompany() {
        loggedIn("1001", "t1001");
        MainActivity main = LiveTest.auctionTab();
        View name = LiveTest.row(main, "泉韵2026秋季拍卖会", R.id.tv_meeting_name);
        touch(name); // a touch on the meeting's name in the card
        Intent i = next(main, 2000);
        assertEquals(AuctionCompanyActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("801", i.getStringExtra("company_id"));
    }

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
        // a touch on the red bar beside its word (10 px in from the bar's left edge) leads to the bond too
        View bar = lot.findViewById(R.id.ll_to_chat);
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) bar.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 10, at[1] + bar.getHeight() / 2f, 0));
        assertEquals(JoinPaySynchronizeActivity.class.getName(), next(lot, 2000).getComponent().getClassName());
        run(1000);
        tap(lot.findViewById(R.id.ll_entrust_price));
        Intent join = next(lot, 2000);
        assertEquals(JoinPaySynchronizeActivity.class.getName(), join.getComponent().getClassName());

        // enrolment: the first quota, paid by WeChat, which the stand-in keeps unpaid until marked paid here
        JoinPaySynchronizeActivity enrol = start(JoinPaySynchronizeActivity.class, join);
        run(1500);
        tap(enrol.findViewById(R.id.tv_choice_quota));
        tap(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm));
        tap(enrol.findViewById(R.id.button_pay));
        PayEarnestMoneyActivity pay = start(PayEarnestMoneyActivity.class, next(enrol, 3000));
        run(1000);
        tap(pay.findViewById(R.id.button_pay));
        run(1000);
        server.store.find("pay_orders", "object_id", "5").addProperty("paid", true);
        lot = start(SynSaleLotDetailActivity.class, lotIntent);
        run(2500);
        tap(lot.findViewById(R.id.ll_entrust_price));
        PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
        assertEquals("2200", ((TextView) pop.getContentView().findViewById(R.id.tv_pop_total_price)).getText().toString());
        tap(pop.getContentView().findViewById(R.id.tv_entrust));
        run(1000);
        assertEquals("2000", server.store.where("sync_offers", "lot_id", "501").get(0).get("offer_price").getAsString());
    }
}
