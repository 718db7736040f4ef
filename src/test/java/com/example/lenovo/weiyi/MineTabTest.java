/*
 * Opens the mine tab after a seeded login and checks four things. A daily check-in raises the
 * points from 20 to 30 on screen and in the store, and any later try that day is refused, even
 * after a fresh start. Sharing reports failure when no target app is present, and WeChat's entry
 * screen closes at once. Each entry row starts its own screen. Storage permissions are granted
 * before every test.
 */
package com.example.lenovo.weiyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.com.selnolin.utils.PreferencesUtils;
import com.example.lenovo.weiyi.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/** The "mine" tab (MineFragment): profile, daily check-in, share, and its entries. */
public class MineTabTest extends BackendTestCase {

    @Before
    public void storageAllowed() {
        // Robolectric treats permissions as denied until the shadow application grants them, so
        // both storage permissions are granted before each test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private MainActivity openMine() {
        MainActivity main = loginSeeded();
        click(main, R.id.rb_wode);
        return main;
    }

    @Test
    public void checkInOnceADay() {
        MainActivity main = openMine();
        assertEquals("张伟", text(main, R.id.tv_nicehng));
        assertEquals("20分", text(main, R.id.tv_per_jf));

        // One check-in adds 10 points, shows 30, writes "true" under IsQD in preferences and
        // stores "30" for the user.
        click(main, R.id.iv_qiandao);
        assertEquals("30分", text(main, R.id.tv_per_jf));
        assertEquals("true", PreferencesUtils.getString(main, "IsQD"));
        assertEquals("30", server.store().userByMobile(SEEDED_PHONE).get("points"));

        // A second tap in the same session is refused with a toast, and the points stay the same.
        click(main, R.id.iv_qiandao);
        assertEquals("您已签到！", ShadowToast.getTextOfLatestToast());

        // later the same day, on a new start: the profile says it is done
        MainActivity later = start(MainActivity.class);
        click(later, R.id.rb_wode);
        // Clearing the recorded toasts makes sure the refusal checked next comes from this new
        // screen and not the earlier one.
        ShadowToast.reset();
        click(later, R.id.iv_qiandao);
        assertEquals("您已签到！", ShadowToast.getTextOfLatestToast());
        assertEquals("30", server.store().userByMobile(SEEDED_PHONE).get("points"));
    }

    @Test
    public void shareAnswersThatNoPlatformAppIsInstalled() {
        MainActivity main = openMine();
        click(main, R.id.ll_tuijian_share);
        // The expected text starts with a space, matching the toast exactly.
        assertEquals(" 分享失败啦", ShadowToast.getTextOfLatestToast());

        // WeChat never calls back here: its entry screen closes at once
        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        assertTrue(wx.isFinishing());
    }

    @Test
    public void entriesOpenTheirScreens() {
        MainActivity main = openMine();
        // LinkedHashMap keeps the taps in the listed order; each tap's intent is taken by
        // getNextStartedActivity before the next tap, so intents are not mixed up.
        Map<Integer, Class<?>> entries = new LinkedHashMap<>();
        entries.put(R.id.ll_personal_date, PersonalDataActivity.class);
        entries.put(R.id.ll_my_erweima, MyErWeiMaActivity.class);
        entries.put(R.id.ll_goumai_fuwu, PayServiceActivity.class);
        entries.put(R.id.ll_xiaofei_jilu, XiaoFeiJiLuActivity.class);
        entries.put(R.id.ll_my_service, MyServiceActivity.class);
        entries.put(R.id.ll_my_collection, MineCollectionActivity.class);
        entries.put(R.id.ll_yijian_fankui, YiJianFanKuiActivity.class);
        entries.put(R.id.ll_set, SettingActivity.class);
        for (Map.Entry<Integer, Class<?>> e : entries.entrySet()) {
            click(main, e.getKey());
            Intent in = shadowOf(main).getNextStartedActivity();
            assertEquals(e.getValue().getName(), in.getComponent().getClassName());
            if (e.getKey() == R.id.ll_my_erweima) {
                // The QR code entry also passes "per" with the value "1".
                assertEquals("1", in.getStringExtra("per"));
            }
        }
    }
}
