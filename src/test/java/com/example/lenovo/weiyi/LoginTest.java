/*
 * Tests the launcher login screen. typeLogin fills in phone and password and taps login, and each
 * test checks which screen starts next and which keys land in the app preferences. A correct login
 * for a user with statues "1" stores the user's keys and opens the main screen. Statues "0" stores
 * the uid and opens the first-profile form. A stored Login of 1 goes straight to the main screen,
 * and a wrong password or a rejected phone starts nothing.
 */
package com.example.lenovo.weiyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.com.selnolin.utils.Params;
import com.com.selnolin.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** LoginActivity, the launcher: login_sub.rm, the user keys, where it goes next. */
public class LoginTest extends BackendTestCase {

    private Context app;

    @Before
    public void resetParams() {
        // Preferences are read through the application context; the Params statics are reset
        // because they outlast each test in the JVM.
        app = RuntimeEnvironment.getApplication();
        Params.getversion = 1;
        Params.ToSy = 0;
    }

    private static LoginActivity typeLogin(String phone, String psw) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.ed_login_phone, phone);
        type(login, R.id.ed_login_psw, psw);
        click(login, R.id.bt_login);
        return login;
    }

    @Test
    public void loginKeepsTheUserKeysAndOpensMain() {
        MainActivity main = loginSeeded();

        assertTrue(main.getWindow().getDecorView().isShown());
        assertEquals("1001", PreferencesUtils.getString(app, "uid"));
        assertEquals(1, PreferencesUtils.getInt(app, "Login"));
        assertEquals("1", PreferencesUtils.getString(app, "statues"));
        assertEquals("张伟", PreferencesUtils.getString(app, "user_name"));
        // The age is stored as a string, so it is parsed before being compared with 35.
        assertEquals(35, Integer.parseInt(PreferencesUtils.getString(app, "age")));
        assertEquals("康宁科技有限公司", PreferencesUtils.getString(app, "danwei"));
        assertEquals("研发中心-软件部", PreferencesUtils.getString(app, "bumen"));
        assertEquals("110101198901011238", PreferencesUtils.getString(app, "qcard"));
        assertEquals("files/head.png", PreferencesUtils.getString(app, "url"));
        assertEquals("false", PreferencesUtils.getString(app, "IsQD"));
    }

    @Test
    public void profileNotSetOpensTheFirstProfile() {
        server.store().userByMobile(SEEDED_PHONE).put("statues", "0");
        LoginActivity login = typeLogin(SEEDED_PHONE, SEEDED_PSW);

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MustSetPerMessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", PreferencesUtils.getString(app, "uid"));
        // Login stays 0 here; FirstProfileTest sees it become 1 only after the form is saved.
        assertEquals(0, PreferencesUtils.getInt(app, "Login"));
    }

    @Test
    public void storedLoginOpensMainAtOnce() {
        // A stored Login of 1 alone is enough for the launcher to start the main screen and finish
        // itself, with nothing typed.
        PreferencesUtils.putInt(app, "Login", 1);
        LoginActivity login = start(LoginActivity.class);

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStays() {
        LoginActivity login = typeLogin(SEEDED_PHONE, "wrong-psw");

        // The toast text is the server's own message, and the uid preference stays unset, so
        // getString returns null.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(PreferencesUtils.getString(app, "uid"));
    }

    @Test
    public void malformedPhoneIsNotSent() {
        LoginActivity login = typeLogin("2380000000", SEEDED_PSW);

        // The phone check refuses this number, so the toast comes from the form and no screen
        // starts.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
