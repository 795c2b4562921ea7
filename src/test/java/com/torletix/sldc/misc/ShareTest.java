/*
 * Covers commission sharing from the Me tab and the auction screens, reusing session, find and
 * tapTarget from AuctionTest. The earning test walks from the Me tab to the share-to-earn list,
 * then the income list and an income detail, with the 45.00 total carried through each screen. One
 * test holds the commission request on a latch until the list screen is destroyed, so its late
 * answer has to be handled without a crash. The sheet test taps the ll_weixin platform where no
 * app can share, expecting the failure toast and a closed sheet, then reopens the sheet for the
 * poster.
 */
package com.torletix.sldc.misc;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torletix.sldc.AppTest;
import com.torletix.sldc.MainActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.my.activity.MySharedGoodsDetailActivity;
import com.torletix.sldc.my.activity.MySharedGoodsListActivity;
import com.torletix.sldc.paimai.activity.AuctionDetailNewActivity;
import com.torletix.sldc.paimai.activity.AuctionListActivity;
import com.torletix.sldc.utils.shareutil.PosterDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.torletix.sldc.paimai.AuctionTest.find;
import static com.torletix.sldc.paimai.AuctionTest.session;
import static com.torletix.sldc.paimai.AuctionTest.tapTarget;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Share to earn (commission sessions and share income), and the share sheet and poster. */
public class ShareTest extends AppTest {
    /**
     * Text of the TextView with this id in the activity; the cast fails if the id belongs to
     * another kind of view.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void shareToEarnListsSessionsAndIncome() {
        loggedIn("1001", "t1001");
        MainActivity main = start(MainActivity.class, new Intent());
        run(700);
        tap(main.findViewById(R.id.main_tab_five));
        tap(main.findViewById(R.id.my_fragment_normal_account_rb)); // the sample user has a shop: its panel shows first
        assertEquals("45.00", text(main, R.id.normal_account_employee_tv));
        tap(main.findViewById(R.id.normal_account_employee_rel));
        Intent i = next(main, 2000);
        assertEquals(AuctionListActivity.class.getName(), i.getComponent().getClassName());
        AuctionListActivity list = start(AuctionListActivity.class, i);
        run(1000);
        assertEquals("分享赚佣金", text(list, R.id.tv_title_theme));
        assertEquals("45.00", text(list, R.id.tv_accumulative_income));
        assertEquals("7.50", text(list, R.id.tv_wait_income));
        View allIncome = list.findViewById(R.id.all_right);
        // The result is unused: the call only has to find the session titled 清代钱币精品专场 in the list.
        find(list, "清代钱币精品专场");

        tap(allIncome);
        i = next(list, 2000);
        // The all-income link opens the income list with int extra type 10.
        assertEquals(10, i.getIntExtra("type", -1));
        MySharedGoodsListActivity incomes = start(MySharedGoodsListActivity.class, i);
        run(800);
        // The income row for 袁大头 三年 leads to its detail screen.
        tap(tapTarget(find(incomes, "袁大头 三年")));
        MySharedGoodsDetailActivity detail = start(MySharedGoodsDetailActivity.class, next(incomes, 2000));
        run(800);
        assertEquals("收益入账：45.00元", text(detail, R.id.share_state_description_tv));
        assertEquals("拍品名称：袁大头 三年", text(detail, R.id.goods_name_tv));
    }

    @Test
    public void leavingBeforeTheListAnswersIsQuiet() {
        loggedIn("1001", "t1001");
        java.util.concurrent.CountDownLatch left = new java.util.concurrent.CountDownLatch(1);
        server.route("V3_COMMISSION", r -> { // the list answers once the user has left
            try {
                // await holds the handler until countDown, which runs only after the activity has
                // gone through pause, stop and destroy.
                left.await();
            } catch (InterruptedException e) {
                // An interrupt is wrapped in a RuntimeException, so the handler fails instead of
                // answering.
                throw new RuntimeException(e);
            }
            // An empty JSON object is enough, since only the late arrival matters here.
            return new com.google.gson.JsonObject();
        });
        Robolectric.buildActivity(AuctionListActivity.class, new Intent().putExtra("type", 6)).setup().pause().stop().destroy();
        left.countDown();
        // Gives the late answer time to arrive; the test has no asserts and passes as long as
        // nothing throws.
        run(1000);
    }

    @Test
    public void shareSheetOffersPlatformsAndPoster() {
        loggedIn("1001", "t1001");
        AuctionDetailNewActivity s = session("1");
        tap(s.findViewById(R.id.iv_auction_share));
        // The sheet is a PopupWindow, read through the app shadow's latest popup.
        View sheet = shadowOf(app()).getLatestPopupWindow().getContentView();
        assertEquals("分享赚佣金7.50元", ((TextView) sheet.findViewById(R.id.share_get_money)).getText().toString());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.ll_weixin).getVisibility());
        tap(sheet.findViewById(R.id.ll_weixin));
        run(300);
        // no app here can share: the share ends in the listener's error
        assertEquals("分享失败啦", ShadowToast.getTextOfLatestToast());
        // A failed share also closes the sheet.
        assertFalse(shadowOf(app()).getLatestPopupWindow().isShowing());

        // The icon is tapped again to get a new sheet, because the first one has closed.
        tap(s.findViewById(R.id.iv_auction_share));
        tap(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_br_code));
        Dialog poster = ShadowDialog.getLatestDialog();
        assertTrue(poster instanceof PosterDialog && poster.isShowing());
    }
}
