/*
 * Tests the edit screens behind PersonalDataActivity's rows: each sends its value to the server
 * and finishes, and a fresh profile screen with its local copies cleared must then show what the
 * server holds. It also covers the three-part department, the company picked from server
 * suggestions, the ID card number, and the refusal of a malformed email or ID card number. tap
 * sends real touch events through the window because one suggestion lies over a button.
 */
package com.example.lenovo.weiyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.com.selnolin.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

/** The edit screens behind PersonalDataActivity's rows: each sends userinfo_update_sub.rm. */
public class ProfileEditTest extends BackendTestCase {

    /** Opens the edit screen behind a profile row, types the value and confirms it. */
    private static void edit(PersonalDataActivity p, int row, int field, String value, int ok) {
        // Follows the row to its edit screen; the assertion message names the screen that failed
        // to close.
        click(p, row);
        Activity e = follow(p);
        type(e, field, value);
        click(e, ok);
        assertTrue(e.getClass().getSimpleName() + " stays open", e.isFinishing());
    }

    @Test
    public void eachEditScreenStoresItsFieldAndTheProfileShowsIt() {
        loginSeeded();
        PersonalDataActivity p = start(PersonalDataActivity.class);
        edit(p, R.id.ll_my_name, R.id.et_user_name, "李娜", R.id.bt_queding);
        edit(p, R.id.ll_my_age, R.id.et_user_age, "42", R.id.bt_queding);
        edit(p, R.id.ll_my_height, R.id.et_user_height, "168", R.id.bt_queding);
        edit(p, R.id.ll_my_weight, R.id.et_user_weight, "55.5", R.id.bt_queding);
        edit(p, R.id.ll_my_email, R.id.et_user_email, "lina@example.com", R.id.bt_queding);

        click(p, R.id.ll_fbm);
        Activity bm = follow(p);
        // The department screen opens with the current middle part filled in.
        assertEquals("软件部", text(bm, R.id.tv_change_sbmi));
        type(bm, R.id.tv_change_fbm, "市场部");
        // The middle part is cleared, so the profile later joins the two remaining parts with a
        // hyphen.
        type(bm, R.id.tv_change_sbmi, "");
        type(bm, R.id.tv_change_tbm, "华东组");
        click(bm, R.id.bt_bm_queding);
        assertTrue(bm.isFinishing());

        // the company is picked from company_list.rm's answer to the typed text
        click(p, R.id.ll_danwei);
        Activity dw = follow(p);
        // Typing one character queries company_list.rm; settle lets the answer fill the list with
        // 2 suggestions.
        type(dw, R.id.et_user_danwei, "康");
        settle();
        ListView list = (ListView) dw.findViewById(R.id.list_changedanwei);
        assertEquals(2, list.getAdapter().getCount());
        // the second suggestion lies over the 确定 button: a finger's tap picks it
        tap(dw, list.getChildAt(1));
        assertEquals("康华医疗器械有限公司", text(dw, R.id.et_user_danwei));
        click(dw, R.id.bt_dw_queding);
        assertTrue(dw.isFinishing());

        click(p, R.id.ll_my_qcard);
        Activity qc = follow(p);
        assertEquals("110101198901011238", text(qc, R.id.et_user_qcard));
        type(qc, R.id.et_user_qcard, "11010519491231002X");
        click(qc, R.id.bt_queding);
        assertTrue(qc.isFinishing());

        // a fresh profile screen with no local copies: what it shows comes from userinfo.rm
        for (String k : new String[]{"user_name", "age", "stature", "weight", "email", "bumen", "danwei", "qcard"}) {
            PreferencesUtils.putString(p, k, "");
        }
        PersonalDataActivity again = start(PersonalDataActivity.class);
        assertEquals("李娜", text(again, R.id.tv_name));
        assertEquals("42", text(again, R.id.tv_my_age));
        // Height and weight are shown with cm and kg appended to the stored numbers.
        assertEquals("168cm", text(again, R.id.tv_my_height));
        assertEquals("55.5kg", text(again, R.id.tv_my_weight));
        assertEquals("lina@example.com", text(again, R.id.tv_my_email));
        assertEquals("市场部-华东组", text(again, R.id.tv_my_fbm));
        assertEquals("康华医疗器械有限公司", text(again, R.id.tv_my_danwei));
        assertEquals("11010519491231002X", text(again, R.id.tv_my_qcard));
        // Picking the suggestion also saved that company's id, 302.
        assertEquals("302", server.store().userByMobile(SEEDED_PHONE).get("companyId"));
    }

    /** A finger's tap on the upper part of a view, dispatched from the window as the system does. */
    private static void tap(Activity a, View v) {
        // getLocationInWindow gives the view's top-left corner in window coordinates, so a view at
        // y 400 with height 80 is tapped at y 420.
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 4f;
        long t = SystemClock.uptimeMillis();
        View window = a.getWindow().getDecorView();
        // Both events share down time t; the UP has event time t + 50, and metaState 0 means no
        // modifier keys.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling the main looper for a second runs callbacks the tap posted with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
    }

    @Test
    public void malformedEmailIsNotSent() {
        loginSeeded();
        Activity e = start(new Intent(RuntimeEnvironment.getApplication(), ChangeEmailActivity.class)
                .putExtra("email", "zhangwei@example.com"));
        // An address with no dot after the @ is refused before anything is sent.
        type(e, R.id.et_user_email, "zhangwei@example");
        click(e, R.id.bt_queding);
        assertEquals("请输入正确的邮箱！", ShadowToast.getTextOfLatestToast());
        assertFalse(e.isFinishing());
        // The server keeps the old email.
        assertEquals("zhangwei@example.com", server.store().userByMobile(SEEDED_PHONE).get("email"));
    }

    @Test
    public void malformedIdCardNumberIsNotSent() {
        loginSeeded();
        Activity qc = start(new Intent(RuntimeEnvironment.getApplication(), ChangeQCardActivity.class)
                .putExtra("qcard", ""));
        // a wrong check digit
        type(qc, R.id.et_user_qcard, "110105194912310021");
        click(qc, R.id.bt_queding);
        assertEquals("身份证无效，不是合法的身份证号码。", ShadowToast.getTextOfLatestToast());
        assertFalse(qc.isFinishing());
        Map<String, Object> user = server.store().userByMobile(SEEDED_PHONE);
        // The refused number is not sent, so the server keeps the seeded card number.
        assertEquals("110101198901011238", user.get("cardNo"));
    }
}
