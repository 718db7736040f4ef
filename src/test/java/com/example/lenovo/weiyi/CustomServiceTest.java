/*
 * Drives the custom-service screens against the seeded backend. The list opened from the rehab tab
 * shows one row per record in the store's "otorecords" rows, and tapping a row opens that record's
 * detail. In the detail, tapping an advice picture starts the video screen with the picture's path
 * as its "link" extra. The empty case clears those rows before the list starts, so the list's
 * placeholder shows instead of the list.
 */
package com.example.lenovo.weiyi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

/** 定制服务: the user's one-to-one service records and a record's report. */
public class CustomServiceTest extends BackendTestCase {

    @Test
    public void serviceListOpensTheRecordWithItsAdvice() {
        MainActivity main = loginSeeded();
        click(main, R.id.li_kfzd_service);
        DZServiceActivity list = follow(main);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rlist_service);
        // Two seeded records give two rows; the second row is the one whose time and content are
        // checked and then tapped.
        assertEquals(2, rows.getChildCount());
        View second = rows.getChildAt(1);
        assertEquals("2024-05-15 10:00:00", ((TextView) second.findViewById(R.id.tv_dzservice_time)).getText().toString());
        assertEquals("颈部肌肉紧张", ((TextView) second.findViewById(R.id.tv_dzservice_content)).getText().toString());
        second.performClick();

        ServiceXQActivity record = follow(list);
        assertEquals("颈部僵硬", text(record, R.id.tv_zs));
        assertEquals("颈椎旋转轻度受限", text(record, R.id.tv_service_jc));
        assertEquals("拉伸+热敷", text(record, R.id.tv_service_zl));
        assertEquals("活动度改善", text(record, R.id.tv_service_xg));
        assertEquals("颈部肌肉放松", text(record, R.id.tv_service_jy));
        ListView advice = (ListView) record.findViewById(R.id.mlist_service_pic);
        assertEquals(1, advice.getChildCount());
        View first = advice.getChildAt(0);
        assertEquals("颈部拉伸每天2次。", ((TextView) first.findViewById(R.id.tv_action_content)).getText().toString().trim());
        first.findViewById(R.id.imv_action_pic).performClick();
        // getNextStartedActivity returns the intent the picture tap started, so the video screen's
        // class and extra are checked without running it.
        Intent video = shadowOf(record).getNextStartedActivity();
        assertEquals(VideoXQActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("files/advice.png", video.getStringExtra("link"));
    }

    @Test
    public void withoutRecordsTheListSaysSo() {
        loginSeeded();
        // The rows are cleared after login and before the list starts, so the list's first load
        // finds none.
        server.store().rows("otorecords").clear();
        DZServiceActivity list = start(DZServiceActivity.class);
        assertEquals(View.VISIBLE, list.findViewById(R.id.li_service_null).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.rlist_service).getVisibility());
    }
}
