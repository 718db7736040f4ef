/*
 * Tests changing the password and changing the phone number against the backend store, then logs
 * in again to prove which credentials now work. The phone change runs through three screens: the
 * current password, the new number, and an SMS code that a popup confirms. started drains
 * Robolectric's queue of started activities looking for one class, so each call consumes what it
 * inspects and a later call sees only newer starts.
 */
package com.example.lenovo.weiyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.com.selnolin.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Changing the password (ChangePswActivity) and the phone number (three screens), then logging in again. */
public class PasswordPhoneTest extends BackendTestCase {

    /** Whether the activity (or any before it) has asked to start cls since the last look. */
    private static boolean started(Activity a, Class<?> cls) {
        // getNextStartedActivity removes each intent it returns, so the loop eats the queue up to
        // the first match, or all of it; intents with no component are skipped.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fills the login fields and taps login, returning the same screen so the caller can check its
     * toast and what it started.
     */
    private static Activity login(LoginActivity login, String phone, String psw) {
        type(login, R.id.ed_login_phone, phone);
        type(login, R.id.ed_login_psw, psw);
        click(login, R.id.bt_login);
        return login;
    }

    @Test
    public void changedPasswordReplacesTheOldOneAtLogin() {
        MainActivity main = loginSeeded();
        click(main, R.id.rb_wode);
        click(main, R.id.ll_set);
        SettingActivity settings = follow(main);
        click(settings, R.id.ll_change_psw);
        ChangePswActivity change = follow(settings);
        // The old password must match what the server holds; the new one is stored at once, before
        // the screen moves on.
        type(change, R.id.et_old_psw, SEEDED_PSW);
        type(change, R.id.et_new_psw, "abc12345");
        click(change, R.id.btn_ok);
        assertEquals("abc12345", server.store().userByMobile(SEEDED_PHONE).get("password"));

        // After a successful change the app sends the user to the login screen.
        LoginActivity login = follow(change);
        login(login, SEEDED_PHONE, SEEDED_PSW);
        // The old password is now refused with a toast and MainActivity is not started.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(started(login, MainActivity.class));
        // Because started drained the queue, the next check sees only what this second login
        // started.
        login(login, SEEDED_PHONE, "abc12345");
        assertTrue(started(login, MainActivity.class));
    }

    @Test
    public void wrongOldPasswordIsRefused() {
        loginSeeded();
        ChangePswActivity change = start(ChangePswActivity.class);
        type(change, R.id.et_old_psw, "12345679");
        type(change, R.id.et_new_psw, "abc12345");
        // A wrong old password gets a toast and the server keeps the seeded password.
        click(change, R.id.btn_ok);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(SEEDED_PSW, server.store().userByMobile(SEEDED_PHONE).get("password"));
    }

    @Test
    public void newPhoneNumberWithItsCodeBecomesTheLogin() {
        // A number that is not yet registered.
        String phone = "13900000002";
        loginSeeded();
        // the password is checked by the server and kept nowhere on the device
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, 0)
                .getAll().containsValue(SEEDED_PSW));
        PersonalDataActivity p = start(PersonalDataActivity.class);
        click(p, R.id.ll_my_phone);
        Activity psw = follow(p);
        // The first screen of the change asks for the current password before the new number.
        type(psw, R.id.et_user_paw, SEEDED_PSW);
        click(psw, R.id.bt_queding);
        Activity number = follow(psw);
        type(number, R.id.et_user_phone, phone);
        click(number, R.id.bt_queding);
        Activity code = follow(number);
        click(code, R.id.btn_getma);
        // lastCode reads the code the backend issued to the new number when the get-code button
        // was tapped.
        type(code, R.id.ed_register_yzm, server.store().lastCode(phone));
        click(code, R.id.bt_getma_next);
        // Submitting the code opens a popup window; tapping its confirm control is what commits
        // the change.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_pop_changesure).performClick();

        LoginActivity login = follow(code);
        // The login screen comes filled with the new number, the old number is gone from the
        // store, and the password is unchanged.
        assertEquals(phone, text(login, R.id.ed_login_phone));
        assertNull(server.store().userByMobile(SEEDED_PHONE));
        login(login, phone, SEEDED_PSW);
        assertTrue(started(login, MainActivity.class));
    }

    @Test
    public void wrongCodeKeepsTheOldNumber() {
        loginSeeded();
        // Opens the code screen directly with the phone and password extras the number screen
        // would pass on.
        Activity code = start(new Intent(RuntimeEnvironment.getApplication(), ChangetPhoneGetMaActivity.class)
                .putExtra("phone", "13900000002").putExtra("password", SEEDED_PSW));
        click(code, R.id.btn_getma);
        // Picks a code that surely differs from the issued one: "000001" if the issued code is
        // "000000", otherwise "000000".
        String wrong = server.store().lastCode("13900000002").equals("000000") ? "000001" : "000000";
        type(code, R.id.ed_register_yzm, wrong);
        click(code, R.id.bt_getma_next);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().userByMobile(SEEDED_PHONE) != null);
        // The screen stays open so the code can be typed again, and the old number is still
        // registered.
        assertFalse(code.isFinishing());
    }
}
