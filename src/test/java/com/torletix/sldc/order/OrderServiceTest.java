/*
 * Robolectric tests that drive the app's own screens through what follows a purchase: rating an
 * order, applying for and cancelling after-sales service, and reaching customer service by chat
 * and by phone. Each step taps a view, takes the Intent that the tap fires with next, starts the
 * target activity from it with start, and calls run so loads can finish. The tests then check the
 * records in server.store, whose sample data includes orders A0903 and A0902. row, page and
 * confirm find a list row, a pager page and the latest dialog's positive button. OrderTest reuses
 * storeOrderAwaitingReceipt.
 */
package com.torletix.sldc.order;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nimlib.MessageImpl;
import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.torletix.sldc.AppTest;
import com.torletix.sldc.MainActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.common.bigpic.ImageOrVideoActivity;
import com.torletix.sldc.my.MeTest;
import com.torletix.sldc.my.MyFragment2;
import com.torletix.sldc.my.activity.CallKFActivity;
import com.torletix.sldc.my.activity.CustomerServiceDetailActivity;
import com.torletix.sldc.my.afterservice.AfterServiceActivity;
import com.torletix.sldc.my.session.kfmm.KFActivity;
import com.torletix.sldc.order.activity.PersonOrderActivity;
import com.torletix.sldc.order.activity.PersonOrderDetailActivity;
import com.torletix.sldc.order.afterpayment.PublishAfterPaymentActivity;
import com.torletix.sldc.order.evaluation.PublishEvaluationActivity;
import com.torletix.sldc.paimai.AuctionTest;
import com.torletix.sldc.paimai.activity.AuctionDetailNewActivity;
import com.torletix.sldc.paimai.fragment.PaiMaiNew4;
import com.torletix.sldc.shops.activity.AuctionGoodsDetailActivity;
import com.torletix.sldc.shops.activity.EvaluationDetailActivity;
import com.torletix.sldc.shops.activity.ShopsActivity;
import com.torletix.sldc.server.Store;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import static com.torletix.sldc.my.MeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** After an order: rating it, after-sales service, contacting customer service. */
public class OrderServiceTest extends AppTest {
    /** The list row (a RecyclerView child) that holds v. */
    private static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // The loop has stopped at the RecyclerView's direct child, so the whole row comes back
        // however deep the matched text sat, and its buttons can be found from it.
        return v;
    }

    /**
     * Index i is the status tab as these tests use it: 0 for all orders, 3 for awaiting receipt, 4
     * for awaiting a rating.
     */
    private static View page(ViewPager vp, int i) {
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(i).getView();
    }

    /**
     * Screens may show either a framework AlertDialog or an AppCompat one, and the two share no
     * button API, so the latest dialog is cast by its type before its positive button is tapped.
     */
    private static void confirm() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        tap(d instanceof AlertDialog ? ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((androidx.appcompat.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Taps the status badge on the "me" page, opens the order list from the Intent that tap fires
     * within 2000, and waits 1000 for its pages to load.
     */
    private static PersonOrderActivity orders(MyFragment2 me, int badge) {
        tap(me.getView().findViewById(badge));
        PersonOrderActivity a = start(PersonOrderActivity.class, next(me.getActivity(), 2000));
        run(1000);
        return a;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void ratingAFinishedOrderSavesTheComment() throws Exception {
        server.store.find("seller_comments", "comment_id", "1").addProperty("comment_id", "2"); // the sample comment holds the id the list size + 1 would give
        // The rate badge opens the list, and page 4 holds the finished order with its rate button.
        PersonOrderActivity list = orders(MeTest.me(), R.id.my_order_wait_pl_rel);
        View order = row(text(page(list.findViewById(R.id.order_vp), 4), "清代紫砂壶"));
        tap(order.findViewById(R.id.btn_order_item_evaluat));
        // The rate button passes the order id to the rating screen.
        Intent i = next(list, 2000);
        assertEquals("A0903", i.getStringExtra("order_id"));
        PublishEvaluationActivity e = start(PublishEvaluationActivity.class, i);
        run(500);
        ((RatingBar) e.findViewById(R.id.rat_bar)).setRating(4);
        tap(text(e.findViewById(R.id.gv), "物有所值"));
        ((EditText) e.findViewById(R.id.qa_description_edt)).append("，包装很用心");
        tap(e.findViewById(R.id.iv_add_pic)); // four photos of one's own (the most one can add)
        // A wait of 0 is enough because the add-photo tap fires the picker Intent at once.
        Intent pick = next(e, 0);
        File png = png("pot.png", 64, 48, 0xFF2E8B57);
        ArrayList<LocalMedia> photos = new ArrayList<>();
        // All four entries point at the same 64×48 green PNG, so each shown photo can be checked
        // by its centre colour.
        for (int k = 0; k < 4; k++) photos.add(new LocalMedia(png.getAbsolutePath(), 0, "image/png", 64, 48));
        // Hands the selection back as the picker's result, under the library's selection key, as
        // if the user had picked four photos.
        shadowOf(e).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, photos));
        // The title bar's right-hand text submits the rating.
        tap(e.findViewById(R.id.tv_title_right));
        run(2000);
        JsonObject c = server.store.find("seller_comments", "order_id", "A0903");
        // Four stars are stored as point "75". The content joins the tapped tag with the text
        // appended after it.
        assertEquals("75", c.get("point").getAsString());
        assertEquals("物有所值，包装很用心", c.get("content").getAsString());
        // Rating also flags the auction order as commented.
        assertEquals("1", server.store.find("auction_orders", "order_id", "A0903").get("had_comment").getAsString());
        assertTrue(e.isFinishing());

        // the order's page shows the fourth photo, drawn, as the others, once scrolled to, and opens it in the viewer
        ViewPager vp = list.findViewById(R.id.order_vp);
        vp.setCurrentItem(0); // 全部, where it is the last row
        run(1000);
        // Another order's title finds a row on the "all" page, and that row's parent is the page's
        // RecyclerView.
        RecyclerView all = (RecyclerView) row(text(page(vp, 0), "清代青花缠枝莲纹碗")).getParent();
        // Scrolling to the last position makes the target order's row bound before it is searched
        // for.
        all.scrollToPosition(all.getAdapter().getItemCount() - 1);
        run(300);
        tap(row(text(all, "清代紫砂壶")));
        PersonOrderDetailActivity od = start(PersonOrderDetailActivity.class, next(list, 2000));
        run(1000);
        ViewGroup pics = od.findViewById(R.id.ll_evaluate_images);
        View fourth = pics.getChildAt(3);
        // With immediate set to true, the image strip scrolls at once so the fourth photo is on
        // screen before it is measured and sampled.
        fourth.requestRectangleOnScreen(new Rect(0, 0, fourth.getWidth(), fourth.getHeight()), true);
        run(200);
        // Once scrolled into view, the fourth photo is as wide as the first.
        assertEquals(pics.getChildAt(0).getWidth(), fourth.getWidth());
        assertEquals(0xFF2E8B57, centre(fourth.findViewById(R.id.iv_item_evaluate_img)));
        touch(fourth);
        Intent v = next(od, 2000);
        // The child at index 3 opens the viewer with position 4.
        assertEquals(4, v.getIntExtra("position", 0));
        ImageOrVideoActivity viewer = start(ImageOrVideoActivity.class, v);
        run(1000);
        assertEquals(0xFF2E8B57, centre(viewer.findViewById(R.id.viewPager_paimai_info_img)));

        // the comment is listed on the seller's shop page and opens in full there
        AuctionDetailNewActivity session = AuctionTest.session("1");
        tap(AuctionTest.tapTarget(AuctionTest.find(session, "乾隆通宝 宝泉局")));
        AuctionGoodsDetailActivity lot = start(AuctionGoodsDetailActivity.class, next(session, 2000));
        run(1500);
        tap(lot.findViewById(R.id.rl_shops));
        ShopsActivity shop = start(ShopsActivity.class, next(lot, 2000));
        run(1000);
        tap(shop.findViewById(R.id.tv_evaluate));
        ListView comments = shop.findViewById(R.id.lv_evaluate);
        // Selecting position 1 brings the new comment's row into view before its text is tapped.
        comments.setSelection(1);
        run(200);
        tap(AuctionTest.tapTarget(text(comments, "物有所值，包装很用心")));
        Intent d = next(shop, 2000);
        // The detail screen is opened with the id of the comment just stored.
        assertEquals(c.get("comment_id").getAsString(), d.getStringExtra("comment_id"));
        EvaluationDetailActivity detail = start(EvaluationDetailActivity.class, d);
        run(1000);
        assertNotNull(text(detail.getWindow().getDecorView(), "物有所值，包装很用心"));
    }

    /** A store order of user 1001 awaiting receipt, made a day ago, so it is listed above the sample's orders. */
    static JsonObject storeOrderAwaitingReceipt(Store store) {
        // Builds the order that storeOrderAwaitingReceipt adds and returns. Callers read later
        // changes from the returned object, such as had_comment or order_state.
        JsonObject goods = new JsonObject(), order = new JsonObject();
        goods.addProperty("goods_id", "1");
        goods.addProperty("goods_name", "紫檀手串");
        order.add("goods_info", goods);
        order.addProperty("order_id", "S1");
        order.addProperty("user_id", "1001");
        // State "20" is the one the awaiting-receipt tab lists.
        order.addProperty("order_state", "20");
        order.addProperty("order_amount", "880.00");
        // Time is in seconds, so 86400 sets the order one day back.
        order.addProperty("create_time", System.currentTimeMillis() / 1000 - 86400);
        store.add("store_orders", order);
        return order;
    }

    @Test
    public void ratingAReceivedStoreOrderCommentsOnTheGoods() {
        JsonObject order = storeOrderAwaitingReceipt(server.store);
        PersonOrderActivity list = orders(MeTest.me(), R.id.my_order_wait_pl_rel);
        tap(row(text(page(list.findViewById(R.id.order_vp), 3), "紫檀手串")).findViewById(R.id.btn_order_item_proff)); // received first
        // Accepts the receipt prompt, after which the order moves to the rating tab on page 4.
        confirm();
        run(1000);
        // Looks the row up again on page 4, because confirming receipt took it off page 3.
        tap(row(text(page(list.findViewById(R.id.order_vp), 4), "紫檀手串")).findViewById(R.id.btn_order_item_evaluat));
        PublishEvaluationActivity e = start(PublishEvaluationActivity.class, next(list, 2000));
        run(500);
        ((RatingBar) e.findViewById(R.id.rat_bar)).setRating(5);
        // At this point the text is only the tag, too short to submit.
        tap(text(e.findViewById(R.id.gv), "品相极佳"));
        tap(e.findViewById(R.id.tv_title_right));
        run(500);
        assertNull(server.store.find("store_comments", "order_id", "S1")); // under 5 characters
        ((EditText) e.findViewById(R.id.qa_description_edt)).append("，老料");
        tap(e.findViewById(R.id.tv_title_right));
        run(1000);
        JsonObject c = server.store.find("store_comments", "order_id", "S1");
        assertEquals("1", c.get("goods_id").getAsString());
        // Five stars are stored as point "100", and the store comment carries the goods id from
        // goods_info.
        assertEquals("100", c.get("point").getAsString());
        // The had_comment flag shows on the object that storeOrderAwaitingReceipt returned.
        assertEquals("1", order.get("had_comment").getAsString());
    }

    @Test
    public void applyingForAfterSalesListsTheRecordUntilCancelled() {
        MyFragment2 me = MeTest.me();
        tap(me.getView().findViewById(R.id.my_order_after_service_rel));
        AfterServiceActivity a = start(AfterServiceActivity.class, next(me.getActivity(), 2000));
        run(1000);
        ViewPager vp = a.findViewById(R.id.service_vp);
        // The row's tv_btn_ button starts an application for that order after the confirm prompt.
        tap(row(text(page(vp, 0), "清代紫砂壶")).findViewById(R.id.tv_btn_));
        confirm();
        Intent i = next(a, 2000);
        assertEquals("A0903", i.getStringExtra("order_id"));
        PublishAfterPaymentActivity p = start(PublishAfterPaymentActivity.class, i);
        run(500);
        tap(p.findViewById(R.id.reason));
        // Reasons are rows in a dialog, and each row is tapped through the parent of its text.
        tap((View) text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "物流损坏").getParent());
        assertEquals("物流损坏", ((TextView) p.findViewById(R.id.reason)).getText().toString());
        ((EditText) p.findViewById(R.id.qa_description_edt)).setText("瓶口有裂");
        tap(p.findViewById(R.id.submit));
        run(1000);
        JsonObject after = server.store.find("after_sales", "order_id", "A0903");
        // The chosen reason is sent as a code, here "2", next to the typed description.
        assertEquals("2", after.get("reason_type").getAsString());
        assertEquals("瓶口有裂", after.get("reason_desc").getAsString());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // The same row's button now reads 已申请.
        assertEquals("已申请", ((TextView) row(text(page(vp, 0), "清代紫砂壶")).findViewById(R.id.tv_btn_)).getText().toString());
        // Tab 1 lists the after-sales records and opens one by its after_sale_id.
        vp.setCurrentItem(1);
        run(500);
        tap(row(text(page(vp, 1), "已提交申请")));
        Intent d = next(a, 2000);
        assertEquals(after.get("after_sale_id").getAsString(), d.getStringExtra("after_sale_id"));
        CustomerServiceDetailActivity detail = start(CustomerServiceDetailActivity.class, d);
        run(1000);
        assertNotNull(text(detail.getWindow().getDecorView(), "瓶口有裂"));
        tap(detail.findViewById(R.id.tv_cancel));
        confirm();
        run(1000);
        // Cancelling from the detail screen sets the record's status to -1.
        assertEquals(-1, after.get("status").getAsInt());
    }

    @Test
    public void anAfterSalesRequestLostOnTheWayLetsTheUserTryAgain() {
        // Every publish request throws, which acts as a dropped connection.
        server.route("PUBLISH_AFTER_PAYMENT", r -> { throw new IllegalStateException("connection dropped"); });
        loggedIn("1001", "t1001");
        // Opens the form directly with the order id, skipping the after-sales list.
        PublishAfterPaymentActivity p = start(PublishAfterPaymentActivity.class, new Intent(app(), PublishAfterPaymentActivity.class).putExtra("order_id", "A0903"));
        ((EditText) p.findViewById(R.id.qa_description_edt)).setText("瓶口有裂");
        tap(p.findViewById(R.id.submit));
        run(1000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the progress dialog can't be cancelled
        // The form stays open with its text, so the user can submit again.
        assertFalse(p.isFinishing());
    }

    @Test
    public void customerServiceChatsAboutAnOrderAndDialsThePhone() {
        MyFragment2 me = MeTest.me();
        PersonOrderActivity list = orders(me, R.id.my_order_wait_receive_rel);
        // The chat button on a row awaiting receipt opens the service chat for account kf1.
        tap(row(text(page(list.findViewById(R.id.order_vp), 3), "民国粉彩花鸟瓶")).findViewById(R.id.btn_order_item_chat_help));
        Intent i = next(list, 2000);
        assertEquals("kf1", i.getStringExtra("account"));
        KFActivity kf = start(KFActivity.class, i);
        // Sending the order card puts kf1 into the recent sessions.
        tap(kf.findViewById(R.id.tv_kf_order_send));
        assertTrue(NimCore.recents.containsKey("kf1"));
        IMMessage reply = MessageBuilder.createTextMessage("kf1", SessionTypeEnum.P2P, "您好，请问有什么可以帮您");
        ((MessageImpl) reply).setFrom("kf1", "客服");
        // The sender is set before delivery so the reply shows as coming from kf1.
        NimCore.receive(reply);
        run(300);
        assertNotNull(text(kf.getWindow().getDecorView(), "您好，请问有什么可以帮您"));

        MainActivity main = (MainActivity) me.getActivity();
        tap(main.findViewById(R.id.main_tab_second));
        // Finds the auction tab's fragment after switching to the second main tab. get() throws if
        // none is attached.
        Fragment auctions = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PaiMaiNew4).findFirst().get();
        // with a live on, its banner slides in and the title bar's service icon gives way to the floating one
        assertEquals(View.VISIBLE, auctions.getView().findViewById(R.id.ll_add).getVisibility());
        tap(auctions.getView().findViewById(R.id.iv_kf_));
        CallKFActivity call = start(CallKFActivity.class, next(main, 2000));
        run(500);
        // Opening the call screen records exactly one talk for user 1001.
        assertEquals(1, server.store.where("kf_talks", "user_id", "1001").size());
        // With CALL_PHONE granted, the tap goes on to the confirm prompt and then to the dial
        // Intent.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(call.findViewById(R.id.call_kefu));
        confirm();
        Intent dial = next(call, 1000);
        // The number is handed to the dialler with ACTION_DIAL rather than called directly.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-555-0100", dial.getDataString());
    }
}
