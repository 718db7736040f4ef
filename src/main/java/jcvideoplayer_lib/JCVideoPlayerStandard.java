package jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;

import com.com.selnolin.utils.Params;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;

/**
 * The library's standard player, telling the app whether a video is playing:
 * Params.IsPlayVideo is 1 while the state is PLAYING and 0 in every other state.
 * TrainContentActivity pauses its audio when it sees 1; when its audio starts over a playing
 * video it sets Params.IsPlayingMusic, and the video pauses.
 */
public class JCVideoPlayerStandard extends fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard {

    public JCVideoPlayerStandard(Context context) {
        super(context);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 5.7 enters each state through one of these methods (setState(int) only dispatches to them)

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        // The flag is recomputed after super, so it reflects the state just entered.
        updatePlayFlag();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        updatePlayFlag();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        updatePlayFlag();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        updatePlayFlag();
    }

    @Override
    public void onStatePlaybackBufferingStart() {
        super.onStatePlaybackBufferingStart();
        updatePlayFlag();
    }

    @Override
    public void onStateError() {
        super.onStateError();
        updatePlayFlag();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        updatePlayFlag();
    }

    // called on the main thread by the progress timer while playing or paused
    @Override
    public void setProgressAndText(int progress, int position, int duration) {
        super.setProgressAndText(progress, position, duration);
        // IsPlayingMusic is a one-shot request. It is reset first, so it is consumed even when the
        // video is not playing.
        if (Params.IsPlayingMusic == 1) {
            Params.IsPlayingMusic = 0;
            if (currentState == CURRENT_STATE_PLAYING) {
                // 同暂停键
                JCMediaManager.instance().mediaPlayer.pause();
                // This runs the library's pause-state handling, and through the override above it
                // also sets IsPlayVideo to 0.
                onStatePause();
            }
        }
    }

    private void updatePlayFlag() {
        // Preparing, buffering, pause, error, completion and normal all map to 0. Only PLAYING
        // gives 1.
        Params.IsPlayVideo = currentState == CURRENT_STATE_PLAYING ? 1 : 0;
    }
}
