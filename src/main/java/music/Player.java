package music;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.SeekBar;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 网络音乐播放器: a MediaPlayer that plays a URL and moves the given SeekBar with the playback
 * position; the buffered part of the stream shows as the bar's secondary progress.
 */
public class Player implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnPreparedListener {

    public MediaPlayer mediaPlayer;
    /**
     * 循环播放标志: 1 = loop the track
     */
    public static int needxh = 0;

    private SeekBar skbProgress;
    /**
     * This is a daemon timer, so it does not keep the process alive. stop() cancels it.
     */
    private Timer mTimer = new Timer(true);

    public Player(SeekBar skbProgress) {
        this.skbProgress = skbProgress;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnPreparedListener(this);
        // 每秒刷新一次进度条
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    /**
     * Runs on the timer thread: only asks the handler to move the bar, and not while the user
     * is pressing (dragging) it.
     */
    private TimerTask mTimerTask = new TimerTask() {
        @Override
        public void run() {
            // The field is read once, because stop() on the main thread may null it between
            // checks.
            MediaPlayer mp = mediaPlayer;
            if (mp == null) {
                return;
            }
            // isPlaying throws IllegalStateException if the player was released in between. That
            // tick is simply skipped.
            try {
                if (mp.isPlaying() && !skbProgress.isPressed()) {
                    handleProgress.sendEmptyMessage(0);
                }
            } catch (IllegalStateException e) {
                // released meanwhile
            }
        }
    };

    /**
     * The handler runs on the main looper, so the SeekBar is only touched from the UI thread.
     */
    private Handler handleProgress = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (mediaPlayer == null) {
                return;
            }
            int position = mediaPlayer.getCurrentPosition();
            int duration = mediaPlayer.getDuration();
            // Duration is non-positive while unknown. Skipping it avoids a division by zero.
            if (duration > 0) {
                // This is computed in long because max 1000 times a position of 3,000,000 ms gives
                // 3e9, beyond int. With max 100, position 30000 and duration 60000, the result is
                // 50.
                long pos = (long) skbProgress.getMax() * position / duration;
                skbProgress.setProgress((int) pos);
            }
        }
    };

    /**
     * Loads and plays a network address; prepare blocks, so callers run this on a worker thread.
     */
    public void playUrl(String videoUrl) {
        try {
            // reset returns the player to idle, so setDataSource is allowed after a previous
            // track.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(videoUrl);
            mediaPlayer.prepare(); // 准备好后在 onPrepared 里开始播放
        } catch (Exception e) {
            // A load failure is only logged. The player stays unprepared and nothing plays.
            e.printStackTrace();
        }
    }

    public void pause() {
        mediaPlayer.pause();
    }

    /**
     * 停止并释放播放器; the Player cannot be used afterwards.
     */
    public void stop() {
        // The timer is cancelled before release so no further ticks are scheduled.
        mTimer.cancel();
        if (mediaPlayer != null) {
            // stop() is only legal once prepared; release() is legal in every state
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // needxh is read only when a track starts, so a later change applies to the next track.
        mp.setLooping(needxh == 1);
        mp.start();
    }

    /**
     * bufferingProgress is a percentage. With max 1000, a value of 40 gives secondary progress
     * 400.
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int bufferingProgress) {
        // 缓冲进度
        skbProgress.setSecondaryProgress(skbProgress.getMax() * bufferingProgress / 100);
    }
}
