/*
 * Shows one test report in detail: the person's profile, a list of score items and a list of
 * guidance entries, some of which have an audio clip. The profile text comes from intent extras
 * sent by the report list and the photo from the stored "url" preference, while getData posts the
 * "aid" extra to fetch everything else. The response fills Temp_actionlist and Temp_pflist, which
 * back ZhiDaoAdapter and PingFenAdapter. Playback state is kept in each guidance entry's check
 * flag. After a tap at most one entry is 1, and the completion callback sets them all back to 0,
 * so the play icons follow the audio.
 */
package com.example.lenovo.weiyi;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.com.selnolin.demon.JianCeXQM;
import com.com.selnolin.utils.ImgDataUtil;
import com.com.selnolin.utils.PreferencesUtils;
import com.com.selnolin.view.CircularImage;
import com.com.selnolin.view.MyListView;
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

import yulanpic.ImagePagerActivity;

public class JianCeXQActivity extends BaseActivity implements MediaPlayer.OnCompletionListener {

    @BindView(R.id.imv_jcxq_userpic)
    CircularImage imvJcxqUserpic;
    @BindView(R.id.imv_jcxq_sex)
    ImageView imvJcxqSex;
    @BindView(R.id.tv_jcxq_name)
    TextView tvJcxqName;
    @BindView(R.id.tv_years)
    TextView tvYears;
    @BindView(R.id.tv_sg)
    TextView tvSg;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.mlist_jcxq_pf)
    MyListView mlistJcxqPf;
    @BindView(R.id.mlist_jcxq_zdaction)
    MyListView mlistJcxqZdaction;
    @BindView(R.id.music_action_progressa)
    SeekBar musicActionProgressa;
    private ZhiDaoAdapter zdadapter;
    private PingFenAdapter pfadapter;
    /**
     * Score items from the response, shown by PingFenAdapter.
     */
    ArrayList<JianCeXQM.UserEvalItemsBean> Temp_pflist = new ArrayList<>();
    /**
     * Guidance entries shown by ZhiDaoAdapter; a check value of 1 marks the entry whose clip was
     * last started.
     */
    ArrayList<JianCeXQM.EvalScoresBean> Temp_actionlist = new ArrayList<>();

    /**
     * Plays guidance clips and drives musicActionProgressa; onDestroy stops it and sets it to
     * null, and onStart rebuilds it if it is null.
     */
    private Player player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jian_ce_xq);
        // Binding comes before init, because init writes to the bound views and passes the seek
        // bar to Player.
        ButterKnife.bind(this);
        ChangLayTitle("检测报告");
        LayBack();
        init();
        getData();
    }

    public void init() {
        // The photo path is read from the "url" preference and put after the image base address.
        ImgDataUtil.loadYuanImage(JianCeXQActivity.this, HttpIP.Base_IpIMage + PreferencesUtils.getString(JianCeXQActivity.this, "url"), imvJcxqUserpic);
        tvJcxqName.setText(getIntent().getStringExtra("uname"));
        tvYears.setText(getIntent().getStringExtra("age"));
        tvSg.setText(getIntent().getStringExtra("sg") + "cm");
        tvWeight.setText(getIntent().getStringExtra("weight") + "kg");
        // Sex "1" shows the boy icon; any other value, a missing extra included, shows the girl
        // icon.
        if ("1".equals(getIntent().getStringExtra("sex"))) {
            imvJcxqSex.setBackgroundResource(R.drawable.gender_boy);
        } else {
            imvJcxqSex.setBackgroundResource(R.drawable.gender_girl);
        }
        pfadapter = new PingFenAdapter(Temp_pflist);
        mlistJcxqPf.setAdapter(pfadapter);
        mlistJcxqPf.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

            }
        });
        zdadapter = new ZhiDaoAdapter(Temp_actionlist);
        mlistJcxqZdaction.setAdapter(zdadapter);
        //播放器
        player = new Player(musicActionProgressa);
        Player.needxh = 0;
        player.mediaPlayer.setOnCompletionListener(this);
    }

    /**
     * Appends to both lists without emptying them first, so every call adds the entries again;
     * onCreate is its only caller here.
     */
    public void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.JCReportsXQ, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(JianCeXQActivity.this, "uid"));
        // The report is chosen by the "aid" extra, which the list screen fills from the row's
        // assess id.
        mRequest.add("assessId", getIntent().getStringExtra("aid"));
        CallServer.getRequestInstance().add(JianCeXQActivity.this, 0, mRequest, new CustomHttpListener<JianCeXQM>(JianCeXQActivity.this, true, JianCeXQM.class) {
            @Override
            public void doWork(JianCeXQM bean, boolean isGson) {
                JianCeXQM model = bean;
                // A missing array leaves its list empty, and that adapter then shows no rows.
                if (model.getEvalScores() != null) {
                    Temp_actionlist.addAll(model.getEvalScores());
                }
                if (model.getUserEvalItems() != null) {
                    Temp_pflist.addAll(model.getUserEvalItems());
                }
                zdadapter.notifyDataSetChanged();
                pfadapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Setting every check flag back to 0 and redrawing returns all play icons to the idle
        // image when a clip ends.
        for (int i = 0; i < Temp_actionlist.size(); i++) {
            Temp_actionlist.get(i).setCheck(0);
        }
        zdadapter.notifyDataSetChanged();
    }

    public void YuLanPic(String url) {
        // Wraps the single address in an array and starts the pager at index 0, so only that one
        // picture is shown.
        String[] images = {url};
        Intent intent = new Intent(JianCeXQActivity.this, ImagePagerActivity.class);
        intent.putExtra("image_urls", images);
        intent.putExtra("image_index", 0);
        startActivity(intent);
    }

    public void playMusic(final String link) {
        // Each call starts a new thread that runs playUrl with the image base address put before
        // the link, so the UI thread does not run it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                player.playUrl(HttpIP.Base_IpIMage + link);
            }
        }).start();
    }

    /**
     * 指导
     */
    class ZhiDaoAdapter extends BaseAdapter {
        private List<JianCeXQM.EvalScoresBean> list;

        public ZhiDaoAdapter(List<JianCeXQM.EvalScoresBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh view is inflated on every call and convertView is ignored, so anything not
            // set below keeps its layout default.
            final View view = getLayoutInflater().inflate(R.layout.item_zhidao, null);
            //初始化控件
            ImageView imv_action_pic = (ImageView) view.findViewById(R.id.imv_zdyj);
            TextView tv_action_content = (TextView) view.findViewById(R.id.tv_action_content);
            View view_ban = view.findViewById(R.id.view_action_ban);
            View view_man = view.findViewById(R.id.view_action_man);
            LinearLayout li_action_play = (LinearLayout) view.findViewById(R.id.li_action_play);
            ImageView imv_action_play = (ImageView) view.findViewById(R.id.imv_action_play);
            //设置数据
            ImgDataUtil.loadYuanImage(JianCeXQActivity.this, HttpIP.Base_IpIMage + list.get(position).getGuidePic(), imv_action_pic);
            tv_action_content.setMovementMethod(LinkMovementMethod.getInstance());
            // Converts the HTML into plain text, which drops the tags, and trims leading and
            // trailing whitespace.
            tv_action_content.setText(Html.fromHtml(list.get(position).getEvalText()).toString().trim());
            // The play row is made visible only when the entry has a clip; otherwise it keeps its
            // layout default.
            if (!TextUtils.isEmpty(list.get(position).getGuideMusic())) {
                li_action_play.setVisibility(View.VISIBLE);
            }
            // A check of 1 shows the playing icon, any other value the idle icon.
            if (list.get(position).getCheck() == 1){
                imv_action_play.setImageResource(R.drawable.zd_music_play_b);
            }else {
                imv_action_play.setImageResource(R.drawable.zd_music_b);
            }
            // Only the last row shows view_man instead of view_ban; with three entries, position 2
            // gets view_man.
            if (position == Temp_actionlist.size() - 1) {
                view_ban.setVisibility(View.GONE);
                view_man.setVisibility(View.VISIBLE);
            } else {
                view_ban.setVisibility(View.VISIBLE);
                view_man.setVisibility(View.GONE);
            }
            li_action_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap toggles playback. If this entry is marked as playing, all flags go
                    // to 0 and the player pauses. Otherwise all flags go to 0, this entry is set
                    // to 1 and its clip is started. Example: entry A plays and B is tapped, so A
                    // becomes 0, B becomes 1 and B's clip starts.
                    if (Temp_actionlist.get(position).getCheck() == 1) {
                        //正在播放
                        for (int i = 0; i < Temp_actionlist.size(); i++) {
                            Temp_actionlist.get(i).setCheck(0);
                        }
                        // Pauses only when a player exists and is actually playing.
                        if (player != null && player.mediaPlayer.isPlaying()) {
                            player.pause();
                        }
                    } else {
                        //未播放
                        for (int i = 0; i < Temp_actionlist.size(); i++) {
                            Temp_actionlist.get(i).setCheck(0);
                        }
                        Temp_actionlist.get(position).setCheck(1);
                        playMusic(Temp_actionlist.get(position).getGuideMusic());
                    }
                    // Redraws every row so the icons match the new flags.
                    zdadapter.notifyDataSetChanged();
                }
            });
            imv_action_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转大图页面
                    YuLanPic(HttpIP.Base_IpIMage + Temp_actionlist.get(position).getGuidePic());
                }
            });
            return view;
        }
    }

    /**
     * 评分
     */
    class PingFenAdapter extends BaseAdapter {
        private List<JianCeXQM.UserEvalItemsBean> list;

        public PingFenAdapter(List<JianCeXQM.UserEvalItemsBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates a new view on every call as well; widgets not set below keep their layout
            // defaults.
            final View view = getLayoutInflater().inflate(R.layout.item_pf, null);
            //初始化控件
            TextView name = (TextView) view.findViewById(R.id.tv_pf_name);
            TextView tv_pf_standerd = (TextView) view.findViewById(R.id.tv_pf_standerd);
            TextView points = (TextView) view.findViewById(R.id.tv_pf_pointsl);
            TextView tv_pf_pointsr = (TextView) view.findViewById(R.id.tv_pf_pointsr);
            LinearLayout li_pf_see = (LinearLayout) view.findViewById(R.id.li_pf_see);
            View view_ban = view.findViewById(R.id.view_pfxq_ban);
            LinearLayout view_man = (LinearLayout) view.findViewById(R.id.view_pfxq_man);
            //设置数据
            name.setText(list.get(position).getEvalItemName());
            tv_pf_standerd.setText(list.get(position).getStandard());
            // When result4 is present, the two fields read left and right, for example result3 "8"
            // and result4 "7" give "左8" and "右7". Otherwise result3 alone goes in the left field.
            if (!TextUtils.isEmpty(list.get(position).getResult4())) {
                points.setText("左" + list.get(position).getResult3());
                tv_pf_pointsr.setText("右" + list.get(position).getResult4());
            } else {
                points.setText(list.get(position).getResult3());
            }
            // Only the last score row shows view_man instead of view_ban.
            if (position == Temp_pflist.size() - 1) {
                view_ban.setVisibility(View.GONE);
                view_man.setVisibility(View.VISIBLE);
            } else {
                view_ban.setVisibility(View.VISIBLE);
                view_man.setVisibility(View.GONE);
            }
            li_pf_see.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens ChaKanActivity without any extras, so every row opens the same screen.
                    Intent in = new Intent(JianCeXQActivity.this, ChaKanActivity.class);
                    startActivity(in);
                }
            });
            return view;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the player and sets it to null, so onStart later creates a new one.
        if (player != null) {
            player.stop();
            player = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Creates a new player on the same seek bar only when none exists.
        if (player == null) {
            player = new Player(musicActionProgressa);
        }
    }
}
