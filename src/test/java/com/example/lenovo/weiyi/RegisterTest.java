/*
 * Tests registration and password reset, both reached from the login screen's links through the
 * same phone and SMS code screens, ending back at LoginActivity where the new password is tried.
 * Each test resets static Params values first, and codes are read straight from the backend store.
 * Further tests check refusals (a malformed phone, a taken phone, a wrong code), the new user's
 * required profile form, and the privacy terms shown from the server's text.
 */
package com.example.lenovo.weiyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.com.selnolin.utils.Params;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * Registration and a forgotten password: RegisterPhoneActivity -> GetYanZhengMaActivity (the SMS
 * code, phone number sent DES-encrypted) -> RegisterSetPswActivity -> LoginActivity; the privacy
 * terms (XieYiActivity).
 */
public class RegisterTest extends BackendTestCase {

    /**
     * A number that is not registered in the seeded store.
     */
    private static final String NEW_PHONE = "13900000002";

    @Before
    public void resetParams() {
        // Static values that outlive a test; resetting them gives every test the same start.
        Params.getversion = 1;
        Params.ToSy = 0;
    }

    /** From the login screen's link (register or forget) to the code screen for the phone. */
    private GetYanZhengMaActivity toCodeScreen(int link, String phone) {
        // Register and forget share this path; the code screen's title tells them apart.
        LoginActivity login = start(LoginActivity.class);
        click(login, link);
        RegisterPhoneActivity p = follow(login);
        type(p, R.id.ed_register_phone, phone);
        click(p, R.id.bt_phone_next);
        GetYanZhengMaActivity code = follow(p);
        click(code, R.id.btn_getma);
        return code;
    }

    /** Types the code the SMS gateway sent, then the password; answers the login screen opened. */
    private LoginActivity setPassword(GetYanZhengMaActivity code, String phone, String psw) {
        // Once the code is sent, a toast confirms it and the get-code button is disabled.
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertFalse(code.findViewById(R.id.btn_getma).isEnabled());
        // The code typed is the one the backend issued for this phone.
        type(code, R.id.ed_register_yzm, server.store().lastCode(phone));
        click(code, R.id.bt_getma_next);
        RegisterSetPswActivity set = follow(code);
        type(set, R.id.ed_psw_yzm, psw);
        click(set, R.id.bt_psw_next);
        // Setting the password leads back to the login screen.
        return follow(set);
    }

    @Test
    public void registerThenLogInToTheFirstProfile() {
        GetYanZhengMaActivity code = toCodeScreen(R.id.tv_login_register, NEW_PHONE);
        assertEquals("注册", text(code, R.id.tv_lay_title));
        LoginActivity login = setPassword(code, NEW_PHONE, "abcd1234");

        Map<String, Object> user = server.store().userByMobile(NEW_PHONE);
        assertEquals("abcd1234", user.get("password"));
        // The code is gone from the store once it has been used.
        assertNull(server.store().lastCode(NEW_PHONE));
        // the login screen comes with the phone number; the password is kept nowhere on the device
        assertEquals(NEW_PHONE, text(login, R.id.ed_login_phone));
        assertEquals("", text(login, R.id.ed_login_psw));
        type(login, R.id.ed_login_psw, "abcd1234");
        click(login, R.id.bt_login);
        // a new user's form: what is not set yet is asked for, not sent
        MustSetPerMessActivity form = follow(login);
        type(form, R.id.tv_must_name, "王芳");
        type(form, R.id.tv_must_reallyage, "30");
        click(form, R.id.tv_lay_save);
        // Saving without a height is refused with a toast and nothing is sent, so statues stays
        // "0".
        assertEquals("请输入正确的的身高！", ShadowToast.getTextOfLatestToast());
        assertEquals("0", user.get("statues"));
    }

    @Test
    public void forgottenPasswordIsResetAndOnlyTheNewOneLogsIn() {
        GetYanZhengMaActivity code = toCodeScreen(R.id.tv_login_forget, SEEDED_PHONE);
        assertEquals("重置密码", text(code, R.id.tv_lay_title));
        LoginActivity login = setPassword(code, SEEDED_PHONE, "87654321");

        // After the reset the old password is refused and no screen starts.
        type(login, R.id.ed_login_psw, SEEDED_PSW);
        click(login, R.id.bt_login);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        type(login, R.id.ed_login_psw, "87654321");
        click(login, R.id.bt_login);
        // The new password opens MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyOrMalformedPhoneGoesNoFurther() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_login_register);
        RegisterPhoneActivity p = follow(login);
        // the button takes no tap until 11 digits are typed
        assertFalse(p.findViewById(R.id.bt_phone_next).isClickable());
        // 11 digits make the button clickable, but a number starting with 2 fails the format
        // check.
        type(p, R.id.ed_register_phone, "23800000001");
        assertTrue(p.findViewById(R.id.bt_phone_next).isClickable());
        click(p, R.id.bt_phone_next);

        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(p).getNextStartedActivity());
    }

    @Test
    public void takenPhoneGetsNoCode() {
        // The seeded number is already registered: a toast, and no code is issued.
        toCodeScreen(R.id.tv_login_register, SEEDED_PHONE);

        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        assertNull(server.store().lastCode(SEEDED_PHONE));
    }

    @Test
    public void wrongCodeIsRefusedByTheServer() {
        GetYanZhengMaActivity code = toCodeScreen(R.id.tv_login_register, NEW_PHONE);
        String sent = server.store().lastCode(NEW_PHONE);
        // Types a code that surely differs from the issued one.
        type(code, R.id.ed_register_yzm, sent.equals("000000") ? "111111" : "000000");
        click(code, R.id.bt_getma_next);
        // The password screen still opens; the code is checked only when the password is sent.
        RegisterSetPswActivity set = follow(code);
        type(set, R.id.ed_psw_yzm, "abcd1234");
        click(set, R.id.bt_psw_next);

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(set).getNextStartedActivity());
        // The server refuses the code, starts nothing and creates no user.
        assertNull(server.store().userByMobile(NEW_PHONE));
    }

    @Test
    public void privacyTermsShowTheServersText() {
        loginSeeded();
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.ll_yinsi_tiaokuan);
        XieYiActivity terms = follow(setting);

        WebView web = (WebView) terms.findViewById(R.id.web_xieyi);
        // The terms page loads the server's "pripol" text through loadDataWithBaseURL, and the
        // test checks that text is within what was loaded.
        String shown = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(shown.contains((String) server.store().object("texts").get("pripol")));
        assertEquals("隐私条款", text(terms, R.id.tv_lay_title));
    }
}
