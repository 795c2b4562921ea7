/*
 * Walks the login, registration and password-recovery screens against the stub server. fastLogin
 * writes the is_first and agree preferences, waits for the splash screen's skip button and follows
 * the splash's intent to MobileFastLoginActivity. open repeats the tap-then-follow step for each
 * linked screen. SMS codes are read back from the stub with smsCode after the get-code tap.
 * Results are checked in the preferences read by SharePreferenceUtil, in toasts, and in the users
 * and sms_codes rows.
 */
package com.torletix.sldc.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.torletix.sldc.AppTest;
import com.torletix.sldc.MainActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.order.activity.LoadingWebArtActivity;
import com.torletix.sldc.utils.SharePreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Log in by SMS code or password, third-party login's error path, register, recover the password. */
public class AccountTest extends AppTest {

    /** The program's start without a stored user: splash ad skipped, then the SMS-code login screen. */
    private MobileFastLoginActivity fastLogin() {
        // Both preferences are written before the splash activity is built, so they are present
        // during its setup.
        app().getSharedPreferences("out", Context.MODE_PRIVATE).edit().putString("is_first", "0").commit();
        app().getSharedPreferences("sldc", Context.MODE_PRIVATE).edit().putBoolean("agree", true).commit();
        ActivityController<PrevLoginActivity> c = Robolectric.buildActivity(PrevLoginActivity.class).setup();
        PrevLoginActivity splash = c.get();
        View skip = splash.findViewById(R.id.rel_jump);
        // Polls up to 30 times 100 ms and stops once the skip view turns visible.
        for (int i = 0; i < 30 && skip.getVisibility() != View.VISIBLE; i++) run(100);
        tap(skip);
        // next waits up to 3000 ms for the splash to start the login screen.
        Intent i = next(splash, 3000);
        assertEquals(MobileFastLoginActivity.class.getName(), i.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        c.pause().stop().destroy(); // what finish() leads to: the ad countdown is cancelled
        return start(MobileFastLoginActivity.class, i);
    }

    private JsonObject user(String mobile) {
        // The stub's users row for a mobile number; tests read and edit it in place.
        return server.store.find("users", "mobile", mobile);
    }

    /**
     * Taps the button, waits up to 2000 ms for a started intent, checks that it targets type, then
     * builds that activity from it.
     */
    private static <A extends Activity> A open(Activity from, int button, Class<A> type) {
        tap(from.findViewById(button));
        Intent i = next(from, 2000);
        assertEquals(type.getName(), i.getComponent().getClassName());
        return start(type, i);
    }

    @Test
    public void loginWithSmsCode() {
        MobileFastLoginActivity login = fastLogin();
        type(login, R.id.ed_name_register, "13800000001");
        // The get-code tap makes the stub record a code for the number; run gives the request time
        // before smsCode reads it.
        tap(login.findViewById(R.id.button_getcode_new));
        run(500);
        type(login, R.id.ed_code_register, smsCode("13800000001"));
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        tap(login.findViewById(R.id.button_login));
        Intent main = next(login, 3000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("1001", SharePreferenceUtil.getString(app(), "userid"));
        assertEquals("t1001", SharePreferenceUtil.getString(app(), "token"));
        assertNull("the code is used up", server.store.find("sms_codes", "mobile", "13800000001"));
    }

    @Test
    public void wrongCodeStaysOnLoginScreen() {
        MobileFastLoginActivity login = fastLogin();
        type(login, R.id.ed_name_register, "13800000001");
        tap(login.findViewById(R.id.button_getcode_new));
        run(500);
        // Uses 111111 only if the real code is 000000, so the entered code always differs from the
        // stored one.
        type(login, R.id.ed_code_register, "000000".equals(smsCode("13800000001")) ? "111111" : "000000");
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        tap(login.findViewById(R.id.button_login));
        run(1000);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(org.robolectric.Shadows.shadowOf(login).getNextStartedActivity());
        // With no login saved, userid reads as an empty string.
        assertEquals("", SharePreferenceUtil.getString(app(), "userid"));
    }

    @Test
    public void termsOpenWithTheBoxUnticked() {
        MobileFastLoginActivity login = fastLogin();
        CheckBox agree = login.findViewById(R.id.cb_agree);
        agree.setChecked(true);
        agree.setChecked(false); // changes their mind, then reads the terms
        LoadingWebArtActivity terms = open(login, R.id.registration_protocol, LoadingWebArtActivity.class);
        // The terms screen must stay open although the box was unticked when it started.
        assertFalse(terms.isFinishing());
    }

    @Test
    public void loginWithPassword() {
        MobileLoginActivity login = open(fastLogin(), R.id.tv_login, MobileLoginActivity.class);
        type(login, R.id.ed_name, "13800000001");
        type(login, R.id.ed_password, "123456");
        tap(login.findViewById(R.id.button_login));
        Intent main = next(login, 3000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("1001", SharePreferenceUtil.getString(app(), "userid"));
        // Password login also stores the password under the password key.
        assertEquals("123456", SharePreferenceUtil.getString(app(), "password"));
    }

    @Test
    public void logInOnTheOlderLoginScreenToBindAnOtherAccount() {
        JsonObject u = user("13800000001");
        for (String k : new String[]{"adr", "jingyan", "zkaiguan", "gkaiguan", "zj_shanchang", "zj_name", "zj_description", "guanliyuan", "otherid"}) u.addProperty(k, ""); // what this older screen reads from a login
        // type 2 with an otherid extra makes this login attach that id to the account, as the
        // checks on wx_openid and the otherid preference show.
        LoginNewActivity login = start(LoginNewActivity.class, new Intent(app(), LoginNewActivity.class).putExtra("type", "2").putExtra("otherid", "wx-openid-7"));
        type(login, R.id.ed_name, "13800000001");
        type(login, R.id.ed_password, "123456");
        tap(login.findViewById(R.id.button_login));
        run(1500);
        assertEquals("wx-openid-7", u.get("wx_openid").getAsString());
        assertEquals("wx-openid-7", SharePreferenceUtil.getString(app(), "otherid"));
    }

    @Test
    public void thirdPartyAuthErrorKeepsLoginScreen() {
        MobileFastLoginActivity login = fastLogin();
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        // The WeChat tap ends in the 授权失败 toast here; the button must stay enabled and no screen
        // may be started.
        tap(login.findViewById(R.id.iv_wechat_login));
        run(500);
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        assertTrue(login.findViewById(R.id.iv_wechat_login).isEnabled());
        assertFalse(login.isFinishing());
        assertNull(org.robolectric.Shadows.shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void registerNewAccount() {
        MobileRegisterNewActivity reg = open(fastLogin(), R.id.textView_zhuce, MobileRegisterNewActivity.class);
        type(reg, R.id.ed_name_register, "13900000009");
        tap(reg.findViewById(R.id.button_getcode_new));
        run(500);
        type(reg, R.id.ed_code_register, smsCode("13900000009"));
        type(reg, R.id.ed_login_password, "abc12345");
        // With number, code and password all filled, the register button is enabled.
        assertTrue(reg.findViewById(R.id.button_register).isEnabled());
        tap(reg.findViewById(R.id.button_register));
        Intent main = next(reg, 3000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // A new account reaches MainActivity with isFirst set to true.
        assertTrue(main.getBooleanExtra("isFirst", false));
        JsonObject u = user("13900000009");
        assertEquals("abc12345", u.get("password").getAsString());
        // The saved userid is the user_id the stub gave the new users row.
        assertEquals(u.get("user_id").getAsString(), SharePreferenceUtil.getString(app(), "userid"));
    }

    @Test
    public void recoverPassword() {
        MobileLoginActivity login = open(fastLogin(), R.id.tv_login, MobileLoginActivity.class);
        // Forgot-password opens MobileRegisterNewActivity from the password screen and uses the
        // same field ids as registration.
        MobileRegisterNewActivity find = open(login, R.id.textView_wangjimima, MobileRegisterNewActivity.class);
        type(find, R.id.ed_name_register, "13800000001");
        tap(find.findViewById(R.id.button_getcode_new));
        run(500);
        type(find, R.id.ed_code_register, smsCode("13800000001"));
        type(find, R.id.ed_login_password, "newpass1");
        tap(find.findViewById(R.id.button_register));
        // After recovery the screen starts MobileLoginActivity again, and the stub row holds the
        // new password.
        Intent back = next(find, 3000);
        assertEquals(MobileLoginActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("newpass1", user("13800000001").get("password").getAsString());
    }
}
