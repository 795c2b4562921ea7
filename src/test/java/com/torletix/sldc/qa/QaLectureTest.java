/*
 * Robolectric tests that drive the lecture room, an expert's column and its articles, a paid
 * event, bought items, and the appraiser's answer, refuse, price and apply screens. Each test
 * seeds or edits `server.store`, opens screens, and checks both the views and what the taps wrote
 * back to the store. Four helpers chain screens together: `tab` returns the visible fragment of a
 * main-screen tab, `open` taps a view and starts the activity that tap queued, `shown` polls a
 * window for a text, and `tapRow` climbs from that text to the view that takes the tap. Some tests
 * reset static state in `finally` or before they start, because statics outlive a test in the same
 * JVM. `answerByVoice` is package-visible so `QaTest` can reuse it.
 */
package com.torletix.sldc.qa;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.example.gridpassword.GridPasswordView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.torletix.sldc.AppTest;
import com.torletix.sldc.MainActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.my.MeTest;
import com.torletix.sldc.my.MyFragment2;
import com.torletix.sldc.my.activity.AlreadyBoughtListActivity;
import com.torletix.sldc.my.activity.AnswererAuthenticationActivity;
import com.torletix.sldc.my.activity.AnswererSettingActivity;
import com.torletix.sldc.my.activity.SettingPriceActivity;
import com.torletix.sldc.my.activity.AnswererTaDetailActivity;
import com.torletix.sldc.my.activity.ApplyAnswererActivity;
import com.torletix.sldc.my.activity.MyQAGemmologistActivity;
import com.torletix.sldc.my.activity.QAAccountDetailActivity;
import com.torletix.sldc.my.activity.SelectFieldActivity;
import com.torletix.sldc.paimai.chatroomfinal.data.SendParamsBean;
import com.torletix.sldc.qa.activity.ActivityListActivity;
import com.torletix.sldc.qa.activity.LectureRoomLiveDetail;
import com.torletix.sldc.qa.activity.CourseListActivity;
import com.torletix.sldc.qa.audio.AudioRecorderManager;
import com.torletix.sldc.qa.course.CourseActivity;
import com.torletix.sldc.qa.audio.SLDCVoiceView;
import com.torletix.sldc.qa.activity.LiveListActivity;
import com.torletix.sldc.qa.activity.QAMainActivity;
import com.torletix.sldc.qa.fragment.LectureRoomFragment;
import com.torletix.sldc.qa.luo.TianYeListActivity;
import com.torletix.sldc.qa.luo.details.ZhanShiDetailsActivity;
import com.torletix.sldc.qa.luo.huodong.HuoDongDetailsActivity;
import com.torletix.sldc.qa.luo.huodong.HuoDongPayActivity;
import com.torletix.sldc.qa.luo.luo_details.LuoDetailsActivity;
import com.torletix.sldc.qa.luo.new_dongtai.NewDongTaiActivity;
import com.torletix.sldc.qa.pay.PayActivity;
import com.torletix.sldc.qa.pay.PayInterfaceManager;
import com.torletix.sldc.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import org.robolectric.shadows.ShadowDialog;

import static com.torletix.sldc.my.MeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lecture room, an expert's column, an offline event paid by WeChat, what I bought,
 * answering as an appraiser and applying to become one. */
public class QaLectureTest extends AppTest {
    /** The main screen with the tab tapped; screens the start opened are set aside. */
    private static Fragment tab(int tab) {
        // Starts the main screen through AppTest's `start`, then lets 1000 ms of start-up work run
        // before the tab is tapped.
        MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class));
        run(1000);
        tap(main.findViewById(tab));
        run(1500);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // Picks the first fragment that is visible after the tap; `get()` throws if none is, which
        // fails the test at this point.
        return main.getSupportFragmentManager().getFragments().stream().filter(Fragment::isVisible).findFirst().get();
    }

    /** Taps view id of the fragment (or activity) and opens the screen of type it starts. */
    private static <A extends Activity> A open(Activity from, View v, Class<A> type) {
        tap(v);
        // `next` is given the screen the tap came from and 2000, and returns the intent that tap
        // queued.
        Intent i = next(from, 2000);
        // Comparing class names fails a wrong destination here, before the screen is built.
        assertEquals(type.getName(), i.getComponent().getClassName());
        A a = start(type, i);
        run(1000);
        return a;
    }

    /** The shown view with the text, waited for up to 3 s (null if it never shows). */
    private static View shown(Activity a, String text) {
        View v = null;
        // Each pass searches the whole decor view, then calls `run(100)`. The deadline is 3000 ms
        // of wall-clock time, not looper time, so the loop stops on the first match or returns
        // null once real time runs out.
        for (long end = System.currentTimeMillis() + 3000; v == null && System.currentTimeMillis() < end; run(100)) v = text(a.getWindow().getDecorView(), text);
        return v;
    }

    private static boolean shows(Activity a, String text) {
        // A missing text costs the full 3 s wait before this returns false.
        return shown(a, text) != null;
    }

    /** Taps the list row (or the part of it that listens) that shows text. */
    private static void tapRow(Activity a, String text) {
        // `shown` can return null, so the text must appear within 3 s for the climb below to
        // start.
        View v = shown(a, text);
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        // The climb stops at the first ancestor with a click listener, or at the row itself (a
        // direct child of the RecyclerView). For example, a label inside a row with no listener of
        // its own climbs to that row.
        tap(v);
    }

    @Test
    public void lectureRoomOpensCoursesAndLives() {
        // Lecture-room lists load while logged in as user 1001 with token t1001.
        loggedIn("1001", "t1001");
        // The city and coordinates feed the distance shown on event rows, such as the 466.9 km
        // expected further down.
        TencentLocationManager.setPlace("景德镇市", 29.27, 117.18); // the user is in Jingdezhen
        // an activity with no place on the map: its row shows no distance, the others still theirs
        server.store.add("lecture_activities", JsonParser.parseString("{\"activity_id\": \"2\", \"activity_name\": \"线上鉴赏课\", \"location\": \"线上\", \"sell_amount\": \"0.00\", \"apply_start_time\": \"1764547200\", \"apply_end_time\": \"1893456000\"}").getAsJsonObject());
        // The `finally` block clears the location and `MainActivity.lon_lat`, static values that
        // would otherwise leak into later tests.
        try {
            Fragment f = tab(R.id.main_tab_fourth);
            assertTrue(f instanceof LectureRoomFragment);
            Activity main = f.getActivity();
            // The three modules are all opened from the same main activity, so `next` must return
            // the intent of each tap in turn.
            CourseListActivity courses = open(main, f.getView().findViewById(R.id.rl_lecture_room_module_course), CourseListActivity.class);
            assertTrue(shows(courses, "明清瓷器入门"));
            LiveListActivity lives = open(main, f.getView().findViewById(R.id.rl_lecture_room_module_live), LiveListActivity.class);
            assertTrue(shows(lives, "周末直播：瓷器答疑"));
            ActivityListActivity activities = open(main, f.getView().findViewById(R.id.rl_lecture_room_module_activity), ActivityListActivity.class);
            // The row joins the place name and the distance with "·".
            assertTrue(shows(activities, "上海市黄浦区·466.9km"));
            assertTrue(shows(activities, "线上·"));
        } finally {
            TencentLocationManager.setPlace(null, 0, 0);
            // An empty string puts the static coordinate string back to the value this test found
            // absent.
            MainActivity.lon_lat = "";
        }
    }

    @Test
    public void leavingTheCourseListAtOnceLeavesNoCrashBehind() throws InterruptedException {
        loggedIn("1001", "t1001");
        // A bare `Activity` serves only as the source whose started intent `next` returns.
        Activity from = Robolectric.setupActivity(Activity.class);
        CourseListActivity.startIntent(from);
        // `buildActivity(...).setup()` keeps the controller, so the test can drive pause, stop and
        // destroy itself.
        ActivityController<CourseListActivity> c = Robolectric.buildActivity(CourseListActivity.class, next(from, 0)).setup();
        // Idling the main looper in a loop handles responses as they arrive. `idle` does not move
        // the looper clock, so the 0.6 s delayed hide is still pending when the screen is
        // destroyed.
        for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle(); // the banners are answered; their loading cover hides 0.6 s later
        }
        c.pause().stop().destroy(); // the user leaves before that
        // The pending hide fires on a destroyed screen during this run; the test passes only if
        // nothing throws.
        run(1000);
    }

    @Test
    public void liveLectureThatFailsToLoadDropsItsLoadingCover() {
        loggedIn("1001", "t1001");
        Activity from = Robolectric.setupActivity(Activity.class);
        // Id "999" is absent from the store, so the detail request fails.
        LectureRoomLiveDetail.startIntent(from, "999"); // a lecture the server does not have
        LectureRoomLiveDetail live = start(LectureRoomLiveDetail.class, next(from, 0));
        run(1500);
        // Even on that failure, the cover view `view_first` must be gone after 1.5 s.
        assertEquals(View.GONE, live.findViewById(R.id.view_first).getVisibility());
    }

    @Test
    public void courseAuthorsLongDescriptionOpensOnTheFirstTap() {
        loggedIn("1001", "t1001");
        // Joining eight lines with "\n" makes the description longer than the collapsed limit of
        // five.
        server.store.find("teachers", "teacher_id", "1").addProperty("teacher_desc", "瓷器鉴定专家\n二十年\n明清官窑\n民窑\n高古瓷\n青花\n粉彩\n颜色釉");
        Activity from = Robolectric.setupActivity(Activity.class);
        CourseActivity.start(from, "1", "");
        CourseActivity course = start(CourseActivity.class, next(from, 0));
        run(2000);
        TextView desc = course.findViewById(R.id.author_introduce);
        assertEquals(5, desc.getMaxLines()); // eight lines, cut to five
        // The first tap opens all eight lines, the second folds back to five; each toggle needs
        // only one tap.
        tap(course.findViewById(R.id.expend_rel));
        assertEquals(8, desc.getMaxLines());
        tap(course.findViewById(R.id.expend_rel));
        assertEquals(5, desc.getMaxLines());
    }

    @Test
    public void expertColumnShowsNewsAndLikesAnArticle() {
        loggedIn("1001", "t1001");
        Fragment f = tab(R.id.main_tab_fourth);
        // Opens the expert column from the lecture room's column module.
        LuoDetailsActivity column = open(f.getActivity(), f.getView().findViewById(R.id.rl_lecture_room_module_luo), LuoDetailsActivity.class);
        assertTrue(shows(column, "王老师"));
        assertTrue(shows(column, "青花鉴赏沙龙"));
        assertTrue(shows(column, "馆藏瓷器特展"));
        // The "more" link of the latest news opens the news list.
        NewDongTaiActivity news = open(column, column.findViewById(R.id.tv_zuixin_gengduo), NewDongTaiActivity.class);
        assertTrue(shows(news, "本周田野调查随记"));
        // The tap is made on the column, so `next(column, …)` returns the article intent it
        // queued.
        tapRow(column, "走访景德镇窑址");
        ZhanShiDetailsActivity article = start(ZhanShiDetailsActivity.class, next(column, 2000));
        run(1000);
        assertTrue(shows(article, "走访景德镇窑址"));
        // `imageView12` is tapped once, and exactly one like of type "column" must reach the
        // store.
        tap(article.findViewById(R.id.imageView12));
        run(500);
        assertEquals(1, server.store.where("likes", "type", "column").size());
        // comment 2 is left after comment 1 was deleted: the user's new comment takes an id of its own
        server.store.add("column_comments", JsonParser.parseString("{\"comment_id\": \"2\", \"object_id\": \"2\", \"user_id\": \"1001\", \"reply_list\": []}").getAsJsonObject());
        // Tapping the comment bar shows the input `et_pinglun`, which is filled before sending.
        tap(article.findViewById(R.id.editText));
        ((EditText) article.findViewById(R.id.et_pinglun)).setText("受教了");
        tap(article.findViewById(R.id.tv_fasong));
        run(1500);
        // Only comment 2 is stored, so an id taken from the count (1 + 1 = 2) would repeat it. The
        // expected id "3" is one past the highest.
        assertEquals("3", server.store.find("column_comments", "content", "受教了").get("comment_id").getAsString());
    }

    @Test
    public void replyingInAnArticleLeavesAClosedArticleAlone() {
        loggedIn("1001", "t1001");
        // Comment 1 on article 2 carries one reply, from user 2003 to user 2001.
        server.store.add("column_comments", JsonParser.parseString("{\"comment_id\": \"1\", \"object_id\": \"2\", \"user_id\": \"2001\", \"content\": \"好文\", \"create_time\": \"1765500000\", "
                + "\"reply_list\": [{\"reply_id\": \"1\", \"comment_id\": \"1\", \"reply_pid\": \"0\", \"reply_to\": \"2001\", \"user_id\": \"2003\", \"content\": \"同感\", \"create_time\": \"1765500100\"}]}").getAsJsonObject());
        // The first article (id 1) is set up and destroyed so that a stale screen exists when the
        // second one handles the reply tap.
        ActivityController<ZhanShiDetailsActivity> first = Robolectric.buildActivity(ZhanShiDetailsActivity.class,
                new Intent(app(), ZhanShiDetailsActivity.class).putExtra("id", "1").putExtra("type", "1")).setup();
        run(1000);
        first.pause().stop().destroy(); // the user read one article and went back
        ZhanShiDetailsActivity article = start(ZhanShiDetailsActivity.class, new Intent(app(), ZhanShiDetailsActivity.class).putExtra("id", "2").putExtra("type", "1"));
        // Reply rows read "回复" + the replied user's name + ":" + the content.
        tapRow(article, "回复古玩老张:同感");
        run(300);
        // Tapping a reply sets the "reply to" hint on the article being viewed.
        assertEquals("回复古玩老张", ((EditText) article.findViewById(R.id.et_pinglun)).getHint().toString());
        // `first.get()` still returns the destroyed screen, whose input must keep its default
        // hint.
        assertEquals("写下你的评论", ((EditText) first.get().findViewById(R.id.et_pinglun)).getHint().toString());
    }

    @Test
    public void signUpForAnEventAndPayByWeChatOnlyWhenPaid() {
        PayInterfaceManager.getResultList().clear(); // course pay screens of earlier tests in this JVM were never destroyed
        // The event flow runs as user 1001, the same user as the other lecture tests.
        loggedIn("1001", "t1001");
        Fragment f = tab(R.id.main_tab_fourth);
        LuoDetailsActivity column = open(f.getActivity(), f.getView().findViewById(R.id.rl_lecture_room_module_luo), LuoDetailsActivity.class);
        tapRow(column, "青花鉴赏沙龙");
        Intent detailIntent = next(column, 2000);
        HuoDongDetailsActivity detail = start(HuoDongDetailsActivity.class, detailIntent);
        run(1000);
        // The detail shows the event's fee before sign-up.
        assertEquals("¥50.00", ((TextView) detail.findViewById(R.id.tv_baoming_feiyong)).getText().toString());
        HuoDongPayActivity pay = open(detail, detail.findViewById(R.id.tv_huodong_baoming), HuoDongPayActivity.class);
        // Opening the pay screen has already made a ticket for event 1, and it starts unpaid
        // ("0").
        JsonObject ticket = server.store.find("column_tickets", "activity_id", "1");
        assertEquals("0", ticket.get("is_pay").getAsString());
        tap(pay.findViewById(R.id.button_pay));
        run(1000);
        // Tapping pay stores an order of type "28"; the reference is kept so it can be marked paid
        // below.
        JsonObject order = server.store.find("pay_orders", "type", "28");
        PayResp resp = new PayResp();
        resp.errCode = 0;
        // A success code from the WeChat SDK alone must leave the ticket unpaid while the server's
        // order is still unpaid.
        start(WXPayEntryActivity.class, new Intent()).onResp(resp);
        run(1000);
        assertEquals("0", ticket.get("is_pay").getAsString());

        // Once the stored order is marked paid, the same success reply settles the ticket and
        // finishes the pay screen.
        order.addProperty("paid", true);
        start(WXPayEntryActivity.class, new Intent()).onResp(resp);
        run(1000);
        assertEquals("1", ticket.get("is_pay").getAsString());
        assertTrue(pay.isFinishing());
        // Reopening the detail with the saved intent shows the button in its paid state.
        detail = start(HuoDongDetailsActivity.class, detailIntent);
        run(1000);
        assertEquals("查看凭证", ((TextView) detail.findViewById(R.id.tv_huodong_baoming)).getText().toString());
        tap(detail.findViewById(R.id.tv_huodong_baoming));
        // `String.valueOf` of the extras Bundle gives its text form, which must contain the ticket
        // path for event 1.
        assertTrue(String.valueOf(next(detail, 2000).getExtras()).contains("activity_ticket?activity_id=1"));
    }

    @Test
    public void refreshingAnEmptiedFieldSurveyListDropsItsRows() {
        loggedIn("1001", "t1001");
        Fragment f = tab(R.id.main_tab_fourth);
        // The field-survey list is reached from the column's "more" link.
        LuoDetailsActivity column = open(f.getActivity(), f.getView().findViewById(R.id.rl_lecture_room_module_luo), LuoDetailsActivity.class);
        TianYeListActivity list = open(column, column.findViewById(R.id.tv_tianye_gengduo), TianYeListActivity.class);
        assertTrue(shows(list, "湖田窑田野"));
        // Removing the stored article makes the next refresh answer with no rows.
        server.store.list("column_articles").remove(server.store.find("column_articles", "kind", "tianye")); // the expert withdrew it
        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoRefresh();
        run(1500);
        // Calling `text` directly, rather than `shown`, checks at once, with no 3 s wait.
        assertNull(text(list.getWindow().getDecorView(), "湖田窑田野"));
    }

    @Test
    public void sharingAnArticleThatFailedToLoadDoesNotCrash() {
        loggedIn("1001", "t1001");
        // an article withdrawn after its row was shown: its detail request fails, so no share info arrives
        ZhanShiDetailsActivity article = start(ZhanShiDetailsActivity.class, new Intent(app(), ZhanShiDetailsActivity.class).putExtra("id", "99").putExtra("type", "1"));
        run(1000);
        // Opens the "more" popup and taps its WeChat entry.
        tap(article.findViewById(R.id.iv_gengduo_sangedian));
        tap(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_weixin));
        // The popup must still be showing, and no exception may have been thrown.
        assertTrue(shadowOf(app()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void boughtCoursesAndEventTickets() {
        // a bought course (the sample data keeps course_purchases empty: QaTest counts it)
        server.store.add("course_purchases", JsonParser.parseString("{\"lesson_id\":\"1\",\"user_id\":\"1001\",\"create_time\":\"1765000000\"}").getAsJsonObject());
        // `MeTest.me()` returns the Me tab fragment with a user logged in.
        MyFragment2 me = MeTest.me();
        AlreadyBoughtListActivity bought = open(me.getActivity(), me.getView().findViewById(R.id.my_service_lesson_rel), AlreadyBoughtListActivity.class);
        assertTrue(shows(bought, "明清瓷器入门"));
        // A second entry opens the same list class, this time listing event tickets.
        bought = open(me.getActivity(), me.getView().findViewById(R.id.my_service_dis_rel), AlreadyBoughtListActivity.class);
        assertTrue(shows(bought, "秋季窑址考察"));
        tapRow(bought, "秋季窑址考察");
        // A ticket row opens a page whose extras contain the ticket path for event 2.
        assertTrue(String.valueOf(next(bought, 2000).getExtras()).contains("activity_ticket?activity_id=2"));
    }

    /** Master 2002 opens, from the Me tab's Q&A entry, the answer screen of a paid question put to him. */
    private AnswererTaDetailActivity questionToAnswer() {
        // added here: a sample question would shift the ids QaTest expects
        server.store.add("qa_questions", JsonParser.parseString("{\"collect_id\":\"9\",\"user_id\":\"1001\",\"master_id\":\"1\",\"collect_description\":\"这枚铜钱是真品吗\","
                + "\"collect_status\":\"10\",\"is_anonymity\":\"0\",\"answer_is_open\":\"1\",\"is_free_time\":\"0\",\"answer_price\":\"20.00\",\"appraise_price\":\"20.00\","
                + "\"bind_master\":\"1\",\"paid\":true,\"create_time\":\"" + System.currentTimeMillis() / 1000 + "\",\"like_num\":\"0\",\"comment_num\":\"0\",\"click\":\"0\",\"source\":[]}").getAsJsonObject());
        // Question 9 names master 1 and is logged in as user 2002, who is that master: the price
        // test below edits master 1 while logged in as 2002.
        loggedIn("2002", "t2002");
        // `commit()` writes synchronously, so the flag is stored before the Me tab reads it.
        app().getSharedPreferences("sldc", Context.MODE_PRIVATE).edit().putInt("is_master", 1).commit(); // as the login stores it
        Fragment me = tab(R.id.main_tab_five);
        MyQAGemmologistActivity mine = open(me.getActivity(), me.getView().findViewById(R.id.my_service_qa_rel), MyQAGemmologistActivity.class);
        // The badge counts the one waiting question.
        assertEquals("1", ((TextView) mine.findViewById(R.id.message_icon_count2)).getText().toString());
        // The account detail, opened from the title's right button, counts one answer.
        assertTrue(shows(open(mine, mine.findViewById(R.id.tv_title_right), QAAccountDetailActivity.class), "回答数：1"));
        tapRow(mine, "这枚铜钱是真品吗");
        AnswererTaDetailActivity answer = start(AnswererTaDetailActivity.class, next(mine, 2000));
        run(1000);
        // A question with `collect_status` "10" opens with the waiting-to-answer bar shown.
        assertEquals(View.VISIBLE, answer.findViewById(R.id.ll_wait_answer).getVisibility());
        return answer;
    }

    @Test
    public void payingForACourseFromTheBalance() {
        loggedIn("1001", "t1001");
        // The mobile number and the `has_pay_password` flag go into the same "sldc" preferences
        // file that the login uses.
        app().getSharedPreferences("sldc", Context.MODE_PRIVATE).edit().putString("mobile", "13800000001").putString("has_pay_password", "1").commit();
        // The password set on the stored balance is the one the pay screen checks.
        server.store.find("user_balances", "user_id", "1001").addProperty("pay_password", "135790");
        SendParamsBean bean = new SendParamsBean();
        // Type "6" with object "1" is a course order, as `QaTest` checks through `pay_orders`.
        bean.type = "6";
        bean.object_id = "1";
        PayActivity pay = start(PayActivity.class, new Intent(app(), PayActivity.class).putExtra(PayActivity.class.getName(), bean));
        run(500);
        tap(pay.findViewById(R.id.cb1));
        tap(pay.findViewById(R.id.button_pay));
        ((GridPasswordView) ((ViewGroup) MeTest.topWindow().findViewById(R.id.pwd_pay)).getChildAt(3)).setPassword("135790");
        run(1000);
        // A balance of 100.00, less the course's 99.00, leaves 1.00.
        assertEquals("1.00", server.store.find("user_balances", "user_id", "1001").get("balance").getAsString());
        // Exactly one purchase of lesson 1 must be recorded.
        assertEquals(1, server.store.where("course_purchases", "lesson_id", "1").size());
    }

    @Test
    public void appraiserAnswersByVoice() throws java.io.IOException {
        AnswererTaDetailActivity answer = questionToAnswer();
        answerByVoice(answer);
        JsonObject a = server.store.find("qa_answers", "collect_id", "9");
        // The uploaded recording keeps an ".aac" name.
        assertTrue(a.get("sound_url").getAsString().endsWith(".aac"));
        // The button was held 6 s, so the stored length is at least 5.
        assertTrue(a.get("sound_time").getAsInt() >= 5);
        // Answering moves the question from "10" to "20" and closes the screen.
        assertEquals("20", server.store.find("qa_questions", "collect_id", "9").get("collect_status").getAsString());
        assertTrue(answer.isFinishing());
    }

    /** Holds the record button 6 s and lets go: the answer is uploaded and sent. */
    static void answerByVoice(AnswererTaDetailActivity answer) throws java.io.IOException {
        // With the permission already granted, the long click records instead of asking.
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        View button = answer.findViewById(R.id.iv_answerer);
        button.performLongClick();
        run(200);
        // An empty file is made at the recorder's path so that a file exists for the upload.
        new File(AudioRecorderManager.getInstance(null).getFilPath()).createNewFile(); // what the microphone writes
        SLDCVoiceView voice = ShadowDialog.getLatestDialog().findViewById(R.id.sldc_voiceview);
        run(6000); // held 6 s: the dialog's clock ticks in real time, the voice view's on the looper's clock
        // Waits up to 20 s of real time until the voice view's own count reaches 6000.
        for (long end = System.currentTimeMillis() + 20000; voice.time < 6000 && System.currentTimeMillis() < end; ) run(100);
        // Releasing at (1, 1), inside the button, ends the hold and sends the answer.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        run(1500);
    }

    @Test
    public void appraiserRefusesAQuestionPutToHim() {
        AnswererTaDetailActivity answer = questionToAnswer();
        // The title's right button offers the refusal, confirmed with the dialog's positive
        // button.
        tap(answer.findViewById(R.id.tv_title_right));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        run(1000);
        // Refusing sets the question's status to "91".
        assertEquals("91", server.store.find("qa_questions", "collect_id", "9").get("collect_status").getAsString());
        // The asker's 20.00 returns to his 100.00 balance, giving 120.00.
        assertEquals("120.00", server.store.find("user_balances", "user_id", "1001").get("balance").getAsString());
        assertTrue(answer.isFinishing());
    }

    @Test
    public void appraiserSetsHisPrice() {
        loggedIn("2002", "t2002");
        Fragment f = tab(R.id.main_tab_fourth);
        QAMainActivity qa = open(f.getActivity(), f.getView().findViewById(R.id.rl_lecture_room_module_qa), QAMainActivity.class);
        AnswererSettingActivity settings = open(qa, qa.findViewById(R.id.iv_title_right), AnswererSettingActivity.class);
        // The settings screen first shows master 1's stored price, 20.00.
        assertEquals("20.00", ((TextView) settings.findViewById(R.id.tv_qa_price)).getText().toString());
        tap(settings.findViewById(R.id.ll_setting_qa_price));
        // The price screen is started by hand from the for-result intent; no result is passed back
        // to settings.
        SettingPriceActivity price = start(SettingPriceActivity.class, shadowOf(settings).getNextStartedActivityForResult().intent);
        ((EditText) price.findViewById(R.id.et_price)).setText("30");
        tap(price.findViewById(R.id.tv_submit));
        run(500);
        // "30" typed in is stored as "30.00" on master 1, and the price screen finishes.
        assertEquals("30.00", server.store.find("qa_masters", "master_id", "1").get("appraise_price").getAsString());
        assertTrue(price.isFinishing());
    }

    @Test
    public void applyToBecomeAnAppraiser() {
        // User 3001 has not applied, so the title button opens the application form.
        loggedIn("3001", "t3001");
        Fragment f = tab(R.id.main_tab_fourth);
        QAMainActivity qa = open(f.getActivity(), f.getView().findViewById(R.id.rl_lecture_room_module_qa), QAMainActivity.class);
        AnswererAuthenticationActivity form = open(qa, qa.findViewById(R.id.iv_title_right), AnswererAuthenticationActivity.class);
        ((EditText) form.findViewById(R.id.et_introduce)).setText("专注和田玉鉴定十年");
        tap(form.findViewById(R.id.rl_select_field));
        // The field picker is started for a result, so its intent comes from
        // `getNextStartedActivityForResult`.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        SelectFieldActivity fields = start(SelectFieldActivity.class, pick);
        run(1000);
        tap(text(fields.getWindow().getDecorView(), "玉器"));
        tap(fields.findViewById(R.id.tv_title_right));
        // The picker's result intent is handed back to the form with result code 2, along with the
        // original request intent.
        shadowOf(form).receiveResult(pick, 2, shadowOf(fields).getResultIntent());
        tap(form.findViewById(R.id.tv_submit));
        run(1000);
        JsonObject applied = server.store.find("master_applies", "user_id", "3001");
        assertNotNull(applied);
        // Choosing "玉器" is stored as the single category id "2".
        assertEquals("[\"2\"]", applied.get("cate_ids").toString());
        assertEquals("0", applied.get("review_status").getAsString());
        // Reopening the title button now opens the apply screen, which shows the pending-review
        // state.
        assertEquals("审核中", ((TextView) open(qa, qa.findViewById(R.id.iv_title_right), ApplyAnswererActivity.class).findViewById(R.id.tv_authentication_answerer)).getText().toString());
    }
}
