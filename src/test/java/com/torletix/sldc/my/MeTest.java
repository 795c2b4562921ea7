/*
 * Tests the Me tab and the screens it leads to, each against the stub server's store. me() logs in
 * the sample user, opens the main screen and switches to the Me tab, then drains the activities
 * started so far so that later next() calls see only what the test triggers. open() taps a view on
 * the tab, checks the class of the screen that launched and starts it. text() finds shown views by
 * exact text, and topWindow() reaches popup content through the window manager's global view list.
 * Tests seed or edit store rows first, then check both the screen and the store.
 */
package com.torletix.sldc.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.galleryfinal.PhotoSelectActivity;
import com.example.gridpassword.GridPasswordView;
import com.google.gson.JsonObject;
import com.torletix.sldc.AppTest;
import com.torletix.sldc.MainActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.login.MobileLoginActivity;
import com.torletix.sldc.message.MessageListActivity;
import com.torletix.sldc.message.MessageManagerActivity;
import com.torletix.sldc.my.activity.MyShangChangLYActivity;
import com.torletix.sldc.my.activity.MyZhangHuActivity;
import com.torletix.sldc.my.activity.SellerAssetsActivity;
import com.torletix.sldc.my.activity.SellerCashActivity;
import com.torletix.sldc.my.activity.SettingActivity;
import com.torletix.sldc.my.activity.Setting_ReaderMeActivity;
import com.torletix.sldc.my.activity.UserMessageActivity;
import com.torletix.sldc.my.activity.WithdrawCashSuccessActivity;
import com.torletix.sldc.my.addressmanage.addresscontroller.AddDeliveryAddressActivity;
import com.torletix.sldc.my.addressmanage.addresscontroller.DeliveryAddressListActivity;
import com.torletix.sldc.my.myearnestmoney.MyEarnestMoneyListActivity;
import com.torletix.sldc.my.salershop.shopv2.SalerAuthStep1Activity;
import com.torletix.sldc.my.salershop.shopv2.SalerShopHomeActivity;
import com.torletix.sldc.my.voucher.VoucherListActivity;
import com.torletix.sldc.order.activity.AccountListActivity;
import com.torletix.sldc.order.activity.LoadingWebArtActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab and the screens it opens. */
public class MeTest extends AppTest {
    /** The Me tab (main screen, tab 4) as the logged-in sample user sees it; screens the start opened are set aside. */
    public static MyFragment2 me() {
        // The login is stored before MainActivity starts, so the screen comes up logged in.
        loggedIn("1001", "t1001");
        return me(start(MainActivity.class, new Intent(app(), MainActivity.class)));
    }

    /** The Me tab of this main screen; screens the start opened are set aside. */
    private static MyFragment2 me(MainActivity main) {
        // Gives the main screen time to load before the tab is tapped.
        run(1000);
        tap(main.findViewById(R.id.main_tab_five));
        // And gives the Me tab time to fill in from the server.
        run(1500);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // Only a visible MyFragment2 is taken; get() throws if there is none.
        return (MyFragment2) main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MyFragment2 && f.isVisible()).findFirst().get();
    }

    /** The Me tab after logging in with the sample password on the login screen, as the user with this mobile. */
    private static MyFragment2 login(String mobile) {
        // The consent flag that StartTest reads as agree is stored as true before the login screen
        // starts.
        app().getSharedPreferences("sldc", Context.MODE_PRIVATE).edit().putBoolean("agree", true).commit();
        MobileLoginActivity login = start(MobileLoginActivity.class, new Intent());
        type(login, R.id.ed_name, mobile);
        ((EditText) login.findViewById(R.id.ed_password)).setText("123456"); // over the one the last login left
        touch(login.findViewById(R.id.button_login));
        // The login screen's next activity is the main screen, which is started and switched to
        // the Me tab.
        return me(start(MainActivity.class, next(login, 3000)));
    }

    /** The Me tab with the normal account's panel: the sample user has a shop, so it shows the seller's until 个人账户 is checked. */
    public static MyFragment2 meNormal() {
        MyFragment2 me = me();
        tap(me.getView().findViewById(R.id.my_fragment_normal_account_rb));
        return me;
    }

    /** The first shown view under root whose text is text, or null. */
    public static View text(View root, String text) {
        // Matches the whole text, and only on a view that isShown, so hidden copies are skipped;
        // the search is depth-first in child order.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = text(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /**
     * Searches the activity's whole window, starting from its decor view.
     */
    private static View text(Activity a, String text) {
        return text(a.getWindow().getDecorView(), text);
    }

    /** Taps the Me tab's view id and opens the screen it starts. */
    private static <A extends Activity> A open(MyFragment2 me, int id, Class<A> type) {
        tap(me.getView().findViewById(id));
        Intent i = next(me.getActivity(), 2000);
        // Fails at once if the tap opened some other screen.
        assertEquals(type.getName(), i.getComponent().getClassName());
        return start(type, i);
    }

    /** The newest window on screen (a popup's content). */
    @SuppressWarnings("unchecked")
    public static View topWindow() {
        // Popups are separate windows that an activity's view tree does not reach, so
        // WindowManagerGlobal's private mViews list is read by reflection; its last entry is the
        // most recently added window.
        try {
            Class<?> g = Class.forName("android.view.WindowManagerGlobal");
            java.lang.reflect.Field f = g.getDeclaredField("mViews");
            f.setAccessible(true);
            java.util.List<View> views = (java.util.List<View>) f.get(g.getMethod("getInstance").invoke(null));
            return views.get(views.size() - 1);
        } catch (ReflectiveOperationException e) {
            // A missing class, field or method fails the test as an AssertionError.
            throw new AssertionError(e);
        }
    }

    /**
     * Text of the TextView with this id under root.
     */
    private static String shown(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardShowsProfileAccountBadgesBidsAndExpress() {
        MyFragment2 f = me();
        View v = f.getView();
        assertEquals("藏友甲", shown(v, R.id.user_nick));
        assertEquals("100.00", shown(v, R.id.normal_account_balance_tv));
        assertEquals("300.00", shown(v, R.id.normal_account_earnest_tv));
        assertEquals("1", shown(v, R.id.my_order_no_pay_message_tv));
        assertEquals("1", shown(v, R.id.my_order_wait_receive_message_tv));
        assertEquals("商家店铺", shown(v, R.id.my_service_seller_tv));
        // One string carries both counts, the lots bid on and the lots leading.
        assertEquals("参拍1件，领先1件", shown(v, R.id.join_bid_count_tv));
        assertTrue(((androidx.recyclerview.widget.RecyclerView) v.findViewById(R.id.recommend_rv)).getAdapter().getItemCount() > 0);
        // The tap goes to the parent of the found text rather than to the text itself.
        tap((View) text(v, "快件已到达北京朝阳营业点").getParent());
        Intent express = next(f.getActivity(), 2000);
        assertEquals(LoadingWebArtActivity.class.getName(), express.getComponent().getClassName());
        // The check reads only the extras' string form; the data string and extras are printed as
        // the failure message.
        assertTrue(express.getDataString() + express.getExtras(), String.valueOf(express.getExtras()).contains("order_id=A0902"));
    }

    @Test
    public void recommendedLotEndingInUnderTwoHoursCountsDownInHours() {
        View row = text(me().getView().findViewById(R.id.recommend_rv), "民国十八年 中国银行 壹圆"); // the sample lot ends in 2 h
        while (row.findViewById(R.id.tv_sale_end_time) == null) row = (View) row.getParent();
        String left = shown(row, R.id.tv_sale_end_time);
        // With under two hours left, for example 01:59:58, the countdown starts with 01:.
        assertTrue(left, left.startsWith("01:"));
    }

    @Test
    public void walletShowsBalanceAndAccountRecords() {
        MyZhangHuActivity w = open(meNormal(), R.id.normal_account_balance_rel, MyZhangHuActivity.class);
        run(1000);
        // The total is 400.00, of which 100.00 is usable, the same figure the tab shows as
        // balance.
        assertEquals("400.00", shown(w.getWindow().getDecorView(), R.id.tv_zhanghu_balance));
        assertEquals("可用余额：100.00元", shown(w.getWindow().getDecorView(), R.id.tv_zhanghu_usable));
        tap(w.findViewById(R.id.rl_zhanghu_detail));
        AccountListActivity list = start(AccountListActivity.class, next(w, 2000));
        run(1000);
        assertNotNull(text(list, "收入"));
        // The record row shows its kind, 收入, and a signed amount, +100.00元.
        assertNotNull(text(list, "+100.00元"));
    }

    @Test
    public void bondRecordsListThePaidBond() {
        MyEarnestMoneyListActivity a = open(meNormal(), R.id.normal_account_earnest_rel, MyEarnestMoneyListActivity.class);
        run(1000);
        assertNotNull(text(a, "300元"));
        assertNotNull(text(a, "上周银元专场"));
        // The unfreeze control sits in the row two levels above the session title.
        tap(((View) text(a, "上周银元专场").getParent().getParent()).findViewById(R.id.jiedong_rel));
        run(1000);
        // Unfreezing sets unfrozen to 1 on bond B1000 in the store.
        assertEquals("1", server.store.find("bonds", "order_id", "B1000").get("unfrozen").getAsString());
    }

    @Test
    public void refreshingTheBondListDropsABondReturnedMeanwhile() {
        MyEarnestMoneyListActivity a = open(meNormal(), R.id.normal_account_earnest_rel, MyEarnestMoneyListActivity.class);
        run(1000);
        server.store.find("bonds", "order_id", "B1000").addProperty("unfrozen", "1"); // returned after its session
        ((XRefreshView) a.findViewById(R.id.earnestmoney_list)).setRefreshing(true);
        run(1000);
        // The returned bond is gone after the refresh, and with no bonds left the no_data view
        // shows.
        assertNull(text(a, "上周银元专场"));
        assertTrue(a.findViewById(R.id.no_data).isShown());
    }

    @Test
    public void couponsListTheUsersCoupon() {
        VoucherListActivity a = open(me(), R.id.my_service_coupon, VoucherListActivity.class);
        run(1000);
        assertNotNull(text(a, "新人满减券"));
        ArrayList<View> more = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(more, "查看不可用优惠券", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, more.size()); // the list's footer; the empty state's bar stays hidden
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the avatar's pixels
    public void editingTheProfileSavesTheNicknameAndAnAppraisersFields() throws Exception {
        // Logs in by mobile on the login screen, not through loggedIn, to get the appraiser
        // account.
        MyFragment2 me = login("13800000002");
        UserMessageActivity a = open(me, R.id.user_head_image1, UserMessageActivity.class); // 王老师, an appraiser
        run(1000);
        assertEquals("男", shown(a.getWindow().getDecorView(), R.id.tv_sex));
        a.findViewById(R.id.sv_msg).scrollBy(0, 3000); // a swipe down to his rows
        // The three appraiser rows must show for this account; the same rows are checked as hidden
        // for 藏友甲 at the end.
        for (int id : new int[]{R.id.rel_zsxingming, R.id.rel_ccly, R.id.rel_miaoshu}) assertTrue(a.findViewById(id).isShown());
        touch(a.findViewById(R.id.rel_ccly));
        Intent pick = next(a, 2000);
        // a parcelled intent hands the editor a copy of the list, not the screen's own
        MyShangChangLYActivity fields = start(MyShangChangLYActivity.class, new Intent(pick).putStringArrayListExtra("mysc", new ArrayList<>(pick.getStringArrayListExtra("mysc"))));
        run(1000);
        touch(text(fields, "瓷器"));
        touch(text(fields, "钱币"));
        touch(fields.findViewById(R.id.rel_back));
        // The editor's result code and intent are handed back to the profile screen by hand,
        // paired with the pick intent.
        shadowOf(a).receiveResult(pick, shadowOf(fields).getResultCode(), shadowOf(fields).getResultIntent());
        run(200);
        // The chosen fields appear as tags inside tag_myinfoq.
        assertNotNull(text(a.findViewById(R.id.tag_myinfoq), "瓷器"));
        assertNotNull(text(a.findViewById(R.id.tag_myinfoq), "钱币"));
        a.findViewById(R.id.sv_msg).scrollBy(0, -3000);
        touch(a.findViewById(R.id.rel_nicheng));
        ((EditText) a.findViewById(R.id.edt_nicheng)).setText("王老师");
        touch(text(a, "保存"));
        run(1000);
        assertEquals("王老师", server.store.find("users", "user_id", "2002").get("nickname").getAsString());
        // Saving writes the nickname and the comma-joined fields to the user's store row.
        assertEquals("瓷器,钱币", server.store.find("users", "user_id", "2002").get("zj_shanchang").getAsString());
        touch(a.findViewById(R.id.rel_headpic)); // a new avatar from the gallery, shown from its upload here and on 我的
        PhotoSelectActivity gallery = start(PhotoSelectActivity.class, next(a, 2000));
        // A 90 by 60 image in a single colour, 0xff2060c0, so any pixel of the shown avatar
        // identifies it.
        File face = png("face.png", 90, 60, 0xff2060c0);
        shadowOf(gallery).receiveResult(next(gallery, 0), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(face)));
        run(2000);
        // After the upload, the profile's avatar shows that colour at its centre.
        assertEquals(0xff2060c0, centre(a.findViewById(R.id.img_header)));
        touch(a.findViewById(R.id.rel_back));
        ((ActivityController<?>) ReflectionHelpers.getField(shadowOf(me.getActivity()), "controller")).pause().resume(); // back on 我的
        run(1000);
        // The Me tab shows the new avatar as well.
        assertEquals(0xff2060c0, centre(me.getView().findViewById(R.id.user_head_image1)));
        a.findViewById(R.id.sv_msg).scrollBy(0, 3000);
        touch(a.findViewById(R.id.rel_ccly));
        pick = next(a, 2000);
        // The editor is opened again to check that the saved fields come back preselected.
        fields = start(MyShangChangLYActivity.class, new Intent(pick).putStringArrayListExtra("mysc", new ArrayList<>(pick.getStringArrayListExtra("mysc"))));
        run(1000);
        assertNotNull(text(fields.findViewById(R.id.tag_myinfo), "瓷器"));
        assertNotNull(text(fields.findViewById(R.id.tag_myinfo), "钱币"));
        // A chosen field is no longer offered in tag_addtaginfo.
        assertNull(text(fields.findViewById(R.id.tag_addtaginfo), "钱币"));
        UserMessageActivity plain = open(login("13800000001"), R.id.user_head_image1, UserMessageActivity.class); // 藏友甲 is no appraiser
        run(1000);
        plain.findViewById(R.id.sv_msg).scrollBy(0, 3000);
        // For a non-appraiser, the same rows stay hidden after the same scroll.
        for (int id : new int[]{R.id.rel_zsxingming, R.id.rel_ccly, R.id.rel_miaoshu}) assertFalse(plain.findViewById(id).isShown());
    }

    @Test
    public void addingAnAddressWithTheAreaWheel() {
        SettingActivity s = open(me(), R.id.iv_kf, SettingActivity.class);
        tap(s.findViewById(R.id.address_manage_rel));
        DeliveryAddressListActivity list = start(DeliveryAddressListActivity.class, next(s, 2000));
        run(1000);
        assertNotNull(text(list, "张三"));
        tap(list.findViewById(R.id.submit));
        AddDeliveryAddressActivity add = start(AddDeliveryAddressActivity.class, next(list, 2000));
        ((EditText) add.findViewById(R.id.realname_edit)).setText("李四");
        ((EditText) add.findViewById(R.id.phone_edit)).setText("13900000002");
        ((EditText) add.findViewById(R.id.detail_edit)).setText("长安街2号");
        // The area row opens a wheel popup; its confirm button accepts the current selection.
        tap(add.findViewById(R.id.rel_address));
        // The wheel is its own window, so it is reached through topWindow.
        tap(topWindow().findViewById(R.id.tv_confirm));
        assertTrue(((TextView) add.findViewById(R.id.area_edit)).getText().length() > 0);
        tap(add.findViewById(R.id.submit));
        run(1000);
        JsonObject a = server.store.find("addresses", "true_name", "李四");
        assertEquals("长安街2号", a.get("area_info").getAsString());
        // With the wheel untouched, the district saved is 东城区, and the street line is stored as
        // area_info.
        assertEquals("东城区", a.get("area").getAsString());
        assertTrue(add.isFinishing());
    }

    @Test
    public void tappingTheDefaultAddressKeepsItTicked() {
        SettingActivity s = open(me(), R.id.iv_kf, SettingActivity.class);
        tap(s.findViewById(R.id.address_manage_rel));
        DeliveryAddressListActivity list = start(DeliveryAddressListActivity.class, next(s, 2000));
        run(1000);
        CheckBox box = list.findViewById(R.id.address_ifdefault);
        tap(box);
        // Tapping the default address's box leaves it checked instead of clearing it.
        assertTrue(box.isChecked());
    }

    @Test
    public void settingsClearCacheAndCheckVersion() throws Exception {
        MyFragment2 me = me();
        // A file of 4096 zero bytes in the external cache makes the shown size 4.00KB (4096 / 1024
        // = 4, with two decimals).
        new java.io.File(app().getExternalCacheDir(), "img.cache").createNewFile();
        java.nio.file.Files.write(new java.io.File(app().getExternalCacheDir(), "img.cache").toPath(), new byte[4096]);
        SettingActivity s = open(me, R.id.iv_kf, SettingActivity.class);
        assertEquals("4.00KB", shown(s.getWindow().getDecorView(), R.id.textview_cachesize));
        tap(s.findViewById(R.id.rel_cleancache));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // After confirming, no files are left in the external cache dir.
        assertEquals(0, app().getExternalCacheDir().listFiles().length);
        tap(s.findViewById(R.id.rel_readerme));
        Setting_ReaderMeActivity about = start(Setting_ReaderMeActivity.class, next(s, 2000));
        // The about screen shows the app name followed by V and the version, 4.4.3.
        assertEquals("示例应用V4.4.3", shown(about.getWindow().getDecorView(), R.id.txt_version));
    }

    @Test
    public void systemMessagesOpenFromTheMessageCentre() {
        MessageManagerActivity m = open(me(), R.id.my_message_rel, MessageManagerActivity.class);
        run(1000);
        tap(m.findViewById(R.id.ll_msg_system));
        Intent i = next(m, 2000);
        // The system-message entry opens the list with type "3" as a string extra.
        assertEquals("3", i.getStringExtra("type"));
        MessageListActivity list = start(MessageListActivity.class, i);
        run(1000);
        assertNotNull(text(list, "欢迎来到藏友社区，完成实名认证可参与更多拍卖"));
        // The item's time must be exactly a yyyy-MM-dd HH:mm stamp.
        assertTrue(shown(list.getWindow().getDecorView(), R.id.iv_notify_item_timer).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        // Opening the list sets message 1's status to 63 in the store.
        assertEquals("63", server.store.find("messages", "message_id", "1").get("status").getAsString());
    }

    @Test
    public void sellerAuthenticationOpensForARealNamedUserWithoutShop() {
        loggedIn("1001", "t1001");
        // Dropping shops entry 1 and seller_auths entry 0, and adding a real-name row with
        // review_status 4, leaves the user real-named without a shop, so the seller entry reads
        // 商家认证.
        server.store.list("shops").remove(1);
        server.store.list("seller_auths").remove(0);
        JsonObject real = new JsonObject();
        real.addProperty("user_id", "1001");
        real.addProperty("review_status", "4");
        server.store.add("real_names", real);
        MyFragment2 me = me();
        assertEquals("商家认证", shown(me.getView(), R.id.my_service_seller_tv));
        SalerAuthStep1Activity a = open(me, R.id.my_service_seller_rel, SalerAuthStep1Activity.class);
        run(500);
        // The step-one screen is checked only by its one_auth_iv view being present.
        assertNotNull(a.findViewById(R.id.one_auth_iv));
    }

    @Test
    public void shopOwnerOpensShopHome() {
        loggedIn("1001", "t1001");
        // seller_id 502 is stored in the prefs before the Me tab opens.
        app().getSharedPreferences("sldc", Context.MODE_PRIVATE).edit().putString("seller_id", "502").commit();
        JsonObject sold = new JsonObject(); // a received order of the shop's session
        sold.addProperty("order_id", "A0990");
        sold.addProperty("auction_id", "2");
        sold.addProperty("order_amount", "500.00");
        // With auction_id 2 and order_status 30, this order belongs to the shop's session that is
        // waiting for settlement.
        sold.addProperty("order_status", "30");
        server.store.add("auction_orders", sold);
        SalerShopHomeActivity a = open(me(), R.id.my_service_seller_rel, SalerShopHomeActivity.class);
        run(1000);
        assertNotNull(text(a, "藏友甲的小店"));
        assertEquals("1笔", shown(a.getWindow().getDecorView(), R.id.sale_r_auction_count)); // the session waiting for settlement, as the assets screen counts it
        tap(a.findViewById(R.id.lin2));
        SellerAssetsActivity assets = start(SellerAssetsActivity.class, next(a, 2000));
        tap(assets.findViewById(R.id.tv_commit));
        SellerCashActivity cash = start(SellerCashActivity.class, next(assets, 2000));
        run(1000);
        // The take-all button fills in the whole amount of that order, 500.00.
        tap(cash.findViewById(R.id.tv_all_extract));
        assertEquals("500.00", shown(cash.getWindow().getDecorView(), R.id.tv_total_balance));
        ImageView mark = cash.findViewById(R.id.iv_selected_tx); // the chosen session's mark: the checked (red) shape
        // getCurrent gives the drawable for the mark's present state, and its fill 0xffed544f is
        // the checked shape's colour.
        assertEquals(0xffed544f, ((GradientDrawable) mark.getDrawable().getCurrent()).getColor().getDefaultColor());
        // A pay password is set both as the has_pay_password pref and on the stub's balance row,
        // so submitting asks for it and checks it.
        app().getSharedPreferences("sldc", Context.MODE_PRIVATE).edit().putString("has_pay_password", "1").commit();
        server.store.find("user_balances", "user_id", "1001").addProperty("pay_password", "135790");
        tap(cash.findViewById(R.id.tv_commit));
        ((GridPasswordView) ((ViewGroup) topWindow().findViewById(R.id.pwd_pay)).getChildAt(3)).setPassword("135790");
        assertNotNull(text(start(WithdrawCashSuccessActivity.class, next(cash, 2000)), "提现申请已提交"));
        // The withdrawal row for seller 502 holds the full 500.00.
        assertEquals("500.00", server.store.find("seller_withdrawals", "seller_id", "502").get("amount").getAsString());
    }

    @Test
    public void sellerCashTotalsALargeSessionToTheCent() {
        loggedIn("1001", "t1001");
        app().getSharedPreferences("sldc", Context.MODE_PRIVATE).edit().putString("seller_id", "502").commit();
        JsonObject sold = new JsonObject();
        sold.addProperty("order_id", "A0991");
        sold.addProperty("auction_id", "2");
        // 1234567.89 has nine significant digits, more than a float keeps (as a float it becomes
        // 1234567.875), so the total shows to the cent only if the amount is not carried as a
        // float.
        sold.addProperty("order_amount", "1234567.89");
        sold.addProperty("order_status", "30");
        server.store.add("auction_orders", sold);
        // Started directly, without the shop home, with only the seller_id pref set above.
        SellerCashActivity cash = start(SellerCashActivity.class, new Intent());
        run(1000);
        tap(cash.findViewById(R.id.tv_all_extract));
        assertEquals("1234567.89", shown(cash.getWindow().getDecorView(), R.id.tv_total_balance));
    }
}
