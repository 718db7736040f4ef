/*
 * Opens the notice list from the home tab's message icon, checks its numbered rows and order, and
 * opens one notice to check its title, time and content. A second test adds nine notices to the
 * three seeded ones and checks paging. The first page holds ten rows, one scroll to the end adds
 * the remaining two, and another scroll adds nothing.
 */
package com.example.lenovo.weiyi;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/** Notices: the home tab's message icon opens notice_list.rm's list, a row opens the notice. */
public class NoticeTest extends BackendTestCase {

    @Test
    public void messageIconListsTheNoticesNewestFirstAndOpensOne() {
        MainActivity main = loginSeeded();
        click(main, R.id.rb_sy);
        click(main, R.id.imv_home);
        NotoceListActivity list = follow(main);
        assertEquals("消息", text(list, R.id.tv_lay_title));
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rlist_noticelist);
        assertEquals(3, rv.getAdapter().getItemCount());
        // Each title is prefixed with its position counted from 1.
        assertEquals("1.端午节门诊安排", ((TextView) row(rv, 0).findViewById(R.id.tv_notice_tilte)).getText().toString());
        assertEquals("3.系统维护通知", ((TextView) row(rv, 2).findViewById(R.id.tv_notice_tilte)).getText().toString());
        row(rv, 1).performClick();

        NoticeXQActivity xq = follow(list);
        assertEquals("新增一对一康复指导服务", text(xq, R.id.tv_noticexq_title));
        assertEquals("2024-05-20 09:00:00", text(xq, R.id.tv_noticexq_time));
        assertEquals("<p>康复师一对一评估与指导，可在“定制服务”中购买。</p>", text(xq, R.id.tv_noticexq_content));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageOnce() {
        MainActivity main = loginSeeded();
        for (int i = 4; i <= 12; i++) {
            Map<String, Object> n = new HashMap<>();
            n.put("title", "通知" + i);
            n.put("content", "<p>第" + i + "条</p>");
            // The day is 30 - i, running from 26 for notice 4 down to 18 for notice 12, so newest
            // first they list as 4 through 12 after the three seeded ones.
            n.put("createDate", String.format("2024-04-%02d 09:00:00", 30 - i));
            server.store().rows("notices").add(n);
        }
        click(main, R.id.rb_sy);
        click(main, R.id.imv_home);
        RecyclerView rv = (RecyclerView) follow(main).findViewById(R.id.rlist_noticelist);
        // The first page holds ten of the twelve notices.
        assertEquals(10, rv.getAdapter().getItemCount());
        // Reaching the end loads the second page, which holds the last two.
        scrollToEnd(rv);
        assertEquals(12, rv.getAdapter().getItemCount());
        assertEquals("12.通知12", ((TextView) row(rv, 11).findViewById(R.id.tv_notice_tilte)).getText().toString());
        // the third page is empty: the list stays
        scrollToEnd(rv);
        assertEquals(12, rv.getAdapter().getItemCount());
    }

    /** A finger's fling to the end of a list one screen high. */
    private static void scrollToEnd(RecyclerView rv) {
        // Measuring and laying out at 480 by 400 gives the list a size and real rows; a scrollBy
        // of 100000 overshoots and stops at the list's end.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 400);
        rv.scrollBy(0, 100000);
        settle();
    }
}
