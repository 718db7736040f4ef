/*
 * Drives the settings screen against the backend store, reaching it the way a user does after a
 * seeded login. The version check runs twice. First it runs against the stored version and gets
 * the up-to-date toast. Then the stored versionNo is raised, and the dialog that appears hands the
 * download to UpdateService. The about and terms screens are checked against texts read back from
 * the store. Feedback is checked through the feedback rows the server keeps. Logout is checked
 * through the cleared preferences and a fresh LoginActivity that stays open.
 */
package com.example.lenovo.weiyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.com.selnolin.utils.PreferencesUtils;
import com.com.selnolin.utils.UpdateService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** SettingActivity: version check, about us, feedback, privacy terms, log out. */
public class SettingsTest extends BackendTestCase {

    /**
     * Opens the settings through rb_wode and ll_set on the main activity, so the screen runs with
     * the logged-in state from loginSeeded behind it.
     */
    private SettingActivity openSettings() {
        MainActivity main = loginSeeded();
        click(main, R.id.rb_wode);
        click(main, R.id.ll_set);
        return follow(main);
    }

    @Test
    public void versionCheckOffersTheServersNewerVersion() {
        SettingActivity s = openSettings();
        click(s, R.id.ll_banben_update);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        // Setting the stored versionNo to 1.1 makes the server report a newer version, so the same
        // click now shows a dialog instead of the toast.
        server.store().object("version").put("versionNo", "1.1");
        click(s, R.id.ll_banben_update);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.sure).performClick();
        // Confirming the dialog starts UpdateService. Its intent carries the new version under
        // versionCode and the apk address under url.
        Intent update = shadowOf(s).getNextStartedService();
        assertEquals(UpdateService.class.getName(), update.getComponent().getClassName());
        assertEquals("1.1", update.getStringExtra("versionCode"));
        assertTrue(update.getStringExtra("url").endsWith("files/weiyi.apk"));
    }

    @Test
    public void aboutUsAndPrivacyTermsShowTheServersTexts() {
        SettingActivity s = openSettings();
        click(s, R.id.ll_about_us);
        AboutusActivity about = follow(s);
        // The expected text is read from the store rather than written out, so this check follows
        // whatever the seed data holds.
        String aboutText = (String) server.store().object("texts").get("aboutus");
        assertTrue(shadowOf((WebView) about.findViewById(R.id.web_aboutus)).getLastLoadDataWithBaseURL().data.contains(aboutText));

        click(s, R.id.ll_yinsi_tiaokuan);
        XieYiActivity terms = follow(s);
        String termsText = (String) server.store().object("texts").get("pripol");
        assertTrue(shadowOf((WebView) terms.findViewById(R.id.web_xieyi)).getLastLoadDataWithBaseURL().data.contains(termsText));
    }

    @Test
    public void feedbackIsKeptByTheServer() {
        SettingActivity s = openSettings();
        click(s, R.id.ll_yijian_fankui);
        YiJianFanKuiActivity f = follow(s);
        type(f, R.id.et_fankui_content, "训练视频希望能加字幕");
        click(f, R.id.btn_submit);
        assertTrue(f.isFinishing());
        // New feedback is appended, so the row just submitted is the last one in the list.
        List<Map<String, Object>> rows = server.store().rows("feedback");
        Map<String, Object> last = rows.get(rows.size() - 1);
        assertEquals("训练视频希望能加字幕", last.get("content"));
        // 1001 is the user id that the seeded login sends with each request.
        assertEquals("1001", last.get("userId"));
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        loginSeeded();
        // Counting first lets the test show that whitespace-only content adds no row, however many
        // the seed already holds.
        int before = server.store().rows("feedback").size();
        YiJianFanKuiActivity f = start(YiJianFanKuiActivity.class);
        type(f, R.id.et_fankui_content, "  ");
        click(f, R.id.btn_submit);
        assertEquals("请输入您的反馈意见", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.store().rows("feedback").size());
    }

    @Test
    public void logoutBlanksTheUserAndTheNextStartShowsLogin() {
        SettingActivity s = openSettings();
        click(s, R.id.btn_logout);
        // The logout confirmation is shown in a popup window, so its tv_exit button is reached
        // through the application's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_exit).performClick();
        // After logging out, each stored credential must read back as an empty string and the
        // Login flag as 0.
        assertEquals("", PreferencesUtils.getString(s, "uid"));
        assertEquals("", PreferencesUtils.getString(s, "psw"));
        assertEquals("", PreferencesUtils.getString(s, "user_name"));
        assertEquals(0, PreferencesUtils.getInt(s, "Login"));
        assertEquals(LoginActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());

        // the next start stays on the login screen instead of opening the main screen
        LoginActivity next = start(LoginActivity.class);
        assertFalse(next.isFinishing());
        assertTrue(next.findViewById(R.id.bt_login).isShown());
    }
}
