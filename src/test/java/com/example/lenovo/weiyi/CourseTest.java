/*
 * Covers the course content screens against the "courses" and "collects" tables: the video list
 * and detail with JCVideoPlayer, paging of the video list, the music list with MediaPlayer, health
 * news with its collect star, and the empty-then-refresh check for the video and music lists.
 * media() registers a length for a URL so the platform player has something to play, and the video
 * test hands the player its surface directly. Static flags in Params and JCVideoPlayer are reset
 * before each test because the players and screens change them.
 */
package com.example.lenovo.weiyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.com.selnolin.utils.Params;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import androidx.test.platform.app.InstrumentationRegistry;
import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import jcvideoplayer_lib.JCVideoPlayerStandard;
import share.HttpIP;

/** Videos, music and health news: course_list.rm by fileType, course_detail.rm and its collect star. */
public class CourseTest extends BackendTestCase {

    @Before
    public void resetParams() {
        Params.IsPlayVideo = 0;
        Params.IsPlayingMusic = 0;
        Params.Change_Collection = "";
        // Once this flag is true the player skips its Wi-Fi question, so it is reset to make the
        // video test always meet the dialog it clicks.
        JCVideoPlayer.WIFI_TIP_DIALOG_SHOWED = false;
    }

    /** The platform has media of this length at the URL (Robolectric plays nothing by itself). */
    private static void media(String url) {
        // MediaInfo(60000, 0) gives 60 s of media with no preparation delay; without it
        // ShadowMediaPlayer does not treat the URL as playable media.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    private static String rowText(RecyclerView list, int i, int id) {
        return ((TextView) row(list, i).findViewById(id)).getText().toString();
    }

    @Test
    public void videoFromTheGuideTabPlaysInThePlayer() {
        MainActivity main = loginSeeded();
        click(main, R.id.li_kfzd_video);
        VideoListActivity list = follow(main);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rlist_video);
        assertEquals(10, rv.getAdapter().getItemCount());
        row(rv, 1).performClick();

        VideoXQActivity xq = follow(list);
        assertEquals("肩周炎康复训练", text(xq, R.id.tv_videoxq_title));
        assertEquals("肩周炎康复训练，跟随视频每天练习10分钟。", text(xq, R.id.tv_videoxq_content));
        JCVideoPlayerStandard player = (JCVideoPlayerStandard) xq.findViewById(R.id.videoplayer);
        // The player's URL is the image base joined with the course's file path.
        assertEquals(HttpIP.Base_IpIMage + "files/video1.mp4", player.url);

        media(player.url);
        player.startButton.performClick();
        // not on Wi-Fi: the player asks first
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // the platform hands the player its drawing surface
        JCMediaManager.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 200);
        // settle would return at once because no NoHttp request is pending, so waitUntil idles the
        // looper until the player reports playing.
        waitUntil(() -> player.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING);
        assertEquals(1, Params.IsPlayVideo);

        // leaving the screen stops the video
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(xq);
        // Pausing the screen resets the static flag, which shows that the video stopped.
        assertEquals(0, Params.IsPlayVideo);
    }

    @Test
    public void videoListLoadsTheNextPageOnScrollingDown() {
        // The list is started directly, without logging in, which this list's loading allows.
        VideoListActivity list = start(VideoListActivity.class);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rlist_video);
        rv.scrollBy(0, 5000);
        settle();
        // 12 is the first page of 10 plus a second page of 2, the last row being "平衡能力训练".
        assertEquals(12, rv.getAdapter().getItemCount());
        assertEquals("平衡能力训练", rowText(rv, 11, R.id.tv_video_title));
        // past the last page nothing more comes, nothing repeats
        rv.scrollBy(0, 5000);
        settle();
        assertEquals(12, rv.getAdapter().getItemCount());
    }

    @Test
    public void musicRowPlaysTheTrackAndASecondTapPausesIt() {
        final MediaPlayer[] mp = new MediaPlayer[1];
        // The create listener captures the MediaPlayer the screen builds, so the test can ask it
        // isPlaying and read its data source.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> mp[0] = player);
        MainActivity main = loginSeeded();
        click(main, R.id.li_kfzd_musiclist);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MusicListActivity.class.getName(), next.getComponent().getClassName());
        // Built by hand to keep the controller, so c.destroy() at the end tears the screen down
        // with its player; follow would return only the activity.
        ActivityController<MusicListActivity> c = Robolectric.buildActivity(MusicListActivity.class, next).setup();
        settle();
        MusicListActivity music = c.get();
        RecyclerView rv = (RecyclerView) music.findViewById(R.id.rlist_music);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("自然雨声", rowText(rv, 1, R.id.tv_music_title));
        assertEquals("自然之声", rowText(rv, 1, R.id.tv_music_aditor));

        String url = HttpIP.Base_IpIMage + "files/music1.mp3";
        media(url);
        row(rv, 1).performClick();
        waitUntil(() -> mp[0].isPlaying());
        assertEquals(DataSource.toDataSource(url), ((ShadowMediaPlayer) org.robolectric.shadow.api.Shadow.extract(mp[0])).getDataSource());
        // The playing row's title turns MainColor, and after the second tap it goes back to
        // FirstGrayColor.
        assertEquals(music.getResources().getColor(R.color.MainColor),
                ((TextView) row(rv, 1).findViewById(R.id.tv_music_title)).getCurrentTextColor());

        row(rv, 1).performClick();
        assertFalse(mp[0].isPlaying());
        assertEquals(music.getResources().getColor(R.color.FirstGrayColor),
                ((TextView) row(rv, 1).findViewById(R.id.tv_music_title)).getCurrentTextColor());
        c.destroy();
    }

    @Test
    public void healthNewsOpensAndItsStarCollectsAndUncollects() {
        MainActivity main = loginSeeded();
        click(main, R.id.rb_sy);
        click(main, R.id.li_sy_jkzs);
        HealthMessListActivity list = follow(main);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rlist_health);
        // Row 2 of the 4 rows is course 133, which the collect checks below look up.
        assertEquals(4, rv.getAdapter().getItemCount());
        row(rv, 2).performClick();

        HealthMessXQActivity xq = follow(list);
        assertEquals("颈椎病的早期信号", text(xq, R.id.tv_healthy_title));
        assertEquals("2024-06-03 08:00:00", text(xq, R.id.tv_healthy_time));
        click(xq, R.id.imv_collection);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(collect("133"));
        // Collecting sets the shared flag to "1", which a collections screen can read on return.
        assertEquals("1", Params.Change_Collection);

        click(xq, R.id.imv_collection);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertNull(collect("133"));
    }

    @Test
    public void videoListShowsAgainWhenARefreshBringsVideos() throws Exception {
        // Videos and music both read the "courses" table, so emptying it leaves each list with
        // nothing to show.
        emptyLoadThenRefreshShowsTheList("courses", () -> start(VideoListActivity.class),
                R.id.refresh_video, R.id.rlist_video, R.id.li_video_null);
    }

    @Test
    public void musicListShowsAgainWhenARefreshBringsMusic() throws Exception {
        emptyLoadThenRefreshShowsTheList("courses", () -> start(MusicListActivity.class),
                R.id.refresh_music, R.id.rlist_music, R.id.li_music_null);
    }

    private java.util.Map<String, Object> collect(String courseId) {
        for (java.util.Map<String, Object> c : server.store().rows("collects")) {
            // A row counts only when it belongs to user 1001, has type "1" (course) and matches
            // courseId; otherwise null is returned.
            if ("1001".equals(c.get("userId")) && "1".equals(c.get("type")) && courseId.equals(c.get("targetId"))) {
                return c;
            }
        }
        return null;
    }
}
