/*
 * Robolectric tests that drive the settings screens as a user would: each test logs a user in,
 * opens screens by tapping views, and starts whatever activity the tap launched. They then check
 * shared preferences, the fake server's store and the latest toast. `settings` reaches
 * `SettingActivity` through the main screen's fifth tab. `open` and `follow` chain screens by
 * asserting the class of the next started Intent and starting it. `confirm` presses the positive
 * button of the newest alert dialog.
 */
package com.torletix.sldc.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.torletix.sldc.AppTest;
import com.torletix.sldc.MainActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.login.PrevLoginActivity;
import com.torletix.sldc.my.activity.AccountManagementActivity;
import com.torletix.sldc.my.activity.SettingActivity;
import com.torletix.sldc.my.pwd.PayPwdActivity;
import com.torletix.sldc.order.activity.PersonChangeCellPhoneActivity;
import com.torletix.sldc.order.activity.PersonIdentifyActivity;
import com.torletix.sldc.order.activity.PersonSetLoginPwdActivity;
import com.torletix.sldc.utils.SharePreferenceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Log out, forced logout, and account security: phone, login password, pay password. */
public class SettingsTest extends AppTest {

    /** Me tab → settings icon → SettingActivity. */
    private SettingActivity settings(String userId, String token) {
        // The user id and token are stored before `MainActivity` starts, so the Me tab and the
        // settings screen act for this user.
        loggedIn(userId, token);
        MainActivity main = start(MainActivity.class, new Intent());
        // The wait lets the main screen's startup work run before the tab is tapped.
        run(700);
        tap(main.findViewById(R.id.main_tab_five));
        return open(main, R.id.iv_kf, SettingActivity.class);
    }

    private static <A extends Activity> A open(Activity from, int button, Class<A> type) {
        tap(from.findViewById(button));
        return follow(from, type);
    }

    private static <A extends Activity> A follow(Activity from, Class<A> type) {
        // `next` returns null when nothing was started within 2000, which the assertion turns into
        // a failure that names the screen.
        Intent i = next(from, 2000);
        assertNotNull("nothing started from " + from, i);
        // Comparing class names makes a wrong destination fail here, rather than starting an
        // unexpected screen.
        assertEquals(type.getName(), i.getComponent().getClassName());
        // The activity is built from the captured Intent, so its extras, such as the `type`
        // checked in `setPayPassword`, reach the new screen.
        return start(type, i);
    }

    private static void confirm() {
        // If the tapped view opened no dialog, `d` is null and the click throws, so a missing
        // confirmation fails the test.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(200);
    }

    @Test
    public void logOutFromSettings() {
        SettingActivity s = settings("1001", "t1001");
        // The mobile number is set just before logging out, so the test can see it carried over
        // into the `out` preferences.
        SharePreferenceUtil.setValue(app(), "mobile", "13800000001");
        tap(s.findViewById(R.id.exit));
        confirm();
        Intent i = next(s, 1000);
        assertEquals(PrevLoginActivity.class.getName(), i.getComponent().getClassName());
        // Logging out clears `userid` to an empty string, while the phone number survives in the
        // separate `out` file for the next login.
        assertEquals("", SharePreferenceUtil.getString(app(), "userid"));
        assertEquals("13800000001", app().getSharedPreferences("out", Context.MODE_PRIVATE).getString("out_mobile", ""));
        assertEquals("is", app().getSharedPreferences("out", Context.MODE_PRIVATE).getString("is_out", ""));
    }

    @Test
    public void staleTokenLogsOut() {
        loggedIn("1001", "stale");
        SharePreferenceUtil.setValue(app(), "mobile", "13800000001");
        Activity screen = start(PrevLoginActivity.class, new Intent());
        Intent out = null;
        // the first answer of "-1" (splash message count, or the main screen's calls) logs out
        for (int k = 0; k < 20 && out == null; k++) {
            Intent i = next(screen, 300);
            if (i == null) continue;
            if (i.getComponent().getClassName().equals(MainActivity.class.getName())) screen = start(MainActivity.class, i);
            else out = i;
        }
        assertNotNull(out);
        assertEquals(PrevLoginActivity.class.getName(), out.getComponent().getClassName());
        // The forced logout marks its Intent with `exit` set to "1".
        assertEquals("1", out.getStringExtra("exit"));
        assertEquals("", SharePreferenceUtil.getString(app(), "userid"));
        assertEquals("13800000001", app().getSharedPreferences("out", Context.MODE_PRIVATE).getString("out_mobile", ""));
    }

    @Test
    public void changePhone() {
        SettingActivity s = settings("1001", "t1001");
        SharePreferenceUtil.setValue(app(), "mobile", "13800000001");
        AccountManagementActivity acc = open(s, R.id.account_manage_rel, AccountManagementActivity.class);
        // Tapping the phone row shows a confirmation dialog before the change screen opens.
        tap(acc.findViewById(R.id.mobile_bind_rel));
        confirm();
        PersonChangeCellPhoneActivity step1 = follow(acc, PersonChangeCellPhoneActivity.class);
        // The current number 13800000001 is shown masked: the first three and last four digits are
        // kept and the middle four are replaced by stars, giving 138****0001.
        assertEquals("138****0001", ((EditText) step1.findViewById(R.id.et_certification_cellphone)).getText().toString());
        tap(step1.findViewById(R.id.button_getcode_new));
        run(500);
        // The code typed is the one the fake server issued for the old number, so the first step
        // checks ownership of it.
        type(step1, R.id.et_certification_identify_code, smsCode("13800000001"));
        tap(step1.findViewById(R.id.button_submit));
        // Step two is a second instance of the same activity, where the new number is entered and
        // verified.
        PersonChangeCellPhoneActivity step2 = follow(step1, PersonChangeCellPhoneActivity.class);
        type(step2, R.id.et_certification_cellphone, "13700000002");
        tap(step2.findViewById(R.id.button_getcode_new));
        run(500);
        type(step2, R.id.et_certification_identify_code, smsCode("13700000002"));
        tap(step2.findViewById(R.id.button_submit));
        run(500);
        // The change must reach both the server's user row and the local `mobile` preference.
        assertEquals("13700000002", server.store.find("users", "user_id", "1001").get("mobile").getAsString());
        assertEquals("13700000002", SharePreferenceUtil.getString(app(), "mobile"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindPhoneAndSetLoginPassword() {
        // A user row with an empty mobile and an empty password, which makes the settings row open
        // the bind-and-set-password screen.
        JsonObject wx = new JsonObject();
        wx.addProperty("user_id", "1050");
        wx.addProperty("token", "t1050");
        wx.addProperty("mobile", "");
        wx.addProperty("password", "");
        wx.addProperty("nickname", "微信藏友");
        server.store.add("users", wx);
        SettingActivity s = settings("1050", "t1050");
        PersonSetLoginPwdActivity set = open(s, R.id.rel_restloginpwd, PersonSetLoginPwdActivity.class);
        type(set, R.id.et_certification_cellphone, "13600000003");
        tap(set.findViewById(R.id.button_getcode_new));
        run(500);
        type(set, R.id.et_certification_identify_code, smsCode("13600000003"));
        type(set, R.id.et_certification_password, "pwd12345");
        tap(set.findViewById(R.id.button_submit));
        run(500);
        assertEquals("13600000003", wx.get("mobile").getAsString());
        assertEquals("pwd12345", wx.get("password").getAsString());
        assertEquals("13600000003", SharePreferenceUtil.getString(app(), "mobile"));
    }

    @Test
    public void setPayPassword() {
        SettingActivity s = settings("1001", "t1001");
        SharePreferenceUtil.setValue(app(), "mobile", "13800000001");
        // `has_pay_password` of "0" makes the pay-password row start with identity verification
        // rather than a change of password.
        SharePreferenceUtil.setValue(app(), "has_pay_password", "0");
        PersonIdentifyActivity id = open(s, R.id.rel_restzfpwd, PersonIdentifyActivity.class);
        // The verification screen receives type "4" for this flow, and it is prefilled with the
        // stored phone number.
        assertEquals("4", id.getIntent().getStringExtra("type"));
        assertEquals("13800000001", ((EditText) id.findViewById(R.id.et_certification_cellphone)).getText().toString());
        tap(id.findViewById(R.id.button_getcode_new));
        run(500);
        type(id, R.id.et_certification_identify_code, smsCode("13800000001"));
        tap(id.findViewById(R.id.button_submit));
        PayPwdActivity first = follow(id, PayPwdActivity.class);
        type(first, R.id.paypw_et, "246810");
        // Typing all six digits is enough to move to the confirmation screen. No tap is needed.
        PayPwdActivity again = follow(first, PayPwdActivity.class);
        type(again, R.id.paypw_et, "246810");
        tap(again.findViewById(R.id.btn_paypwd_compelete));
        run(500);
        // After confirmation, the local flag becomes "1" and the server stores the password in the
        // user's balance row.
        assertEquals("1", SharePreferenceUtil.getString(app(), "has_pay_password"));
        assertEquals("246810", server.store.find("user_balances", "user_id", "1001").get("pay_password").getAsString());
    }
}
