/*
 * Shows one video's title and description and plays the video, reading title, intro and link from
 * the launching intent. init fills the text views and then calls playVideo, which prefixes the
 * server base address to the link. Back presses go to the player first, and pausing the screen
 * releases all players.
 */
package com.example.lenovo.weiyi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import jcvideoplayer_lib.JCVideoPlayerStandard;

import share.HttpIP;

public class VideoXQActivity extends AppCompatActivity {

    @BindView(R.id.tv_videoxq_title)
    TextView tvVideoxqTitle;
    @BindView(R.id.tv_videoxq_content)
    TextView tvVideoxqContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_xq);
        ButterKnife.bind(this);
        LayBack();
        init();
    }

    public void init() {
        findViewById(R.id.tv_lay_title).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_lay_title)).setText("视频详情");
        // A null or empty title hides its view instead of leaving a blank line.
        if (TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            tvVideoxqTitle.setVisibility(View.GONE);
        } else {
            tvVideoxqTitle.setText(getIntent().getStringExtra("title"));
            tvVideoxqTitle.setVisibility(View.VISIBLE);
        }
        tvVideoxqContent.setText(getIntent().getStringExtra("intro"));
        playVideo();
    }

    public void playVideo() {
        JCVideoPlayerStandard jcVideoPlayerStandard = (JCVideoPlayerStandard) findViewById(R.id.videoplayer);
        // The player's own title argument is left empty; the title is shown in tvVideoxqTitle
        // above the player.
        jcVideoPlayerStandard.setUp(HttpIP.Base_IpIMage+getIntent().getStringExtra("link"), JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
    }


    @Override
    public void onBackPressed() {
        // When the player reports that it handled the press, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing on pause stops playback once the screen goes to the background or is left.
        JCVideoPlayer.releaseAllVideos();
    }

    /**
     * Called after setContentView, since it looks up the back icon. overridePendingTransition
     * follows finish so that the exit uses the pre_in and pre_out animations.
     */
    public void LayBack() {
        findViewById(R.id.imv_lay_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.pre_in, R.anim.pre_out);
            }
        });
    }
}
