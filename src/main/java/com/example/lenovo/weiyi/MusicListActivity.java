/*
 * Lists audio items from the VideoList endpoint (fileType "2") page by page, and plays the tapped
 * one through a Player built around the SeekBar. Each row's check flag marks the item that is
 * playing. play_id keeps that item's course id so getData can restore the mark after a reload or a
 * later page. Tapping the marked row pauses, tapping another row moves the mark and starts its
 * link on a background thread, and onCompletion clears all marks. onDestroy stops and drops the
 * player, and onStart rebuilds it if it is missing.
 */
package com.example.lenovo.weiyi;

import adapter.BaseLoadMoreHeaderAdapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.com.selnolin.demon.MusicListM;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;

import music.Player;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class MusicListActivity extends BaseActivity implements MediaPlayer.OnCompletionListener {

    @BindView(R.id.music_progressa)
    SeekBar musicProgressa;
    @BindView(R.id.rlist_music)
    RecyclerView rlistMusic;
    @BindView(R.id.refresh_music)
    SwipeRefreshLayout mRefresh;
    //音乐列表适配器
    private VideoListAdapter mAdapter;
    //直线布局管理器
    private LinearLayoutManager linearLayoutManager;
    //临时存储列表
    ArrayList<MusicListM.RowsBean> Temp_list = new ArrayList<>();
    //设置第一页
    private int page = 1;

    /**
     * Course id of the row last started. getData compares it with every row's course id whenever
     * data arrives.
     */
    String play_id;
    private Player player;
    private LinearLayout li_music_null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_list);
        ButterKnife.bind(this);
        ChangLayTitle("音乐");
        LayBack();
        init();
        getData();
    }

    /**
     * recyclerview
     **/
    public void init() {
        li_music_null = (LinearLayout) findViewById(R.id.li_music_null);
        mRefresh.setColorSchemeResources(R.color.MainColor);
        // 调用下拉刷新监听器
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }
        });
        linearLayoutManager = new LinearLayoutManager(this);
        rlistMusic.setLayoutManager(linearLayoutManager);
        mAdapter = new VideoListAdapter(this, rlistMusic, Temp_list, R.layout.item_music);
        rlistMusic.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping the marked row clears every mark and pauses, but play_id is emptied only
                // if the player was actually playing.
                if (Temp_list.get(position + 1).getCheck() == 1) {//点击的是播放中的音乐列表
                    for (int i = 0; i < Temp_list.size(); i++) {
                        Temp_list.get(i).setCheck(0);
                    }
                    //暂停
                    if (player != null && player.mediaPlayer.isPlaying()) {
                        player.pause();
                        play_id = "";
                    }
                } else {
                    // Clearing all marks before setting one keeps at most one row marked, so a tap
                    // on a second row leaves only that row checked.
                    for (int i = 0; i < Temp_list.size(); i++) {
                        Temp_list.get(i).setCheck(0);
                    }
                    Temp_list.get(position + 1).setCheck(1);
                    playMusic(Temp_list.get(position + 1).getLink());
                    play_id = Temp_list.get(position + 1).getCourseId();
                }
                // Redrawing every row lets the colour and icon chosen in convert follow the new
                // marks.
                mAdapter.notifyDataSetChanged();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseLoadMoreHeaderAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                getData();
            }
        });
        // The activity registers itself on the player's MediaPlayer so onCompletion can clear the
        // marks when a track ends.
        player = new Player(musicProgressa);
        Player.needxh = 0;
        player.mediaPlayer.setOnCompletionListener(this);
    }

    private void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.VideoList, Const.POST);
        mRequest.add("fileType", "2");
        mRequest.add("page", page);
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, MusicListM.class) {
            @Override
            public void doWork(Object data, boolean isGson) {
                MusicListM model = (MusicListM) data;
                // Page 1 replaces the list, and later pages append to it.
                if (page == 1) {
                    Temp_list.clear();
                }
                Temp_list.addAll(model.getRows());
                if (Temp_list.size() == 0) {
                    li_music_null.setVisibility(View.VISIBLE);
                    rlistMusic.setVisibility(View.GONE);
                } else {
                    li_music_null.setVisibility(View.GONE);
                    rlistMusic.setVisibility(View.VISIBLE);
                    boolean isplay = false;//判断正在播放的列表是不是在里面
                    // The playing row is found again by course id, because page 1 replaces the row
                    // objects. After a refresh that still contains the playing item, that row is
                    // highlighted again.
                    for (int i = 0; i < Temp_list.size(); i++) {
                        if (!TextUtils.isEmpty(play_id) && play_id.equals(Temp_list.get(i).getCourseId())) {
                            isplay = true;
                            Temp_list.get(i).setCheck(1);
                        }
                    }
                    // When play_id matches no loaded row, running playback is paused. When the
                    // list is empty this branch is skipped entirely.
                    if (!isplay) {
                        if (player != null && player.mediaPlayer != null && player.mediaPlayer.isPlaying()) {//之前在播放，结果播放的列表不存在了，那就暂停
                            player.pause();
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                mRefresh.setRefreshing(false);
            }
        }, true, true);
    }

    //列表适配器
    public class VideoListAdapter extends BaseLoadMoreHeaderAdapter<MusicListM.RowsBean> {

        public VideoListAdapter(Context mContext, RecyclerView recyclerView, List<MusicListM.RowsBean> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, MusicListM.RowsBean item) {
            LinearLayout layout = (LinearLayout) holder.itemView.findViewById(R.id.li_playmusic);
            ImageView pic = (ImageView) holder.itemView.findViewById(R.id.imv_musicplay);
            TextView name = (TextView) holder.itemView.findViewById(R.id.tv_music_title);
            TextView tv_music_aditor = (TextView) holder.itemView.findViewById(R.id.tv_music_aditor);
            View li_ban = holder.itemView.findViewById(R.id.view_music_ban);
            View li_man = holder.itemView.findViewById(R.id.view_music_man);
            name.setText(item.getTitle());
            tv_music_aditor.setText(item.getAuthor());
            // The marked row gets the main colour and the play icon, and the others get gray and
            // the plain icon.
            if (item.getCheck() == 1) {
                name.setTextColor(getResources().getColor(R.color.MainColor));
                pic.setImageResource(R.drawable.zd_music_play_b);
            } else {
                name.setTextColor(getResources().getColor(R.color.FirstGrayColor));
                pic.setImageResource(R.drawable.zd_music_b);
            }
            // This is the same last-row swap as the collection adapters: the row at Temp_list's
            // last index shows li_man and hides li_ban.
            if (holder.getLayoutPosition() == Temp_list.size() - 1) {
                li_ban.setVisibility(View.GONE);
                li_man.setVisibility(View.VISIBLE);
            } else {
                li_ban.setVisibility(View.VISIBLE);
                li_man.setVisibility(View.GONE);
            }
        }
    }

    //播放歌曲完成
    @Override
    public void onCompletion(MediaPlayer mp) {
        // Only the marks are cleared. play_id keeps the finished item's id, so a later reply
        // containing it marks that row again.
        for (int i = 0; i < Temp_list.size(); i++) {
            Temp_list.get(i).setCheck(0);
        }
        mAdapter.notifyDataSetChanged();
    }

    public void playMusic(final String link) {
        // playUrl runs on a new thread so the click handler returns at once, and every call starts
        // another thread. The link is appended to HttpIP.Base_IpIMage to form the URL.
        new Thread(new Runnable() {
            public void run() {
                player.playUrl(HttpIP.Base_IpIMage + link);
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping and nulling the player ends playback when the screen is destroyed.
        if (player != null) {
            player.stop();
            player = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // init already creates the player, so this builds a new one only after player has been set
        // to null.
        if (player == null) {
            player = new Player(musicProgressa);
        }
    }
}
