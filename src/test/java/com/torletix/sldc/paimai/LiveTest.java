/*
 * Runs the live-room, chat-room, replay and synchronised-sale flows in Robolectric against the
 * test server, editing its store before screens open. Screens are reached the way a user reaches
 * them: the auction tab is opened and scrolled to a row, and the intent each tap records is
 * started by the test. The helpers in AuctionTest do the view searching. Bids go through pop-ups
 * read as the latest PopupWindow, and paidBond inserts a paid bond order so the same bid can be
 * tried before and after the bond counts. Each test checks both the screen and the store rows that
 * the app's requests changed.
 */
package com.torletix.sldc.paimai;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torletix.sldc.AppTest;
import com.torletix.sldc.JumpTool;
import com.torletix.sldc.MainActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.my.MeTest;
import com.torletix.sldc.paimai.activity.AuctionDetailNewActivity;
import com.torletix.sldc.paimai.chatroomfinal.room.ChatRoomActivity;
import com.torletix.sldc.paimai.fragment.IndexBean;
import com.torletix.sldc.paimai.livereview.LiveReviewActivity;
import com.torletix.sldc.paimai.synsale.LiveShowListActivity;
import com.torletix.sldc.paimai.synsale.auction.bean.CompanyDetailBean;
import com.torletix.sldc.paimai.synsale.auction.controller.AuctionCompanyActivity;
import com.torletix.sldc.paimai.synchronizesale.SynchronizeSaleActivity;
import com.torletix.sldc.paimai.synsale.chatroom.EarnestMoneyAfterPaymentDialog;
import com.torletix.sldc.paimai.synsale.chatroom.SynSaleChatRoomActivity;
import com.torletix.sldc.paimai.liveshow.liveroom.controller.AuctionLiveRoomActivity;
import com.torletix.sldc.paimai.liveshow.liveroom.model.LivingNetInterfaceModel;
import com.torletix.sldc.shops.activity.AuctionGoodsDetailActivity;
import com.torletix.sldc.shops.bean.ShareInfoBean;
import com.torletix.sldc.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import static com.torletix.sldc.paimai.AuctionTest.tapTarget;
import static com.torletix.sldc.paimai.AuctionTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The auction tab → session → lot, the live room as viewer and host, chat-room auction, replay,
 * the synchronised-sale room (加一口), and the live list and auction-house page. */
public class LiveTest extends AppTest {
    @Before
    public void login() {
        // Same user and stored mobile number as in AuctionTest.
        loggedIn("1001", "t1001");
        app().getSharedPreferences("sldc", Context.MODE_PRIVATE).edit().putString("mobile", "13800000001").commit();
    }

    static MainActivity auctionTab() {
        MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class));
        // Gives the tab's requests two seconds to fill its list.
        run(2000);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // Before this point, every activity that start-up already launched has been taken off the
        // queue, so a later next() sees only what a test's tap starts.
        return main;
    }

    /** Scrolls the auction tab's list row by row until a view of the given id shows text. */
    static View row(MainActivity main, String text, int id) {
        // The list is searched as it stands; if the text is missing, setSelection moves one
        // position at a time up to the adapter's count, and withText runs again after each move.
        ListView list = main.findViewById(R.id.listView_sale);
        View v = withText(list, text, id);
        for (int p = 0; v == null && p < list.getCount(); p++) {
            list.setSelection(p);
            run(100);
            v = withText(list, text, id);
        }
        assertNotNull(text + " shown", v);
        return v;
    }

    /** The session screen as a tap on its row of the auction tab opens it. */
    static AuctionDetailNewActivity sessionFromTab(String name) {
        MainActivity main = auctionTab();
        // The session's name is tapped through its clickable ancestor, which opens the session
        // screen.
        tap(tapTarget(row(main, name, R.id.tv_auction_name)));
        Intent i = next(main, 2000);
        assertEquals(AuctionDetailNewActivity.class.getName(), i.getComponent().getClassName());
        AuctionDetailNewActivity session = start(AuctionDetailNewActivity.class, i);
        run(1500);
        return session;
    }

    @Test
    public void auctionTabOpensSessionAndLot() {
        AuctionDetailNewActivity session = sessionFromTab("清代钱币精品专场");
        assertEquals("清代钱币精品专场", ((TextView) session.findViewById(R.id.tv_title_content)).getText().toString());
        AuctionGoodsDetailActivity lot = AuctionTest.openLot(session, "嘉庆通宝 宝源局");
        // The lot page receives lot id 102 in its intent.
        assertEquals("102", lot.getIntent().getStringExtra("lot_id"));
    }

    /** Opens the live room's lot list and bids the price the bid pop-up proposes on the lot being sold. */
    static void liveBid(AuctionLiveRoomActivity room) {
        // ll_living_offer_list_big opens the lot-list pop-up, and tv_bid_price in it is the 出价
        // button of the lot being sold.
        tap(room.findViewById(R.id.ll_living_offer_list_big));
        run(500);
        tap(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_bid_price));
        run(1000);
        // After 出价, the latest pop-up must be the bid pop-up, the one holding bid_now.
        assertNotNull("出价 opens the bid pop-up", shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.bid_now));
        tap(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.bid_now));
        run(1000);
    }

    /** What the stand-in holds once the user's bond for a session is paid. */
    void paidBond(String auctionId) {
        // An already paid pay order of type "3" and amount 1000 for this user and session, added
        // straight to the store.
        JsonObject po = new JsonObject();
        po.addProperty("user_id", "1001");
        po.addProperty("type", "3");
        po.addProperty("object_id", auctionId);
        po.addProperty("amount", "1000");
        po.addProperty("paid", true);
        server.store.add("pay_orders", po);
    }

    @Test
    public void viewerBidsInLiveRoomOnceBondIsPaid() {
        // Ended lots are listed in a type-1 room (session 2), not in a type-0 one (session 1).
        JsonObject sold = server.store.find("lots", "lot_id", "102"); // sold to 1001 at 150 as its bidding ended
        // Lot 102 is moved to session 2, with its bidding ended a minute ago.
        sold.addProperty("auction_id", "2");
        sold.addProperty("lot_end_time", String.valueOf(System.currentTimeMillis() / 1000 - 60));
        JsonObject unsold = server.store.find("lots", "lot_id", "101").deepCopy(); // its bidding ended with no bid
        unsold.addProperty("auction_id", "2");
        unsold.addProperty("lot_id", "103");
        unsold.addProperty("lot_name", "道光通宝 宝泉局");
        unsold.addProperty("lot_end_time", String.valueOf(System.currentTimeMillis() / 1000 - 60));
        server.store.add("lots", unsold);
        JsonObject coming = server.store.find("lots", "lot_id", "101").deepCopy(); // session 1's next lot
        coming.addProperty("lot_id", "104");
        coming.addProperty("lot_name", "咸丰通宝 宝泉局");
        coming.addProperty("lot_start_time", String.valueOf(System.currentTimeMillis() / 1000 + 3600));
        // JsonArray.set puts coming at index 0 and returns the lot that was there, which is then
        // added back at the end, so coming becomes the first stored lot.
        server.store.add("lots", server.store.list("lots").set(0, coming).getAsJsonObject()); // stored first, before the lot on sale
        MainActivity main = auctionTab();
        // Tapping this row's brand name opens the live room rather than the session screen.
        tap(tapTarget(row(main, "清代钱币精品专场", R.id.tv_brand_name)));
        Intent i = next(main, 3000);
        assertEquals(AuctionLiveRoomActivity.class.getName(), i.getComponent().getClassName());
        AuctionLiveRoomActivity room = start(AuctionLiveRoomActivity.class, i);
        run(2000);
        assertEquals("古泉阁", ((TextView) room.findViewById(R.id.tv_liver_name)).getText().toString());
        tap(room.findViewById(R.id.ll_living_offer_list_big));
        run(2000); // liveBid's tap opens the list again only 2 s after this one
        // The upcoming lot's row contains no 出价 text.
        assertNull(withText(AuctionTest.rowOf(withText(shadowOf(app()).getLatestPopupWindow().getContentView(), "咸丰通宝 宝泉局", 0)), "出价", 0)); // only the lot being sold offers 出价
        shadowOf(app()).getLatestPopupWindow().dismiss();
        liveBid(room);
        // Without a bond, the bid shows a dialog and stores no bid.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, server.store.where("bids", "lot_id", "101").size());

        paidBond("1");
        // The dialog is closed after the bond is added, so the second attempt runs with the bond
        // paid.
        ShadowDialog.getLatestDialog().dismiss();
        liveBid(room);
        // This time the bid goes through, and 1001 becomes the lot's top bidder.
        assertEquals("1001", server.store.find("lots", "lot_id", "101").get("buy_user_id").getAsString());

        // A live auction's lot list: a tap on a lot's row opens its page and floats the video.
        ShadowSettings.setCanDrawOverlays(true);
        main = auctionTab();
        tap(tapTarget(row(main, "民国纸币直播拍", R.id.tv_brand_name)));
        room = start(AuctionLiveRoomActivity.class, next(main, 3000));
        run(2000);
        tap(room.findViewById(R.id.iv_living_offer_list));
        run(1000);
        // Lot 102, sold at 150, shows its price with the 成交价 prefix.
        assertEquals("成交价：150元", ((TextView) AuctionTest.rowOf(withText(shadowOf(app()).getLatestPopupWindow().getContentView(), "嘉庆通宝 宝源局", 0)).findViewById(R.id.tv_lot_price)).getText().toString());
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_living_lot_list).scrollBy(0, 300); // rows by lot_start_time: sold, unsold, on sale
        run(100);
        assertEquals("未成交", ((TextView) AuctionTest.rowOf(withText(shadowOf(app()).getLatestPopupWindow().getContentView(), "道光通宝 宝泉局", 0)).findViewById(R.id.tv_lot_price)).getText().toString());
        // This session needs no bond: the lot being sold's 出价 → 立即出价 bids at once, with no bond dialog.
        tap(AuctionTest.rowOf(withText(shadowOf(app()).getLatestPopupWindow().getContentView(), "民国十八年 中国银行 壹圆", 0)).findViewById(R.id.tv_lot_send_price));
        run(2500);
        tap(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.bid_now));
        run(1000);
        // Exactly one bid for lot 201, placed with no bond order for this session.
        assertEquals(1, server.store.where("bids", "lot_id", "201").size());
        tap(room.findViewById(R.id.iv_living_offer_list));
        run(1000);
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_living_lot_list).scrollBy(0, 300); // its row is last
        run(100);
        tap(AuctionTest.rowOf(withText(shadowOf(app()).getLatestPopupWindow().getContentView(), "民国十八年 中国银行 壹圆", 0)));
        // The floating video view and its close icon, which has a drawable, are looked up in the
        // top window, not in the room's own views.
        assertTrue(MeTest.topWindow().findViewById(R.id.iv_frame_small_video).isShown());
        assertNotNull(((ImageView) MeTest.topWindow().findViewById(R.id.iv_close)).getDrawable());
    }

    @Test
    public void sellerStartsAndClosesTheLiveOfHisSession() {
        // Live room 7001 starts out not living.
        JsonObject live = server.store.find("live_rooms", "live_id", "7001");
        live.addProperty("living", "0");
        // Permissions are granted up front, so starting the live meets no permission request.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        AuctionDetailNewActivity session = sessionFromTab("民国纸币直播拍");
        tap(session.findViewById(R.id.ll_auctions_footer_looks));
        // The viewer's chat room stays open, so it can be checked after the host starts below.
        ChatRoomActivity viewer = start(ChatRoomActivity.class, next(session, 3000));
        run(2000);
        tap(viewer.findViewById(R.id.lot_list));
        // In the viewer's lot list, this lot's row hides meet_bid.
        assertEquals(View.GONE, AuctionTest.rowOf(withText(shadowOf(app()).getLatestPopupWindow().getContentView(), "民国十八年 中国银行 壹圆", 0)).findViewById(R.id.meet_bid).getVisibility());
        tap(session.findViewById(R.id.iv_start_live));
        Intent i = next(session, 3000);
        assertEquals(AuctionLiveRoomActivity.class.getName(), i.getComponent().getClassName());
        AuctionLiveRoomActivity room = start(AuctionLiveRoomActivity.class, i);
        run(2000);
        ((TextView) room.findViewById(R.id.et_live_name)).setText("今晚纸币专场");
        touch(room.findViewById(R.id.btn_star_live));
        run(3000);
        // The start request sets living to "1" and stores the typed live name on the room record.
        assertEquals("1", live.get("living").getAsString());
        assertEquals("今晚纸币专场", live.get("live_name").getAsString());
        // The viewer's room, still open, shows its svga view once the live has started.
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.svga).getVisibility());

        // Back on the host room opens a dialog, and its 关闭直播 entry ends the live.
        room.onBackPressed();
        tap(tapTarget(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭直播", 0)));
        run(1000);
        // living returns to "0", and the host sees the finish panel.
        assertEquals("0", live.get("living").getAsString());
        assertTrue(room.findViewById(R.id.ll_live_finish).isShown());
    }


    @Test
    public void viewerSeesTheLiveEndWhenItHasNoCover() {
        // The room's cover image is empty.
        server.store.find("live_rooms", "live_id", "7001").addProperty("cover_image", "");
        MainActivity main = auctionTab();
        tap(tapTarget(row(main, "民国纸币直播拍", R.id.tv_brand_name)));
        AuctionLiveRoomActivity room = start(AuctionLiveRoomActivity.class, next(main, 3000));
        run(2000);
        LivingNetInterfaceModel.requestNetEditStatus(main, "2", "0", "7001", data -> { }); // the seller ends his live
        run(2000);
        // The room already open shows the finish panel after the status change.
        assertTrue(room.findViewById(R.id.ll_live_finish).isShown());
        // the list, not yet refreshed, still offers the live: its room opens on the ended live
        tap(tapTarget(row(main, "民国纸币直播拍", R.id.tv_brand_name)));
        room = start(AuctionLiveRoomActivity.class, next(main, 3000));
        run(2000);
        assertTrue(room.findViewById(R.id.ll_live_finish).isShown());
    }

    @Test
    public void chatRoomSendsMessageAndBids() {
        // The bond for session 1 is paid and its live room is removed, so the footer leads to the
        // chat room instead of a live room.
        paidBond("1");
        server.store.list("live_rooms").remove(server.store.find("live_rooms", "auction_id", "1"));
        // Lot 101 gets an empty picture list, the case that the detail_new tap below exercises.
        server.store.find("lots", "lot_id", "101").add("pic_path", new JsonArray());
        JsonObject later = server.store.find("lots", "lot_id", "101").deepCopy();
        later.addProperty("lot_id", "103");
        later.addProperty("lot_name", "道光通宝 宝晋局");
        // Starts 3600 s from now, so this is a coming lot that can be booked.
        later.addProperty("lot_start_time", String.valueOf(System.currentTimeMillis() / 1000 + 3600));
        server.store.add("lots", later);
        AuctionDetailNewActivity session = sessionFromTab("清代钱币精品专场");
        tap(session.findViewById(R.id.ll_auctions_footer_looks));
        Intent i = next(session, 3000);
        assertEquals(ChatRoomActivity.class.getName(), i.getComponent().getClassName());
        ChatRoomActivity room = start(ChatRoomActivity.class, i);
        run(2000);
        // The loading view is no longer in the tree once the room has loaded.
        assertNull(room.findViewById(R.id.iv_loading));
        tap(room.findViewById(R.id.lot_list));
        assertNotNull(withText(shadowOf(app()).getLatestPopupWindow().getContentView(), "乾隆通宝 宝泉局", 0));
        assertNotNull(withText(shadowOf(app()).getLatestPopupWindow().getContentView(), "宝泉局，美品。", R.id.description_new));
        View lots = shadowOf(app()).getLatestPopupWindow().getContentView();
        tap(AuctionTest.rowOf(withText(lots, "乾隆通宝 宝泉局", 0)).findViewById(R.id.detail_new)); // no pictures, no detail page
        // After the tap, the latest pop-up is no longer the lot list.
        assertNotSame(lots, shadowOf(app()).getLatestPopupWindow().getContentView());
        ((TextView) room.findViewById(R.id.editTextMessage)).setText("请问品相如何");
        tap(room.findViewById(R.id.buttonSendMessage));
        run(1000);
        // The sent message is listed as the sender id, a full-width colon, then the text.
        assertNotNull(withText(room.findViewById(R.id.messageListView), "1001：请问品相如何", 0));
        tap(room.findViewById(R.id.chat_or_bid_bid));
        tap(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.bid_now));
        run(1000);
        assertEquals("1001", server.store.find("lots", "lot_id", "101").get("buy_user_id").getAsString());
        // tvRecord0 is found by its tag and shows the new price, 250.
        assertEquals("250", ((TextView) room.getWindow().getDecorView().findViewWithTag("tvRecord0")).getText().toString());
        tap(room.findViewById(R.id.chat_or_bid_bid));
        View bid = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.bid_now);
        bid.performClick(); // a double tap sends two bids: no progress dialog stays up
        tap(bid);
        run(1000);
        // Any dialog still showing must not contain the 请稍候... progress text.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertTrue(!d.isShowing() || withText(d.getWindow().getDecorView(), "请稍候...", 0) == null);

        tap(room.findViewById(R.id.lot_list));
        // scrollBy 3000 brings the end of the list, where the later lot sits, into view.
        AuctionTest.list(shadowOf(app()).getLatestPopupWindow().getContentView()).scrollBy(0, 3000);
        run(300);
        tap(AuctionTest.rowOf(withText(shadowOf(app()).getLatestPopupWindow().getContentView(), "道光通宝 宝晋局", 0)).findViewById(R.id.meet_bid));
        // meet_now confirms the booking in the pop-up that meet_bid opened.
        tap(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.meet_now));
        run(2000);
        tap(room.findViewById(R.id.lot_list));
        AuctionTest.list(shadowOf(app()).getLatestPopupWindow().getContentView()).scrollBy(0, 3000);
        run(300);
        View lot = AuctionTest.rowOf(withText(shadowOf(app()).getLatestPopupWindow().getContentView(), "道光通宝 宝晋局", 0));
        // The reopened list shows the later lot as booked.
        assertEquals("已预约", ((TextView) lot.findViewById(R.id.meet_bid)).getText().toString());
    }

    @Test
    public void replayShowsHostAndUnfollows() {
        MainActivity main = auctionTab();
        tap(tapTarget(row(main, "上周银元专场", R.id.tv_brand_name)));
        Intent i = next(main, 3000);
        assertEquals(LiveReviewActivity.class.getName(), i.getComponent().getClassName());
        LiveReviewActivity replay = start(LiveReviewActivity.class, i);
        run(1500);
        assertEquals("古泉阁", ((TextView) replay.findViewById(R.id.tv_liver_name)).getText().toString());
        // The audience count comes from the replay's data.
        assertEquals("121在线", ((TextView) replay.findViewById(R.id.tv_peoples)).getText().toString());
        View follow = replay.findViewById(R.id.tv_is_following);
        // getCreatedFromResId tells which drawable resource the follow button's background was
        // made from, before and after the tap.
        assertEquals(R.drawable.live_follow_yes, shadowOf(follow.getBackground()).getCreatedFromResId());
        tap(follow);
        run(1500);
        assertEquals(R.drawable.live_follow_no, shadowOf(follow.getBackground()).getCreatedFromResId());
        // Unfollowing removed every follow row of user 1001.
        assertEquals(0, server.store.where("user_follows", "user_id", "1001").size());
    }

    @Test
    public void leavingAReplayBeforeItLoadsStartsNoVideo() {
        MainActivity main = auctionTab();
        tap(tapTarget(row(main, "上周银元专场", R.id.tv_brand_name)));
        // A latch that holds the replay request until the screen has been destroyed.
        java.util.concurrent.CountDownLatch left = new java.util.concurrent.CountDownLatch(1);
        // The route already registered for REVIEW_LIVE is read through reflection, so the new
        // route can delegate to it after waiting.
        StubServer.Route review = ReflectionHelpers.<java.util.Map<String, StubServer.Route>>getField(server, "routes").get("REVIEW_LIVE");
        server.route("REVIEW_LIVE", r -> { // the replay's data answers once the user has left
            try {
                // Blocks only this request's handler until countDown below, not the test's thread.
                left.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            return review.handle(r);
        });
        // Built and set up from the tapped intent, so the replay request is sent and then held.
        ActivityController<LiveReviewActivity> c = Robolectric.buildActivity(LiveReviewActivity.class, next(main, 3000)).setup();
        c.pause().stop().destroy(); // the user leaves before the replay's data arrives
        // Only now does the held request continue and answer.
        left.countDown();
        run(1500);
        assertEquals(View.GONE, c.get().findViewById(R.id.buffering_prompt).getVisibility()); // no video set loading behind the closed screen
    }

    @Test
    public void syncSaleRoomBidsOneStepOnceBondCovers() {
        // The auction tab is opened first, which also empties its queue of started activities.
        auctionTab();
        SynchronizeSaleActivity sale = start(SynchronizeSaleActivity.class, new Intent(app(), SynchronizeSaleActivity.class).putExtra("auction_id", "5"));
        run(1500);
        // The footer status button leads to the synchronised-sale chat room.
        tap(sale.findViewById(R.id.ll_synchronize_footer_status));
        Intent i = next(sale, 3000);
        assertEquals(SynSaleChatRoomActivity.class.getName(), i.getComponent().getClassName());
        SynSaleChatRoomActivity room = start(SynSaleChatRoomActivity.class, i);
        run(2000);
        // 加一口 asks for confirmation. Without a bond, confirming ends in
        // EarnestMoneyAfterPaymentDialog and stores no bid.
        tap(room.findViewById(R.id.lot_a_tip_bid));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
        run(1000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof EarnestMoneyAfterPaymentDialog);
        assertEquals(0, server.store.where("bids", "lot_id", "501").size());

        ShadowDialog.getLatestDialog().dismiss();
        paidBond("5");
        tap(room.findViewById(R.id.lot_a_tip_bid));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
        run(1000);
        // With the bond paid, one step bids 2000, which is stored as offer_price and shown as
        // waiting for confirmation.
        assertEquals("您已出价:2000,等待确认", ((TextView) room.findViewById(R.id.wtf_tips)).getText().toString());
        assertEquals("2000", server.store.where("bids", "lot_id", "501").get(0).get("offer_price").getAsString());
    }

    /** What a tap on a server-configured entry (banner, message, activity pop-up) with this jump code opens. */
    static Intent jump(MainActivity main, int code, int objectId) {
        // Only jump_type and object_id are set; JumpTool.jump picks the screen from them.
        IndexBean.CellBean cell = new IndexBean.CellBean();
        cell.jump_type = code;
        cell.object_id = objectId;
        JumpTool.jump(main, cell);
        // Returns the intent that the jump started.
        return next(main, 2000);
    }

    @Test
    public void liveListOpensReplay() {
        // Code 92 with object 0 opens the live list.
        Intent i = jump(auctionTab(), 92, 0);
        assertEquals(LiveShowListActivity.class.getName(), i.getComponent().getClassName());
        LiveShowListActivity list = start(LiveShowListActivity.class, i);
        run(1500);
        View replay = AuctionTest.rowOf(AuctionTest.find(list, "上周银元专场"));
        tap(replay.findViewById(R.id.cover));
        i = next(list, 3000);
        assertEquals(LiveReviewActivity.class.getName(), i.getComponent().getClassName());
        // The replay intent carries live id 7000.
        assertEquals("7000", i.getStringExtra("LIVE_ID"));
    }

    @Test
    public void companyPageListsItsMeetings() {
        // Code 40 with object 801 opens that auction house's page.
        Intent i = jump(auctionTab(), 40, 801);
        assertEquals(AuctionCompanyActivity.class.getName(), i.getComponent().getClassName());
        AuctionCompanyActivity company = start(AuctionCompanyActivity.class, i);
        run(1500);
        assertEquals("泉韵拍卖", ((TextView) company.findViewById(R.id.tv_company_name)).getText().toString());
        tap(company.findViewById(R.id.iv_share));
        tap(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_weixin));
        // The share info is read by reflection from the page's companyDetailBean field, the data
        // the WeChat share is built from.
        ShareInfoBean shared = ReflectionHelpers.<CompanyDetailBean>getField(company, "companyDetailBean").getShare_info();
        assertEquals("泉韵拍卖 h5/company/801", shared.getShare_title() + " " + shared.getShare_url()); // what 微信好友 is handed
        View meeting = AuctionTest.rowOf(AuctionTest.find(company, "泉韵秋季同步拍 钱币专场"));
        // The meeting's row shows its lot number range.
        assertEquals("Lot: 1001-1002", ((TextView) meeting.findViewById(R.id.tv_auction_item_lot_sn_range)).getText().toString());
        tap(meeting);
        i = next(company, 2000);
        assertEquals(SynchronizeSaleActivity.class.getName(), i.getComponent().getClassName());
        // The meeting's row opens the synchronised sale of auction 5.
        assertEquals("5", i.getStringExtra("auction_id"));
    }
}
