/*
 * Checks the debug menu. With Config.isShowCircle forced on, the main screen shows the floating
 * circle, and a long press opens TestActivity. The first item in its list opens the bond payment
 * screen. Choosing the test server saves the debug flag, empties the user id and schedules a
 * restart alarm for the splash. The flag is static, so release() turns it off after each test to
 * keep it out of later tests in the same process.
 */
package com.torletix.sldc.misc;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.torletix.sldc.AppTest;
import com.torletix.sldc.MainActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.login.PrevLoginActivity;
import com.torletix.sldc.paimai.activity.TestActivity;
import com.torletix.sldc.paimai.earnestmoney.PayEarnestMoneyActivity;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.SharePreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The developer menu behind the floating circle of a debug setup (pref API_IS_DEBUG) or a development run (system property sldc.devmenu=true), both read once at start into Config.isShowCircle. */
public class DevMenuTest extends AppTest {
    @After
    public void release() {
        Config.isShowCircle = false;
    }

    @Test
    public void devMenuOpensScreensAndSwitchesServer() {
        loggedIn("1001", "t1001");
        Config.isShowCircle = true;
        MainActivity main = start(MainActivity.class, new Intent());
        View circle = main.findViewById(R.id.sv);
        assertEquals(View.VISIBLE, circle.getVisibility());
        circle.performLongClick();
        Intent i = next(main, 1000);
        assertEquals(TestActivity.class.getName(), i.getComponent().getClassName());
        TestActivity menu = start(TestActivity.class, i);

        ListView functions = menu.findViewById(R.id.functions);
        // Position 0 is the first entry of the menu's list, the one that opens
        // PayEarnestMoneyActivity.
        functions.performItemClick(null, 0, 0);
        assertEquals(PayEarnestMoneyActivity.class.getName(), next(menu, 1000).getComponent().getClassName());

        tap(menu.findViewById(R.id.cast_server));
        Dialog d = ShadowDialog.getLatestDialog();
        ((RadioButton) d.findViewById(R.id.test_server)).performClick();
        run(200);
        // Switching servers also logs the user out: the stored userid is emptied.
        assertTrue(SharePreferenceUtil.getBoolean(app(), "API_IS_DEBUG"));
        assertEquals("", SharePreferenceUtil.getString(app(), "userid"));
        AlarmManager am = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        // The restart is not a direct start but an AlarmManager alarm; its PendingIntent is
        // unwrapped through its shadow to get the intent it would launch.
        Intent restart = shadowOf(shadowOf(am).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(PrevLoginActivity.class.getName(), restart.getComponent().getClassName());
    }
}
