/*
 * Covers the first-profile form a user reaches when their stored statues is "0". openForm sets
 * that flag on the seeded user and logs in through the login screen. Each test then fills in or
 * keeps the form fields and taps save, and the results are read back from the backend store's user
 * map and the app preferences. A save sets statues to "1", stores Login as 1 and finishes the form
 * for the main screen. A rejected height leaves statues at "0" and starts nothing.
 */
package com.example.lenovo.weiyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.com.selnolin.utils.Params;
import com.com.selnolin.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** MustSetPerMessActivity: the first profile after login (userinfo.rm, company_list.rm, userinfo_update_sub.rm). */
public class FirstProfileTest extends BackendTestCase {

    @Before
    public void resetParams() {
        // Params fields are static, so they keep values from earlier tests in the same JVM;
        // resetting them gives every test the same start.
        Params.getversion = 1;
        Params.ToSy = 0;
    }

    /** The seeded user with the profile not set logs in and lands on the form. */
    private MustSetPerMessActivity openForm() {
        // With statues "0" the login screen routes to this form rather than to the main screen,
        // and follow returns the form.
        server.store().userByMobile(SEEDED_PHONE).put("statues", "0");
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.ed_login_phone, SEEDED_PHONE);
        type(login, R.id.ed_login_psw, SEEDED_PSW);
        click(login, R.id.bt_login);
        return follow(login);
    }

    @Test
    public void companyProfileIsSavedAndOpensMain() {
        MustSetPerMessActivity m = openForm();
        assertEquals("张伟", text(m, R.id.tv_must_cname));

        click(m, R.id.rb_mess_company);
        assertEquals(View.VISIBLE, m.findViewById(R.id.li_mess_company).getVisibility());
        type(m, R.id.tv_must_danwei, "远航");
        // Typing part of a unit name fills the suggestion list; settle lets the company lookup
        // finish before the list is read.
        settle();
        ListView units = (ListView) m.findViewById(R.id.list_danwei);
        assertEquals(View.VISIBLE, m.findViewById(R.id.li_danwei).getVisibility());
        assertEquals(1, units.getAdapter().getCount());
        // Choosing the single match replaces the typed text with the full company name.
        shadowOf(units).performItemClick(0);
        assertEquals("远航物流有限公司", text(m, R.id.tv_must_danwei));
        type(m, R.id.tv_must_fbumen, "仓储部");
        type(m, R.id.tv_must_sbumen, "二组");
        type(m, R.id.tv_must_cname, "李娜");
        type(m, R.id.tv_must_creallyage, "41");
        click(m, R.id.ll_must_csex);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The sex picker is a popup; its girl entry is stored as sex 0, as checked below.
        pop.getContentView().findViewById(R.id.ll_girl).performClick();
        type(m, R.id.tv_must_csg, "165");
        type(m, R.id.tv_must_cage, "58.5");
        click(m, R.id.tv_lay_save);

        Map<String, Object> u = server.store().userByMobile(SEEDED_PHONE);
        assertEquals("303", u.get("companyId"));
        assertEquals("远航物流有限公司", u.get("compName"));
        // The two department fields are joined with a dash: 仓储部 and 二组 become 仓储部-二组, both on the
        // server and in the bumen preference.
        assertEquals("仓储部-二组", u.get("deptName"));
        assertEquals("李娜", u.get("userName"));
        assertEquals(0, ((Number) u.get("sex")).intValue());
        assertEquals("165", u.get("stature"));
        assertEquals("58.5", u.get("weight"));
        assertEquals("1", u.get("statues"));
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(1, PreferencesUtils.getInt(app, "Login"));
        assertEquals("仓储部-二组", PreferencesUtils.getString(app, "bumen"));
        assertTrue(m.isFinishing());
        MainActivity main = follow(m);
        assertTrue(main.getWindow().getDecorView().isShown());
    }

    @Test
    public void loadedProfileIsSavedWithoutRetyping() {
        MustSetPerMessActivity m = openForm();
        // The form loads the saved profile, so height and weight come prefilled and a plain save
        // sends 175 and 70 unchanged.
        assertEquals("175", text(m, R.id.tv_must_sg));
        click(m, R.id.tv_lay_save);

        Map<String, Object> u = server.store().userByMobile(SEEDED_PHONE);
        assertEquals("175", u.get("stature"));
        assertEquals("70", u.get("weight"));
        assertEquals("1", u.get("statues"));
        assertTrue(m.isFinishing());
    }

    @Test
    public void companyFormKeepsTheLoadedUnit() {
        MustSetPerMessActivity m = openForm();
        click(m, R.id.rb_mess_company);
        // Switching to the company form shows the unit already on the profile, and saving keeps
        // its id 301.
        assertEquals("康宁科技有限公司", text(m, R.id.tv_must_danwei));
        click(m, R.id.tv_lay_save);

        Map<String, Object> u = server.store().userByMobile(SEEDED_PHONE);
        assertEquals("301", u.get("companyId"));
        assertEquals("康宁科技有限公司", u.get("compName"));
        assertEquals("1", u.get("statues"));
    }

    @Test
    public void heightOutOfRangeIsNotSent() {
        MustSetPerMessActivity m = openForm();
        type(m, R.id.tv_must_name, "李娜");
        type(m, R.id.tv_must_reallyage, "41");
        // 120 is refused as a height, so save shows the toast, the server's flag stays at "0" and
        // no screen starts.
        type(m, R.id.tv_must_sg, "120");
        type(m, R.id.tv_must_age, "58");
        click(m, R.id.tv_lay_save);

        assertEquals("请输入正确的身高！", ShadowToast.getTextOfLatestToast());
        assertEquals("0", server.store().userByMobile(SEEDED_PHONE).get("statues"));
        assertNull(shadowOf(m).getNextStartedActivity());
    }
}
