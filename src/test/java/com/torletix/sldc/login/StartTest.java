package com.torletix.sldc.login;

import android.content.Intent;
import android.view.View;

import com.torletix.sldc.AppTest;
import com.torletix.sldc.R;
import com.torletix.sldc.utils.SharePreferenceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job A1: first launch — consent, server time, guide, login screen. */
public class StartTest extends AppTest {
    @Test
    public void firstLaunchAsksConsentThenShowsGuideThenLogin() {
        PrevLoginActivity splash = start(PrevLoginActivity.class, new Intent());
        android.app.Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertFalse(SharePreferenceUtil.getBoolean(app(), "agree"));

        tap(consent.findViewById(R.id.confirm_btn));
        assertTrue(SharePreferenceUtil.getBoolean(app(), "agree"));
        for (int i = 0; i < 50 && !app().getSharedPreferences("sldc", 0).contains("time_diff"); i++) run(100);
        assertNotNull(app().getSharedPreferences("sldc", 0).getAll().get("time_diff"));
        View guide = splash.findViewById(R.id.guide);
        assertEquals(View.VISIBLE, guide.getVisibility());

        tap(splash.findViewById(R.id.lueluelue));
        Intent login = next(splash, 3000);
        assertEquals(MobileFastLoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
