/*
 * Robolectric tests for wallet flows: cash withdrawal to a bound or a typed-in bank card, amount
 * and real-name checks, the VIP, points and invite web pages, and the seller deposit payment. Each
 * test seeds rows in `server.store` and preferences, then drives the screens by tapping and
 * starting the Intents they launch. Afterwards it checks balances and records in the store. `open`
 * follows one tap to one screen and waits for it. `firstEdit` and `loaded` search view trees depth
 * first for the first `EditText` or `WebView`.
 */
package com.torletix.sldc.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torletix.sldc.AppTest;
import com.torletix.sldc.R;
import com.torletix.sldc.article.personcenter.MyUpgradeActivity;
import com.torletix.sldc.my.activity.InvitationFriendsActivity;
import com.torletix.sldc.my.activity.MyZhangHuActivity;
import com.torletix.sldc.my.activity.ZhTiXianActivity;
import com.torletix.sldc.my.cash.CashActivity;
import com.torletix.sldc.my.cash.CashTypeChooseActivity;
import com.torletix.sldc.my.cash.cashaccount.CashAccountAddBankCardOrUnBindActivity;
import com.torletix.sldc.my.salershop.shopv2.PayRemoveMoneyActivity;
import com.torletix.sldc.my.salershop.shopv2.RemoveMoneyActivity;
import com.torletix.sldc.my.salershop.shopv2.SalerShopHomeActivity;
import com.torletix.sldc.order.activity.CertificationActivity;
import com.torletix.sldc.order.activity.LoadingBannerWebActivity;
import com.torletix.sldc.order.activity.LoadingWebArtActivity;
import com.torletix.sldc.paimai.earnestmoney.PayEarnestMoneyActivity;
import com.torletix.sldc.qa.pay.PayActivity;
import com.torletix.sldc.qa.pay.PayInterfaceManager;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.torletix.sldc.my.MeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Withdrawing cash, VIP and points, inviting friends, the seller deposit. */
public class WalletTest extends AppTest {
    /** Taps the view and starts the screen it opens. */
    private static <A extends Activity> A open(Activity from, View button, Class<A> type) {
        // The tap must start `type` within 2000; the screen then gets 700 to finish its loading
        // before the test continues.
        tap(button);
        Intent i = next(from, 2000);
        assertEquals(type.getName(), i.getComponent().getClassName());
        A a = start(type, i);
        run(700);
        return a;
    }

    /**
     * Searches depth first in child order and returns the first `EditText` found, or null when
     * there is none. The pay-password widgets hold their input field somewhere inside.
     */
    private static EditText firstEdit(View v) {
        if (v instanceof EditText) return (EditText) v;
        // The `instanceof` test in the loop condition skips plain views, so only groups are
        // descended into.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = firstEdit(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    /** The address the screen's web view loaded. */
    private static String loaded(Activity a) {
        // Starts from the decor view, so a `WebView` anywhere in the window is found.
        return loaded(a.getWindow().getDecorView());
    }

    private static String loaded(View v) {
        // The URL comes from Robolectric's shadow, which records the last address loaded. The
        // first `WebView` found wins, and the result is null if there is none.
        if (v instanceof WebView) return shadowOf((WebView) v).getLastLoadedUrl();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String url = loaded(((ViewGroup) v).getChildAt(i));
            if (url != null) return url;
        }
        return null;
    }

    @Test
    public void withdrawingToANewlyBoundBankCard() {
        // The Me fragment of the normal user 1001. Its balance row leads to the wallet.
        MyFragment2 me = MeTest.meNormal();
        // what a real-named user who set the pay password 135790 has stored
        JsonObject real = new JsonObject();
        real.addProperty("user_id", "1001");
        real.addProperty("review_status", "4");
        server.store.add("real_names", real);
        // The pay password is marked as set, so withdrawing asks for it instead of sending the
        // user to set one.
        app().getSharedPreferences("sldc", Context.MODE_PRIVATE).edit().putString("has_pay_password", "1").commit();
        server.store.find("user_balances", "user_id", "1001").addProperty("pay_password", "135790");

        MyZhangHuActivity wallet = open(me.getActivity(), me.getView().findViewById(R.id.normal_account_balance_rel), MyZhangHuActivity.class);
        CashActivity cash = open(wallet, wallet.findViewById(R.id.rl_zhanghu_cash), CashActivity.class);
        // The amount shown comes from user 1001's balance row, here 100.00.
        assertEquals("可提现金额:100.00元", ((TextView) cash.findViewById(R.id.cash_useful_money)).getText().toString());
        tap(cash.findViewById(R.id.cash_choose_type_tv));
        Intent chooseIntent = next(cash, 2000);
        // The chooser is kept behind a controller so that it can later be paused and resumed to
        // reload its card list.
        ActivityController<CashTypeChooseActivity> chooser = Robolectric.buildActivity(CashTypeChooseActivity.class, chooseIntent).setup();
        CashTypeChooseActivity choose = chooser.get();
        run(700);
        // Adding a card first asks for the pay password. Entering six digits submits it, and on
        // success the add-card screen is started.
        tap(choose.cash_add_card);
        firstEdit(choose.pwd_pay).setText("135790");
        CashAccountAddBankCardOrUnBindActivity add = start(CashAccountAddBankCardOrUnBindActivity.class, next(choose, 2000));
        ((EditText) add.findViewById(R.id.add_card_num_ext)).setText("6222020000000000001");
        // The wait lets the card number be looked up, so the bank name field is filled in by the
        // app.
        run(700);
        assertEquals("中国工商银行", ((EditText) add.findViewById(R.id.add_card_bank_name_ext)).getText().toString());
        ((EditText) add.findViewById(R.id.add_card_user_name_ext)).setText("张三");
        ((EditText) add.findViewById(R.id.add_card_bank_branch_ext)).setText("朝阳支行");
        tap(add.findViewById(R.id.add_card_now));
        run(700);
        JsonObject card = server.store.find("bank_cards", "card_num", "6222020000000000001");
        assertEquals("1001", card.get("user_id").getAsString());
        // Saving the card stores it under the user and closes the add screen.
        assertTrue(add.isFinishing());

        // Pausing and resuming makes the chooser fetch its list again, so the newly bound card
        // appears.
        chooser.pause().resume();
        run(700);
        // The bank name label sits two levels inside the clickable row, so its grandparent is
        // tapped.
        tap((View) text(choose.getWindow().getDecorView(), "中国工商银行").getParent().getParent());
        assertTrue(choose.isFinishing());
        // The chooser's result is handed to the cash screen by hand, which then shows the chosen
        // card.
        shadowOf(cash).receiveResult(chooseIntent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("中国工商银行", ((TextView) cash.findViewById(R.id.cash_type_title)).getText().toString());
        ((EditText) cash.findViewById(R.id.cash_money_amount)).setText("60");
        tap(cash.findViewById(R.id.cash_now));
        // Submitting asks for the pay password, and entering it sends the withdrawal request.
        firstEdit(cash.pwd_pay).setText("135790");
        run(700);
        JsonObject record = server.store.find("cash_records", "user_id", "1001");
        assertEquals("60.00", record.get("amount").getAsString());
        assertEquals(card.get("bankcard_id").getAsString(), record.get("bankcard_id").getAsString());
        // The 60 is taken from the balance: 100.00 - 60.00 = 40.00. An account record of -60.00
        // with state "20" is written, and a dialog confirms.
        assertEquals("40.00", server.store.find("user_balances", "user_id", "1001").get("balance").getAsString());
        assertEquals("20", server.store.find("account_records", "order_amount", "-60.00").get("order_state").getAsString());
        assertTrue(((AlertDialog) ShadowDialog.getLatestDialog()).isShowing());
    }

    @Test
    public void withdrawingToABankCardTypedIn() {
        loggedIn("1001", "t1001");
        JsonObject real = new JsonObject();
        real.addProperty("user_id", "1001");
        real.addProperty("review_status", "4");
        server.store.add("real_names", real);
        app().getSharedPreferences("sldc", Context.MODE_PRIVATE).edit().putString("mobile", "13800000001").putString("has_pay_password", "1").commit();
        server.store.find("user_balances", "user_id", "1001").addProperty("pay_password", "135790");
        // This screen takes every card detail as typed text, with no bound card.
        ZhTiXianActivity a = start(ZhTiXianActivity.class, new Intent());
        run(500);
        ((EditText) a.findViewById(R.id.chikaren)).setText("张三");
        ((EditText) a.findViewById(R.id.kahao)).setText("6222020000000000001");
        ((EditText) a.findViewById(R.id.kaihuhang)).setText("中国工商银行");
        ((EditText) a.findViewById(R.id.card_area)).setText("朝阳支行");
        ((EditText) a.findViewById(R.id.money)).setText("60");
        tap(a.findViewById(R.id.btn_tixian));
        // The pay-password dialog is in the topmost window, not in the activity's own view tree.
        firstEdit(MeTest.topWindow().findViewById(R.id.pwd_pay)).setText("135790");
        run(700);
        assertEquals("40.00", server.store.find("user_balances", "user_id", "1001").get("balance").getAsString());
        // The balance drops from 100.00 to 40.00, and the screen closes after a successful
        // withdrawal.
        assertTrue(a.isFinishing());
    }

    @Test
    public void aLonePointAsTheAmountIsRefused() {
        MyFragment2 me = MeTest.meNormal();
        MyZhangHuActivity wallet = open(me.getActivity(), me.getView().findViewById(R.id.normal_account_balance_rel), MyZhangHuActivity.class);
        CashActivity cash = open(wallet, wallet.findViewById(R.id.rl_zhanghu_cash), CashActivity.class);
        ((EditText) cash.findViewById(R.id.cash_money_amount)).setText(".");
        tap(cash.findViewById(R.id.cash_now));
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addingABankCardAsksForRealNameFirst() {
        MyFragment2 me = MeTest.meNormal();
        MyZhangHuActivity wallet = open(me.getActivity(), me.getView().findViewById(R.id.normal_account_balance_rel), MyZhangHuActivity.class);
        CashActivity cash = open(wallet, wallet.findViewById(R.id.rl_zhanghu_cash), CashActivity.class);
        CashTypeChooseActivity choose = open(cash, cash.findViewById(R.id.cash_choose_type_tv), CashTypeChooseActivity.class);
        // User 1001 has no `real_names` row here, so adding a card is stopped by a dialog, and its
        // positive button opens certification.
        tap(choose.cash_add_card);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("需要实名认证", shadowOf(d).getTitle().toString());
        tap(d.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(CertificationActivity.class.getName(), next(choose, 1000).getComponent().getClassName());
    }

    @Test
    public void vipAndPointsOpenTheMemberPages() {
        MyFragment2 me = MeTest.meNormal();
        LoadingWebArtActivity vip = open(me.getActivity(), me.getView().findViewById(R.id.open_vip_now), LoadingWebArtActivity.class);
        // The VIP page URL is the configured address plus the user id and token as query
        // parameters.
        assertEquals(Config.MEMBER_CORE_H5 + "?userid=1001&token=t1001", loaded(vip));
        MyUpgradeActivity points = open(me.getActivity(), me.getView().findViewById(R.id.normal_account_score_rel), MyUpgradeActivity.class);
        // The URL is passed as the failure message, so a mismatch shows the address actually
        // loaded.
        assertTrue(loaded(points), loaded(points).endsWith("/member-upgrade?userid=1001"));
    }

    @Test
    public void invitingFriendsShowsTheUsersInvitePage() {
        MyFragment2 me = MeTest.me();
        InvitationFriendsActivity a = open(me.getActivity(), me.getView().findViewById(R.id.my_fragment_invite_friends_now), InvitationFriendsActivity.class);
        // The invite page carries only the user id, with no token.
        assertEquals(Config.INVITE_FRIENDS + "?userid=1001", loaded(a));
    }

    @Test
    public void sellerDepositOpensThePromisePageAndItsPaymentStaysUnpaidUntilMarkedPaid() {
        loggedIn("1001", "t1001");
        // A stored seller id gives the Me screen a seller balance row leading to the shop.
        app().getSharedPreferences("sldc", Context.MODE_PRIVATE).edit().putString("seller_id", "502").commit();
        MyFragment2 me = MeTest.me();
        SalerShopHomeActivity shop = open(me.getActivity(), me.getView().findViewById(R.id.seller_account_balance_rel), SalerShopHomeActivity.class);
        run(500);
        tap(shop.findViewById(R.id.show_remove_money_tip));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(text(dialog, "未缴纳保证金"));
        LoadingBannerWebActivity page = open(shop, dialog.findViewById(R.id.submit), LoadingBannerWebActivity.class);
        // The promise page is a web page addressed by seller and user. Its Intent also carries the
        // current credit level, "10".
        assertTrue(loaded(page), loaded(page).contains("PAY_PROMISE?seller_id=502&userid=1001"));
        assertEquals("10", page.getIntent().getStringExtra("credit_level"));

        // the page is the server's; its pay step is the app's deposit screen, which nothing in the app starts
        PayRemoveMoneyActivity.start(page, "502");
        PayRemoveMoneyActivity levels = start(PayRemoveMoneyActivity.class, next(page, 2000));
        run(500);
        assertEquals("信用较高", ((TextView) levels.findViewById(R.id.level_one_title)).getText().toString());
        tap(levels.findViewById(R.id.submit));
        Intent i = next(levels, 2000);
        // The pay screen is kept behind a controller so that it can be torn down at the end.
        ActivityController<PayActivity> payScreen = Robolectric.buildActivity(PayActivity.class, i).setup();
        PayActivity pay = payScreen.get();
        run(1000);
        tap(pay.findViewById(R.id.button_pay));
        run(1000);
        JsonObject bond = server.store.find("seller_bond_orders", "seller_id", "502");
        JsonObject po = server.store.where("pay_orders", "order_id", bond.get("order_id").getAsString()).get(0);
        // The deposit creates a bond order for seller 502 and a pay order of 500.00 linked by
        // `order_id`.
        assertEquals("500.00", po.get("amount").getAsString());
        // A success callback alone leaves the credit level at "10". The level moves to "20" only
        // after the pay order is marked paid and success is reported again.
        PayInterfaceManager.getInstance().onSuccess();
        run(1000);
        assertEquals("10", server.store.find("shops", "seller_id", "502").get("credit_level").getAsString());
        po.addProperty("paid", true);
        PayInterfaceManager.getInstance().onSuccess();
        run(1000);
        assertEquals("20", server.store.find("shops", "seller_id", "502").get("credit_level").getAsString());
        tap(pay.findViewById(R.id.success_back));
        assertTrue(pay.isFinishing());
        // The pay result is delivered by hand. The levels screen then closes and starts the
        // promise screen, which now offers the next level up.
        shadowOf(levels).receiveResult(i, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        assertTrue(levels.isFinishing());
        RemoveMoneyActivity promise = start(RemoveMoneyActivity.class, next(levels, 2000));
        assertEquals("升级到信用极高（5000元）", ((TextView) promise.findViewById(R.id.submit)).getText().toString());
        // Tearing down the pay screen ends its lifecycle before the next test.
        payScreen.pause().stop().destroy();
    }

    @Test
    public void aWeChatBondPaymentReportedAfterTheAppsProcessWasRestartedClosesItsScreen() {
        // `wx_type` of `bzj_pay` routes the response to the deposit payment handling.
        SharePreferenceUtil.setValue(app(), "wx_type", "bzj_pay");
        PayEarnestMoneyActivity.sendParamsBean2 = null; // the payment screen's process died while WeChat was open
        WXPayEntryActivity wx = start(WXPayEntryActivity.class, new Intent());
        PayResp ok = new PayResp();
        ok.errCode = 0;
        // An error code of 0 is a successful payment. With the saved parameters gone, the entry
        // screen must still finish rather than stay open.
        wx.onResp(ok);
        run(500);
        assertTrue(wx.isFinishing());
    }
}
