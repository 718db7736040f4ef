/*
 * Tests the home tab and the screens its entries open. openHome logs in, switches to the home tab
 * and cancels the notice popup shown there, so the carousel and entries can be clicked. Slides are
 * taken from the ViewPager inside RollPagerView and clicked through KangFuTabTest.currentPage.
 * assertOpens walks a map of view ids to activity classes.
 */
package com.example.lenovo.weiyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.jude.rollviewpager.RollPagerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

/** The home tab (ShouYeFragment): the carousel of chome_data and the entries MainActivity.doClick opens. */
public class HomeTabTest extends BackendTestCase {

    private MainActivity openHome() {
        MainActivity main = loginSeeded();
        click(main, R.id.rb_sy);
        PopupWindow notice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        notice.getContentView().findViewById(R.id.tv_notice_cancel).performClick();
        return main;
    }

    @Test
    public void slideWithContentOpensItsDetail() {
        MainActivity main = openHome();
        ViewPager pager = ((RollPagerView) main.findViewById(R.id.ic_fragment_home_lunbo)).getViewPager();

        // the first slide: its title and HTML content
        KangFuTabTest.currentPage(pager).performClick();
        LunBoXQActivity xq = follow(main);
        assertEquals("科学康复从评估开始", text(xq, R.id.tv_lay_title));
        // The detail screen loads the slide's HTML through loadDataWithBaseURL, so that call's
        // data is searched for the content paragraph.
        String html = shadowOf((WebView) xq.findViewById(R.id.web_content)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<p>科学康复，从评估开始。完成康复评定，获得专属训练计划。</p>"));

        // the slide before it (the last one) has a link: it opens in the browser
        pager.setCurrentItem(pager.getCurrentItem() - 1, false);
        KangFuTabTest.currentPage(pager).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        // A slide with a link starts an ACTION_VIEW intent on that address instead of the detail
        // screen.
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://www.rehab-app.example/files/about.html", view.getDataString());
    }

    @Test
    public void entriesOpenTheirScreens() {
        MainActivity main = openHome();
        // LinkedHashMap keeps insertion order, so entries are clicked in the order listed and a
        // failure points at a fixed entry.
        Map<Integer, Class<?>> entries = new LinkedHashMap<>();
        entries.put(R.id.li_sy_qcard, MyErWeiMaActivity.class);
        entries.put(R.id.li_sy_jcbg, JianCeReportListActivity.class);
        entries.put(R.id.li_sy_kfpd, KangFuPingDingListActivity.class);
        entries.put(R.id.li_sy_jkzs, HealthMessListActivity.class);
        assertOpens(main, entries);

        // the rehab tab's entries
        click(main, R.id.rb_zd);
        entries.clear();
        entries.put(R.id.li_kfzd_start, TrainListActivity.class);
        entries.put(R.id.li_kfzd_service, DZServiceActivity.class);
        entries.put(R.id.li_kfzd_music, NewPayServiceActivity.class);
        entries.put(R.id.li_kfzd_zixun, ZiXunActivity.class);
        entries.put(R.id.li_kfzd_video, VideoListActivity.class);
        assertOpens(main, entries);
    }

    private static void assertOpens(MainActivity main, Map<Integer, Class<?>> entries) {
        for (Map.Entry<Integer, Class<?>> e : entries.entrySet()) {
            View v = main.findViewById(e.getKey());
            // isShown fails for an entry on a hidden tab, so each check also proves the entry is
            // reachable on the current tab.
            assertTrue(v.isShown());
            v.performClick();
            // getNextStartedActivity removes the intent it returns, so each loop pass sees only
            // the intent of its own click.
            Intent in = shadowOf(main).getNextStartedActivity();
            assertEquals(e.getValue().getName(), in.getComponent().getClassName());
        }
    }
}
