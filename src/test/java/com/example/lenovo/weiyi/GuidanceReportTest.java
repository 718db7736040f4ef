/*
 * Exercises the reports list and a report's detail against the seeded backend. The media setup
 * registers the advice track as 3000 ms long so ShadowMediaPlayer can play it, and records in
 * players every MediaPlayer the app creates; the audio steps then query those players. Detail rows
 * are read through advice, which lays out the ListView so its rows exist, and through icon, which
 * identifies the play icon by its drawable resource. served checks that a URL the app uses
 * resolves to a backend file. The refresh and empty cases change the store's "reports" rows before
 * or between list loads.
 */
package com.example.lenovo.weiyi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import share.HttpIP;
import yulanpic.ImagePagerActivity;

/** 检测报告: the reports list, a report's detail with its advice audio and pictures. */
public class GuidanceReportTest extends BackendTestCase {

    /**
     * Built on HttpIP.Base_IpIMage, the same base the picture URL below uses.
     */
    static final String MUSIC = HttpIP.Base_IpIMage + "files/music1.mp3";

    /**
     * Filled by the create listener; index 0 is the first player made in the test, whose data
     * source is checked after the first advice tap.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void media() {
        // MediaInfo(3000, 0) means 3000 ms long with no preparation delay, so playback starts at
        // once and ends once 3000 ms of looper time pass.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MUSIC), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @Test
    public void reportDetailShowsScoresPlaysAdviceAudioAndOpensItsPicture() throws Exception {
        MainActivity main = loginSeeded();
        click(main, R.id.rb_sy);
        click(main, R.id.li_sy_jcbg);
        JianCeReportListActivity list = follow(main);
        // Row 1 is a report; row 0 is a service record, which a later test covers.
        View report = ((RecyclerView) list.findViewById(R.id.rlist_jc)).getChildAt(1);
        assertEquals("2024-06-03 10:00:00", ((TextView) report.findViewById(R.id.tv_jslist_time)).getText().toString());
        report.performClick();
        JianCeXQActivity xq = follow(list);
        assertEquals("张伟", text(xq, R.id.tv_jcxq_name));
        assertEquals("175cm", text(xq, R.id.tv_sg));
        assertEquals("70kg", text(xq, R.id.tv_weight));

        // 评定结果: a two-sided item shows 左/右, a one-sided one its single result
        ListView scores = (ListView) xq.findViewById(R.id.mlist_jcxq_pf);
        assertEquals(3, scores.getChildCount());
        assertEquals("60°", ((TextView) scores.getChildAt(0).findViewById(R.id.tv_pf_pointsl)).getText().toString());
        assertEquals("左170°", ((TextView) scores.getChildAt(1).findViewById(R.id.tv_pf_pointsl)).getText().toString());
        assertEquals("右150°", ((TextView) scores.getChildAt(1).findViewById(R.id.tv_pf_pointsr)).getText().toString());

        // 指导动作: the first advice has audio, the second none
        ListView advice = (ListView) xq.findViewById(R.id.mlist_jcxq_zdaction);
        assertEquals(View.GONE, advice(advice, 1).findViewById(R.id.li_action_play).getVisibility());
        advice(advice, 0).findViewById(R.id.li_action_play).performClick();
        waitUntil(() -> players.get(0).isPlaying());
        assertEquals(DataSource.toDataSource(MUSIC), shadowOf(players.get(0)).getDataSource());
        assertTrue(served(MUSIC));
        assertEquals(R.drawable.zd_music_play_b, icon(advice(advice, 0)));
        // a tap on the playing advice pauses it
        advice(advice, 0).findViewById(R.id.li_action_play).performClick();
        assertFalse(players.get(0).isPlaying());
        assertEquals(R.drawable.zd_music_b, icon(advice(advice, 0)));
        // played again to its end, the icon goes back
        advice(advice, 0).findViewById(R.id.li_action_play).performClick();
        waitUntil(() -> players.get(0).isPlaying());
        // Advancing 3500 ms passes the registered 3000 ms length, so the track completes and the
        // icon has to reset by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertFalse(players.get(0).isPlaying());
        assertEquals(R.drawable.zd_music_b, icon(advice(advice, 0)));

        advice(advice, 0).findViewById(R.id.imv_zdyj).performClick();
        Intent pictures = shadowOf(xq).getNextStartedActivity();
        String picture = HttpIP.Base_IpIMage + "files/guide.png";
        // The picture viewer gets a one-element URL array, and the indicator's "1/1" confirms that
        // it shows that single picture.
        assertArrayEquals(new String[]{picture}, pictures.getStringArrayExtra("image_urls"));
        assertTrue(served(picture));
        assertEquals("1/1", text(start(pictures), R.id.indicator));

        scores.getChildAt(0).findViewById(R.id.li_pf_see).performClick();
        assertEquals("评分说明", text(follow(xq), R.id.tv_lay_title));
    }

    @Test
    public void serviceRowOfTheReportsOpensItsServiceRecord() {
        loginSeeded();
        JianCeReportListActivity list = start(JianCeReportListActivity.class);
        View row = ((RecyclerView) list.findViewById(R.id.rlist_jc)).getChildAt(0);
        // Row 0 is a service record: it hides the report block li_jc, and tapping it opens the
        // service detail instead of a report.
        assertEquals(View.GONE, row.findViewById(R.id.li_jc).getVisibility());
        row.performClick();
        ServiceXQActivity xq = follow(list);
        assertEquals("腰背酸痛三个月，久坐后加重", text(xq, R.id.tv_zs));
    }

    @Test
    public void withoutReportsTheListSaysSo() {
        loginSeeded();
        server.store().rows("reports").clear();
        JianCeReportListActivity list = start(JianCeReportListActivity.class);
        assertEquals(View.VISIBLE, list.findViewById(R.id.li_ceshi_null).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.rlist_jc).getVisibility());
    }

    @Test
    public void reportListShowsAgainWhenARefreshBringsReports() throws Exception {
        // Passes the store table, a factory for the list screen, and the ids of the refresh
        // layout, list and placeholder that the shared helper checks.
        emptyLoadThenRefreshShowsTheList("reports", () -> {
            loginSeeded();
            return start(JianCeReportListActivity.class);
        }, R.id.refresh_jc, R.id.rlist_jc, R.id.li_ceshi_null);
    }

    @Test
    public void serviceRowKeepsItsOwnLookInARowThatShowedAReport() throws Exception {
        loginSeeded();
        JianCeReportListActivity list = start(JianCeReportListActivity.class);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rlist_jc);
        // newest first: the service record, then report 901
        assertEquals(View.VISIBLE, row(rows, 1).findViewById(R.id.li_jc).getVisibility());
        // A copy of report 901 with a new id and a newer date sorts first. That pushes the service
        // record into row 1, the row that showed report 901 before the refresh.
        Map<String, Object> report = new HashMap<>(server.store().find("reports", "assessId", "901"));
        report.put("assessId", "903");
        report.put("createDate", "2024-07-01 10:00:00");
        server.store().rows("reports").add(report);
        pullDown((SwipeRefreshLayout) list.findViewById(R.id.refresh_jc));

        View service = row(rows, 1);
        // After the refresh, that row has to show the service look: its service label visible and
        // the report block hidden again.
        assertEquals(View.VISIBLE, service.findViewById(R.id.tv_servicelist_pg).getVisibility());
        assertEquals(View.GONE, service.findViewById(R.id.li_jc).getVisibility());
    }

    /** Advice row i as the list shows it now (rows are made anew on each change). */
    private static View advice(ListView list, int i) {
        // Idling first runs the updates the app posted. Measuring 480 px wide and up to 4000 px
        // tall, then laying out, makes the ListView build its rows so getChildAt can return them.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list.getChildAt(i);
    }

    private static int icon(View row) {
        // getCreatedFromResId gives the resource id of the drawable now set, so callers compare it
        // with zd_music_play_b or zd_music_b.
        return shadowOf(((ImageView) row.findViewById(R.id.imv_action_play)).getDrawable()).getCreatedFromResId();
    }

    /** The backend serves the file at this URL (the app's requests reach it through the proxy). */
    static boolean served(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // Reading one byte proves the body is not empty: read returns -1 only at the end of
            // the stream, so an empty file gives false.
            return in.read() >= 0;
        }
    }
}
