/*
 * Shows one training item whose title, HTML intro, picture, video link and audio link arrive as
 * intent extras, and hides each section whose extra is empty. Audio goes through a Player built on
 * the seek bar: doClick toggles play and pause, starting the URL on a background thread the first
 * time and resuming it after a pause, while staradmin and stopadmin start and stop the frame
 * animation on the disc image. A 500 ms timer pauses the audio whenever the shared
 * Params.IsPlayVideo flag is 1, so the video and the audio do not play together. onCompletion puts
 * the paused look back when a track ends.
 */
package com.example.lenovo.weiyi;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.com.selnolin.utils.ImgDataUtil;
import com.com.selnolin.utils.Params;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import jcvideoplayer_lib.JCVideoPlayerStandard;

import music.Player;

import share.HttpIP;

import yulanpic.ImagePagerActivity;

public class TrainContentActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener {

    @BindView(R.id.videoplayer_traincontent)
    JCVideoPlayerStandard jcVideoPlayerStandard;
    @BindView(R.id.tv_traincontent_title)
    TextView tvTraincontentTitle;
    @BindView(R.id.imv_radio_pic)
    ImageView imvRadioPic;
    @BindView(R.id.imv_radio_play)
    ImageView imvRadioPlay;
    @BindView(R.id.tv_trainc_bz)
    TextView tvTraincBz;
    @BindView(R.id.music_progress)
    SeekBar musicProgress;
    @BindView(R.id.imv_itemc_pic)
    ImageView imvItemcPic;
    @BindView(R.id.tv_itemc_content)
    TextView tvItemcContent;
    @BindView(R.id.activity_train_content)
    LinearLayout activityTrainContent;
    @BindView(R.id.li_train_music)
    LinearLayout liTrainMusic;
    @BindView(R.id.li_train_xj)
    LinearLayout liTrainXj;
    private Player player;

    private int page = 1;
    ArrayList<String> Temp_list = new ArrayList<>();

    /**
     * Polls the shared video flag every half second and is cancelled in onDestroy.
     */
    private Timer autoUpdate;

    /**
     * Holds the frame animation that staradmin starts; stopadmin reads it again from the image
     * view before stopping it.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Set to 1 by the first onCompletion call after a play tap, which resets it to 0, so each
     * completion of the audio restores the paused UI once.
     */
    private int IsFirst;
    /** 1 while the audio is paused, so the play button resumes it instead of loading it again. */
    private int IsPause;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_content);
        // Must follow setContentView, because the binding looks the views up in the inflated
        // layout; every @BindView field is null until it runs.
        ButterKnife.bind(this);
        findViewById(R.id.tv_lay_title).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.tv_lay_title)).setText("锻炼内容");
        LayBack();
        init();
    }

    /**
     * 控件初始化
     */
    public void init() {

        // The Params flags are shared between screens, so each opening resets them and starts from
        // the stopped state.
        imvRadioPic.setImageResource(R.drawable.radio_suspended04);
        Params.IsPlaying = 0;
        Params.IsVideoing = 0;
        Params.IsPausrVideo=0;
        // TextUtils.isEmpty is true for both null and "", so a missing extra hides its section the
        // same way an empty one does.
        if (TextUtils.isEmpty(getIntent().getStringExtra("videolink"))){
            jcVideoPlayerStandard.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(getIntent().getStringExtra("musiclink"))){
            liTrainMusic.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(getIntent().getStringExtra("pic"))){
            liTrainXj.setVisibility(View.GONE);
        }
        tvTraincontentTitle.setText(getIntent().getStringExtra("title"));
        tvTraincBz.setMovementMethod(LinkMovementMethod.getInstance());
        // toString() drops the spans that Html.fromHtml produced, so the intro is shown as plain
        // trimmed text.
        tvTraincBz.setText(Html.fromHtml(getIntent().getStringExtra("intor")).toString().trim());
        // The picture URL is the shared image base address plus the relative path from the "pic"
        // extra.
        ImgDataUtil.loadImage(TrainContentActivity.this, HttpIP.Base_IpIMage+getIntent().getStringExtra("pic"), imvItemcPic);
        JCVideoPlayer.SAVE_PROGRESS = false;
        // setUp runs even when the player was hidden above; it only prepares the URL and plays
        // nothing by itself.
        jcVideoPlayerStandard.setUp(HttpIP.Base_IpIMage+getIntent().getStringExtra("videolink")
                , 0, "");
        player = new Player(musicProgress);
        // Registering this activity means each end of a track reaches onCompletion below.
        player.mediaPlayer.setOnCompletionListener(this);
        autoUpdate = new Timer();
        // Delay 0 and period 500 ms, so the first check runs at once. The body is posted with
        // runOnUiThread because it touches views and the MediaPlayer, which the timer thread
        // should not do.
        autoUpdate.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    // 在主UI上运行此方法
                    @Override
                    public void run() {
                        // 当视频在播放
                        if (Params.IsPlayVideo == 1) {
                            // Checks for null because onDestroy clears player.
                            if (player != null && player.mediaPlayer != null && Params.IsPlaying == 1) {
                                // 暂停
                                Params.IsPlaying = 0;
                                // Marks the audio as paused, so the next play tap resumes it
                                // instead of loading the URL again.
                                IsPause = 1;
                                imvRadioPlay.setBackgroundResource(R.drawable.radio_suspended);
                                player.mediaPlayer.pause();
                                stopadmin();
                                imvRadioPic.setImageResource(R.drawable.radio_suspended04);
                            }
                        }
                    }
                });
            }
        }, 0, 500);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Runs its reset once per play tap, because doClick sets IsFirst back to 0 each time
        // playback starts.
        if (IsFirst==0){
            IsFirst=1;
            Params.IsPlaying = 0;
            imvRadioPlay.setBackgroundResource(R.drawable.radio_suspended);
            stopadmin();
            imvRadioPic.setImageResource(R.drawable.radio_suspended04);
        }
    }

    @Override
    public void onBackPressed() {
        // When the video player handles the back press itself, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases video playback whenever the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any further ticks. A tick that is already queued on the UI thread is covered by
        // the null check inside the timer body.
        autoUpdate.cancel();
        // 销毁
        if (player != null) {
            // 停止音乐
            player.stop();
            player = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // After onCreate a Player already exists, so this only builds one when the field has been
        // cleared.
        if (player == null) {
            player = new Player(musicProgress);
        }
    }

    /**
     * 按钮回调
     *
     * @param v
     */
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.imv_radio_play:
                // IsPlaying == 1 means the audio is running, so this tap pauses it; any other
                // value means this tap starts or resumes it.
                if (Params.IsPlaying == 1) {
                    Params.IsPlaying = 0;
                    IsPause = 1;
                    imvRadioPlay.setBackgroundResource(R.drawable.radio_suspended);
                    // 暂停
                    player.mediaPlayer.pause();
                    stopadmin();
                    imvRadioPic.setImageResource(R.drawable.radio_suspended04);
                }else{
                    // Clearing the video flag keeps the 500 ms timer from pausing the audio right
                    // after it starts.
                    if (Params.IsPlayVideo == 1) {
                        Params.IsPlayVideo = 0;
                        Params.IsPlayingMusic = 1;
                    }
                    Params.IsPlaying = 1;
                    // Arms onCompletion so it restores the paused look once when this playback
                    // ends.
                    IsFirst = 0;
                    imvRadioPlay.setBackgroundResource(R.drawable.radio_play);
                    staradmin();
                    // A paused track resumes where it stopped, and the break skips the network
                    // load. After a track completes IsPause is 0, so the next tap loads the URL
                    // again.
                    if (IsPause == 1) {
                        IsPause = 0;
                        player.mediaPlayer.start();
                        break;
                    }
                    // playUrl fetches from the network, so it runs on a new thread to keep the
                    // main thread free.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // 播放网络歌曲
                            player.playUrl(HttpIP.Base_IpIMage+getIntent().getStringExtra("musiclink"));
                        }
                    }).start();
                }
                break;
            // Tapping the picture opens it in the full-screen viewer.
            case R.id.imv_itemc_pic:
                YuLanPic(HttpIP.Base_IpIMage+getIntent().getStringExtra("pic"));
                break;
        }
    }

    /**
     * Swaps in the animation drawable and starts it. A failed cast is printed and swallowed, so
     * the button still changes even if the animation does not run.
     */
    public void staradmin() {
        try {
            //设置动画图片
            imvRadioPic.setImageResource(R.drawable.animatuion_pic);
            //获取动画
            animationDrawable = (AnimationDrawable)imvRadioPic.getDrawable();
            //开始
            animationDrawable.start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Has to run while the animation is still the displayed drawable. Once the static image is set
     * again, the cast throws and the exception is only printed, so the stop is skipped.
     */
    public void stopadmin() {
        try{
            animationDrawable = (AnimationDrawable)imvRadioPic.getDrawable();
            //停止
            animationDrawable.stop();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void LayBack(){
        // overridePendingTransition is called right after finish so the exit uses the custom
        // animations.
        findViewById(R.id.imv_lay_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.pre_in, R.anim.pre_out);
            }
        });
    }

    public void YuLanPic(String picUrl) {
        // The viewer takes an array of URLs plus a start index, so the single picture becomes a
        // one-element array opened at index 0.
        String[] images = new String[]{picUrl};
        Intent intent = new Intent(TrainContentActivity.this, ImagePagerActivity.class);
        intent.putExtra("image_urls", images);
        intent.putExtra("image_index", 0);
        startActivity(intent);
    }
}
