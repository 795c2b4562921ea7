/*
 * Drives the launch flow and the main screen under Robolectric against the stub server. The splash
 * activity is started, the intent it fires next is read back, and that screen is then started by
 * hand, so each step checks which screen comes next before it runs. The consent test starts with
 * no stored login, while the others call loggedIn first so the splash goes to MainActivity. Tabs
 * are switched by tapping their radio buttons, and shown() decides which fragment is on screen
 * from the fragment manager rather than from view visibility.
 */
package com.torletix.sldc.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.AppTest;
import com.torletix.sldc.MainActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.my.MyFragment2;
import com.torletix.sldc.paimai.fragment.PaiMaiNew4;
import com.torletix.sldc.qa.fragment.LectureRoomFragment;
import com.torletix.sldc.server.StubServer;
import com.torletix.sldc.store.fragment.HomeFragment;
import com.torletix.sldc.utils.SharePreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** First launch (consent, server time, guide, login screen) and the main screen and its tabs. */
public class StartTest extends AppTest {
    @Test
    public void firstLaunchAsksConsentThenShowsGuideThenLogin() {
        PrevLoginActivity splash = start(PrevLoginActivity.class, new Intent());
        android.app.Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertFalse(SharePreferenceUtil.getBoolean(app(), "agree"));

        tap(consent.findViewById(R.id.confirm_btn));
        assertTrue(SharePreferenceUtil.getBoolean(app(), "agree"));
        // The server-time answer arrives asynchronously, so the loop polls the prefs for time_diff
        // up to 50 times with run(100) between checks (about 5 s at most) and stops as soon as the
        // key exists; the assert below fails if it never appears.
        for (int i = 0; i < 50 && !app().getSharedPreferences("sldc", Context.MODE_PRIVATE).contains("time_diff"); i++) run(100);
        assertNotNull(app().getSharedPreferences("sldc", Context.MODE_PRIVATE).getAll().get("time_diff"));
        View guide = splash.findViewById(R.id.guide);
        assertEquals(View.VISIBLE, guide.getVisibility());

        tap(splash.findViewById(R.id.lueluelue));
        // Tapping lueluelue leaves the guide; next waits up to 3000 ms for the activity the splash
        // starts.
        Intent login = next(splash, 3000);
        assertEquals(MobileFastLoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void loggedInUserReachesMainScreenWithAuctionTab() {
        loggedIn("1001", "t1001");
        PrevLoginActivity splash = start(PrevLoginActivity.class, new Intent());
        // With a stored login the splash goes to MainActivity instead of a login screen.
        Intent main = next(splash, 3000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // Robolectric only records started activities, so the intent has to be started here to get
        // the real screen.
        MainActivity activity = start(MainActivity.class, main);
        run(1500);
        // The auction tab, the second button, is the one selected on arrival, not the first.
        assertTrue(((RadioButton) activity.findViewById(R.id.main_tab_second)).isChecked());
        assertTrue(shown(activity, PaiMaiNew4.class));
        ListView lots = activity.findViewById(R.id.listView_sale);
        assertEquals("嘉庆通宝 宝源局", ((TextView) lots.findViewById(R.id.tv_sale_name)).getText().toString());
        // key_words_default is not inside the list; it is found from the list's grandparent, the
        // layout that also holds the search bar.
        assertEquals("紫檀手串", ((TextView) ((View) lots.getParent().getParent()).findViewById(R.id.key_words_default)).getText().toString());
        // findViewById on a ListView searches only the rows currently laid out, so row 3 is
        // scrolled in before its header views can be read.
        lots.setSelection(3);
        run(100);
        assertEquals("泉韵2026秋季拍卖会", ((TextView) lots.findViewById(R.id.tv_meeting_name)).getText().toString());
        // Only the shape of the stamp is checked (ending in yyyy-MM-dd HH:mm), so the test does
        // not depend on today's date.
        assertTrue(((TextView) lots.findViewById(R.id.tv_meeting_start_time_cn)).getText().toString().matches(".*\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        // Scrolling to the last row brings the footer holding tv_history into view.
        lots.smoothScrollToPosition(lots.getCount() - 1);
        run(1000);
        View history = lots.findViewById(R.id.tv_history);
        // The view's centre, (left + right) / 2, must be within 1 px of half the list width; for
        // example, width 1080 with edges 400 and 680 gives 540 on both sides.
        assertEquals(lots.getWidth() / 2, (history.getLeft() + history.getRight()) / 2, 1); // 查看历史拍场 > is centred
        assertEquals("首页", ((RadioButton) activity.findViewById(R.id.main_tab_first)).getText().toString());
        assertEquals("讲堂", ((RadioButton) activity.findViewById(R.id.main_tab_fourth)).getText().toString());
        assertEquals("我的", ((RadioButton) activity.findViewById(R.id.main_tab_five)).getText().toString());

        tap(activity.findViewById(R.id.main_tab_first));
        assertTrue(shown(activity, HomeFragment.class));
        assertTrue(((RecyclerView) activity.findViewById(R.id.parent_rv)).getChildCount() > 0);
        tap(activity.findViewById(R.id.main_tab_fourth));
        assertTrue(shown(activity, LectureRoomFragment.class));
        RecyclerView courses = activity.findViewById(R.id.xrv_course);
        assertTrue(courses.getChildCount() > 0);
        assertEquals("明清瓷器入门", ((TextView) courses.findViewById(R.id.tv_course_title)).getText().toString());
        tap(activity.findViewById(R.id.main_tab_five));
        assertTrue(shown(activity, MyFragment2.class));
        assertEquals("藏友甲", ((TextView) activity.findViewById(R.id.user_nick)).getText().toString());

        // The third tab does not switch fragments: it opens a dialog whose ll_home_post row must
        // be shown.
        tap(activity.findViewById(R.id.main_tab_third));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.ll_home_post).isShown());
    }

    @Test
    public void startGoesOnWhenServerTimeFails() {
        loggedIn("1001", "t1001");
        // Every GET_SERVER_CUR_TIME request now fails with a server error, and the splash must
        // still reach the main screen.
        server.route("GET_SERVER_CUR_TIME", r -> {
            throw new StubServer.Fail("0", "服务器繁忙");
        });
        Intent main = next(start(PrevLoginActivity.class, new Intent()), 3000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void mainScreenRecreatedStillSwitchesTabs() {
        loggedIn("1001", "t1001");
        // setup() runs create, start and resume, and the controller is kept so the activity can be
        // recreated below.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        run(1500);
        // recreate() returns a new instance; the tab tap must go to that one, not the old
        // destroyed activity.
        MainActivity activity = main.recreate().get(); // as after turning the phone or the app's process being killed
        run(1500);
        tap(activity.findViewById(R.id.main_tab_five));
        assertTrue(shown(activity, MyFragment2.class));
    }

    /**
     * True when the fragment manager holds a visible fragment of this type; isVisible is checked
     * along with the type, so a fragment that is added but hidden does not count.
     */
    private static boolean shown(MainActivity activity, Class<?> type) {
        return activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.isVisible());
    }
}
