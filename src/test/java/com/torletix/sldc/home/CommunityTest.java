/*
 * Drives the community screens under Robolectric against the stub server. Most tests log in, seed
 * or edit rows in server.store, and start a screen through its static starter. They then build the
 * real activity from the intent returned by next, and advance time with run. Each then checks both
 * the views and the store rows that the taps changed. The last few tests skip the screens and bind
 * an adapter or widget directly with rows built by Gson. Text is found through MeTest.text, and
 * popups and dialogs through the Robolectric shadows.
 */
package com.torletix.sldc.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.torletix.sldc.AppTest;
import com.torletix.sldc.MainActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.article.personcenter.PersonCenterActivity;
import com.torletix.sldc.common.bean.HomeVerticalBean;
import com.torletix.sldc.common.holder.RecyclerViewHolder;
import com.torletix.sldc.common.widget.HomeVerticalLayout;
import com.torletix.sldc.fabu.activity.PublishActivity;
import com.torletix.sldc.fabu.activity.SelectPhotoActivity;
import com.torletix.sldc.fabu.view.PublishPostDialog;
import com.torletix.sldc.home.activity.PostDetailActivity;
import com.torletix.sldc.home.activity.SpecialAreaListActivity;
import com.torletix.sldc.home.adapter.FollowAdapter;
import com.torletix.sldc.home.bean.ShouyeForumBean;
import com.torletix.sldc.home.detail.DetailActivity;
import com.torletix.sldc.my.MeTest;
import com.torletix.sldc.my.session.kfmm.KFActivity;
import com.torletix.sldc.order.activity.LoadingWebArtActivity;

import com.torletix.sldc.home.adapter.IAnswerAdapter;
import com.torletix.sldc.qa.audio.AudioModel;
import com.torletix.sldc.qa.bean.QaListBean;
import com.torletix.sldc.server.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import photopicker.entity.Photo;

import static com.torletix.sldc.paimai.AuctionTest.tapTarget;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Community: read a post, comment, like, the share sheet; publish a post;
 * view a profile, follow and message its user. */
public class CommunityTest extends AppTest {
    @Test
    public void readPostThenCommentAndLike() {
        // Logged in as 1001; the delete icon of post 1 is expected hidden for this user, and the
        // article at the end is reassigned to this id to reach its delete action.
        loggedIn("1001", "t1001");
        // Both replies are appended to comment 1's reply_list before the screen starts, so the
        // first fetch already carries them and the page must render past the first reply.
        for (String n : new String[]{"1", "2"}) server.store.find("comments", "comment_id", "1").getAsJsonArray("reply_list") // two replies under the post's comment
                .add(JsonParser.parseString("{\"reply_id\": \"" + n + "\", \"from_user_id\": \"2001\", \"from_nickname\": \"古玩老张\", \"content\": \"回复" + n + "\"}"));
        Activity from = Robolectric.setupActivity(Activity.class);
        // startIntent only starts the screen from the bare host; next returns that intent and
        // start builds the real PostDetailActivity from it.
        PostDetailActivity.startIntent(from, "1");
        PostDetailActivity a = start(PostDetailActivity.class, next(from, 0));
        // Gives the detail, comment and like requests time to finish before any view is read.
        run(1000);
        assertEquals("古玩老张", ((TextView) a.findViewById(R.id.tv_nickname)).getText().toString());
        // Post 1 starts with one seeded like; the tap further down must raise it to 2.
        assertEquals("1", ((TextView) a.findViewById(R.id.tv_like_num)).getText().toString());
        assertNotNull(MeTest.text(a.getWindow().getDecorView(), "古玩老张：回复2")); // the second reply shows too
        assertFalse(a.findViewById(R.id.iv_delete).isShown());
        // The three-dot button opens a popup window, which is reached through the application
        // shadow rather than the activity.
        tap(a.findViewById(R.id.ll_three_p));
        assertEquals(View.VISIBLE, shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_share_complaints).getVisibility());

        tap(a.findViewById(R.id.ll_comment));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_comment).getVisibility());
        ((EditText) a.findViewById(R.id.et_content)).setText("看着像清晚期的");
        tap(a.findViewById(R.id.tv_send));
        run(1000);
        // Two rows: the seeded comment on post 1 plus the one just sent; the count view must match
        // the store and the input bar must hide again.
        assertEquals(2, server.store.where("comments", "object_id", "1").size());
        assertEquals("2", ((TextView) a.findViewById(R.id.tv_comment_num)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.rl_comment).getVisibility());
        assertNotNull(MeTest.text(a.getWindow().getDecorView(), "看着像清晚期的"));

        // The like by 1001 adds a second likes row beside the seeded one.
        tap(a.findViewById(R.id.ll_shouye_item_zan));
        run(1000);
        assertEquals(2, server.store.where("likes", "object_id", "1").size());
        assertEquals("2", ((TextView) a.findViewById(R.id.tv_like_num)).getText().toString());

        // an article of the user's own: its comment box sends, and 删除 removes the article
        server.store.find("articles", "essay_id", "201").addProperty("author_id", "1001");
        DetailActivity.start(from, "201");
        DetailActivity d = start(DetailActivity.class, next(from, 0));
        run(1000);
        // The article's comment bar uses the same et_content and tv_send ids as the post screen.
        tap(d.findViewById(R.id.comment_say_tv));
        ((EditText) d.findViewById(R.id.et_content)).setText("受教了");
        tap(d.findViewById(R.id.tv_send));
        run(1000);
        // Exactly one row for object 201 shows the comment went to the article, not to post 1.
        assertEquals(1, server.store.where("comments", "object_id", "201").size());
        // Deleting takes three steps: the more button, the popup's delete row, then the confirm
        // dialog's 删除 text, tapped through tapTarget.
        tap(d.findViewById(R.id.detail_more));
        tap(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_del));
        tap(tapTarget(MeTest.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除")));
        run(1000);
        // find gives null once the stub has dropped the article row.
        assertNull(server.store.find("articles", "essay_id", "201"));
    }

    @Test
    public void anArticleOpensWhenItsRecommendedGoodsFail() {
        loggedIn("1001", "t1001");
        // Only the recommended-goods route fails; the article's own requests still succeed, so the
        // title must still be drawn.
        server.route("RECOMMEND_GOODS", r -> { throw new StubServer.Fail("0", "网络繁忙"); });
        Activity from = Robolectric.setupActivity(Activity.class);
        DetailActivity.start(from, "201");
        DetailActivity d = start(DetailActivity.class, next(from, 0));
        run(1000);
        assertEquals("如何辨别清代青花", ((TextView) d.findViewById(R.id.detail_title)).getText().toString());
    }

    @Test
    public void aCommentPageOfAnArticleThatFailsStopsLoading() {
        loggedIn("1001", "t1001");
        // Eleven comments on article 201, ids 101 to 111 with rising createtime; with a first page
        // of ten, the eleventh needs a second page request.
        for (int n = 1; n <= 11; n++) server.store.add("comments", JsonParser.parseString("{\"comment_id\": \"" + (100 + n) + "\", \"type\": \"2\", \"object_id\": \"201\", \"user_id\": \"2002\","
                + " \"content\": \"评论" + n + "\", \"createtime\": \"" + (1765703600 + n) + "\", \"like_num\": \"0\", \"reply_list\": []}").getAsJsonObject());
        Activity from = Robolectric.setupActivity(Activity.class);
        DetailActivity.start(from, "201");
        DetailActivity d = start(DetailActivity.class, next(from, 0));
        run(1000);
        // The route is replaced only after the first page loaded, so only the next-page request
        // throws.
        server.route("COMMENT_LIST", r -> { throw new IllegalStateException("connection dropped"); });
        com.torletix.sldc.common.refreshride.XRefreshView list = d.findViewById(R.id.detail_parent_rv);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1); // down to the end of the first ten comments
        run(300);
        // The idle callback is called directly after the scroll so the load-more check runs at a
        // known point.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE); // the list comes to rest there and asks for the next page
        // The footer shows its loading text while the request is pending; after the failure it
        // must disappear rather than stay.
        assertNotNull(MeTest.text(list, "正在加载..."));
        run(1000);
        assertNull(MeTest.text(list, "正在加载..."));
    }

    @Test
    public void afterAReplyTheArticleBarIsForACommentAgain() {
        loggedIn("1001", "t1001");
        // One comment on article 201 by user 2002 gives the reply target.
        server.store.add("comments", JsonParser.parseString("{\"comment_id\": \"2\", \"type\": \"2\", \"object_id\": \"201\", \"user_id\": \"2002\","
                + " \"content\": \"好文\", \"createtime\": \"1765703600\", \"like_num\": \"0\", \"reply_list\": []}").getAsJsonObject());
        Activity from = Robolectric.setupActivity(Activity.class);
        DetailActivity.start(from, "201");
        DetailActivity d = start(DetailActivity.class, next(from, 0));
        run(1000);
        RecyclerView rv = d.findViewById(R.id.detail_parent_rv);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1); // down to the comments
        run(300);
        touch((View) MeTest.text(d.getWindow().getDecorView(), "好文").getParent()); // reply to 瓷器鉴定师王's comment
        // Touching a comment puts the bar into reply mode, which its title shows.
        assertEquals("发表回复", ((TextView) d.findViewById(R.id.tv_publish_title)).getText().toString());
        ((EditText) d.findViewById(R.id.et_content)).setText("同感");
        tap(d.findViewById(R.id.tv_send));
        run(1000);
        // The reply is stored inside the comment's reply_list, not as a new comment row.
        assertEquals(1, server.store.find("comments", "comment_id", "2").getAsJsonArray("reply_list").size());
        tap(d.findViewById(R.id.comment_say_tv)); // then a plain comment: the bar says so
        assertEquals("发表评论", ((TextView) d.findViewById(R.id.tv_publish_title)).getText().toString());
        assertEquals("说说你的想法", ((EditText) d.findViewById(R.id.et_content)).getHint().toString());
    }

    @Test
    public void publishPostWithAPhoto() throws Exception {
        loggedIn("1001", "t1001");
        Activity from = Robolectric.setupActivity(Activity.class);
        // The dialog is built with a city name; after a short run its weather line shows the text
        // served by the stub.
        Dialog dialog = new PublishPostDialog(from, "北京", "").showDialog();
        dialog.show();
        run(800);
        assertEquals("晴 -3~6℃", ((TextView) dialog.findViewById(R.id.tv_weather)).getText().toString());
        // The post entry leads to the photo picker, whose next button leads to PublishActivity;
        // each screen is built from the captured intent.
        tap(dialog.findViewById(R.id.ll_home_post));
        SelectPhotoActivity picker = start(SelectPhotoActivity.class, next(from, 0));
        tap(picker.findViewById(R.id.tv_next));
        PublishActivity publish = start(PublishActivity.class, next(picker, 0));
        run(500);
        tap(publish.findViewById(R.id.tv_add_tag));
        // Adding a tag only starts a web screen; its intent is checked but the screen is not
        // opened.
        assertEquals(LoadingWebArtActivity.class.getName(), next(publish, 0).getComponent().getClassName());

        tap(publish.findViewById(R.id.iv_add_pic));
        Intent pick = next(publish, 0);
        ArrayList<Photo> photos = new ArrayList<>();
        for (int colour : new int[]{Color.RED, Color.BLUE}) { // two pictures of one's own, of their own size and colour
            // Width follows photos.size(): red is 64-24*0 = 64 wide and blue 64-24*1 = 40 wide,
            // both 48 high, so the two pictures differ in shape.
            File png = png("pot" + colour + ".png", 64 - 24 * photos.size(), 48, colour);
            // Ids count from 1 in pick order; the path and length come from the PNG just written.
            photos.add(new Photo(photos.size() + 1, png.getAbsolutePath(), png.length(), 0));
        }
        // The list comes back as the result for the captured pick intent, with request code 4 and
        // the photos extra.
        shadowOf(publish).receiveResult(pick, 4, new Intent().putExtra("photos", photos));
        ((EditText) publish.findViewById(R.id.et_content)).setText("新得一只小罐");
        tap(publish.findViewById(R.id.tv_send));
        // Sending with the agreement box unticked leaves the store at its two seeded posts.
        assertEquals(2, server.store.list("forum_posts").size());
        ((CheckBox) publish.findViewById(R.id.cb_xieyi)).setChecked(true);
        tap(publish.findViewById(R.id.tv_send));
        // Polls up to 30 times 100 ms and stops once a third post appears, since the uploads and
        // the post request take several steps.
        for (int i = 0; i < 30 && server.store.list("forum_posts").size() == 2; i++) run(100);
        // The new post takes xinxi_id 3, after the two seeded ones.
        JsonObject post = server.store.find("forum_posts", "xinxi_id", "3");
        assertEquals("新得一只小罐", post.get("content").getAsString());
        assertEquals("1001", post.get("userid").getAsString());
        assertEquals(2, post.getAsJsonArray("forum_pic").size());
        run(500);
        // The success dialog shows its message in the view with id tv_leaderboard.
        assertEquals("发布成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_leaderboard)).getText().toString());

        // the post's page, opened from the circle, draws both pictures, each whole in its own shape, in the order chosen
        MainActivity main = CircleTest.circle();
        tap((View) MeTest.text(main.getWindow().getDecorView(), "新得一只小罐").getParent());
        // Tapping the row in the circle feed opens the post's page; next waits up to 2000 ms for
        // that start.
        PostDetailActivity page = start(PostDetailActivity.class, next(main, 2000));
        run(1500);
        // The banner's first child is the pager, holding one ImageView per page.
        ViewGroup pager = (ViewGroup) ((ViewGroup) page.findViewById(R.id.banner)).getChildAt(0);
        Map<Integer, Integer> drawn = new TreeMap<>(); // by page position, as swiping shows them (a pager's child order is not its page order)
        for (int i = 0; i < pager.getChildCount(); i++) {
            Bitmap b = ((BitmapDrawable) ((ImageView) pager.getChildAt(i)).getDrawable()).getBitmap();
            // Each bitmap is keyed by its view's left edge. The ratio times ten is rounded to keep
            // the comparison an integer, and the TreeMap then yields the values from left to
            // right.
            drawn.put(pager.getChildAt(i).getLeft(), Math.round(10f * b.getWidth() / b.getHeight()));
        }
        assertEquals(Arrays.asList(13, 8), new ArrayList<>(drawn.values())); // red 64x48 first, then blue 40x48, fitted: width/height 1.3, 0.8
    }

    @Test
    public void viewProfileThenFollow() {
        loggedIn("1001", "t1001");
        // p2pmsg is written to the sldc preferences before the profile starts, so the send-message
        // step below runs with it set.
        app().getSharedPreferences("sldc", Context.MODE_PRIVATE).edit().putString("p2pmsg", "1").commit();
        Activity from = Robolectric.setupActivity(Activity.class);
        PersonCenterActivity.start(from, "2003");
        PersonCenterActivity profile = start(PersonCenterActivity.class, next(from, 0));
        run(1000);
        assertNotNull(MeTest.text(profile.getWindow().getDecorView(), "一幅山水小品"));
        // User 2003 starts unfollowed; one tap must flip the label and add exactly one
        // user_follows row.
        assertEquals("+关注", ((TextView) profile.findViewById(R.id.attention)).getText().toString());
        tap(profile.findViewById(R.id.attention));
        run(500);
        assertEquals("已关注", ((TextView) profile.findViewById(R.id.attention)).getText().toString());
        assertEquals(1, server.store.where("user_follows", "follow_id", "2003").size());

        tap(profile.findViewById(R.id.sendmsg));
        KFActivity chat = start(KFActivity.class, next(profile, 0));
        run(500);
        // The chat screen's title carries the profile user's nickname.
        assertEquals("书画收藏家", ((TextView) chat.findViewById(R.id.tv_kf_title)).getText().toString());

        // a seller's profile (古玩老张 keeps the shop 古泉阁) shows 店铺, which opens the shop
        app().getSharedPreferences("sldc", Context.MODE_PRIVATE).edit().putString("is_show_seller", "1").commit();
        PersonCenterActivity.start(from, "2001");
        PersonCenterActivity seller = start(PersonCenterActivity.class, next(from, 0));
        run(1000);
        touch(seller.findViewById(R.id.tv_auctions_item_head_mark));
        // The shop intent carries the shop's seller id 501, not the user id 2001.
        assertEquals("501", next(seller, 1000).getStringExtra("seller_id"));
    }

    @Test
    public void backClosesTheCommentBoxBeforeThePost() {
        loggedIn("1001", "t1001");
        Activity from = Robolectric.setupActivity(Activity.class);
        PostDetailActivity.startIntent(from, "1");
        PostDetailActivity a = start(PostDetailActivity.class, next(from, 0));
        run(1000);
        tap(a.findViewById(R.id.ll_comment));
        // A full back press, down then up, must close only the comment bar while the activity
        // stays open.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, a.findViewById(R.id.rl_comment).getVisibility());
        assertFalse(a.isFinishing());
    }

    @Test
    public void homeNoticesShowTheirFirstLine() {
        HomeVerticalLayout notices = new HomeVerticalLayout(Robolectric.setupActivity(Activity.class));
        // Timings are set before the text list is given, and the first line must show once the
        // looper has run the posted work.
        notices.setAnimTime(300);
        notices.setTextStillTime(3000);
        notices.setTextList(new Gson().fromJson("[{\"msg\": \"春拍预展开始\"}]", new TypeToken<ArrayList<HomeVerticalBean>>() {}.getType()));
        notices.startAutoScroll();
        // Runs the main looper's queued tasks so the work posted by startAutoScroll happens.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("春拍预展开始", ((TextView) notices.getCurrentView().findViewById(R.id.tv_msg)).getText().toString());
    }

    @Test
    public void aHotAuctionRowShowsNoPlaceholderText() {
        Activity a = Robolectric.setupActivity(Activity.class);
        // list_type 3 selects the auction row; auction_state 5 must show as 已结束 and leave the
        // new-status text empty.
        List<ShouyeForumBean> rows = new Gson().fromJson("[{\"list_type\": 3, \"auction_name\": \"泉韵2026秋季拍卖会\", \"auction_state\": \"5\"}]", new TypeToken<List<ShouyeForumBean>>() {}.getType());
        FollowAdapter adapter = new FollowAdapter(rows, a);
        // The view type comes from getItemViewType(0), so the holder uses the layout chosen for
        // the auction row.
        RecyclerViewHolder row = adapter.onCreateViewHolder(new FrameLayout(a), adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        assertEquals("已结束", row.getTextView(R.id.tv_auctions_item_lot_status).getText().toString());
        assertEquals("", row.getTextView(R.id.tv_list_item_new_status).getText().toString());
    }

    @Test
    public void anAnswerWithNoSoundShowsNoPlayButton() {
        Activity a = Robolectric.setupActivity(Activity.class);
        List<QaListBean> rows = new Gson().fromJson("[{\"answer\": {\"sound_url\": \"voice/1.mp3\"}}, {\"answer\": {\"sound_url\": \"\"}}]", new TypeToken<List<QaListBean>>() {}.getType());
        AudioModel voice = new AudioModel();
        // Only the first answer gets an AudioModel, with playState 0; the second has an empty
        // sound_url.
        voice.playState = "0";
        rows.get(0).setAudioModel(voice);
        IAnswerAdapter adapter = new IAnswerAdapter(a, rows);
        RecyclerViewHolder row = adapter.onCreateViewHolder(new FrameLayout(a), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1); // the same card, recycled for the answer with no sound
        // After rebinding the holder for the silent answer, the play button must be hidden and no
        // toast raised.
        assertEquals(View.GONE, row.getView(R.id.apb_master).getVisibility());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aPostWhoseFirstLikerHasALongNameStillOpens() {
        loggedIn("1001", "t1001");
        server.store.find("community_users", "user_id", "2003").addProperty("nickname", "collector_of_old_coins_2026"); // a name of 27 letters likes post 1 first
        // A like by 1001 on post 1 is added, so two likers, the long-named one first, give the
        // 等2人赞 label.
        server.store.add("likes", JsonParser.parseString("{\"type\": \"2\", \"object_id\": \"1\", \"user_id\": \"1001\"}").getAsJsonObject());
        Activity from = Robolectric.setupActivity(Activity.class);
        SpecialAreaListActivity.startIntent(from, "1", "钱币专区", "6");
        SpecialAreaListActivity area = start(SpecialAreaListActivity.class, next(from, 0));
        run(1000);
        // The post's row is the parent of its title text.
        View post = (View) MeTest.text(area.getWindow().getDecorView(), "新收的一件青花盘，大家看看").getParent();
        assertEquals("等2人赞", ((TextView) post.findViewById(R.id.tv_flag_name)).getText().toString());
        tap(post);
        // Tapping the row must still start PostDetailActivity within 1000 ms.
        assertEquals(PostDetailActivity.class.getName(), next(area, 1000).getComponent().getClassName());
    }
}
