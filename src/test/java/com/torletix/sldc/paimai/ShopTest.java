/*
 * Robolectric tests of the seller shop screen and of the star-shop and category fragment, run
 * through AppTest helpers against a server that has a data store and replaceable routes for each
 * endpoint. Each test seeds the store or sets routes, then starts an activity or hosts a fragment.
 * It lets the looper run for a fixed number of milliseconds, then checks views, the next started
 * intent or rows in the store. follows() reads the store after each tap on the shop's follow
 * button.
 */
package com.torletix.sldc.paimai;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonParser;
import com.torletix.sldc.AppTest;
import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.home.fragment.FenLeiFragment;
import com.torletix.sldc.my.MeTest;
import com.torletix.sldc.paimai.adapter.AllPingJiaAdapter;
import com.torletix.sldc.paimai.bean.AllPingJiaBean;
import com.torletix.sldc.shops.activity.AuctionGoodsDetailActivity;
import com.torletix.sldc.shops.activity.ShopsActivity;
import com.torletix.sldc.shops.bean.EvaluateListBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.torletix.sldc.home.CircleTest.host;
import static com.torletix.sldc.paimai.AuctionTest.openLot;
import static com.torletix.sldc.paimai.AuctionTest.session;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** From a lot to its seller's shop, and following / unfollowing the seller (the sample user follows it already). */
public class ShopTest extends AppTest {
    @Test
    public void lotLeadsToShopWhereTheSellerIsFollowed() {
        loggedIn("1001", "t1001");
        // commit() writes at once, so the flag is in the "sldc" preferences before the lot screen
        // starts.
        app().getSharedPreferences("sldc", Context.MODE_PRIVATE).edit().putString("is_show_seller", "1").commit();
        server.store.add("seller_comments", JsonParser.parseString("{\"comment_id\": \"2\", \"seller_id\": \"501\", \"user_id\": \"1001\", \"lot_id\": \"401\", \"point\": \"0\", \"content\": \"与描述不符\", \"create_time\": \"1700000000\"}").getAsJsonObject()); // 1 star, beside the sample's 5 stars
        AuctionGoodsDetailActivity lot = openLot(session("1"), "乾隆通宝 宝泉局");
        tap(lot.findViewById(R.id.rl_shops));
        Intent i = next(lot, 2000);
        assertEquals(ShopsActivity.class.getName(), i.getComponent().getClassName());
        ShopsActivity shop = start(ShopsActivity.class, i);
        run(1500);
        assertEquals("古泉阁", ((TextView) shop.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("1200", ((TextView) shop.findViewById(R.id.tv_total_deal_price)).getText().toString()); // its received order A0903
        assertEquals("已关注", ((TextView) shop.findViewById(R.id.tv_message)).getText().toString());
        // The sample's good comment and the point-0 comment added above give one good comment out
        // of two, which shows as 50%.
        assertEquals("50%", ((TextView) shop.findViewById(R.id.tv_good_comment_rate)).getText().toString());
        // The seller starts out followed, so the first tap unfollows: the label changes and no
        // follow row is left. The second tap stores one follow row again.
        tap(shop.findViewById(R.id.tv_message));
        run(500);
        assertEquals("关注", ((TextView) shop.findViewById(R.id.tv_message)).getText().toString());
        assertEquals(0, follows());
        tap(shop.findViewById(R.id.tv_message));
        run(500);
        assertEquals(1, follows());
    }

    @Test
    public void commentsTabShowsTheFirstPageAgainAfterTheSessionsTab() {
        loggedIn("1001", "t1001");
        // Adds ten comments, ids 3 to 12, for seller 501. With the sample comment that makes 11,
        // which the list reaches only after the second page loads.
        for (int c = 3; c <= 12; c++) server.store.add("seller_comments", JsonParser.parseString("{\"comment_id\": \"" + c + "\", \"seller_id\": \"501\", \"user_id\": \"1001\", \"lot_id\": \"401\", \"point\": \"100\", \"content\": \"好评\", \"create_time\": \"1700000000\"}").getAsJsonObject());
        ShopsActivity shop = start(ShopsActivity.class, new Intent(app(), ShopsActivity.class).putExtra("seller_id", "501"));
        run(1500);
        tap(shop.findViewById(R.id.tv_evaluate));
        run(1000);
        shop.findViewById(R.id.sv_shops).scrollTo(0, 100000); // at the bottom, the user swipes up for page 2
        View pull = shop.findViewById(R.id.custom_view);
        // Sends down at y 400, then move and up at y 100, an upward drag of 300 px on the pull
        // view. This is the swipe that asks for the next page.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 100, e[1], 0));
        run(1000);
        ListView comments = shop.findViewById(R.id.lv_evaluate);
        assertEquals(11, comments.getAdapter().getCount());
        tap(shop.findViewById(R.id.tv_auction_field));
        run(1000);
        // Coming back to the comments tab must reload from page one, so item 0 is the sample's
        // comment and not one of the added ones.
        tap(shop.findViewById(R.id.tv_evaluate));
        run(1000);
        assertEquals("品相与描述一致，发货快。", ((EvaluateListBean) comments.getAdapter().getItem(0)).getContent());
    }

    @Test
    public void starShopInTheListOpensItsShop() {
        // One star shop with id 501, so the fragment's list has a single row to touch.
        server.route("MINGXINGDIANPU", r -> JsonParser.parseString("[{\"id\": \"501\", \"level\": \"1\", \"nickname\": \"古泉阁\", \"fensi\": \"12\", \"paipin\": \"3\", \"mingxing\": \"114\", \"headpic\": \"\"}]"));
        FenLeiFragment stars = host(new FenLeiFragment());
        touch(MeTest.text(stars.getView(), "古泉阁"));
        Intent i = next(stars.getActivity(), 1000);
        assertEquals(ShopsActivity.class.getName(), i.getComponent().getClassName());
        // The shop is opened by the seller_id extra, taken from the row's id.
        assertEquals("501", i.getStringExtra("seller_id"));
    }

    @Test
    public void starShopPageSwitchedToACategoryListsThatCategory() {
        server.route("MINGXINGDIANPU", r -> JsonParser.parseString("[]"));
        List<String> asked = new ArrayList<>();
        server.route("LIST_BY_CLASS", r -> { asked.add(r.get("classid")); return JsonParser.parseString("[]"); });
        FenLeiFragment page = host(new FenLeiFragment());
        // The star-shop route returns an empty list, and the only listing request must be the one
        // setId makes, with classid 14.
        page.setId("14");
        run(1000);
        assertEquals(Arrays.asList("14"), asked);
    }

    @Test
    public void starShopListStopsSpinningWhenItsRefreshFails() {
        server.route("MINGXINGDIANPU", r -> JsonParser.parseString("[]"));
        XRefreshView list = host(new FenLeiFragment()).getView().findViewById(R.id.xRecyclerView_fenlei);
        // The route is replaced only after the fragment's first load, so just the refresh below
        // fails.
        server.route("MINGXINGDIANPU", r -> { throw new IllegalStateException("connection dropped"); });
        list.setRefreshing(true);
        run(1000);
        // Once the failed call is handled, no view under the list may still show the refreshing
        // label.
        assertNull(MeTest.text(list, "正在刷新..."));
    }

    @Test
    public void categoryPageKeepsItsCategoryWhenTheSystemRebuildsIt() {
        List<String> asked = new ArrayList<>();
        server.route("LIST_BY_CLASS", r -> { asked.add(r.get("classid")); return JsonParser.parseString("[]"); });
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The fragment is built with category 14 and switched to 15 below. After recreate, its
        // first listing must ask for 15, not the constructor's 14.
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FenLeiFragment("14"), "page").commitNow();
        run(1000);
        ((FenLeiFragment) c.get().getSupportFragmentManager().findFragmentByTag("page")).setId("15"); // the user picks another category
        run(1000);
        // Drops the requests made for 14 and 15, so only those made after recreation are checked.
        asked.clear();
        c.recreate(); // as after turning the phone or the app's process being killed
        run(1000);
        assertEquals(Arrays.asList("15"), asked);
    }

    @Test
    public void reviewRowReusedForALowerRatingShowsOnlyItsStars() {
        List<AllPingJiaBean> reviews = new ArrayList<>();
        for (String xing : new String[]{"5", "2"}) {
            AllPingJiaBean b = new AllPingJiaBean();
            b.setUserName("藏家" + xing);
            b.setXing(xing);
            reviews.add(b);
        }
        AllPingJiaAdapter adapter = new AllPingJiaAdapter(reviews, app());
        ListView list = new ListView(app());
        // The 5-star row's view is passed back as convertView for position 1, so binding the
        // 2-star review must clear the stars left over from before.
        View row = adapter.getView(1, adapter.getView(0, null, list), list); // the list scrolls: the 5-star row comes back for the 2-star review
        // A rating of 2 keeps a background on star 2 and leaves star 3 with none.
        assertNotNull(row.findViewById(R.id.imageView_allpingjia_xing2).getBackground());
        assertNull(row.findViewById(R.id.imageView_allpingjia_xing3).getBackground());
    }

    private long follows() {
        // Counts user_follows rows with follow_id 2001 and user_id 1001, so follows of 2001 by
        // other users are not counted.
        return server.store.where("user_follows", "follow_id", "2001").stream().filter(f -> f.get("user_id").getAsString().equals("1001")).count();
    }
}
