/*
 * Drives the auction screens in Robolectric against the test server held in `server`. Each test
 * edits the server's store before opening a screen, so the app reads the changed lots, auctions
 * and balances. A set of static helpers walks view trees: they find a TextView by its trimmed
 * text, scroll the first shown list until that text appears, and climb to a list row or to a
 * clickable ancestor. openLot and bid chain these helpers into the user's path from a session
 * screen to a lot page and through the bid pop-up. Each test then checks both the screen and the
 * store rows that the app's requests changed.
 */
package com.torletix.sldc.paimai;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.example.gridpassword.GridPasswordView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torletix.sldc.AppTest;
import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.paimai.activity.AuctionDetailActivity;
import com.torletix.sldc.paimai.activity.AuctionDetailNewActivity;
import com.torletix.sldc.paimai.earnestmoney.EarnestMoneyPayResultActivity;
import com.torletix.sldc.paimai.earnestmoney.PayEarnestMoneyActivity;
import com.torletix.sldc.paimai.fragment.BigSale;
import com.torletix.sldc.paimai.fragment.BigSale2;
import com.torletix.sldc.server.StubServer;
import com.torletix.sldc.shops.activity.AuctionGoodsDetailActivity;
import com.torletix.sldc.shops.activity.PraiseListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.torletix.sldc.home.CircleTest.host;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Auction: lot and bid, session, bond. */
public class AuctionTest extends AppTest {
    @Before
    public void login() {
        // Every test runs as user 1001. commit() writes synchronously, so the mobile number is
        // stored before any screen starts and reads it.
        loggedIn("1001", "t1001");
        app().getSharedPreferences("sldc", Context.MODE_PRIVATE).edit().putString("mobile", "13800000001").commit();
    }

    /** The session screen as its lists open it, waited on until its lots are shown. */
    public static AuctionDetailNewActivity session(String auctionId) {
        // sale_type "0" is passed as the session lists pass it. run(1500) lets the session's
        // requests and list binding finish before callers look for lots.
        AuctionDetailNewActivity a = start(AuctionDetailNewActivity.class, new Intent(app(), AuctionDetailNewActivity.class)
                .putExtra("auction_id", auctionId).putExtra("sale_type", "0"));
        run(1500);
        return a;
    }

    /** The first view under root showing text (leading spaces aside), of the given id unless 0. */
    static View withText(View root, String text, int id) {
        // Pre-order, depth-first search: the root is tested before its children, so the outermost,
        // earliest match wins. Full-width spaces (U+3000) become plain spaces before trim(), so a
        // label padded with them still equals the bare text.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().replace('\u3000', ' ').trim())
                && (id == 0 || root.getId() == id)) return root;
        // Only ViewGroups are descended into. A view that is not a matching TextView and has no
        // children ends its branch with null.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text, id);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The list row (child of a RecyclerView or ListView) holding view v. */
    static View rowOf(View v) {
        while (!(v.getParent() instanceof RecyclerView || v.getParent() instanceof AbsListView)) v = (View) v.getParent();
        // Reached once v's parent is a RecyclerView or AbsListView, so v is the row itself;
        // callers look up the row's ids (such as tv_sale_end_time) from this level. v must lie
        // inside such a list.
        return v;
    }

    /** Scrolls the screen's list down (as a user swipes) until a view shows text. */
    public static View find(Activity a, String text) {
        // An id of 0 matches any view with the text.
        return find(a, text, 0);
    }

    public static View find(Activity a, String text, int id) {
        // Checks before any scrolling, so text already on screen is returned without moving the
        // list.
        View root = a.getWindow().getDecorView(), v = withText(root, text, id);
        // The list scrolled is the first shown RecyclerView or AbsListView in the window, found
        // depth first.
        View list = list(root);
        // At most 20 steps of 300 px, that is 6000 px of travel, are tried before the assertion
        // below fails.
        for (int i = 0; v == null && list != null && i < 20; i++) {
            // AbsListView is moved with scrollListBy, which lays out the further rows.
            // RecyclerView takes scrollBy and binds the rows it brings in.
            if (list instanceof AbsListView) ((AbsListView) list).scrollListBy(300);
            else list.scrollBy(0, 300);
            // Lets the scroll's layout settle before the tree is searched again.
            run(100);
            v = withText(root, text, id);
        }
        // Fails the test with the message "<text> shown" instead of returning null.
        assertNotNull(text + " shown", v);
        return v;
    }

    static View list(View v) {
        // isShown() skips lists that are hidden or sit in hidden parents, but a hidden list's
        // children are still searched by the loop below.
        if ((v instanceof RecyclerView || v instanceof AbsListView) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = list(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /** What a user's tap on v reaches: v or the nearest parent that answers clicks. */
    public static View tapTarget(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        // Reached at the first view, counting v itself, that has a click listener, so tapping a
        // label inside a row reaches the row's handler. Some ancestor of v must have one.
        return v;
    }

    /** The text a view draws on screen, in drawing order. */
    static String drawn(View v) {
        StringBuilder s = new StringBuilder();
        // Draws v onto a Canvas with no bitmap whose only override appends each string passed to
        // drawText(String, float, float, Paint). The result is therefore those strings in call
        // order; text drawn through other drawText overloads is not collected.
        v.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                s.append(text);
            }
        });
        return s.toString();
    }

    static AuctionGoodsDetailActivity openLot(Activity from, String lotName) {
        // find asserts that the name is shown, scrolling the screen's list first if needed.
        View name = find(from, lotName);
        tap(tapTarget(name));
        // Under Robolectric the tap only records the started intent. The lot page is started from
        // that intent here, after checking that it names AuctionGoodsDetailActivity.
        Intent i = next(from, 2000);
        assertEquals(AuctionGoodsDetailActivity.class.getName(), i.getComponent().getClassName());
        AuctionGoodsDetailActivity lot = start(AuctionGoodsDetailActivity.class, i);
        // Lets the lot page's requests and binding complete before callers read it.
        run(1500);
        return lot;
    }

    /** Taps away the guides a first visit shows over the lot screen (they hide its bottom bar), opens the bid pop-up
     * with 立即出价 and bids the price it proposes. */
    static void bid(AuctionGoodsDetailActivity lot) {
        // Each guide is an extra child of the decor view, and tapping the topmost one is meant to
        // remove it. At most five taps are made, so a guide that stays cannot loop forever.
        ViewGroup decor = (ViewGroup) lot.getWindow().getDecorView();
        for (int i = 0; i < 5 && decor.getChildCount() > 1; i++) tap(decor.getChildAt(decor.getChildCount() - 1));
        // tv_pay_monney is the bottom-bar button that opens the bid pop-up, which is then read as
        // the latest PopupWindow.
        tap(lot.findViewById(R.id.tv_pay_monney));
        PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
        tap(pop.getContentView().findViewById(R.id.bid_now));
        // Waits for the bid request and whatever it leads to, such as the bond dialog or the
        // updated price.
        run(1000);
    }

    @Test
    public void bidWithoutBondLeadsToBondPayment() {
        // Copies of lot 101 give 更多拍品 one lot that has ended and one still running. lot_end_time
        // is in Unix seconds, hence the division of the millisecond clock by 1000.
        JsonObject unsold = server.store.find("lots", "lot_id", "101").deepCopy(); // its bidding ended with no bid
        unsold.addProperty("lot_id", "103");
        unsold.addProperty("lot_name", "道光通宝 宝泉局");
        // Sixty seconds in the past, so this lot's bidding is over.
        unsold.addProperty("lot_end_time", String.valueOf(System.currentTimeMillis() / 1000 - 60));
        server.store.add("lots", unsold);
        JsonObject soon = server.store.find("lots", "lot_id", "101").deepCopy(); // its bidding ends in 1 h 30 min
        soon.addProperty("lot_id", "104");
        soon.addProperty("lot_name", "咸丰重宝 宝泉局");
        // 90 * 60 = 5400 s ahead, that is 1 h 30 min, so this lot's countdown has no day unit.
        soon.addProperty("lot_end_time", String.valueOf(System.currentTimeMillis() / 1000 + 90 * 60));
        server.store.add("lots", soon);
        server.store.find("auctions", "auction_id", "1").addProperty("auction_type", "1"); // brand: its lot page shows 立即出价
        AuctionGoodsDetailActivity lot = openLot(session("1"), "乾隆通宝 宝泉局");
        assertEquals("乾隆通宝 宝泉局", ((TextView) lot.findViewById(R.id.tv_lot_name)).getText().toString());
        assertTrue("back arrow shown at the top", lot.findViewById(R.id.iv_return).isShown());
        assertTrue("collect icon shown at the top beside share", lot.findViewById(R.id.iv_shoucang).isShown()
                && lot.findViewById(R.id.iv_shoucang).getParent() == lot.findViewById(R.id.iv_share).getParent());
        // replaceAll removes every digit and leaves only the unit characters; a countdown of a day
        // or more also carries 天, as the middle entry shows.
        assertEquals("countdowns read in units: this lot's (under a day left), then 嘉庆通宝's (25 h left) and 咸丰重宝's (1 h 30 min left) in 更多拍品", "时分秒 天时分秒 时分秒",
                (drawn(lot.findViewById(R.id.tv_sale_end_time)) + " " + drawn(rowOf(find(lot, "嘉庆通宝 宝源局")).findViewById(R.id.tv_sale_end_time))
                        + " " + drawn(rowOf(find(lot, "咸丰重宝 宝泉局")).findViewById(R.id.tv_sale_end_time))).replaceAll("\\d", ""));
        assertEquals("未成交", ((TextView) rowOf(find(lot, "道光通宝 宝泉局")).findViewById(R.id.tv_lot_start_price_)).getText().toString()); // 更多拍品
        bid(lot);
        // A bid without a paid bond shows this dialog, and its positive button leads on to paying
        // the bond.
        AlertDialog bond = (AlertDialog) ShadowDialog.getLatestDialog();
        bond.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent pay = next(lot, 3000);
        assertEquals(PayEarnestMoneyActivity.class.getName(), pay.getComponent().getClassName());
        // No bid row is stored for lot 101, because the bond was never paid.
        assertEquals(0, server.store.where("bids", "lot_id", "101").size());
    }

    @Test
    public void lotPageShowsTheShopsRatingInGrey() {
        server.store.find("auctions", "auction_id", "1").addProperty("auction_type", "1"); // brand: its lot page shows the shop card
        AuctionGoodsDetailActivity lot = openLot(session("1"), "乾隆通宝 宝泉局");
        // good_prise is looked up inside the shop card rather than the whole screen, so another
        // view with that id cannot match.
        TextView rate = lot.findViewById(R.id.shop_custom_view).findViewById(R.id.good_prise);
        assertTrue(rate.isShown() && rate.getText().toString().startsWith("好评率:"));
        assertEquals(Color.parseColor("#999999"), rate.getCurrentTextColor()); // the card's own grey, not see-through
    }

    @Test
    public void bidWithPaidBondRaisesThePrice() {
        // The local flag marks a payment password as set. The server store gets a balance of
        // 600.00 and the pay password that the grid is filled with below.
        app().getSharedPreferences("sldc", Context.MODE_PRIVATE).edit().putString("has_pay_password", "1").commit();
        server.store.find("user_balances", "user_id", "1001").addProperty("balance", "600.00");
        server.store.find("user_balances", "user_id", "1001").addProperty("pay_password", "135790");
        server.store.find("auctions", "auction_id", "1").addProperty("auction_type", "1"); // brand: its lot page shows 立即出价
        AuctionDetailNewActivity session = session("1");
        tap(session.findViewById(R.id.ll_auctions_footer_commit_money));
        PayEarnestMoneyActivity pay = start(PayEarnestMoneyActivity.class, next(session, 3000));
        // Chooses the balance option, rel_jdpay_bag, instead of the default WeChat.
        tap(pay.findViewById(R.id.rel_jdpay_bag));
        tap(pay.findViewById(R.id.button_pay));
        // The password pop-up holds the grid as child 3 of pwd_pay. Filling the grid with the full
        // password is enough to send the payment, as the balance check below shows.
        ViewGroup pwd = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.pwd_pay);
        ((GridPasswordView) pwd.getChildAt(3)).setPassword("135790");
        run(1000);
        // 600.00 − 500 bond = 100.00, so the bond was taken from the balance.
        assertEquals("100.00", server.store.find("user_balances", "user_id", "1001").get("balance").getAsString());
        AuctionGoodsDetailActivity lot = openLot(session, "乾隆通宝 宝泉局");
        bid(lot);
        // The lot page shows the raised price, and the store's lot record holds the same price
        // with 1001 as the top bidder.
        assertEquals("250", ((TextView) lot.findViewById(R.id.tv_lot_start_price)).getText().toString());
        JsonObject l = server.store.find("lots", "lot_id", "101");
        assertEquals("250", l.get("now_price").getAsString());
        assertEquals("1001", l.get("buy_user_id").getAsString());
    }

    @Test
    public void shareOnASessionThatFailedToLoadDoesNothing() {
        // Every session-detail request answers with a failure of code "0", so the screen never
        // receives its data.
        server.route("AUCTION_DETAILS", r -> {
            throw new StubServer.Fail("0", "网络繁忙");
        });
        AuctionDetailNewActivity session = session("1");
        tap(session.findViewById(R.id.iv_auction_share));
        // No share pop-up was shown at all.
        assertNull(shadowOf(app()).getLatestPopupWindow());
    }

    @Test
    public void sessionListsLotsAndSetsAReminder() {
        AuctionDetailNewActivity session = session("3");
        assertEquals("古玉杂项预展", ((TextView) session.findViewById(R.id.tv_title_content)).getText().toString());
        tap(session.findViewById(R.id.ll_auctions_footer_commit_money)); // a session with no live room
        assertEquals(PayEarnestMoneyActivity.class.getName(), next(session, 3000).getComponent().getClassName());
        // rowOf scopes the ids below to this lot's row, since every row carries the same ids.
        View row = rowOf(find(session, "和田白玉 平安扣"));
        tap(row.findViewById(R.id.ll_auctions_item_lot_ts));
        // Exactly one reminder row for lot 301 is stored on the server.
        assertEquals(1, server.store.where("lot_reminds", "lot_id", "301").size());
        assertEquals("已提醒", ((TextView) row.findViewById(R.id.tv_auctions_item_lot_ts)).getText().toString());
        tap(row.findViewById(R.id.ll_auctions_item_lot_share));
        tap(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_weixin));
        assertEquals("分享失败啦", ShadowToast.getTextOfLatestToast()); // the stand-in's WeChat is not installed
        // Cleared so that the next assertion sees a toast from the session share, not the one left
        // over from the row share.
        ShadowToast.reset();
        tap(session.findViewById(R.id.iv_auction_share));
        tap(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_weixin));
        assertEquals("分享失败啦", ShadowToast.getTextOfLatestToast());
        // Changed after the session has loaded. The lot page opened next loads its own data, so it
        // treats the session as a brand session and shows tv_remind.
        server.store.find("auctions", "auction_id", "3").addProperty("auction_type", "1"); // a brand session
        assertEquals("已提醒", ((TextView) openLot(session, "和田白玉 平安扣").findViewById(R.id.tv_remind)).getText().toString());
    }

    @Test
    public void bondOrderLostToTheNetworkCanBeTriedAgain() {
        AuctionDetailNewActivity session = session("1");
        tap(session.findViewById(R.id.ll_auctions_footer_commit_money));
        PayEarnestMoneyActivity pay = start(PayEarnestMoneyActivity.class, next(session, 3000));
        server.stop(); // the network drops before the user pays
        tap(pay.findViewById(R.id.button_pay)); // WeChat, chosen by default
        run(1000);
        // The failed order request leaves this toast, and the pay button stays enabled so the user
        // can tap it again.
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.findViewById(R.id.button_pay).isEnabled());
    }

    @Test
    public void bondPaymentStaysUnpaidUntilMarkedPaid() {
        AuctionDetailNewActivity session = session("1");
        tap(session.findViewById(R.id.ll_auctions_footer_commit_money));
        Intent i = next(session, 3000);
        assertEquals(PayEarnestMoneyActivity.class.getName(), i.getComponent().getClassName());
        PayEarnestMoneyActivity pay = start(PayEarnestMoneyActivity.class, i);
        // The bond amount, 500, is shown on the pay button.
        assertEquals("确认支付500元", ((TextView) pay.findViewById(R.id.button_pay)).getText().toString());
        tap(pay.findViewById(R.id.lin)); // the explain block under the amount opens its page on this server
        // The URL is built on the test server's address, and \\d+ accepts whichever port it
        // listens on.
        assertTrue(next(pay, 1000).getStringExtra("url").matches("http://127.0.0.1:\\d+/h5/pay_rules\\?type=3"));
        tap(pay.findViewById(R.id.button_pay));
        run(1000);
        // The pay order for session 1 exists but is unpaid, since nothing has marked it paid yet.
        JsonObject po = server.store.find("pay_orders", "object_id", "1");
        assertEquals("false", po.get("paid").getAsString());

        // WeChat comes back reporting success: the server still says unpaid, so the result screen shows the failure
        com.torletix.sldc.wxapi.WXPayEntryActivity wx = start(com.torletix.sldc.wxapi.WXPayEntryActivity.class, new Intent());
        com.tencent.mm.opensdk.modelpay.PayResp ok = new com.tencent.mm.opensdk.modelpay.PayResp();
        // errCode 0 is the WeChat SDK's success code.
        ok.errCode = 0;
        wx.onResp(ok);
        Intent result = next(wx, 3000);
        assertEquals(EarnestMoneyPayResultActivity.class.getName(), result.getComponent().getClassName());
        EarnestMoneyPayResultActivity failed = start(EarnestMoneyPayResultActivity.class, result);
        // Although WeChat reported success, the result screen shows rel_fail_discrib, because the
        // server still holds the order as unpaid.
        assertEquals(View.VISIBLE, failed.findViewById(R.id.rel_fail_discrib).getVisibility());

        // Marks the same order paid, then sends the same success result a second time.
        po.addProperty("paid", true);
        wx.onResp(ok);
        run(1000);
        // With the order paid, the WeChat entry screen finishes, and a freshly opened session
        // reads its bond as paid.
        assertTrue(wx.isFinishing());
        assertEquals("已交保证金", ((TextView) session("1").findViewById(R.id.tv_auctions_footer_commit_money)).getText().toString());
    }

    @Test
    public void sessionListsOfAnotherTypeKeepItWhenTheSystemRebuildsThem() {
        // A bare FragmentActivity hosts the two session-list fragments, both for type "2".
        // commitNow adds them synchronously, before the wait.
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BigSale("2"), "old")
                .add(android.R.id.content, new BigSale2("2"), "old2").commitNow();
        run(1500);
        // The session appears in the first list before the rebuild.
        assertNotNull(withText(c.get().getSupportFragmentManager().findFragmentByTag("old").getView(), "上周银元专场", 0));
        FragmentActivity again = c.recreate().get(); // as after turning the phone or the app's process being killed
        run(1500);
        // Both fragments are found again by tag after recreate(), and each must list the session
        // again, which only holds if their type survives the rebuild.
        for (String tag : new String[]{"old", "old2"}) {
            View list = again.getSupportFragmentManager().findFragmentByTag(tag).getView();
            assertNotNull(tag + " lists the ended session again", withText(list, "上周银元专场", 0));
        }
    }

    @Test
    public void bannerSlideStillShownOpensItsSessionAfterARefreshFindsNoBanners() {
        // A one-element array, so the lambda, which can only capture an effectively final
        // variable, still reads the current JSON on each request.
        String[] banners = {"[{\"banner_type\": \"1\", \"auction_id\": \"1\", \"lot_id\": \"0\", \"pic_path\": \"\"}]"};
        // The route parses banners[0] on every request. The first load gets one banner for session
        // 1, and the refreshes after the next assignment get an empty list.
        server.route("BAANER", r -> JsonParser.parseString(banners[0]));
        BigSale sale = host(new BigSale("1"));
        BigSale2 sale2 = host(new BigSale2("1"));
        banners[0] = "[]";
        ((XRefreshView) sale.getView().findViewById(R.id.xRecyclerView_sale)).setRefreshing(true);
        View pull = sale2.getView().findViewById(R.id.xRecyclerView_sale); // the user pulls the list down and lets go
        // One pointer at x 100 goes down at y 100, moves through 150 and 200 to 500, and lifts
        // there: a 400 px downward pull with every event time 0.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 150}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 500}, {MotionEvent.ACTION_UP, 500}}) pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 100, e[1], 0));
        run(2000);
        for (Fragment f : new Fragment[]{sale, sale2}) {
            // The first child of the banner's first child is the slide still shown after the empty
            // refresh. Tapping it must still open session 1's screen.
            tap(((ViewGroup) ((ViewGroup) f.getView().findViewById(R.id.banner)).getChildAt(0)).getChildAt(0)); // the slide still shown
            assertEquals(AuctionDetailActivity.class.getName(), next(f.getActivity(), 500).getComponent().getClassName());
        }
    }

    @Test
    public void likeListRowReusedForAUserOfAnotherLevelShowsNoBadge() {
        // Two likers, one with vip_level 20 and one with 0. next_page "0" is sent with them in the
        // envelope.
        server.route("LIKE_LIST", r -> new StubServer.Envelope(JsonParser.parseString("[{\"user_id\": \"1002\", \"nickname\": \"藏友乙\", \"is_following\": 1, \"vip_level\": \"20\"}, "
                + "{\"user_id\": \"1003\", \"nickname\": \"藏友丙\", \"is_following\": 1, \"vip_level\": \"0\"}]")).put("next_page", "0"));
        PraiseListActivity likes = start(PraiseListActivity.class, new Intent(app(), PraiseListActivity.class).putExtra("lot_id", "401").putExtra("auction_id", "1"));
        run(1000);
        ListView list = likes.findViewById(R.id.lv_praise_list);
        assertNotNull(withText(list, "藏友乙", 0));
        View row = list.getAdapter().getView(1, list.getChildAt(0), list); // the list scrolls: the diamond user's row comes back for the next user
        // The reused row hides its level badge for the level-0 user instead of keeping the first
        // user's badge.
        assertEquals(View.GONE, row.findViewById(R.id.my_sldc_level).getVisibility());
    }
}
