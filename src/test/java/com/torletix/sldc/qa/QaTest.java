/*
 * Robolectric tests of the Q&A screens: a question's detail, comments and likes, paying by WeChat
 * or by balance, appraiser pages and following, a course's trial, groups and resume point, live
 * lectures, and a free question that two appraisers answer. Each test logs a user in, seeds or
 * edits `server.store`, and drives screens through AppTest helpers (`start`, `next`, `run`,
 * `tap`). It then asserts on the views and on the rows written to the store. Some tests make one
 * request fail with `server.route` and only check that the screen survives, shows the server's
 * message, or leaves no work queued. The last test reuses `QaLectureTest.answerByVoice` for each
 * appraiser's answer.
 */
package com.torletix.sldc.qa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.gridpassword.GridPasswordView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nimlib.NimCore;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.torletix.sldc.AppTest;
import com.torletix.sldc.R;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.home.detail.model.videocontract.SampleControlVideo;
import com.torletix.sldc.my.MeTest;
import com.torletix.sldc.my.activity.AnswererAuthenticationActivity;
import com.torletix.sldc.my.activity.AnswererTaDetailActivity;
import com.torletix.sldc.my.activity.ApplyAnswererActivity;
import com.torletix.sldc.my.activity.MyQAEverymanActivity;
import com.torletix.sldc.my.activity.WaitAnswererDetailActivity;
import com.torletix.sldc.paimai.chatroomfinal.data.SendParamsBean;
import com.torletix.sldc.qa.activity.AllQAActivity;
import com.torletix.sldc.qa.activity.LectureRoomLiveDetail;
import com.torletix.sldc.qa.activity.PayIdentificationActivity;
import com.torletix.sldc.qa.activity.QAMainActivity;
import com.torletix.sldc.qa.activity.QaMainPageActivity;
import com.torletix.sldc.qa.course.CourseActivity;
import com.torletix.sldc.qa.pay.PayActivity;
import com.torletix.sldc.qa.publish.PublishQuestionActivity;
import com.torletix.sldc.server.StubServer;
import com.torletix.sldc.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Q&A: read a question and its answer, comment, like; ask and pay;
 * browse appraisers, follow one, open the question form;
 * watch a course trial, buy it; a coming live lecture, remind me;
 * ask everyone for free, see it in my questions, two appraisers answer it and the asker picks the best. */
public class QaTest extends AppTest {
    /**
     * Reads the text of a view by id; the view must be a TextView, or the cast throws.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void readAnsweredQuestionThenCommentAndLike() {
        loggedIn("1001", "t1001");
        Activity from = Robolectric.setupActivity(Activity.class);
        WaitAnswererDetailActivity.startIntent(from, "1");
        // `next(from, 0)` returns the intent `startIntent` queued, and the screen is built from
        // it.
        WaitAnswererDetailActivity a = start(WaitAnswererDetailActivity.class, next(from, 0));
        run(1000);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_answered).getVisibility());
        assertEquals("这只碗是哪个年代的？", text(a, R.id.tv_content_ed));
        assertEquals("王老师", text(a, R.id.tv_master_name_ed));
        assertEquals("偷听:", text(a, R.id.tv_listener_question_is_free));
        // The creation time is formatted as "yyyy-MM-dd HH:mm".
        assertTrue(text(a, R.id.tv_create_time_ed).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        assertEquals("1.00元", text(a, R.id.tv_listener_question_price));

        // Tapping the comment bar opens the input that `tv_send_ed` sends.
        tap(a.findViewById(R.id.ll_comment_ed));
        ((EditText) a.findViewById(R.id.et_content_ed)).setText("学习了");
        tap(a.findViewById(R.id.tv_send_ed));
        run(1000);
        // Question comments are stored with type "1"; one send stores one row.
        assertEquals(1, server.store.where("comments", "type", "1").size());
        assertEquals("1", text(a, R.id.tv_comment_num_ed));
        tap(a.findViewById(R.id.ll_comment_ed)); // a second comment: the first stays listed
        ((EditText) a.findViewById(R.id.et_content_ed)).setText("受教了");
        tap(a.findViewById(R.id.tv_send_ed));
        run(1000);
        // After the second send the list is reloaded, and the first comment must still be in it.
        assertNotNull(MeTest.text(a.findViewById(R.id.lv_comment_ed), "学习了"));

        tap(a.findViewById(R.id.ll_shouye_item_zan_ed));
        run(1000);
        // A like on a question is stored with type "4", and the count on screen goes to 1.
        assertEquals(1, server.store.where("likes", "type", "4").size());
        assertEquals("1", text(a, R.id.tv_like_num_ed));

        // the asker sees his half of a paid listen as the answer's 总收益
        server.store.add("pay_orders", JsonParser.parseString("{\"user_id\":\"3001\",\"type\":\"2\",\"object_id\":\"1\",\"amount\":\"1.00\",\"paid\":true}").getAsJsonObject());
        loggedIn("2001", "t2001");
        WaitAnswererDetailActivity.startIntent(from, "1");
        WaitAnswererDetailActivity mine = start(WaitAnswererDetailActivity.class, next(from, 0));
        run(1000);
        // Half of the 1.00 listen is 0.50, shown to user 2001, the asker.
        assertNotNull(MeTest.text(mine.findViewById(R.id.ll_gain_ed), "总收益：0.50元"));
    }

    @Test
    public void aRemovedQuestionsPageTakesATapOnItsMenu() {
        loggedIn("1001", "t1001");
        Activity from = Robolectric.setupActivity(Activity.class);
        WaitAnswererDetailActivity.startIntent(from, "99"); // a question no longer there: its detail fails
        WaitAnswererDetailActivity a = start(WaitAnswererDetailActivity.class, next(from, 0));
        run(1000);
        tap(a.findViewById(R.id.ll_three_p));
        // The menu tap on a page whose detail failed must not close it.
        assertFalse(a.isFinishing());
    }

    @Test
    public void aRemovedAppraisersPageTakesTapsOnFollowAndAsk() {
        loggedIn("1001", "t1001");
        Activity from = Robolectric.setupActivity(Activity.class);
        QaMainPageActivity.startIntent(from, "99"); // an appraiser no longer there: his detail fails
        QaMainPageActivity page = start(QaMainPageActivity.class, next(from, 0));
        run(1000);
        tap(page.findViewById(R.id.tv_follow));
        tap(page.findViewById(R.id.ll_ask));
        // Following and asking on an appraiser page whose detail failed must neither throw nor
        // close it.
        assertFalse(page.isFinishing());
    }

    @Test
    public void applyToAnswerWhileTheApplicationDetailFailsToLoad() {
        loggedIn("3001", "t3001"); // real name certified and mobile bound, never applied
        // Every request to this route throws, so the application detail never arrives.
        server.route("MASTER_REAL_DETAIL", r -> { throw new IllegalStateException("connection dropped"); });
        Activity from = Robolectric.setupActivity(Activity.class);
        ApplyAnswererActivity.startIntent2(from);
        ApplyAnswererActivity apply = start(ApplyAnswererActivity.class, next(from, 0));
        run(1000);
        tap(apply.findViewById(R.id.tv_submit));
        // Each `next(apply, 0)` takes the one intent its tap queued; both entries still lead to
        // the authentication form.
        assertEquals(AnswererAuthenticationActivity.class.getName(), next(apply, 0).getComponent().getClassName());
        tap(apply.findViewById(R.id.rl_authentication_answerer));
        assertEquals(AnswererAuthenticationActivity.class.getName(), next(apply, 0).getComponent().getClassName());
    }

    @Test
    public void aPayScreenWithoutWeChatDoesNotPayByWeChat() {
        loggedIn("1001", "t1001");
        SendParamsBean bean = new SendParamsBean();
        bean.object_id = "1";
        bean.order_amount = "20.00";
        bean.setPayment_type(new ArrayList<>(java.util.Arrays.asList(2, 4))); // Alipay and balance only
        PayIdentificationActivity pay = start(PayIdentificationActivity.class, new Intent(app(), PayIdentificationActivity.class).putExtra("sendParamsBean", bean).putExtra("type", "1"));
        // Pressing pay without choosing a method must not create a WeChat order.
        tap(pay.findViewById(R.id.button_pay));
        run(1000);
        // Payment type "1" is the one the WeChat test below pays with.
        assertEquals(0, server.store.where("pay_orders", "payment_type", "1").size());
    }

    @Test
    public void payForAQuestionFromTheBalanceWithThePayPassword() {
        loggedIn("1001", "t1001");
        app().getSharedPreferences("sldc", Context.MODE_PRIVATE).edit().putString("mobile", "13800000001").putString("has_pay_password", "1").commit();
        server.store.find("user_balances", "user_id", "1001").addProperty("pay_password", "135790");
        SendParamsBean bean = new SendParamsBean();
        bean.object_id = "1";
        bean.order_amount = "20.00";
        bean.usable_balance = "100.00";
        bean.setPayment_type(new ArrayList<>(java.util.Arrays.asList(4))); // balance only
        PayIdentificationActivity pay = start(PayIdentificationActivity.class, new Intent(app(), PayIdentificationActivity.class).putExtra("sendParamsBean", bean).putExtra("type", "1"));
        // Selects the balance row, the only method offered.
        tap(pay.findViewById(R.id.rel_jdpay_bag));
        tap(pay.findViewById(R.id.button_pay));
        // Here the password pad is in a popup window; the course pay in `QaLectureTest` finds it
        // in the top window.
        ViewGroup pwd = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.pwd_pay);
        ((GridPasswordView) pwd.getChildAt(3)).setPassword("135790");
        run(1000);
        // 100.00 less the question's 20.00 leaves 80.00.
        assertEquals("80.00", server.store.find("user_balances", "user_id", "1001").get("balance").getAsString());
    }

    /**
     * Native graphics give bitmaps real pixels, so the final check can read the photo's colour.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void askAMasterThenPayByWeChatOnlyWhenPaid() throws Exception {
        loggedIn("1001", "t1001");
        Activity from = Robolectric.setupActivity(Activity.class);
        XutilsManager.getInstance(from); // made on the main thread, as the app's start has made it before any upload
        // Master "1" with price "20.00", shown on the form as "20.00元".
        PublishQuestionActivity.startIntent(from, "1", "20.00", "王老师");
        PublishQuestionActivity ask = start(PublishQuestionActivity.class, next(from, 0));
        assertEquals("20.00元", text(ask, R.id.price));
        ((EditText) ask.findViewById(R.id.edt)).setText("请帮看看这只青花罐的年份");
        tap(ask.findViewById(R.id.iv_add_pic)); // a photo of one's own
        // The add-photo tap queues the picker; its intent is needed to return a result.
        Intent pick = next(ask, 0);
        // The 64×48 image is filled with one colour, checked again at the end.
        File png = png("jar.png", 64, 48, 0xFF2E8B57);
        ArrayList<LocalMedia> photos = new ArrayList<>();
        photos.add(new LocalMedia(png.getAbsolutePath(), 0, "image/png", 64, 48));
        // The chosen photo comes back under the picker's selection key with `RESULT_OK`.
        shadowOf(ask).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, photos));
        tap(ask.findViewById(R.id.submit));
        // Submitting creates question 2 with status "0", unpaid, and queues the pay screen.
        Intent payIntent = next(ask, 3000);
        JsonObject q = server.store.find("qa_questions", "collect_id", "2");
        assertEquals("0", q.get("collect_status").getAsString());

        PayIdentificationActivity pay = start(PayIdentificationActivity.class, payIntent);
        // Box `cb2` is checked by default, so pay sends a WeChat order (type "1"), still unpaid.
        assertTrue(((CheckBox) pay.findViewById(R.id.cb2)).isChecked());
        tap(pay.findViewById(R.id.button_pay));
        run(1000);
        JsonObject order = server.store.find("pay_orders", "object_id", "2");
        assertEquals("1", order.get("payment_type").getAsString());
        assertFalse(order.get("paid").getAsBoolean());

        WXPayEntryActivity wx = start(WXPayEntryActivity.class, new Intent());
        PayResp resp = new PayResp();
        resp.errCode = 0;
        wx.onResp(resp);
        run(1000);
        // A success code from the WeChat SDK alone must leave the question unpaid.
        assertEquals("0", q.get("collect_status").getAsString());

        order.addProperty("paid", true);
        wx = start(WXPayEntryActivity.class, new Intent());
        wx.onResp(resp);
        run(1000);
        // Once the stored order is paid, the same reply moves the question to "10" and opens its
        // detail.
        assertEquals("10", q.get("collect_status").getAsString());
        Intent detail = next(ask, 2000);
        assertEquals(WaitAnswererDetailActivity.class.getName(), detail.getComponent().getClassName());
        WaitAnswererDetailActivity page = start(WaitAnswererDetailActivity.class, detail); // the question's page draws the photo
        run(1500);
        // The centre pixel of the first image cell must equal the fill colour, so the uploaded
        // photo is what is drawn.
        assertEquals(0xFF2E8B57, centre(((GridView) page.findViewById(R.id.grv_pics)).getChildAt(0).findViewById(R.id.iv_qa_image)));
    }

    @Test
    public void browseAppraisersThenFollowAndAskOne() {
        loggedIn("1001", "t1001");
        Activity from = Robolectric.setupActivity(Activity.class);
        // A deep copy of question 1, renamed id 9, is a second answered question that does not
        // share state with the first.
        JsonObject second = server.store.find("qa_questions", "collect_id", "1").deepCopy(); // a second answered question in the main screen's strip
        second.addProperty("collect_id", "9");
        server.store.add("qa_questions", second);
        QAMainActivity.startIntent(from);
        QAMainActivity qaMain = start(QAMainActivity.class, next(from, 0));
        run(1500);
        // The pager on the Q&A main screen must show the appraiser's name.
        assertNotNull(MeTest.text(qaMain.findViewById(R.id.service_vp), "王老师"));
        AllQAActivity.startIntent(from);
        AllQAActivity square = start(AllQAActivity.class, next(from, 0));
        run(1000);
        GridView grid = square.findViewById(R.id.grv_recommend_ka);
        View card = grid.getChildAt(0); // the first card on screen
        assertEquals("王老师", ((TextView) card.findViewById(R.id.tv_master_name)).getText().toString());
        // The card shows the price as "¥" + price + "提问".
        assertEquals("¥20.00提问", ((TextView) card.findViewById(R.id.tv_answer_price)).getText().toString());
        tap(card.findViewById(R.id.cv_qa_recommend_item));

        QaMainPageActivity page = start(QaMainPageActivity.class, next(square, 0));
        run(1000);
        assertEquals("20.00元", text(page, R.id.tv_ask));
        tap(page.findViewById(R.id.tv_follow));
        run(500);
        assertEquals("已关注", text(page, R.id.tv_follow));
        // Following master 1's page records a follow of user 2002.
        assertEquals(1, server.store.where("user_follows", "follow_id", "2002").size());
        tap(page.findViewById(R.id.ll_ask));
        Intent ask = next(page, 0);
        assertEquals(PublishQuestionActivity.class.getName(), ask.getComponent().getClassName());
        // The ask button passes the appraiser's `master_id` to the question form.
        assertEquals("1", ask.getStringExtra("master_id"));
    }

    @Test
    public void watchCourseTrialThenBuyIt() {
        loggedIn("1001", "t1001");
        Activity from = Robolectric.setupActivity(Activity.class);
        CourseActivity.start(from, "1", "");
        CourseActivity course = start(CourseActivity.class, next(from, 0));
        run(2000);
        SampleControlVideo video = course.findViewById(R.id.course_jz_video);
        assertEquals("300000", video.tryViewTime);
        // Buying alone shows the course price, 99.00.
        assertEquals("购买:¥99.00", text(course, R.id.course_buy_myself_price));
        assertTrue(course.findViewById(R.id.course_buy_myself_lin).isShown());
        tap(course.findViewById(R.id.course_buy_group_lin));
        // Buying in a group opens the pay screen.
        assertEquals(PayActivity.class.getName(), next(course, 2000).getComponent().getClassName());
        // once in the group (as its payment leaves him), asking again opens no second pay screen
        server.store.find("course_groups", "lesson_id", "1").getAsJsonArray("members").add("1001");
        tap(course.findViewById(R.id.course_buy_group_lin));
        // After the user joins the group, a second group tap queues no screen within 1000 ms.
        assertNull(next(course, 1000));
        tap(course.findViewById(R.id.course_buy_myself_lin));
        Intent pay = next(course, 2000);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        PayActivity payScreen = start(PayActivity.class, pay);
        tap(payScreen.findViewById(R.id.button_pay));
        run(1000);
        JsonObject order = server.store.find("pay_orders", "object_id", "1");
        // The course order has type "6" and stays unpaid, and no purchase is stored until payment.
        assertEquals("6", order.get("type").getAsString());
        assertFalse(order.get("paid").getAsBoolean());
        assertEquals(0, server.store.list("course_purchases").size());
    }

    @Test
    public void aCourseWhoseGroupsFailToLoadStillOpens() {
        loggedIn("1001", "t1001");
        // Only the group list fails; the course detail and price still load.
        server.route("COURSE_GROUP_LIST", r -> { throw new IllegalStateException("connection dropped"); });
        Activity from = Robolectric.setupActivity(Activity.class);
        CourseActivity.start(from, "1", "");
        CourseActivity course = start(CourseActivity.class, next(from, 0));
        run(2000);
        assertEquals("购买:¥99.00", text(course, R.id.course_buy_myself_price));
    }

    @Test
    public void aCourseWithdrawnWhileItOpensSaysSo() {
        loggedIn("1001", "t1001");
        // `StubServer.Fail` answers with code "0" and the message, which the screen shows as a
        // toast.
        server.route("COURSE_DETAIL", r -> { throw new StubServer.Fail("0", "内容不存在或已删除"); }); // the course is withdrawn
        Activity from = Robolectric.setupActivity(Activity.class);
        CourseActivity.start(from, "1", "");
        start(CourseActivity.class, next(from, 0));
        run(2000);
        assertTrue(ShadowToast.showedToast("内容不存在或已删除"));
    }

    @Test
    public void openCourseWhileSomeonesGroupWaitsForMembers() {
        loggedIn("1001", "t1001");
        // Another user's group for lesson 1, with a deadline one hour ahead and one member so far.
        server.store.add("course_groups", JsonParser.parseString("{\"group_id\":\"1\",\"lesson_id\":\"1\",\"user_id\":\"2004\",\"deadline_at\":\""
                + (System.currentTimeMillis() / 1000 + 3600) + "\",\"members\":[\"2004\"]}").getAsJsonObject());
        Activity from = Robolectric.setupActivity(Activity.class);
        CourseActivity.start(from, "1", "");
        CourseActivity course = start(CourseActivity.class, next(from, 0));
        run(2000);
        ((RecyclerView) course.findViewById(R.id.course_refresh_view)).scrollToPosition(2); // down to the groups
        run(500);
        assertNotNull(MeTest.text(course.findViewById(R.id.course_refresh_view), "玉器鉴定师李的团，还差1人"));
    }

    @Test
    public void reopenABoughtCourseWhereItWasLeft() {
        loggedIn("1001", "t1001");
        // A bought course with 37.5 s watched of section 1.
        server.store.add("course_purchases", JsonParser.parseString("{\"user_id\":\"1001\",\"lesson_id\":\"1\"}").getAsJsonObject());
        server.store.add("course_progress", JsonParser.parseString("{\"user_id\":\"1001\",\"section_id\":\"1\",\"watch_time\":\"37.5\"}").getAsJsonObject());
        // Every media file reports a length of 1800000 ms, so the resume point lies inside it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1800000, 0));
        Activity from = Robolectric.setupActivity(Activity.class);
        CourseActivity.start(from, "1", "");
        CourseActivity course = start(CourseActivity.class, next(from, 0));
        run(2000);
        SampleControlVideo video = course.findViewById(R.id.course_jz_video);
        // 37.5 s × 1000 gives a position of at least 37500 ms.
        assertTrue(video.getCurrentPlayer().getCurrentPositionWhenPlaying() >= 37500); // on from 37.5 s
    }

    @Test
    public void aCourseWithdrawnBeforeItsPayScreenLoadsSaysSoAndTakesATapOnPay() {
        loggedIn("1001", "t1001");
        server.store.find("courses", "lesson_id", "1").addProperty("deleted", true);
        SendParamsBean bean = new SendParamsBean();
        bean.type = "6";
        bean.object_id = "1";
        // Type "6" with object "1" is the course, marked deleted in the store.
        PayActivity pay = start(PayActivity.class, new Intent(app(), PayActivity.class).putExtra(PayActivity.class.getName(), bean));
        run(500);
        assertEquals("内容不存在或已删除", ShadowToast.getTextOfLatestToast());
        tap(pay.findViewById(R.id.button_pay));
        // Pay on a withdrawn course must store no order.
        assertEquals(0, server.store.where("pay_orders", "object_id", "1").size());
    }

    @Test
    public void openComingLiveLectureAndSetReminder() {
        loggedIn("1001", "t1001");
        Activity from = Robolectric.setupActivity(Activity.class);
        LectureRoomLiveDetail.startIntent(from, "1");
        LectureRoomLiveDetail live = start(LectureRoomLiveDetail.class, next(from, 0));
        run(1500);
        // A coming lecture shows the reminder bar, with a start time ending in "开始直播".
        assertEquals(View.VISIBLE, live.findViewById(R.id.ll_set_remind).getVisibility());
        assertTrue(text(live, R.id.tv_live_start_time).endsWith("开始直播"));
        tap(live.findViewById(R.id.tv_is_remind));
        run(500);
        assertEquals("已提醒", text(live, R.id.tv_is_remind));
        // One reminder of type "chair_remind" is stored, and the button reads "已提醒".
        assertEquals(1, server.store.where("stars", "type", "chair_remind").size());
    }

    @Test
    public void leavingALiveLectureBeforeItsChatOpensStaysOutOfTheRoom() throws InterruptedException {
        Activity main = MeTest.me().getActivity(); // logged in to the IM too
        LectureRoomLiveDetail.startIntent(main, "1");
        ActivityController<LectureRoomLiveDetail> c = Robolectric.buildActivity(LectureRoomLiveDetail.class, next(main, 0)).setup();
        // Idles until `roomId` is set or 5 s of real time pass; the room join is still pending
        // then.
        for (long end = System.currentTimeMillis() + 5000; c.get().roomId == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle(); // the lecture is loaded; its room is entered half a second later
        }
        c.pause().stop().destroy(); // the user leaves at once
        run(1000);
        // After leaving, the room's member map must not hold this account.
        assertFalse(NimCore.rooms.getOrDefault(c.get().roomId, new java.util.HashMap<>()).containsKey(NimCore.account));
    }

    @Test
    public void leavingALiveLectureWhoseDetailFailedLeavesNothingRunning() {
        Activity main = MeTest.me().getActivity(); // logged in to the IM too
        // The lecture detail request always throws, so the chat never gets its detail.
        server.route("CHAIR_DETAIL", r -> { throw new IllegalStateException("connection dropped"); });
        LectureRoomLiveDetail.startIntent(main, "1");
        ActivityController<LectureRoomLiveDetail> c = Robolectric.buildActivity(LectureRoomLiveDetail.class, next(main, 0)).setup();
        run(1500); // the room is entered; its chat waits for a detail that never comes
        c.pause().stop().destroy();
        run(500);
        // Walks the main looper's pending message chain through its private `mMessages` and `next`
        // fields. No callback may still name this screen's class after it is destroyed.
        for (android.os.Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null; m = ReflectionHelpers.getField(m, "next")) {
            assertFalse(String.valueOf(m.getCallback()).contains("LectureRoomLiveDetail"));
        }
    }

    @Test
    public void askEveryoneForFreeThenSeeItInMyQuestions() throws java.io.IOException {
        loggedIn("1001", "t1001");
        Activity from = Robolectric.setupActivity(Activity.class);
        // Master "0" and price "0" make the form free, showing "免费".
        PublishQuestionActivity.startIntent(from, "0", "0", "");
        PublishQuestionActivity ask = start(PublishQuestionActivity.class, next(from, 0));
        assertEquals("免费", text(ask, R.id.price));
        ((EditText) ask.findViewById(R.id.edt)).setText("这件玉佩是新工还是老工");
        tap(ask.findViewById(R.id.submit));
        Intent detail = next(ask, 3000);
        assertEquals(WaitAnswererDetailActivity.class.getName(), detail.getComponent().getClassName());
        // A free question is stored with status "11" and opens its detail at once.
        assertEquals("11", server.store.find("qa_questions", "collect_id", "2").get("collect_status").getAsString());

        MyQAEverymanActivity.startIntent(from);
        MyQAEverymanActivity mine = start(MyQAEverymanActivity.class, next(from, 0));
        run(1000);
        // My questions lists the new question by its text.
        assertEquals("这件玉佩是新工还是老工", text(mine, R.id.tv_question_name));

        // two appraisers answer it through 我来回答 on its detail; the asker picks the second as the best
        for (String who : new String[]{"2002", "2004"}) {
            // Each appraiser logs in and answers question 2 from its detail.
            loggedIn(who, "t" + who);
            WaitAnswererDetailActivity.startIntent(from, "2");
            WaitAnswererDetailActivity open = start(WaitAnswererDetailActivity.class, next(from, 0));
            run(1000);
            View bar = open.findViewById(R.id.ll_answer_ta); // a touch on the red bar near its left end, beside the word
            bar.requestRectangleOnScreen(new Rect(0, 0, bar.getWidth(), bar.getHeight()), true); // scrolled into view
            run(200);
            // `touch` is given the bar and 10, placing the touch near its left end.
            touch(bar, 10);
            QaLectureTest.answerByVoice(start(AnswererTaDetailActivity.class, next(open, 0)));
        }
        loggedIn("1001", "t1001");
        WaitAnswererDetailActivity.startIntent(from, "2");
        WaitAnswererDetailActivity asked = start(WaitAnswererDetailActivity.class, next(from, 0));
        run(1000);
        // Both answers are listed.
        assertEquals("回答列表(2)", text(asked, R.id.tv_answer_list_title));
        // Row 1 is the second answer, given by user 2004, picked as best and then confirmed.
        tap(((ListView) asked.findViewById(R.id.lv_answer_voice)).getChildAt(1).findViewById(R.id.tv_select_better));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        run(1000);
        WaitAnswererDetailActivity best = start(WaitAnswererDetailActivity.class, next(asked, 0));
        run(1000);
        // Picking a best answer sets the status to "20".
        assertEquals("20", server.store.find("qa_questions", "collect_id", "2").get("collect_status").getAsString());
        assertEquals("李老师", text(best, R.id.tv_master_name_ed));
        // A question with a best answer no longer shows its answer bar.
        assertFalse(best.findViewById(R.id.ll_answer_ta).isShown());
    }
}
