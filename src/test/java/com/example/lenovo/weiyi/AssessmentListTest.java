/*
 * Drives the assessment list end to end. openList logs the seeded user in through BackendTestCase,
 * taps into the list from the home tab and starts the requested screen. The tests then read rows
 * from its RecyclerView, or follow a row's report button into ReportActivity and check the HTML
 * its WebView was given. The paging test adds rows to the server's "assessments" table before
 * opening the list, so the first load, the next page and the refresh all read that same store.
 */
package com.example.lenovo.weiyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.com.selnolin.utils.Params;

import org.junit.Before;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/** The assessment list (健康档案): its rows, paging, pull to refresh, and each row's report. */
public class AssessmentListTest extends BackendTestCase {

    @Before
    public void resetParams() {
        // Params.CreateKFPD is static and outlives a test, so it is set back to 0 to keep one
        // test's value out of the next.
        Params.CreateKFPD = 0;
    }

    /** From the home tab, as the user opens it. */
    static KangFuPingDingListActivity openList() {
        MainActivity main = loginSeeded();
        click(main, R.id.rb_sy);
        click(main, R.id.li_sy_kfpd);
        // follow starts whatever intent the tap queued, and fails the test if the tap queued none.
        return follow(main);
    }

    /**
     * This overload works on a row view, beside BackendTestCase's Activity version, and it assumes
     * the id is a TextView.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static String reportHtml(ReportActivity report) {
        // Reads the data of the last loadDataWithBaseURL call, which is the HTML as the screen
        // handed it to the WebView.
        return shadowOf((WebView) report.findViewById(R.id.web_content)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void listShowsTheUsersAssessmentsAndARowsReportButtonOpensItsReport() {
        KangFuPingDingListActivity list = openList();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rlist_kfpd);
        // Row 0 has the later date, so the seeded user's two assessments come back newest first.
        assertEquals(2, rows.getAdapter().getItemCount());
        View newest = row(rows, 0);
        assertEquals("2024-06-10 15:00:00", text(newest, R.id.tv_kfpdl_time));
        assertEquals("无", text(newest, R.id.tv_kfpdlist_jinji));
        View older = row(rows, 1);
        assertEquals("弯腰,负重", text(older, R.id.tv_kfpdlist_jinji));

        // The older row's report button queues an intent carrying that assessment's id "801" as a
        // string extra, and start() then builds ReportActivity from it and settles its request.
        older.findViewById(R.id.tv_pgbg).performClick();
        Intent toReport = shadowOf(list).getNextStartedActivity();
        assertEquals("801", toReport.getStringExtra("id"));
        ReportActivity report = start(toReport);
        assertEquals("康复评定报告", text(report, R.id.tv_lay_title));
        String html = reportHtml(report);
        // Passing html as the message prints the whole page when a contains check fails.
        assertTrue(html, html.contains("正面右胸部：轻微，僵硬感，近两周内，偶尔发生"));
        assertTrue(html, html.contains("您的疼痛持续多长时间了？：D 三个月以上"));
        assertTrue(html, html.contains("<p>弯腰,负重</p>"));
        assertTrue(html, html.contains("缓解腰背疼痛，恢复日常活动"));
    }

    private void addAssessment(String createDate) {
        Map<String, Object> a = new HashMap<>();
        // createDate doubles as assessId, so each call adds one row with a distinct id under
        // userId 1001.
        a.put("assessId", createDate);
        a.put("userId", "1001");
        a.put("userName", "张伟");
        a.put("createDate", createDate);
        server.store().rows("assessments").add(a);
    }

    @Test
    public void listLoadsTheNextPageAtTheBottomAndPullToRefreshStartsAgainFromPageOne() throws Exception {
        // The loop runs for i = 10 to 20, which adds 11 rows dated 2023-01-10 to 2023-01-20, so
        // with the two seeded rows the user has 13.
        for (int i = 10; i < 21; i++) {
            addAssessment("2023-01-" + i + " 10:00:00");
        }
        KangFuPingDingListActivity list = openList();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rlist_kfpd);
        assertEquals(10, rows.getAdapter().getItemCount());
        // The first page holds 10 rows; scrolling far past the end reaches the bottom, and settle
        // waits for the next-page request, which adds the remaining 3, giving 13.
        rows.scrollBy(0, 100000);
        settle();
        assertEquals(13, rows.getAdapter().getItemCount());

        // This 2025 row is newer than all the others, so it can only show at the top once the list
        // has reloaded.
        addAssessment("2025-01-01 10:00:00");
        // The list is scrolled back to the top and idled first, because SwipeRefreshLayout takes
        // the drag only when its child cannot scroll further up.
        rows.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.findViewById(R.id.refresh_kfpd);
        pullDown(refresh);
        // The count of 10 rather than 14 shows that the refresh replaces the rows with page one
        // instead of appending to them.
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals("2025-01-01 10:00:00", text(row(rows, 0), R.id.tv_kfpdl_time));
        assertFalse(refresh.isRefreshing());
    }
}
