/*
 * Fetches a list of training items from the server and shows them as a horizontal strip of
 * thumbnails, with the selected item's large picture, HTML text and optional audio shown below.
 * Data flows from getData's POST (carrying the stored "uid" as a token) into Temp_list, which the
 * adapter shares, and item 0 is shown first. A thumbnail tap swaps the picture, text and audio
 * link and resets the player. The play button moves through the IsPlaying states, and a Timer
 * posts once a second to a Handler that updates the elapsed time. The stop button posts the start
 * time and the plan's assessId, and the screen closes on success.
 */
package com.example.lenovo.weiyi;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.com.selnolin.demon.CommonM;
import com.com.selnolin.demon.StartTrainM;
import com.com.selnolin.utils.CommonUtil;
import com.com.selnolin.utils.ImgDataUtil;
import com.com.selnolin.utils.Params;
import com.com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import music.Player;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

import yulanpic.ImagePagerActivity;

/**
 * Implements OnCompletionListener so that the end of playback can reset the play button and the
 * playback state.
 */
public class StartTrainActivity extends BaseActivity implements MediaPlayer.OnCompletionListener{


    @BindView(R.id.rlist_jc)
    RecyclerView mRecyclerView;
    @BindView(R.id.imv_showbig)
    ImageView imvShowbig;
    @BindView(R.id.tv_train_content)
    TextView tvTrainContent;
    @BindView(R.id.tv_radio_nowtime)
    TextView tvRadioNowtime;
    @BindView(R.id.music_progress)
    SeekBar musicProgress;
    @BindView(R.id.tv_radio_alltime)
    TextView tvRadioAlltime;
    @BindView(R.id.bt_stoptrain)
    Button btStoptrain;
    @BindView(R.id.refresh_jc)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.imv_playmusic)
    ImageView imvPlaymusic;
    @BindView(R.id.li_start_video)
    LinearLayout liStartVideo;

    /**
     * The same list instance is handed to GalleryAdapter, so getData clears and refills it in
     * place and then calls notifyDataSetChanged, without creating a new adapter.
     */
    List<StartTrainM.UserEvalItemsBean> Temp_list = new ArrayList<>();
    private GalleryAdapter mAdapter;
    private TextView li_srart_null;
    /**
     * These hold the currently selected item's audio path and full picture URL. They are set for
     * item 0 by getData and again by each thumbnail tap, and they are read by the play and preview
     * taps.
     */
    private String music_link, pic_big;
    private StartTrainM model;

    private Player player;
    private Timer mTimer;
    int IsPlaying = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_start_train);
        // Binding has to happen before init, because init uses the bound mRefresh, mRecyclerView
        // and musicProgress fields.
        ButterKnife.bind(this);
        ChangLayTitle("锻炼内容");
        LayBack();
        init();
        getData();
    }

    public void init() {
        li_srart_null = (TextView) findViewById(R.id.li_srart_null);
        mRefresh.setColorSchemeResources(R.color.MainColor);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new GalleryAdapter(this, Temp_list);
        mRecyclerView.setAdapter(mAdapter);
        // The Player is given the SeekBar, and the completion listener is attached to its
        // mediaPlayer so that onCompletion runs when a track ends.
        player = new Player(musicProgress);
        Player.needxh=0;
        musicProgress.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        player.mediaPlayer.setOnCompletionListener(this);
    }


    /**
     * The same request is used both on first load and on every pull-to-refresh. The callback
     * replaces the whole list rather than appending to it.
     */
    private void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.StartTrain, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(StartTrainActivity.this, "uid"));
        CallServer.getRequestInstance().add(StartTrainActivity.this, 0, mRequest, new CustomHttpListener<StartTrainM>(StartTrainActivity.this, true, StartTrainM.class) {
            @Override
            public void doWork(StartTrainM mModel, boolean isGson) {
                model = mModel;
                Temp_list.clear();
                if (model.getUserEvalItems()!=null){
                    Temp_list.addAll(model.getUserEvalItems());

                }


                // With no items, only the li_srart_null text shows, because the refresh container
                // holding the strip and the details is hidden.
                if (Temp_list.size() == 0) {
                    li_srart_null.setVisibility(View.VISIBLE);
                    mRefresh.setVisibility(View.GONE);
                } else {
                    li_srart_null.setVisibility(View.GONE);
                    mRefresh.setVisibility(View.VISIBLE);
                    // Preselects item 0 the same way a thumbnail tap would, so the details are
                    // filled in before the user taps anything.
                    pic_big=HttpIP.Base_IpIMage + Temp_list.get(0).getGuidePic();
                    ImgDataUtil.loadYuanImage(StartTrainActivity.this, HttpIP.Base_IpIMage + Temp_list.get(0).getGuidePic(), imvShowbig);
                    // LinkMovementMethod makes links inside the HTML text respond to taps.
                    tvTrainContent.setMovementMethod(LinkMovementMethod.getInstance());
                    tvTrainContent.setText(Html.fromHtml(Temp_list.get(0).getEvalText()));
                    music_link=Temp_list.get(0).getGuideMusic();
                    if (!TextUtils.isEmpty(music_link)){
                        liStartVideo.setVisibility(View.VISIBLE);
                    }else {
                        liStartVideo.setVisibility(View.GONE);
                    }
                }

                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject mJson) throws JSONException {
                super.onFinally(mJson);
                mRefresh.setRefreshing(false);
            }
        }, true, true);

    }

    private void getStopData() {
        // Without a loaded plan there is no assessId to end the training with: the tap does nothing.
        if (model == null) {
            return;
        }
        SimpleDateFormat sDateFormat    =   new    SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String    date    =    sDateFormat.format(new Date());

        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.Stop_DL, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(StartTrainActivity.this, "uid"));
        // The start time is taken from the "starttime" extra of the launching Intent. The extra is
        // sent as null if the caller did not supply it.
        mRequest.add("beginTime", getIntent().getStringExtra("starttime"));
        mRequest.add("assessId", model.getAssessId());

        CallServer.getRequestInstance().add(StartTrainActivity.this, 0, mRequest, new CustomHttpListener<CommonM>(StartTrainActivity.this, true, CommonM.class) {
            @Override
            public void doWork(CommonM mModel, boolean isGson) {
                // The screen closes only when the server reports success through doWork.
                finish();

            }

            @Override
            public void onFinally(JSONObject mJson) throws JSONException {
                super.onFinally(mJson);
                mRefresh.setRefreshing(false);
            }
        }, true, true);

    }



    /**
     * Keeps a reference to the list it is given rather than a copy, so it always reflects the
     * current contents of Temp_list.
     */
    public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
        private List<StartTrainM.UserEvalItemsBean> mDatas;


        public GalleryAdapter(Context context, List<StartTrainM.UserEvalItemsBean> datats) {
            mDatas = datats;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            ImageView mImg;
            TextView mTxt;

            public ViewHolder(View itemView) {
                super(itemView);

            }
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }


        /**
         * 创建ViewHolder
         */
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so the RecyclerView applies its own layout params to
            // the item.
            View view = getLayoutInflater().inflate(R.layout.item_imv, null);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.mImg = (ImageView) view.findViewById(R.id.imv);
            return viewHolder;

        }

        /**
         * 设置值
         */
        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
            // The position is captured at bind time, and the click handler below reads mDatas at
            // that same position.
            ImgDataUtil.loadYuanImage(StartTrainActivity.this, HttpIP.Base_IpIMage + mDatas.get(position).getGuidePic(), viewHolder.mImg);
            viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pic_big= HttpIP.Base_IpIMage + mDatas.get(position).getGuidePic();
                    ImgDataUtil.loadYuanImage(StartTrainActivity.this, HttpIP.Base_IpIMage + mDatas.get(position).getGuidePic(), imvShowbig);
                    tvTrainContent.setMovementMethod(LinkMovementMethod.getInstance());
                    tvTrainContent.setText(Html.fromHtml(mDatas.get(position).getEvalText()));
                    music_link=mDatas.get(position).getGuideMusic();
                    if (!TextUtils.isEmpty(music_link)){
                        liStartVideo.setVisibility(View.VISIBLE);
                    }else {
                        liStartVideo.setVisibility(View.GONE);
                    }
                    //播放器，进度条初始化
                    player.mediaPlayer.reset();//停止播放
                    musicProgress.setProgress(0);
                    tvRadioNowtime.setText("00:00");
                    tvRadioAlltime.setText("00:00");
                    // With the flag back at 0, the next play tap calls playMusic and loads this
                    // item's link.
                    IsPlaying=0;
                    imvPlaymusic.setBackgroundResource(R.drawable.zd_play_b);
                }
            });
        }
    }
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        int progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int Progress, boolean fromUser) {
            // Converts the bar position into milliseconds. For example, with a max of 100, a
            // duration of 200000 and a bar value of 25, the target is 25 * 200000 / 100 = 50000.
            // The labels are refreshed on every change, including changes made by code.
            progress = Progress * player.mediaPlayer.getDuration()
                    / seekBar.getMax();
            int position = player.mediaPlayer.getCurrentPosition();
            tvRadioNowtime.setText(CommonUtil.stringForTime(position));
            int duration = player.mediaPlayer.getDuration();
            tvRadioAlltime.setText(CommonUtil.stringForTime(duration));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Seeking happens only when the finger is released, to the last target computed in
            // onProgressChanged.
            player.mediaPlayer.seekTo(progress);
        }
    }
    @Override
    public void onCompletion(MediaPlayer mp) {
        // Setting the flag back to 0 means the next play tap calls playMusic again, which loads
        // the URL afresh.
        IsPlaying = 0;
        imvPlaymusic.setBackgroundResource(R.drawable.zd_play_b);
        musicProgress.setProgress(100);
    }

    /**
     * Runs on the Timer's own thread and only posts a message while audio is playing. Any
     * exception from the media player is ignored, so the timer keeps running.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            if (player != null && player.mediaPlayer != null) {
                try {
                    if (player.mediaPlayer.isPlaying()) {
                        handler.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                }
            }
        }
    };
    /**
     * Created on the main thread when the activity is built, so handleMessage runs on the main
     * thread and may update views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A tick queued before onDestroy may arrive after the player is gone.
            if (player == null) {
                return;
            }
            int duration = player.mediaPlayer.getDuration();
            int nowposition = player.mediaPlayer.getCurrentPosition();
            if (duration > 0) {
                tvRadioNowtime.setText(CommonUtil.stringForTime(nowposition));
            }
            // Stops the once-a-second ticks when the current position reaches the reported
            // duration.
            if (duration == nowposition) {
                if (mTimer != null) {
                    mTimer.cancel();
                }
            }
        }
    };
    /**
     * playUrl runs on a new background thread each time. The Timer is created and scheduled only
     * once, and later calls reuse it.
     */
    public void playMusic() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                player.playUrl(HttpIP.Base_IpIMage+music_link);
            }
        }).start();
        if (mTimer == null) {
            mTimer = new Timer();
            mTimer.schedule(timerTask, 0, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the player makes any tick still queued return early in handleMessage.
        if (player != null) {
            player.stop();
            player = null;
        }
        if (mTimer != null){
            mTimer.cancel();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Recreates the player if it was released. The new instance is built with the same
        // SeekBar.
        if (player == null) {
            player = new Player(musicProgress);
        }
    }

    /**
     * Handles taps on the views by id.
     */
    @Override
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.imv_showbig:
                // Stores the current text in the static Params.piccontent before opening the
                // full-screen picture.
                Params.piccontent = tvTrainContent.getText().toString();
                YuLanPic(pic_big);
                break;
            case R.id.imv_playmusic:
                // If the selected item has no audio link, the tap is ignored.
                if (!TextUtils.isEmpty(music_link)){
                    // IsPlaying: 0 nothing loaded (or ended), 1 playing, 2 paused (play resumes it)
                    if (IsPlaying != 1) {
                        if (IsPlaying == 0) {
                            playMusic();
                        } else {
                            player.mediaPlayer.start();
                        }
                        IsPlaying = 1;
                        imvPlaymusic.setBackgroundResource(R.drawable.zd_suspended_b);
                    } else {
                        IsPlaying = 2;
                        imvPlaymusic.setBackgroundResource(R.drawable.zd_play_b);
                        player.mediaPlayer.pause();
                    }
                }

                break;
            case R.id.bt_stoptrain:
                getStopData();
                break;
        }
    }

    /**
     * Opens ImagePagerActivity with a single-entry URL array, starting at index 0.
     */
    public void YuLanPic(String url) {
        String[] urls = { url};
        Intent intent1 = new Intent(StartTrainActivity.this,
                ImagePagerActivity.class);
        intent1.putExtra("image_urls", urls);
        intent1.putExtra("image_index", 0);
        startActivity(intent1);
    }

}
