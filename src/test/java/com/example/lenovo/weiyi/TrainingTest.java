/*
 * Exercises the training screens against the backend store and Robolectric's media shadows. Before
 * each test, the static Params play flags and the video player's wifi-tip flag are reset. Both
 * media URLs are registered with one-minute media, and every MediaPlayer created is recorded, so a
 * test can reach the music as players.get(0). Tests reshape the stored reports before opening a
 * screen: they drop item types, add plan items or remove plans. They then read list headers,
 * playing states, timer threads and kept sessions. The header helper reads a row's group title
 * only while that row's header block is visible.
 */
package com.example.lenovo.weiyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.com.selnolin.utils.Params;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import jcvideoplayer_lib.JCVideoPlayerStandard;
import share.HttpIP;

/** 训练: the plan list, an item's video and music, a training from its start to its end. */
public class TrainingTest extends BackendTestCase {

    /**
     * Both addresses are built on HttpIP.Base_IpIMage, the same base the app's video url is
     * asserted against, so the registered media match what the app requests.
     */
    static final String MUSIC = HttpIP.Base_IpIMage + "files/music1.mp3";
    static final String VIDEO = HttpIP.Base_IpIMage + "files/video1.mp4";

    /**
     * Filled by the create listener in media() in creation order; the tests rely on the music
     * player being the first one created.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void media() {
        // Params fields are static, so values left by an earlier test would otherwise carry into
        // this one.
        Params.IsPlaying = 0;
        Params.IsPlayVideo = 0;
        Params.IsPlayingMusic = 0;
        // Cleared so the video player asks its mobile-data question again, which the first test
        // answers through the dialog's positive button.
        JCVideoPlayer.WIFI_TIP_DIALOG_SHOWED = false;
        // MediaInfo(60000, 0) gives each source a 60-second duration and no preparation delay, so
        // the shadow players can prepare and play them.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MUSIC), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @Test
    public void planItemPlaysItsVideoAndMusicButNeverBothTogether() throws Exception {
        MainActivity main = loginSeeded();
        click(main, R.id.li_kfzd_start);
        TrainListActivity list = follow(main);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rlist_trainlist);
        // grouped 脊柱 (2 items), 上肢 (1), 下肢 (1): a header on the first item of each group
        assertEquals("脊柱训练", header(rows, 0));
        assertNull(header(rows, 1));
        assertEquals("上肢训练", header(rows, 2));
        assertEquals("下肢训练", header(rows, 3));
        // The first row is the first spine item, which must open as 臀桥.
        rows.getChildAt(0).performClick();
        TrainContentActivity item = follow(list);
        assertEquals("臀桥", text(item, R.id.tv_traincontent_title));

        click(item, R.id.imv_radio_play);
        MediaPlayer music = players.get(0);
        waitUntil(music::isPlaying);
        assertEquals(DataSource.toDataSource(MUSIC), shadowOf(music).getDataSource());
        assertTrue(GuidanceReportTest.served(MUSIC));

        // the video starts (over mobile data, after the player's own question): the music pauses
        JCVideoPlayerStandard video = (JCVideoPlayerStandard) item.findViewById(R.id.videoplayer_traincontent);
        assertEquals(VIDEO, video.url);
        assertTrue(GuidanceReportTest.served(VIDEO));
        video.startButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the display hands the player its surface
        JCMediaManager.textureView.getSurfaceTextureListener()
                .onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 200);
        // The video reaching CURRENT_STATE_PLAYING must coincide with the music having stopped, so
        // the two never play together.
        waitUntil(() -> video.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING && !music.isPlaying());
        assertEquals(0, Params.IsPlaying);

        // the music starts again: the video pauses
        click(item, R.id.imv_radio_play);
        waitUntil(() -> video.currentState == JCVideoPlayer.CURRENT_STATE_PAUSE && music.isPlaying());
        // The pause and idle let any delayed callbacks run, so the asserts below check the state
        // they leave rather than a passing one.
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(music.isPlaying());
        assertFalse(JCMediaManager.instance().mediaPlayer.isPlaying());
        // leaving the screen releases the video (and the surface the next player will need)
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(item);
    }

    @Test
    public void planWithoutSpineItemsIsHeadedByItsOwnGroups() {
        MainActivity main = loginSeeded();
        // Type 1L removes every spine item, so the upper-limb group now heads the list.
        dropFromPlans(1L);
        click(main, R.id.li_kfzd_start);
        RecyclerView rows = (RecyclerView) follow(main).findViewById(R.id.rlist_trainlist);
        assertEquals("上肢训练", header(rows, 0));
        assertEquals("下肢训练", header(rows, 1));

        // The store keeps the earlier removal, so after dropping type 2L only lower-limb items
        // remain and their header is on row 0.
        dropFromPlans(2L);
        click(main, R.id.li_kfzd_start);
        rows = (RecyclerView) follow(main).findViewById(R.id.rlist_trainlist);
        assertEquals("下肢训练", header(rows, 0));
    }

    @Test
    public void planWithoutUpperLimbItemsHeadsItsLowerLimbGroup() {
        MainActivity main = loginSeeded();
        dropFromPlans(2L);
        click(main, R.id.li_kfzd_start);
        RecyclerView rows = (RecyclerView) follow(main).findViewById(R.id.rlist_trainlist);
        assertEquals("脊柱训练", header(rows, 0));
        // Rows 0 and 1 are the two spine items. With no upper-limb group between them and the
        // lower-limb item, its header falls on row 2.
        assertEquals("下肢训练", header(rows, 2));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void planListLoadsItsNextPageAtTheBottom() {
        MainActivity main = loginSeeded();
        // Each copy of plan.get(3) gets its own evalItemTip. The plan list is mutated in place
        // before the list screen asks for it.
        List<Map<String, Object>> plan = (List<Map<String, Object>>) server.store().find("reports", "assessId", "901").get("plan");
        for (int i = 1; i <= 8; i++) {
            Map<String, Object> item = new HashMap<>(plan.get(3));
            item.put("evalItemTip", "下肢练习" + i);
            plan.add(item);
        }
        click(main, R.id.li_kfzd_start);
        RecyclerView rows = (RecyclerView) follow(main).findViewById(R.id.rlist_trainlist);
        // Four seed items plus eight copies make 12. The first page shows 10, so the last 2 can
        // only appear once the next page loads.
        assertEquals(10, rows.getAdapter().getItemCount());
        // a fling to the end of a list one screen high
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 400);
        rows.scrollBy(0, 100000);
        settle();
        assertEquals(12, rows.getAdapter().getItemCount());
    }

    @Test
    public void leavingAnItemStopsItsTimers() throws Exception {
        MainActivity main = loginSeeded();
        click(main, R.id.li_kfzd_start);
        TrainListActivity list = follow(main);
        // A snapshot of the live threads taken before the item opens, so only threads started by
        // the item screen are checked afterwards.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ((RecyclerView) list.findViewById(R.id.rlist_trainlist)).getChildAt(0).performClick();
        TrainContentActivity item = follow(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(item);
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // java.util.Timer names its threads "Timer-" followed by a number. Each new one gets
            // up to two seconds to end after onDestroy and must then be dead.
            if (!before.contains(t) && t.getName().startsWith("Timer-")) {
                t.join(2000);
                assertFalse(t.getName() + " still runs", t.isAlive());
            }
        }
    }

    @Test
    public void pausedItemMusicGoesOnWhereItStopped() {
        MainActivity main = loginSeeded();
        click(main, R.id.li_kfzd_start);
        TrainListActivity list = follow(main);
        ((RecyclerView) list.findViewById(R.id.rlist_trainlist)).getChildAt(0).performClick();
        TrainContentActivity item = follow(list);
        assertResumes(item, R.id.imv_radio_play);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(item);
    }

    @Test
    public void pausedTrainingMusicGoesOnWhereItStopped() {
        loginSeeded();
        assertResumes(start(StartTrainActivity.class), R.id.imv_playmusic);
    }

    /** Play, five seconds, pause, play: the music goes on from where it was paused. */
    private void assertResumes(Activity screen, int play) {
        click(screen, play);
        MediaPlayer music = players.get(0);
        waitUntil(music::isPlaying);
        // idleFor advances the looper clock by five seconds, so the shadow's playback position
        // reaches at least 5000 ms before the pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        click(screen, play);
        assertFalse(music.isPlaying());
        int pausedAt = music.getCurrentPosition();
        assertTrue(pausedAt >= 5000);
        click(screen, play);
        waitUntil(music::isPlaying);
        // Playing again must not restart the track: the position can only be at or past where it
        // was paused.
        assertTrue(music.getCurrentPosition() >= pausedAt);
    }

    @Test
    public void leavingTheTrainingWhileItsMusicPlaysClosesCleanly() throws Exception {
        loginSeeded();
        StartTrainActivity training = start(StartTrainActivity.class);
        click(training, R.id.imv_playmusic);
        waitUntil(players.get(0)::isPlaying);
        // a tick of the elapsed-time timer is queued when the screen goes
        Thread.sleep(1100);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(training);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void stoppingATrainingWhosePlanDidNotLoadKeepsTheScreen() {
        loginSeeded();
        // no network: the plan request fails
        System.setProperty("http.proxyPort", "1");
        StartTrainActivity training = start(StartTrainActivity.class);
        // The stop click must neither finish the screen nor store a session when no plan was
        // loaded.
        click(training, R.id.bt_stoptrain);
        assertFalse(training.isFinishing());
        assertTrue(server.store().rows("sessions").isEmpty());
    }

    /** Staff's plans lose their items of one type (1 脊柱, 2 上肢, 3 下肢). */
    @SuppressWarnings("unchecked")
    private void dropFromPlans(Long type) {
        // Reports without a plan are skipped. removeIf edits each plan list in place, so the app
        // sees the change on its next request.
        for (Map<String, Object> report : server.store().rows("reports")) {
            Object plan = report.get("plan");
            if (plan != null) {
                ((List<Map<String, Object>>) plan).removeIf(item -> type.equals(item.get("evalItemType")));
            }
        }
    }

    @Test
    public void trainingStartedFromAReportEndsWithItsSessionKept() throws Exception {
        loginSeeded();
        JianCeReportListActivity reports = start(JianCeReportListActivity.class);
        ((RecyclerView) reports.findViewById(R.id.rlist_jc)).getChildAt(1).findViewById(R.id.tv_jc_start).performClick();
        StartTrainActivity training = follow(reports);
        String begin = training.getIntent().getStringExtra("starttime");
        // starttime must have the form of a four-digit year, then two-digit month and day, then
        // two-digit hours, minutes and seconds, space-separated.
        assertTrue(begin.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("仰卧屈膝，抬起臀部至身体成一直线，保持3秒后放下。", text(training, R.id.tv_train_content).trim());

        click(training, R.id.imv_playmusic);
        MediaPlayer music = players.get(0);
        waitUntil(music::isPlaying);
        assertEquals(DataSource.toDataSource(MUSIC), shadowOf(music).getDataSource());

        // another item of the gallery: its text, the music stopped
        ((RecyclerView) training.findViewById(R.id.rlist_jc)).getChildAt(2).findViewById(R.id.imv).performClick();
        assertEquals("双手握弹力带，向两侧拉开至肩平，缓慢还原。", text(training, R.id.tv_train_content).trim());
        assertFalse(music.isPlaying());

        // the big picture opens with the item's text as its caption
        click(training, R.id.imv_showbig);
        Intent pictures = shadowOf(training).getNextStartedActivity();
        // The picture screen is built from the captured intent, so its caption can be compared
        // with the text the training screen shows.
        assertEquals(text(training, R.id.tv_train_content), text(start(pictures), R.id.tv_piccontent));

        click(training, R.id.bt_stoptrain);
        assertTrue(training.isFinishing());
        Map<String, Object> session = server.store().find("sessions", "assessId", "901");
        assertNotNull(session);
        assertEquals("1001", session.get("userId"));
        // The session's beginTime must be the very starttime string the training was opened with.
        assertEquals(begin, session.get("beginTime"));
    }

    @Test
    public void withoutAPlanBothTrainingScreensSaySo() {
        loginSeeded();
        for (Map<String, Object> report : server.store().rows("reports")) {
            // With every plan removed, both screens have nothing to list and must show their
            // empty-state blocks.
            report.remove("plan");
        }
        TrainListActivity list = start(TrainListActivity.class);
        assertEquals(View.VISIBLE, list.findViewById(R.id.li_trainlist_null).getVisibility());
        StartTrainActivity training = start(StartTrainActivity.class);
        assertEquals(View.VISIBLE, training.findViewById(R.id.li_srart_null).getVisibility());
        assertFalse(training.findViewById(R.id.bt_stoptrain).isShown());
    }

    /**
     * Returns row i's group title, or null when the row's header block is not VISIBLE. Only
     * laid-out child rows can be read this way.
     */
    private static String header(RecyclerView rows, int i) {
        View row = rows.getChildAt(i);
        return row.findViewById(R.id.li_trainlist_type).getVisibility() == View.VISIBLE
                ? ((TextView) row.findViewById(R.id.tv_trainlist_type)).getText().toString() : null;
    }
}
