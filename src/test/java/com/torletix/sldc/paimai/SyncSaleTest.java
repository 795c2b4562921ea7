package com.torletix.sldc.paimai;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.torletix.sldc.AppTest;
import com.torletix.sldc.MainActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.paimai.activity.ImageViewActivity;
import com.torletix.sldc.paimai.earnestmoney.PayEarnestMoneyActivity;
import com.torletix.sldc.paimai.synchronizesale.JoinPaySynchronizeActivity;
import com.torletix.sldc.paimai.synchronizesale.SynchronizeSaleActivity;
import com.torletix.sldc.paimai.synsale.LiveShowListActivity;
import com.torletix.sldc.paimai.synsale.SynListActivity;
import com.torletix.sldc.paimai.synsale.auction.controller.AuctionCompanyActivity;
import com.torletix.sldc.paimai.synsale.chatroom.SynSaleChatRoomActivity;
import com.torletix.sldc.paimai.synsale.lot.controller.SynSaleLotDetailActivity;
import com.torletix.sldc.server.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.torletix.sldc.paimai.AuctionTest.find;
import static com.torletix.sldc.paimai.AuctionTest.tapTarget;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A synchronised sale — enrol (bond) first, then entrust a bid on a lot. */
public class SyncSaleTest extends AppTest {
    @Test
    @Config(fontScale = 1.3f) // a larger system font
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn, so the card's top row wraps
    public void auctionTabsMeetingCardOpensTheCompanyAndSessionRoom() {
        loggedIn("1001", "t1001");
        MainActivity main = LiveTest.auctionTab();
        View name = LiveTest.row(main, "泉韵2026秋季拍卖会", R.id.tv_meeting_name);
        touch(name); // a touch on the meeting's name in the card
        Intent i = next(main, 2000);
        assertEquals(AuctionCompanyActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("801", i.getStringExtra("company_id"));

        // the card's second session, scrolled into view beside the first, opens its own sale
        View second = LiveTest.row(main, "泉韵秋季同步拍 纸钞专场", R.id.tv_synchronize_lot_title);
        second.requestRectangleOnScreen(new Rect(0, 0, second.getWidth(), second.getHeight()), true);
        run(200);
        touch(second);
        i = next(main, 2000);
        assertEquals(SynchronizeSaleActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("6", i.getStringExtra("auction_id"));

        // the card's session opens its sale, whose footer enters its room, headed by the session's name
        View session = LiveTest.row(main, "泉韵秋季同步拍 钱币专场", R.id.tv_synchronize_lot_title);
        session.requestRectangleOnScreen(new Rect(0, 0, session.getWidth(), session.getHeight()), true); // scrolled into view
        run(200);
        // with the larger font the card's top row wraps ("预展：开拍前三日" takes two lines), yet the strip's
        // title, 拍品 count, date and Lot range each show whole, not cut off by the strip or the card's pager
        assertTrue(((TextView) LiveTest.row(main, "预展：开拍前三日", R.id.tv_pre_show_time)).getLineCount() > 1);
        for (int id : new int[]{R.id.tv_synchronize_lot_title, R.id.tv_synchronize_auction_goods_count, R.id.tv_lot_sn, R.id.tv_synchronize_lot_sn_range}) {
            TextView line = ((View) session.getParent().getParent()).findViewById(id);
            line.requestRectangleOnScreen(new Rect(0, 0, line.getWidth(), line.getHeight()), true);
            run(200);
            Rect shown = new Rect();
            assertTrue(line.isShown() && line.getHeight() >= line.getLayout().getHeight() && line.getGlobalVisibleRect(shown));
            assertEquals(line.getHeight(), shown.height());
        }
        touch(session);
        SynchronizeSaleActivity sale = start(SynchronizeSaleActivity.class, next(main, 2000));
        run(1500);
        touch(sale.findViewById(R.id.ll_synchronize_footer_status));
        SynSaleChatRoomActivity room = start(SynSaleChatRoomActivity.class, next(sale, 3000));
        run(2000);
        assertEquals("泉韵秋季同步拍 钱币专场", ((TextView) room.findViewById(R.id.auction_name_tv)).getText().toString());
    }

    @Test
    public void entrustBidNeedsEnrolmentThenIsStored() {
        loggedIn("1001", "t1001");
        app().getSharedPreferences("sldc", Context.MODE_PRIVATE).edit().putString("mobile", "13800000001").commit();
        LiveTest.auctionTab(); // the app's start, which also logs in to the IM the sync room enters
        SynchronizeSaleActivity sale = start(SynchronizeSaleActivity.class, new Intent(app(), SynchronizeSaleActivity.class).putExtra("auction_id", "5"));
        run(1500);
        tap(tapTarget(find(sale, "咸丰重宝 当十")));
        Intent lotIntent = next(sale, 2000);
        assertEquals(SynSaleLotDetailActivity.class.getName(), lotIntent.getComponent().getClassName());
        SynSaleLotDetailActivity lot = start(SynSaleLotDetailActivity.class, lotIntent);
        run(1500);
        picturesShowAndOpen(lot, lot.findViewById(R.id.lv_syn_lot_pics));
        // a touch on the red bar beside its word (10 px in from the bar's left edge) leads to the bond too
        touch(lot.findViewById(R.id.ll_to_chat), 10);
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

        // 进入现场, then 点击查看拍品详情 in the room: the same pictures in the pop-up
        tap(lot.findViewById(R.id.ll_aution_status));
        SynSaleChatRoomActivity room = start(SynSaleChatRoomActivity.class, next(lot, 3000));
        run(1500);
        tap(room.findViewById(R.id.lot_description_rel));
        picturesShowAndOpen(room, shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.lot_pic_list_view));
    }

    @Test
    public void saleWhoseDetailsDidNotLoadTakesTapsOnItsSearchAndCommissionRows() {
        loggedIn("1001", "t1001");
        // a sale the server no longer has: its details never load, its (empty) list does
        SynchronizeSaleActivity sale = start(SynchronizeSaleActivity.class, new Intent(app(), SynchronizeSaleActivity.class).putExtra("auction_id", "999"));
        run(1500);
        tap(sale.findViewById(R.id.ll_search_sale));
        tap(sale.findViewById(R.id.ll_larger_commission_rate));
        assertEquals(null, next(sale, 500)); // nothing to search or explain yet
    }

    @Test
    public void entrustOnALotWithoutStartPriceOffersTheDefaultBid() {
        loggedIn("1001", "t1001");
        server.store.find("lots", "lot_id", "501").addProperty("lot_start_price", "0");
        JsonObject bond = server.store.find("bonds", "order_id", "B1000").deepCopy(); // enrolled in sale 5
        bond.addProperty("order_id", "B1001");
        bond.addProperty("auction_id", "5");
        server.store.add("bonds", bond);
        SynSaleLotDetailActivity lot = start(SynSaleLotDetailActivity.class, new Intent(app(), SynSaleLotDetailActivity.class).putExtra("auction_id", "5").putExtra("lot_id", "501"));
        run(1500);
        tap(lot.findViewById(R.id.ll_entrust_price));
        assertEquals("1000", ((TextView) shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_now_price)).getText().toString());
    }

    @Test
    public void backFromALotOnTheSecondPageListsEachLotOnce() {
        loggedIn("1001", "t1001");
        for (int n = 1; n <= 10; n++) { // the session's 2 lots and 10 more: two pages
            JsonObject lot = server.store.find("lots", "lot_id", "501").deepCopy();
            lot.addProperty("lot_id", String.valueOf(600 + n));
            lot.addProperty("lot_name", "光绪元宝 " + n);
            server.store.add("lots", lot);
        }
        ActivityController<SynchronizeSaleActivity> sale = Robolectric.buildActivity(SynchronizeSaleActivity.class, new Intent(app(), SynchronizeSaleActivity.class).putExtra("auction_id", "5")).setup();
        run(1500);
        RecyclerView list = sale.get().findViewById(R.id.synchronize_xfv);
        int firstPage = list.getAdapter().getItemCount();
        list.smoothScrollToPosition(firstPage - 1); // to the end, which loads the second page
        run(1500);
        int both = list.getAdapter().getItemCount();
        assertEquals(firstPage + 2, both);
        tap(tapTarget(find(sale.get(), "光绪元宝 10")));
        assertEquals(SynSaleLotDetailActivity.class.getName(), next(sale.get(), 2000).getComponent().getClassName());
        sale.pause().stop().restart().resume(); // back from the lot
        run(1500);
        assertTrue(list.getAdapter().getItemCount() <= both); // no lot listed twice
    }

    @Test
    public void entrustPriceStepsUpFromANineDigitPrice() {
        loggedIn("1001", "t1001");
        JsonObject bond = new JsonObject(); // enrolled: a paid bond for the session
        bond.addProperty("user_id", "1001");
        bond.addProperty("auction_id", "5");
        bond.addProperty("paid", "1");
        server.store.add("bonds", bond);
        server.store.find("lots", "lot_id", "501").addProperty("lot_start_price", "100000000");
        SynSaleLotDetailActivity lot = start(SynSaleLotDetailActivity.class, new Intent(app(), SynSaleLotDetailActivity.class).putExtra("auction_id", "5").putExtra("lot_id", "501"));
        run(2500);
        tap(lot.findViewById(R.id.ll_entrust_price));
        View pop = shadowOf(app()).getLatestPopupWindow().getContentView();
        tap(pop.findViewById(R.id.ib__pop_addprice));
        assertEquals("100500000", ((TextView) pop.findViewById(R.id.tv_pop_now_price)).getText().toString());
    }

    @Test
    public void meetingListRefreshWhoseListCannotBeReadKeepsTheMeetings() {
        loggedIn("1001", "t1001");
        SynListActivity meetings = start(SynListActivity.class, new Intent(app(), SynListActivity.class));
        run(1500);
        XRefreshView list = meetings.findViewById(R.id.recycler_view);
        int shown = list.getAdapter().getItemCount();
        server.route("meeting_list", r -> new StubServer.Envelope(JsonParser.parseString("{\"list\": \"\"}")).put("next_page", "0"));
        list.setRefreshing(true); // a pull to refresh, answered with a list the app cannot read
        run(1500);
        assertEquals(shown, list.getAdapter().getItemCount());
        assertEquals("网络异常，请检查网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void liveListRefreshWhoseListCannotBeReadKeepsTheLives() {
        loggedIn("1001", "t1001");
        LiveShowListActivity lives = start(LiveShowListActivity.class, new Intent(app(), LiveShowListActivity.class));
        run(1500);
        XRefreshView list = lives.findViewById(R.id.recycler_view);
        int shown = list.getAdapter().getItemCount();
        server.route("live_playback", r -> new StubServer.Envelope(JsonParser.parseString("{\"list\": \"\"}")).put("next_page", "0"));
        list.setRefreshing(true);
        run(1500);
        assertEquals(shown, list.getAdapter().getItemCount());
        assertEquals("网络异常，请检查网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bidInTheRoomWhoseConnectionDropsTellsTheBidder() {
        loggedIn("1001", "t1001");
        app().getSharedPreferences("sldc", Context.MODE_PRIVATE).edit().putString("mobile", "13800000001").commit();
        LiveTest.auctionTab(); // the app's start, which also logs in to the IM the sync room enters
        SynchronizeSaleActivity sale = start(SynchronizeSaleActivity.class, new Intent(app(), SynchronizeSaleActivity.class).putExtra("auction_id", "5"));
        run(1500);
        tap(sale.findViewById(R.id.ll_synchronize_footer_status));
        SynSaleChatRoomActivity room = start(SynSaleChatRoomActivity.class, next(sale, 3000));
        run(2000);
        server.route("ADD_A_BITE", r -> { throw new IllegalStateException("connection dropped"); });
        tap(room.findViewById(R.id.lot_a_tip_bid));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
        run(1000);
        assertTrue(ShadowToast.showedToast("网络异常，请检查网络"));
    }

    /** The lot's two pictures (180x320 and 64x64 at the stand-in's img/) each at the list's width in its own shape; a touch on the second, brought on screen, opens the picture viewer. */
    static void picturesShowAndOpen(Activity a, ListView pics) {
        run(1500);
        assertEquals(2, pics.getChildCount());
        View first = pics.getChildAt(0), second = pics.getChildAt(1);
        assertEquals(pics.getWidth(), first.getWidth());
        assertEquals(pics.getWidth() * 320 / 180f, first.getHeight() - first.getPaddingBottom(), 1);
        assertEquals(pics.getWidth(), second.getWidth());
        assertEquals(pics.getWidth(), second.getHeight() - second.getPaddingBottom());
        assertEquals(second.getBottom(), pics.getHeight());
        second.requestRectangleOnScreen(new Rect(0, 0, second.getWidth(), second.getHeight()), true);
        run(200);
        touch(second);
        assertEquals(ImageViewActivity.class.getName(), next(a, 1000).getComponent().getClassName());
    }
}
