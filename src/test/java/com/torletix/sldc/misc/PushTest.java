/*
 * Feeds JPush-style intents to the app's receivers and checks what each push leads to. The
 * winning-bid case calls MyReceiver.onReceive directly, starts the PushActivity it asked for, and
 * checks the pop-up text and that one auction order exists for lot 401. The second test starts
 * PushActivity itself with the type and id extras. The last test sends real broadcasts: first an
 * opened notification whose jump_type 5 opens a web page, then a custom message that shows a
 * dialog once the app is in front and may draw overlays.
 */
package com.torletix.sldc.misc;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.torletix.sldc.AppTest;
import com.torletix.sldc.MainActivity;
import com.torletix.sldc.PushActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.my.voucher.VipLevelUpDialog;
import com.torletix.sldc.order.activity.LoadingBannerWebActivity;
import com.torletix.sldc.order.activity.PersonOrderDetailActivity;
import com.torletix.sldc.utils.MyReceiver;
import com.torletix.sldc.utils.SharePreferenceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The winning-bid push pop-up (old receiver), and push notifications: open a target, custom messages. */
public class PushTest extends AppTest {
    /** What JPush hands the app's receivers for a push. */
    private static Intent push(String action, String extra) {
        // The action picks the kind of push, and the payload travels as a JSON string in the
        // cn.jpush.android.EXTRA extra.
        return new Intent(action).addCategory("com.torletix.sldc").putExtra("cn.jpush.android.EXTRA", extra);
    }

    @Test
    public void winningBidPushShowsThePopUp() {
        loggedIn("1001", "t1001");
        // type 520 is the winning-bid push; the receiver is called directly, so no intent filter
        // or broadcast is involved.
        new MyReceiver().onReceive(app(), push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"type\":\"520\",\"id\":\"401\"}"));
        Intent i = shadowOf(app()).getNextStartedActivity();
        assertEquals(PushActivity.class.getName(), i.getComponent().getClassName());
        start(PushActivity.class, i);
        run(1000);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("恭喜您成功拍得 袁大头 三年", ((TextView) d.findViewById(R.id.textView_jingjia_chengjiao_jieshao)).getText().toString());
        assertEquals("900", ((TextView) d.findViewById(R.id.textView_jingjia_chengjiaojiage)).getText().toString());
        // The store holds exactly one auction order for lot 401 once the pop-up has shown.
        assertEquals(1, server.store.where("auction_orders", "lot_id", "401").size());
    }

    @Test
    public void winningBidPopUpOpensTheOrder() {
        loggedIn("1001", "t1001");
        PushActivity push = start(PushActivity.class, new Intent(app(), PushActivity.class).putExtra("type", "520").putExtra("id", "401"));
        run(1000);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.textView_jingjia_chengjia_quzhifu));
        Intent i = next(push, 1000);
        assertEquals(PersonOrderDetailActivity.class.getName(), i.getComponent().getClassName());
        // The order screen gets the order_id of that stored order, so the pay button opens the
        // order the win produced.
        assertEquals(server.store.find("auction_orders", "lot_id", "401").get("order_id").getAsString(), i.getStringExtra("order_id"));
    }

    @Test
    public void openedPushJumpsAndMessageShowsDialog() {
        loggedIn("1001", "t1001");
        MainActivity main = start(MainActivity.class, new Intent());
        run(500);
        while (shadowOf(app()).getNextStartedActivity() != null) ;
        String url = "http://127.0.0.1:8089/h5/news/1";
        // This push goes through the app's registered receivers; is_open 1 with jump_type 5 leads
        // to the web screen, with jump_url as its url extra.
        app().sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_OPENED",
                "{\"is_open\":\"1\",\"cell\":{\"jump_type\":5,\"jump_url\":\"" + url + "\"}}"));
        run(300);
        Intent i = shadowOf(app()).getNextStartedActivity();
        assertEquals(LoadingBannerWebActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(url, i.getStringExtra("url"));

        // the app is in front and may draw over other windows: a level-up message shows its dialog
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(app(), MainActivity.class);
        // A single task is reported, with MainActivity on top, so the app counts as being in
        // front.
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        ShadowSettings.setCanDrawOverlays(true);
        app().sendBroadcast(push("cn.jpush.android.intent.MESSAGE_RECEIVED", "{\"type\":\"24\",\"vip_level\":\"10\",\"title\":\"白金会员\"}"));
        run(300);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof VipLevelUpDialog && d.isShowing());
        // The level from the message is also written to the vip_level pref.
        assertEquals("10", SharePreferenceUtil.getString(app(), "vip_level"));
    }
}
