/*
 * Opens the about screen by going through the Me tab, then settings, then about, and taps the
 * version row twice against the stub's app_version record. The first tap, with the record as
 * served, shows the up-to-date toast. After the record's version is raised to 4.5.0, the next tap
 * shows an AlertDialog titled with that version and a visible negative button.
 */
package com.torletix.sldc.misc;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.torletix.sldc.AppTest;
import com.torletix.sldc.MainActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.my.activity.SettingActivity;
import com.torletix.sldc.my.activity.Setting_ReaderMeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The version check: the user's check says when the app is up to date, and offers a newer version. */
public class UpdateTest extends AppTest {
    @Test
    public void versionCheckFromSettings() {
        loggedIn("1001", "t1001");
        MainActivity main = start(MainActivity.class, new Intent());
        run(700);
        tap(main.findViewById(R.id.main_tab_five));
        tap(main.findViewById(R.id.iv_kf));
        SettingActivity settings = start(SettingActivity.class, next(main, 2000));
        tap(settings.findViewById(R.id.rel_readerme));
        Setting_ReaderMeActivity about = start(Setting_ReaderMeActivity.class, next(settings, 2000));

        tap(about.findViewById(R.id.rel_version));
        run(800);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());

        // The stub store is edited in place, so the next check sees the newer version without
        // restarting any screen.
        server.store.obj("app_version").addProperty("version", "4.5.0");
        tap(about.findViewById(R.id.rel_version));
        run(800);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertEquals("发现新版本 4.5.0", org.robolectric.Shadows.shadowOf(d).getTitle().toString());
        // The negative button has to be on screen so the offer can be turned down.
        assertTrue(d.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
    }
}
