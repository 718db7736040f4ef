/*
 * Exercises MainActivity's bottom tabs and what hangs off them. Each tab must show only its own
 * fragment and title, and the wake lock must follow pause and resume while Params.IsWakeClock is
 * set. The home tab's notice popup must come back only once the store holds a newer notice, and it
 * must open that notice's detail. The services tab must list the store's otorecords, show its
 * empty view when there are none, and bring the list back after a refresh. latestPopup and
 * assertShown are the shared helpers.
 */
package com.example.lenovo.weiyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.com.selnolin.utils.Params;
import com.selnolin.fragment.KangFuFragment;
import com.selnolin.fragment.MineFragment;
import com.selnolin.fragment.ServiceFragment;
import com.selnolin.fragment.ShouYeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.LinkedHashMap;
import java.util.Map;

/** MainActivity: its four tabs, the notice of chome_data, and the services tab (ServiceFragment). */
public class MainScreenTest extends BackendTestCase {

    @Test
    public void tabsSwitchFragments() {
        MainActivity main = loginSeeded();
        assertEquals("康复指导", text(main, R.id.tv_lay_title));
        // Right after login the guide tab, KangFuFragment, is the one visible.
        assertShown(main, KangFuFragment.class);

        click(main, R.id.rb_service);
        assertEquals("定制服务", text(main, R.id.tv_lay_title));
        assertShown(main, ServiceFragment.class);
        assertTrue(!main.findViewById(R.id.lay_service_title).isShown());

        click(main, R.id.rb_wode);
        assertShown(main, MineFragment.class);
        // The mine tab hides lay_sy, and switching to the home tab below shows it again.
        assertEquals(View.GONE, main.findViewById(R.id.lay_sy).getVisibility());

        click(main, R.id.rb_sy);
        assertEquals("首页", text(main, R.id.tv_lay_title));
        assertEquals(View.VISIBLE, main.findViewById(R.id.lay_sy).getVisibility());
        assertShown(main, ShouYeFragment.class);

        // back on the home tab: the same home fragment, not a second one
        click(main, R.id.rb_wode);
        click(main, R.id.rb_sy);
        // assertShown checks every fragment held by the manager, so a second, hidden
        // ShouYeFragment left behind would fail this check.
        assertShown(main, ShouYeFragment.class);
    }

    @Test
    public void screenIsKeptAwakeOnlyWhileAScreenIsInFront() {
        loginSeeded();
        // as during a heart-rate session
        Params.IsWakeClock = 1;
        try {
            ActivityController<SettingActivity> setting = Robolectric.buildActivity(SettingActivity.class).setup();
            settle();
            // ShadowPowerManager records the latest wake lock created, here the one the setting
            // screen takes during setup.
            PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
            assertTrue(lock.isHeld());
            // Pausing must release the lock and resuming must take it again, so the screen stays
            // awake only while it is in front.
            setting.pause();
            assertFalse(lock.isHeld());
            setting.resume();
            assertTrue(lock.isHeld());
        } finally {
            // Restored in finally so later tests start with the flag off even if an assert above
            // fails.
            Params.IsWakeClock = 0;
        }
    }

    @Test
    public void noticePopsUpOncePerNewDateAndOpensItsDetail() {
        MainActivity main = loginSeeded();
        click(main, R.id.rb_sy);
        // The first visit to the home tab pops up the newest seeded notice.
        PopupWindow pop = latestPopup();
        assertTrue(pop.isShowing());
        assertEquals("端午节门诊安排", ((TextView) pop.getContentView().findViewById(R.id.tv_notice_title)).getText().toString());

        pop.getContentView().findViewById(R.id.tv_see).performClick();
        NoticeXQActivity xq = follow(main);
        assertEquals("端午节门诊安排", text(xq, R.id.tv_noticexq_title));
        assertEquals("2024-06-05 09:00:00", text(xq, R.id.tv_noticexq_time));

        // the same notice again: no popup
        click(main, R.id.rb_zd);
        click(main, R.id.rb_sy);
        // assertSame shows no new popup window was created; the latest is still the first one.
        assertSame(pop, latestPopup());

        // a newer notice: it pops up
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("noticeId", "204");
        notice.put("title", "国庆节门诊安排");
        notice.put("content", "<p>国庆节期间照常开放。</p>");
        notice.put("createDate", "2024-09-25 09:00:00");
        // The notice is added straight into the store's rows; switching away and back to the home
        // tab is what makes the screen check again.
        server.store().rows("notices").add(notice);
        click(main, R.id.rb_zd);
        click(main, R.id.rb_sy);
        PopupWindow again = latestPopup();
        assertNotSame(pop, again);
        assertTrue(again.isShowing());
        assertEquals("国庆节门诊安排", ((TextView) again.getContentView().findViewById(R.id.tv_notice_title)).getText().toString());
    }

    @Test
    public void servicesTabListsTheUsersServiceRecords() {
        MainActivity main = loginSeeded();
        click(main, R.id.rb_service);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rlist_service);
        // Each otorecords row in the store should give one list row.
        assertEquals(server.store().rows("otorecords").size(), list.getAdapter().getItemCount());

        View first = row(list, 0);
        first.performClick();
        // The tap's intent carries the record id in "aid", and the test looks that record up to
        // compare row 0's fields, so it does not depend on the list's order.
        Intent in = shadowOf(main).getNextStartedActivity();
        assertEquals(ServiceXQActivity.class.getName(), in.getComponent().getClassName());
        Map<String, Object> record = server.store().find("otorecords", "otoRecordId", in.getStringExtra("aid"));
        assertEquals(record.get("createDate"), ((TextView) first.findViewById(R.id.tv_jslist_time)).getText().toString());
        assertEquals(record.get("pingjia"), ((TextView) first.findViewById(R.id.tv_servicelist_pg)).getText().toString());
    }

    @Test
    public void servicesTabWithoutRecordsShowsTheEmptyView() {
        // Clearing the rows before login makes the tab's first load come back empty.
        server.store().rows("otorecords").clear();
        MainActivity main = loginSeeded();
        click(main, R.id.rb_service);
        assertEquals(View.VISIBLE, main.findViewById(R.id.li_service_null).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rlist_service).getVisibility());
    }

    @Test
    public void servicesTabShowsItsListAgainWhenARefreshBringsRecords() throws Exception {
        // The shared check gets the table to empty, a lambda that reaches the services tab, and
        // the ids of the refresh layout, the list and the empty view.
        emptyLoadThenRefreshShowsTheList("otorecords", () -> {
            MainActivity main = loginSeeded();
            click(main, R.id.rb_service);
            return main;
        }, R.id.refresh_service, R.id.rlist_service, R.id.li_service_null);
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The tab's fragment is the one visible; the others are hidden. */
    private static void assertShown(MainActivity main, Class<? extends Fragment> tab) {
        // Each non-null fragment must be visible exactly when it is an instance of tab; its simple
        // class name is the failure message.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f != null) {
                assertEquals(f.getClass().getSimpleName(), tab.isInstance(f), f.isVisible());
            }
        }
    }
}
