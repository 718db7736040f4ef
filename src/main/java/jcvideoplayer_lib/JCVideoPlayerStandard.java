package jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;

import com.com.selnolin.utils.Params;

/**
 * The library's standard player, telling the app whether a video is playing:
 * Params.IsPlayVideo is 1 while the state is PLAYING and 0 in every other state.
 * TrainContentActivity pauses its audio when it sees 1.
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

    private void updatePlayFlag() {
        Params.IsPlayVideo = currentState == CURRENT_STATE_PLAYING ? 1 : 0;
    }
}
