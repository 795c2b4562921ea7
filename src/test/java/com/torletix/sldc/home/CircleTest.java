/*
 * Tests of the home tab's circle and nearby screens against the stub server. Some go through
 * MainActivity by way of circle(), others place one fragment in a bare FragmentActivity with
 * host(), and the rest start a single activity or drive an adapter with no screen. Several tests
 * replace an endpoint with server.route to return fixed JSON, to answer with StubServer.Fail or to
 * throw. Results are checked in the views and in server.store.
 */
package com.torletix.sldc.home;

import android.content.Intent;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.torletix.sldc.AppTest;
import com.torletix.sldc.MainActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.article.personcenter.FansAndAttentionListActivity;
import com.torletix.sldc.article.personcenter.model.FansOrAttentionAdapter;
import com.torletix.sldc.article.personcenter.model.FansOrAttentionItem;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.home.activity.PostDetailActivity;
import com.torletix.sldc.home.fragment.GuanZhuFragment;
import com.torletix.sldc.home.fragment.ShouYeFirstNew;
import com.torletix.sldc.home.fragment.SpecialAreaFragment;
import com.torletix.sldc.my.MeTest;
import com.torletix.sldc.my.MyFragment2;
import com.torletix.sldc.my.activity.MyScanActivity;
import com.torletix.sldc.my.activity.QrCodeBigActivity;
import com.torletix.sldc.my.activity.UserMessageActivity;
import com.torletix.sldc.server.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Arrays;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The community circle on the home tab lists the posts, a post opens its detail; my QR card, scanning a card. */
public class CircleTest extends AppTest {
    /** The home tab's 圈子, from the main screen. */
    static MainActivity circle() {
        MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class));
        run(1000);
        tap(main.findViewById(R.id.main_tab_first));
        tap(MeTest.text(main.findViewById(R.id.home_tabs), "圈子"));
        run(1000);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        return main;
    }

    /** A fragment of the home screens shown alone in a plain activity. */
    public static <F extends Fragment> F host(F f) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its view exists when run lets its first
        // requests answer.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        run(1000);
        return f;
    }

    @Test
    public void hotPostsTabRebuiltByTheSystemListsItsClassAgain() {
        loggedIn("1001", "t1001");
        java.util.List<String> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Records each classid the endpoint is asked for and answers with a failure, because only
        // the request matters here. A copy-on-write list is used because the handler runs on the
        // server side while the test thread reads it.
        server.route("LIST_BY_CLASS", r -> { asked.add(r.get("classid")); throw new StubServer.Fail("0", "暂无数据"); });
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GuanZhuFragment("14", com.torletix.sldc.utils.Config.LIST_BY_CLASS)).commitNow();
        run(1000);
        // Clears the requests of the first creation so that the assertion sees only those made
        // after recreate.
        asked.clear();
        // recreate destroys and rebuilds the activity, and the fragment manager restores the
        // fragment instead of the constructor call above; the assertion shows that classid 14
        // survives the restore.
        c.recreate(); // as after turning the phone or the app's process being killed
        run(1000);
        assertTrue(asked.contains("14"));
    }

    @Test
    public void changeViewIconOnTheRecommendTabKeepsTheHomeOpen() {
        ShouYeFirstNew home = host(new ShouYeFirstNew());
        // There is no assertion: the test passes as long as the click and the 200 ms after it
        // throw nothing.
        home.getView().findViewById(R.id.iv_change_view).performClick();
        run(200);
    }

    @Test
    public void specialAreaRefreshWithNoAreasLeftEmptiesTheList() {
        // A one-element array lets the route lambda read the current value, so setting now[0]
        // changes what the next request gets.
        String[] now = {"[{\"level\": 1, \"level_name\": \"钱币专区\", \"forum_list\": []}]"};
        server.route("FORM_LIST", r -> JsonParser.parseString("{\"now_list\": " + now[0] + ", \"other_list\": [], \"auth_content\": \"\"}"));
        XRefreshView list = host(new SpecialAreaFragment()).getView().findViewById(R.id.xRecyclerView_special);
        assertNotNull(MeTest.text(list, "钱币专区"));
        now[0] = "[]";
        // setRefreshing(true) starts a refresh as a pull would, so FORM_LIST is asked again and
        // returns the empty list.
        list.setRefreshing(true);
        run(1000);
        assertNull(MeTest.text(list, "钱币专区"));
    }

    @Test
    public void diamondBadgeShowsOnAFanRowThatShowedNoBadge() {
        FansOrAttentionItem plain = new FansOrAttentionItem(), diamond = new FansOrAttentionItem();
        plain.is_following = diamond.is_following = "1";
        diamond.vip_level = "20";
        FansOrAttentionAdapter adapter = new FansOrAttentionAdapter();
        adapter.setData(Arrays.asList(plain, diamond));
        // The FrameLayout serves only as the parent for inflation; one holder is then bound to the
        // plain item and then to the vip_level 20 item, as a recycled row would be.
        FansOrAttentionAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(app()), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.my_sldc_level).getVisibility());
    }

    /** The users who liked post 1, 新收的一件青花盘, as 藏友甲 sees them: 书画收藏家, not followed. */
    private static XRefreshView likes() {
        loggedIn("1001", "t1001");
        FansAndAttentionListActivity a = start(FansAndAttentionListActivity.class, new Intent(app(), FansAndAttentionListActivity.class)
                .putExtra("for_user_id", "1").putExtra("type", "2"));
        run(500);
        XRefreshView list = a.findViewById(R.id.fansanddattention_list);
        assertNotNull(MeTest.text(list, "书画收藏家"));
        return list;
    }

    @Test
    public void aFailedRefreshOfTheLikeListStopsSpinning() {
        XRefreshView list = likes();
        // From here on every request to this endpoint throws, so the refresh can only end in
        // failure.
        server.route("FANS_AND_ATTENTION", r -> { throw new IllegalStateException("connection dropped"); });
        list.setRefreshing(true);
        run(1000);
        // The refreshing label being gone shows that the failed refresh still stopped the header.
        assertNull(MeTest.text(list, "正在刷新..."));
    }

    @Test
    public void aFollowFromTheLikeListStaysWhenTheRowIsDrawnAgain() {
        XRefreshView list = likes();
        tap(list.findViewById(R.id.addattention_rel));
        run(500);
        assertEquals(1, server.store.where("user_follows", "follow_id", "2003").size());
        // Rebinds the row from the adapter's data, so the follow must have been recorded there and
        // not only in the view.
        list.getAdapter().notifyDataSetChanged(); // the row is bound again, as when scrolled away and back
        run(200);
        assertEquals("已关注", ((TextView) list.findViewById(R.id.attention_tv)).getText().toString());
    }

    @Test
    public void circleListsPostsAndOpensOne() {
        loggedIn("1001", "t1001");
        MainActivity main = circle();
        // The row is taken as the direct parent of the post's title text.
        View row = (View) MeTest.text(main.getWindow().getDecorView(), "一幅山水小品").getParent();
        assertEquals("书画收藏家", ((TextView) row.findViewById(R.id.user_name)).getText().toString());
        // The time must show a four-digit year followed by two-digit month, day, hour and minute.
        assertTrue(((TextView) row.findViewById(R.id.create_time)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        tap(row.findViewById(R.id.forum_prise_count));
        run(500);
        assertEquals("1", ((TextView) row.findViewById(R.id.forum_prise_count)).getText().toString());
        // The like is stored against object 2, the same post whose id the detail intent carries
        // below.
        assertEquals(1, server.store.where("likes", "object_id", "2").size());
        tap(row);
        Intent i = next(main, 2000);
        assertEquals("2", i.getStringExtra("xinxi_id"));
        PostDetailActivity post = start(PostDetailActivity.class, i);
        run(1000);
        assertEquals("书画收藏家", ((TextView) post.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("13", server.store.find("forum_posts", "xinxi_id", "2").get("xinxi_click").getAsString());
    }

    @Test
    public void aPulledCircleStopsTheCountdownOfTheAuctionRowItDiscards() {
        loggedIn("1001", "t1001");
        // Times are in seconds: the auction started an hour ago and ends 3960 s (66 minutes) from
        // now, so a countdown is running when the list shows.
        long now = System.currentTimeMillis() / 1000;
        server.route("FORM_LIST", r -> JsonParser.parseString("[{\"list_type\": 3, \"auction_info\": {\"auction_id\": \"1\", \"auction_name\": \"泉韵2026秋季拍卖会\","
                + " \"auction_state\": 4, \"auction_type\": 1, \"cur_time\": \"" + now + "\", \"auction_start_time\": \"" + (now - 3600) + "\", \"auction_end_time\": \"" + (now + 3960) + "\"}}]"));
        MainActivity main = circle();
        TextView countdown = main.findViewById(R.id.tv_auction_countdown);
        assertTrue(countdown.isShown());
        View list = countdown;
        while (!(list instanceof XRefreshView)) list = (View) list.getParent();
        ((XRefreshView) list).setRefreshing(true); // pulled down
        run(1000);
        // After the refresh the row was rebuilt, so the earlier TextView is no longer the one
        // found in the window.
        assertNotSame(countdown, main.findViewById(R.id.tv_auction_countdown));
        String shown = countdown.getText().toString();
        // SystemClock here is Robolectric's clock, which run advances through idleFor; the loop
        // lasts 61 s on that clock, long enough for one step of a countdown on the discarded view.
        for (long end = SystemClock.uptimeMillis() + 61000; SystemClock.uptimeMillis() < end; ) run(1000); // over a minute, the countdown's step
        assertEquals(shown, countdown.getText().toString());
    }

    @Test
    public void myQrCardThenScanACardAndFollow() throws Exception {
        MyFragment2 me = MeTest.me();
        tap(me.getView().findViewById(R.id.user_head_image1));
        UserMessageActivity profile = start(UserMessageActivity.class, next(me.getActivity(), 2000));
        run(1000);
        tap(profile.findViewById(R.id.rel_crcode));
        QrCodeBigActivity card = start(QrCodeBigActivity.class, next(profile, 2000));
        assertEquals("藏友甲", ((TextView) card.findViewById(R.id.textView_head_name)).getText().toString());

        MyScanActivity scan = start(MyScanActivity.class, new Intent(app(), MyScanActivity.class));
        // QRCodeView's private camera field is read by reflection to reach the Camera that
        // Robolectric shadows.
        Field f = QRCodeView.class.getDeclaredField("camera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(scan.findViewById(R.id.zxingview));
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code is encoded at the preview size so that each module pixel maps to exactly one
        // luminance byte.
        BitMatrix code = new QRCodeWriter().encode(System.getProperty("sldc.api") + "api/user_card?for_user_id=2003",
                BarcodeFormat.QR_CODE, size.width, size.height);
        // NV21 layout: width×height luminance bytes plus half as many chroma bytes, e.g. 640×480
        // gives 307200 + 153600 = 460800. Only the luminance plane is filled, 0 for dark modules
        // and 255 for light ones.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) for (int x = 0; x < size.width; x++) frame[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
        // Hands the frame to the preview callback as if the camera had delivered it.
        shadowOf(camera).invokePreviewCallback(frame);
        // Polls up to about 3 s for the result panel to show.
        for (int i = 0; i < 30 && !scan.findViewById(R.id.scan_result_rel).isShown(); i++) run(100);
        assertEquals("书画收藏家", ((TextView) scan.findViewById(R.id.textView_head_name)).getText().toString());
        assertEquals("+关注", ((TextView) scan.findViewById(R.id.attention)).getText().toString());
        tap(scan.findViewById(R.id.attention));
        run(500);
        assertEquals("已关注", ((TextView) scan.findViewById(R.id.attention)).getText().toString());
        assertEquals(1, server.store.where("user_follows", "follow_id", "2003").size());
    }
}
