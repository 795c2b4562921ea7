/*
 * Robolectric tests of the "my orders" screens: the status list and its tabs, an order's detail,
 * payment, confirming receipt, search, and lists rebuilt when the activity is recreated. Tests
 * open the list from a badge on the "me" page with orders, step through screens by tapping,
 * passing each Intent from next to start or Robolectric.buildActivity, and call run between steps.
 * They check both the shown views and the records in server.store. Where screens are recreated, an
 * ActivityController drives the rebuild, and EventBus registration shows that the old fragment let
 * go.
 */
package com.torletix.sldc.order;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torletix.sldc.AppTest;
import com.torletix.sldc.R;
import com.torletix.sldc.my.MeTest;

import static com.torletix.sldc.my.MeTest.text;
import com.torletix.sldc.my.MyFragment2;
import com.torletix.sldc.my.voucher.VoucherChooseActivity;
import com.torletix.sldc.order.activity.OrderSearchActivity;
import com.torletix.sldc.order.activity.PersonOrderActivity;
import com.torletix.sldc.order.activity.PersonOrderDetailActivity;
import com.google.gson.JsonObject;
import com.torletix.sldc.qa.pay.PayActivity;
import com.torletix.sldc.qa.pay.PayInterfaceManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** My orders: the list by status, an order's detail and payment, confirming receipt. */
public class OrderTest extends AppTest {
    /** The order list page the pager shows. */
    private static View page(PersonOrderActivity a) {
        // Reads the page from whichever tab the pager currently shows, so results follow
        // setCurrentItem.
        ViewPager vp = a.findViewById(R.id.order_vp);
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(vp.getCurrentItem()).getView();
    }

    /**
     * The badge string must match the index extra the tap sends. "1" taps the unpaid badge and any
     * other value taps the awaiting-receipt badge, which the tests use with "3".
     */
    private PersonOrderActivity orders(String badge) {
        MyFragment2 me = MeTest.me();
        tap(me.getView().findViewById(badge.equals("1") ? R.id.my_order_no_pay_rel : R.id.my_order_wait_receive_rel));
        Intent i = next(me.getActivity(), 2000);
        assertEquals(badge, i.getStringExtra("index"));
        PersonOrderActivity a = start(PersonOrderActivity.class, i);
        run(1000);
        return a;
    }

    @Test
    public void unpaidBadgeListsUnpaidOrderAndOpensItsDetail() {
        PersonOrderActivity a = orders("1");
        ViewPager vp = a.findViewById(R.id.order_vp);
        // Index "1" opens the pager on the unpaid tab.
        assertEquals(1, vp.getCurrentItem());
        View row = text(page(a), "清代青花缠枝莲纹碗");
        assertNotNull(row);
        assertNotNull(text(page(a), "去付款"));
        // The title's grandparent is the row view that takes the tap.
        tap((View) row.getParent().getParent());
        Intent detail = next(a, 2000);
        assertEquals(PersonOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("A0901", detail.getStringExtra("order_id"));
        PersonOrderDetailActivity d = start(PersonOrderDetailActivity.class, detail);
        run(1000);
        // The icon in the split-payment view opens the choice of instalment counts, and picking
        // "2笔" splits the amount in two.
        tap(d.findViewById(R.id.divided_pay_view).findViewById(R.id.iv));
        tap((View) text(MeTest.topWindow(), "2笔").getParent());
        run(1000);
        assertNull(text(d.getWindow().getDecorView(), "已支付")); // both instalments unpaid
        assertEquals(d.findViewById(R.id.divided_pay_view).getWidth(), ((View) text(d.getWindow().getDecorView(), "第2笔 400.00元").getParent()).getWidth()); // listed under the first, as wide
    }

    @Test
    public void weChatPaymentStaysUnpaidUntilMarkedPaid() {
        PersonOrderActivity list = orders("1");
        tap((View) text(list.getWindow().getDecorView(), "清代青花缠枝莲纹碗").getParent().getParent());
        PersonOrderDetailActivity detail = start(PersonOrderDetailActivity.class, next(list, 2000));
        run(1000);
        tap(detail.findViewById(R.id.ll_voucher));
        Intent vi = next(detail, 2000);
        VoucherChooseActivity voucher = start(VoucherChooseActivity.class, vi);
        run(1000);
        tap(voucher.findViewById(R.id.voucher_body));
        tap(voucher.findViewById(R.id.tv_title_right));
        // Passes the voucher screen's result code and Intent back to the request the detail screen
        // made.
        shadowOf(detail).receiveResult(vi, shadowOf(voucher).getResultCode(), shadowOf(voucher).getResultIntent());
        run(1000);
        assertNotNull(text(detail.getWindow().getDecorView(), "清代青花缠枝莲纹碗"));
        tap(detail.findViewById(R.id.goto_pay_2));
        Intent i = next(detail, 2000);
        assertEquals(PayActivity.class.getName(), i.getComponent().getClassName());
        // Built through a controller so the pay screen can be torn down at the end.
        ActivityController<PayActivity> payScreen = Robolectric.buildActivity(PayActivity.class, i).setup();
        PayActivity pay = payScreen.get();
        run(1000);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.rel_post).getVisibility()); // offline transfer offered
        assertEquals(((TextView) detail.findViewById(R.id.tv_order_detail_id)).getText().toString(), ((TextView) pay.findViewById(R.id.copy_payment_id)).getText().toString()); // its panel names the order
        tap(pay.findViewById(R.id.cb5));
        assertNotNull(text(pay.getWindow().getDecorView(), "订单号")); // the order number's label
        tap(pay.findViewById(R.id.cb2));
        tap(pay.findViewById(R.id.button_pay));
        run(1000);
        // With cb2 picked, the pay record has payment_type "1" and amount "750.00", and the order
        // stays at status "0".
        JsonObject po = server.store.where("pay_orders", "order_id", "A0901").get(0);
        assertEquals("1", po.get("payment_type").getAsString());
        assertEquals("750.00", po.get("amount").getAsString());
        assertEquals("0", server.store.find("auction_orders", "order_id", "A0901").get("order_status").getAsString());

        // The success callback alone changes nothing while the server record is unpaid.
        PayInterfaceManager.getInstance().onSuccess(); // WeChat reports back, the server has no payment yet
        run(1000);
        assertEquals(View.GONE, pay.findViewById(R.id.custom_pay_success).getVisibility());
        assertEquals("0", server.store.find("auction_orders", "order_id", "A0901").get("order_status").getAsString());

        // Marking the record paid makes the next callback show success and move the order to
        // status "10".
        po.addProperty("paid", true);
        PayInterfaceManager.getInstance().onSuccess();
        run(1000);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.custom_pay_success).getVisibility());
        assertEquals("10", server.store.find("auction_orders", "order_id", "A0901").get("order_status").getAsString());
        // Ends the pay screen's lifecycle so it does not outlive the test.
        payScreen.pause().stop().destroy();
    }

    @Test
    public void confirmingReceiptFinishesTheOrder() {
        // "3" opens the list on the awaiting-receipt tab.
        PersonOrderActivity list = orders("3");
        View confirm = text(page(list), "确认收货");
        assertNotNull(text(page(list), "民国粉彩花鸟瓶"));
        tap(confirm);
        Dialog d = ShadowDialog.getLatestDialog();
        tap(((android.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        run(1000);
        // Confirming moves A0902 to status "30", and its row leaves the tab.
        assertEquals("30", server.store.find("auction_orders", "order_id", "A0902").get("order_status").getAsString());
        assertNull(text(page(list), "民国粉彩花鸟瓶"));
    }

    @Test
    public void aReceivedOrderReloadsTheReviewTabFromItsFirstPage() {
        // Ten store orders at state "30" and not yet rated. With A0903 that makes eleven to rate,
        // more than one page holds. create_time drops by n seconds each, so their order is fixed.
        for (int n = 0; n < 10; n++) { // with A0903, two pages to review
            JsonObject goods = new JsonObject(), order = new JsonObject();
            goods.addProperty("goods_id", "1");
            goods.addProperty("goods_name", "紫檀手串" + n);
            order.add("goods_info", goods);
            order.addProperty("order_id", "S" + n);
            order.addProperty("user_id", "1001");
            order.addProperty("order_state", "30");
            order.addProperty("had_comment", "0");
            order.addProperty("order_amount", "880.00");
            order.addProperty("create_time", System.currentTimeMillis() / 1000 - 86400 - n);
            server.store.add("store_orders", order);
        }
        PersonOrderActivity list = orders("3");
        ViewPager vp = list.findViewById(R.id.order_vp);
        RecyclerView review = ((FragmentPagerAdapter) vp.getAdapter()).getItem(4).getView().findViewById(R.id.xRecyclerView_order);
        vp.setCurrentItem(4);
        run(300);
        // Reaching the end loads the second page.
        review.smoothScrollToPosition(review.getAdapter().getItemCount() - 1); // to the end, which loads the second page
        run(1000);
        // 13 items: one refresh header, eleven orders and one load footer.
        assertEquals(1 + 11 + 1, review.getAdapter().getItemCount()); // refresh header, orders, load footer
        vp.setCurrentItem(3);
        run(300);
        tap(text(page(list), "确认收货"));
        tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        run(1000);
        // After the receipt the tab reloads from its first page instead of adding to the eleven,
        // leaving 12: header, ten orders, footer.
        assertEquals(1 + 10 + 1, review.getAdapter().getItemCount()); // the first page again, each order once
    }

    @Test
    public void confirmingReceiptOfTheRowBelowAReceivedOneFinishesThatOrder() {
        JsonObject order = OrderServiceTest.storeOrderAwaitingReceipt(server.store); // listed above A0902
        PersonOrderActivity list = orders("3");
        // Both rows are resolved before the first tap, so below keeps the view object the second
        // order had at that moment.
        View first = text(page(list), "紫檀手串"), below = text(page(list), "民国粉彩花鸟瓶");
        while (!(first.getParent() instanceof RecyclerView)) first = (View) first.getParent();
        while (!(below.getParent() instanceof RecyclerView)) below = (View) below.getParent();
        tap(first.findViewById(R.id.btn_order_item_proff));
        tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        run(1000);
        // The state change shows on the object that storeOrderAwaitingReceipt returned.
        assertEquals("30", order.get("order_state").getAsString());
        tap(below.findViewById(R.id.btn_order_item_proff)); // the row has moved up into the first one's place
        tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        run(1000);
        assertEquals("30", server.store.find("auction_orders", "order_id", "A0902").get("order_status").getAsString());
        assertNull(text(page(list), "民国粉彩花鸟瓶"));
    }

    @Test
    public void theReceiveTabRebuiltByTheSystemStillListsOnlyOrdersToReceive() {
        MyFragment2 me = MeTest.me();
        tap(me.getView().findViewById(R.id.my_order_wait_receive_rel));
        // A controller is kept so the same screen can be recreated later.
        ActivityController<PersonOrderActivity> screen = Robolectric.buildActivity(PersonOrderActivity.class, next(me.getActivity(), 2000)).setup();
        run(1000);
        Fragment before = tab(screen.get(), 3);
        screen.recreate(); // as on rotation
        run(1000);
        View shown = tab(screen.get(), 3).getView();
        assertNotNull(text(shown, "民国粉彩花鸟瓶"));
        assertNull(text(shown, "清代青花缠枝莲纹碗")); // the unpaid order stays on its own tab
        // The fragment from before the rebuild is no longer registered on EventBus.
        assertFalse(EventBus.getDefault().isRegistered(before)); // the list rotated away takes no more messages
    }

    /** The status tab at index i, as the system keeps it. */
    private static Fragment tab(PersonOrderActivity a, int i) {
        // Pager fragments are tagged "android:switcher:<pager id>:<index>" in the child manager of
        // the fragment in replace_layout, so the rebuilt instance is found there.
        return a.getSupportFragmentManager().findFragmentById(R.id.replace_layout).getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.order_vp + ":" + i);
    }

    @Test
    public void aSearchRebuiltByTheSystemListsTheSameMatches() {
        PersonOrderActivity list = orders("3");
        tap(list.findViewById(R.id.iv_search));
        ActivityController<OrderSearchActivity> screen = Robolectric.buildActivity(OrderSearchActivity.class, next(list, 2000)).setup();
        run(300);
        EditText box = screen.get().findViewById(R.id.edit_search);
        // Focus is set on the box so the typed text and the Enter key go to it.
        shadowOf(screen.get()).setCurrentFocus(box);
        type(screen.get(), R.id.edit_search, "粉彩");
        // Enter runs the search for "粉彩".
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        run(1000);
        Fragment before = screen.get().getSupportFragmentManager().findFragmentById(R.id.fl_search_container);
        assertNotNull(text(before.getView(), "民国粉彩花鸟瓶"));
        screen.recreate(); // as on rotation
        run(1000);
        View shown = screen.get().findViewById(R.id.fl_search_container);
        assertNotNull(text(shown, "民国粉彩花鸟瓶"));
        assertNull(text(shown, "清代青花缠枝莲纹碗")); // still only the matches
        assertFalse(EventBus.getDefault().isRegistered(before)); // the list rotated away takes no more messages
    }
}
