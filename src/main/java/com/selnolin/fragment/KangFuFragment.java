/*
 * Runs a heart-rate exercise screen. It loads banner slides and the last saved session from the
 * server, and draws a five-band heart-rate chart whose thresholds come from the stored age. It
 * records live sessions from Bluetooth heart-rate sensors: each connected device gets a GATT
 * connection, and that connection's notifications append readings to Temp_XL on the UI thread. A
 * one-second mHandler tick plots the newest reading and updates the max, current and average
 * labels. The bottom button's label doubles as the session state that the tick and disconnect
 * paths check. A session ends by the button, by a disconnect, or by the 60-second no-data check,
 * and each of these calls endSession to release the wake lock and close the connections.
 */
package com.selnolin.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import bluetooth.BleDefinedUUIDs;
import bluetooth.BltContant;
import bluetooth.BltManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.com.selnolin.demon.CommonM;
import com.com.selnolin.demon.GetLastXLM;
import com.com.selnolin.demon.SYM;
import com.com.selnolin.utils.CommonUtil;
import com.com.selnolin.utils.ImgDataUtil;
import com.com.selnolin.utils.Params;
import com.com.selnolin.utils.PreferencesUtils;
import com.com.selnolin.utils.ToolUtils;
import com.com.selnolin.view.GridRelativeLayout;
import com.com.selnolin.view.ImageCycleView;
import com.com.selnolin.view.LineView;
import com.example.lenovo.weiyi.LunBoXQActivity;
import com.example.lenovo.weiyi.R;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

/**
 * Description:康复 fragment
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class KangFuFragment extends Fragment implements View.OnClickListener {

    /**
     * Root view inflated once in onCreateView; ButterKnife binds the annotated fields against it
     * and initXL looks the chart views up inside it.
     */
    private View fview;
    //主线
    private LineView mLineView;
    //外接时间轴线
    private LineView mtLineView;
    //心率范围线
    private LineView mfLineView;
    private static final int REQUEST_ENABLE_BT = 1;
    private static final int MSG_DATA_CHANGE = 17;
    /**
     * 锻炼时间；默认（秒）
     */
    int Continue_Time = 3600;
    /**
     * 时间间隔（秒）
     */
    int Continue = 5;
    /**
     * Index of the next chart point. The tick handler plots one point per tick only while Temp_XL
     * holds more readings than mX, so mX never passes the number of readings received.
     */
    private int mX = 0;//自增,每次加1
    /**
     * Set to true by the register callbacks when a device is connected. Search resets it to false
     * before each search.
     */
    private Boolean HaveClectNum = false;
    LinearLayout li_xl_x;
    LinearLayout li_xl_y;
    GridRelativeLayout rl;
    LinearLayout li_xl_cback;
    TextView tv_bottom_max;
    TextView tv_bottom_now;
    TextView tv_bottom_evel;
    private TextView tv_starttime;
    private TextView tv_endtime;
    private LinearLayout li_kfzd_bstart;
    private TextView tv_kf_bstart;
    private BluetoothAdapter mBluetoothAdapter;//蓝牙适配器
    private boolean mScanning;
    private HorizontalScrollView scrollview;
    private PowerManager.WakeLock wakeLock = null;//锁屏设置
    /**
     * Height in dp that each of the five colour bands gets on the Y axis, so the chart spans 5 ×
     * 39.6 = 198 dp; setY and getHeight both rely on this one value.
     */
    double TvHeight = 39.6;
    /**
     * Readings of the current session in arrival order. Only the UI thread adds to it or reads it,
     * because the GATT callback posts each add through runOnUiThread.
     */
    ArrayList<Integer> Temp_XL = new ArrayList<>();
    /**
     * Every GATT connection opened since the last endSession; endSession closes each one and
     * empties the list, so a new session starts with none.
     */
    ArrayList<BluetoothGatt> Temp_Gatt = new ArrayList<>();//本次锻炼打开的 Gatt 连接
    private int arg1_X;
    private int arg1_Y;
    /**
     * Wall-clock start in ms. onClick sets it, and the first plotted tick sets it again so elapsed
     * time counts from the first reading; GetUseableTime and setChange subtract it from now.
     */
    private long StartTime;
    private long EndTime;
    private static final UUID mHeartRateServiceUuid = BleDefinedUUIDs.Service.HEART_RATE;
    private static final UUID mHeartRateCharacteristicUuid = BleDefinedUUIDs.Characteristic.HEART_RATE_MEASUREMENT;

    String HEART_RATE_SERVICE = "180D";
    String HEART_RATE_MEASUREMENT = "2A37";

    private int age;
    /**
     * The band thresholds are fixed fractions of bigHeartRate computed in getnum; getHeight needs
     * them strictly increasing (Blue < Green < Yellow < Red < big), or a band width becomes zero.
     */
    private int RedHeartRateStart;//红色线段开始值
    private int YellowHeartRateStart;//黄色开始值
    private int GreenHeartRateStart;//绿色开始值
    private int BlueHeartRateStart;//蓝色开始值
    private int GrayHeartRateStart;//灰色结束值
    /**
     * Top of the Y axis, 207 − 0.7 × age truncated to int; every band threshold is a fraction of
     * it.
     */
    private int bigHeartRate;
    /**
     * The first plotted point's time as "yyyy-MM-dd HH:mm:ss"; getXLData uploads it as startDate.
     */
    private String StartTimeWithFormat;
    /**
     * Loading HUD, created on the first start. onClick ignores taps while it is showing, and the
     * first plotted tick, a Bluetooth failure, a GATT failure or the 60 s check dismisses it.
     */
    private SVProgressHUD progress;

    @BindView(R.id.ic_fragment_kf_lunbo)
    ImageCycleView LunBo;
    @BindView(R.id.li_kfzd_music)
    LinearLayout liKfzdMusic;
    @BindView(R.id.li_kfzd_start)
    LinearLayout liKfzdStart;
    @BindView(R.id.li_kfzd_zixun)
    LinearLayout liKfzdZixun;
    @BindView(R.id.rl_sy_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.pc_title)
    View pcTitle;

    public static KangFuFragment instantiation() {
        return new KangFuFragment();
    }

    /**
     * getnum must run before initXL, because setY, setX and getHeight all read the thresholds and
     * bigHeartRate that it computes; the two server requests run last and fill the views that are
     * already built.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fview = inflater.inflate(R.layout.kangfu_fragment_layout, null);
        ButterKnife.bind(this, fview);

        //后台锁屏计算
        PowerManager pm = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
        // A screen-dim wake lock keeps the screen on during a session; getBlueTooth acquires it
        // and endSession releases it.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "MyTag");
        // Held once per session, so each way a session ends (and the 60 s check after it) may release it.
        wakeLock.setReferenceCounted(false);

        getnum();
        initView(fview);
        initXL(fview);

        getData();
        getLastXLData();
        return fview;
    }


    /**
     * Derives the chart scale from the stored age. Worked example, age 40: bigHeartRate =
     * (int)(207 − 28) = 179, Red = (int)171.84 = 171, Yellow = (int)136.04 = 136, Green =
     * (int)114.56 = 114, Blue = (int)102.03 = 102. A stored value that is not numeric makes
     * parseInt throw NumberFormatException.
     */
    public void getnum() {
        age = Integer.parseInt(PreferencesUtils.getString(getActivity(), "age"));
        bigHeartRate = (int) (207.0 - 0.7 * age);

        RedHeartRateStart = (int) (bigHeartRate * 0.96);
        YellowHeartRateStart = (int) (bigHeartRate * 0.76);
        GreenHeartRateStart = (int) (bigHeartRate * 0.64);
        BlueHeartRateStart = (int) (bigHeartRate * 0.57);
        GrayHeartRateStart = 0;//灰色线由Y：0开始 不需要输值

        int cha_dp = ToolUtils.dp2px(getActivity(), 16);
        int dp = ToolUtils.dp2px(getActivity(), 198);
    }

    /**
     * Wires pull-to-refresh so that it reloads the banners through getData, and sizes the banner
     * to the full screen width at half that height, for example 1080 px wide gives 540 px tall.
     */
    private void initView(View vfview) {
        mRefresh.setColorSchemeResources(R.color.MainColor);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        LunBo.setAutoCycle(true);
        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        int hei = screenWidth / 2;

        LinearLayout.LayoutParams rlay_params = new LinearLayout.LayoutParams(screenWidth, hei);
        LunBo.setLayoutParams(rlay_params);
    }

    /**
     * Finds the chart views, builds the Y labels and bands (setY) and the X labels (setX), and
     * then draws mtLineView as six points at the same height in yellow, giving a flat horizontal
     * line. getnum must already have run.
     */
    public void initXL(View v) {
        scrollview = (HorizontalScrollView) v.findViewById(R.id.scrollview);
        li_kfzd_bstart = (LinearLayout) v.findViewById(R.id.li_kfzd_bottomstart);
        tv_kf_bstart = (TextView) v.findViewById(R.id.tv_kf_bstart);
        //底部时间
        tv_starttime = (TextView) v.findViewById(R.id.tv_bottom_starttime);
        tv_endtime = (TextView) v.findViewById(R.id.tv_bottom_endtime);
        //Y轴
        li_xl_y = (LinearLayout) v.findViewById(R.id.li_xl_y);
        //X轴
        li_xl_x = (LinearLayout) v.findViewById(R.id.li_xl_x);
        //表格
        li_xl_cback = (LinearLayout) v.findViewById(R.id.li_xl_centerbackground);
        //表格
        rl = (GridRelativeLayout) v.findViewById(R.id.rl);
        //底部现在 最大 平均
        tv_bottom_now = (TextView) v.findViewById(R.id.tv_bottom_now);
        tv_bottom_max = (TextView) v.findViewById(R.id.tv_bottom_max);
        tv_bottom_evel = (TextView) v.findViewById(R.id.tv_bottom_evel);

        setY();//Y轴
        setX(Continue_Time);//X轴
        //主线
        mLineView = (LineView) v.findViewById(R.id.line);
        //外接时间轴线
        mtLineView = (LineView) v.findViewById(R.id.line_t);
        //外接心率范围线
        mfLineView = (LineView) v.findViewById(R.id.line_f);

        // Each point takes the height of the value 107 on the current band scale, for example 39.6
        // + 5 × 3.3 = 56.1 dp with age 40, before the px conversion and 9 dp offset in getHeight.
        mtLineView.setLinePoint(0, getHeight(107));
        mtLineView.setLinePoint(1, getHeight(107));
        mtLineView.setLinePoint(2, getHeight(107));
        mtLineView.setLinePoint(3, getHeight(107));
        mtLineView.setLinePoint(4, getHeight(107));
        mtLineView.setLinePoint(5, getHeight(107));
        mtLineView.setcolor(Color.YELLOW);
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setListener() {
        li_kfzd_bstart.setOnClickListener(this);
    }

    /**
     * Fetches the banner slides; both the first load and every pull-to-refresh call it. onFinally
     * stops the refresh spinner whatever the outcome.
     */
    private void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.SY, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(getActivity(), "uid"));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, SYM.class) {
            @Override
            public void doWork(Object data, boolean isGson) {
                final SYM model = (SYM) data;

                final List<SYM.ObjectBean.SlidersBean> Temp_Lunbo = model.getObject().getSliders();
                LunBo.loadData(Temp_Lunbo.size(), new ImageCycleView.LoadImageCallBack() {
                    @Override
                    public void loadAndDisplay(ImageView iv, int position) {
                        ImgDataUtil.loadLunboImage(getActivity(), HttpIP.Base_IpIMage + Temp_Lunbo.get(position).getSliderImg(), iv);
                    }
                });

                LunBo.setOnPageClickListener(new ImageCycleView.OnPageClickListener() {
                    @Override
                    public void onClick(View imageView, int position) {
                        // A slide with a non-empty href opens it through ACTION_VIEW. Otherwise a
                        // non-empty content opens LunBoXQActivity with the title and content as
                        // extras. A slide with neither does nothing on click.
                        if (Temp_Lunbo.get(position).getHref() != null && !TextUtils.isEmpty(Temp_Lunbo.get(position).getHref())) {
                            Uri uri = Uri.parse(Temp_Lunbo.get(position).getHref());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } else if (!TextUtils.isEmpty(model.getObject().getSliders().get(position).getContent())) {
                            Intent in = new Intent(getActivity(), LunBoXQActivity.class);
                            in.putExtra("title", Temp_Lunbo.get(position).getSliderTitle());
                            in.putExtra("content", Temp_Lunbo.get(position).getContent());
                            startActivity(in);
                        }

                    }
                });
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);

                mRefresh.setRefreshing(false);
            }
        }, true, true);
    }

    /**************
     * 上传心率数据
     ***************/
    private void getXLData() {
        // The HH:mm:ss string sd is built from StartTime here.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        Date curDate = new Date(StartTime);
        String sd = formatter.format(curDate);

        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.ADDXL, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(getActivity(), "uid"));
        // XinLv_str reads Temp_XL now, while the request is built, so the caller must call this
        // before clearing the list; onClick's stop branch does so.
        mRequest.add("heartValue", XinLv_str());
        mRequest.add("heartAvg", tv_bottom_evel.getText().toString().replace("次/分", ""));
        // beginDate and endDate carry whatever the two time labels show, which the tick handler
        // fills with the elapsed tick time and the in-zone time rather than wall-clock dates.
        mRequest.add("beginDate", tv_starttime.getText().toString());
        mRequest.add("endDate", tv_endtime.getText().toString());
        mRequest.add("heartMax", tv_bottom_max.getText().toString().replace("次/分", ""));
        mRequest.add("startDate", StartTimeWithFormat);

        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, CommonM.class) {
            @Override
            public void doWork(Object data, boolean isGson) {

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Any msgcode other than "100" shows the server's msg text as a toast.
                if (!"100".equals(obj.getString("msgcode"))) {
                    CommonUtil.showToask(getActivity(), obj.getString("msg"));
                }
            }
        }, true, false);

    }

    /**************
     * 获取上一次 数据
     ***************/
    private void getLastXLData() {
        // Restores the previous session's summary labels and replots its saved points. It runs
        // once on view creation and is not repeated on refresh.
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.GetLastXL, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(getActivity(), "uid"));

        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, GetLastXLM.class) {
            @Override
            public void doWork(Object data, boolean isGson) {
                final GetLastXLM model = (GetLastXLM) data;

                if (model.getObject() != null) {
                    tv_bottom_max.setText(model.getObject().getHeartMax() + "次/分");
                    tv_bottom_now.setText("0" + "次/分");
                    tv_bottom_evel.setText(model.getObject().getHeartAvg() + "次/分");
                    tv_starttime.setText(model.getObject().getBeginDate());
                    tv_endtime.setText(model.getObject().getEndDate());

                    // heartValue is the comma-joined string that XinLv_str produced, so
                    // "98,104,110" plots points 0, 1 and 2. A non-numeric entry makes parseInt
                    // throw.
                    if (!TextUtils.isEmpty(model.getObject().getHeartValue())) {
                        String[] str = model.getObject().getHeartValue().split(",");
                        for (int i = 0; i < str.length; i++) {
                            mLineView.setLinePoint(i, getHeight(Integer.parseInt(str[i])));
                        }
                    }
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                if (!"100".equals(obj.getString("msgcode"))) {
                    CommonUtil.showToask(getActivity(), obj.getString("msg"));
                }
            }
        }, true, false);

    }

    /**
     * Joins Temp_XL with commas and no trailing separator, for example [98, 104] gives "98,104";
     * an empty list gives "".
     */
    public String XinLv_str() {
        StringBuilder buffer = new StringBuilder("");
        for (int i = 0; i < Temp_XL.size(); i++) {
            buffer.append(Temp_XL.get(i));
            if (i != Temp_XL.size() - 1) {
                buffer.append(",");
            }
        }
        return buffer.toString();
    }

    /****************************************************************
     * 标记点++
     ****************************************************************/
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Plots only during a session (the label reads "结束锻炼") and only when a reading
                    // has arrived that has no point yet; ticks that come before any new reading
                    // change nothing.
                    if ((Temp_XL.size() > 0 && Temp_XL.size() > mX) && "结束锻炼".equals(tv_kf_bstart.getText().toString())) {
                        // On the first plotted point the start time is taken again, so elapsed
                        // time and startDate count from the first reading rather than from the
                        // button tap.
                        if (mX == 0) {
                            StartTime = System.currentTimeMillis();
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            StartTimeWithFormat = formatter.format(new Date(StartTime));
                        }

                        // Temp_XL is non-empty inside this branch, so GetUseableTime never divides
                        // by a zero count here.
                        tv_endtime.setText(GetUseableTime());
                        if (progress != null) {
                            progress.dismiss();
                        }
                        // The Y value is the newest reading, not the mX-th one, so when readings
                        // arrive faster than one per second the earlier readings in between are
                        // never plotted.
                        mLineView.setLinePoint(mX, getHeight(Temp_XL.get(Temp_XL.size() - 1)));
                        System.out.println("心率****====" + mX + "Y====" + getHeight(Temp_XL.get(Temp_XL.size() - 1)));
                        // tv_starttime shows the number of points plotted so far, formatted as
                        // time, rather than the wall-clock start.
                        tv_starttime.setText(ToolUtils.formatTime(mX));
                        getMath();
                        mX = mX + 1;
                        // From the 16th point on, the chart scrolls so that the newest points stay
                        // in view, for example mX = 16 scrolls to (16 − 10) × 48 = 288 px.
                        if (mX > 15) {
                            scrollview.scrollTo((mX - 10) * 48, 0);
                        }

                    }
                    // The handler re-posts itself every second for as long as the fragment lives,
                    // even on ticks with no data. removeMessages(0) in onClick and onDestroy stops
                    // the loop.
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Recomputes the summary over all readings: max is a linear scan and the average uses integer
     * division, for example [100, 110, 121] gives max 121 and average 331 / 3 = 110. The current
     * value is the reading at index mX.
     */
    public void getMath() {
        int max = Temp_XL.get(0);
        System.out.print("数组A的元素包括：");
        for (int i = 0; i < Temp_XL.size(); i++) {
            if (Temp_XL.get(i) > max) {
                max = Temp_XL.get(i);
            }
        }
        int all = 0;
        for (int j = 0; j < Temp_XL.size(); j++) {
            all = all + Temp_XL.get(j);
        }
        tv_bottom_max.setText(max + "次/分");
        tv_bottom_now.setText(String.valueOf(Temp_XL.get(mX)) + "次/分");
        // On the first tick the average label keeps the "0次/分" that onClick set.
        if (mX != 0) {
            tv_bottom_evel.setText(all / Temp_XL.size() + "次/分");
        }
    }

    //默认Y轴整体大小 dp
    @SuppressLint("ResourceType")
    public void setY() {
        // Builds six Y rows from top to bottom: bigHeartRate over the red band, then Red over
        // yellow, Yellow over green, Green over blue, Blue over gray, and finally 0 with its
        // separator hidden. Each band gets the TvHeight height; the last row's band view is added
        // without a height or colour.
        for (int i = 0; i < 6; i++) {
            View v = getActivity().getLayoutInflater().inflate(R.layout.textview_layout, null);
            TextView tv_tv = (TextView) v.findViewById(R.id.tv_tvy);
            View view_line = v.findViewById(R.id.view_lineblack);

            View vi = getActivity().getLayoutInflater().inflate(R.layout.view_layout, null);
            View view = vi.findViewById(R.id.view);
            if (i == 5) {
                tv_tv.setText(GrayHeartRateStart + "");
                view_line.setVisibility(View.GONE);
            } else if (i == 4) {
                tv_tv.setText(BlueHeartRateStart + "");
                setSize(tv_tv, "Y", TvHeight, view);
                view_line.setVisibility(View.VISIBLE);
                view.setBackgroundColor(getResources().getColor(R.color.XL_Gray));
                view_line.setBackgroundColor(getResources().getColor(R.color.Black));
            } else if (i == 3) {
                tv_tv.setText(GreenHeartRateStart + "");
                setSize(tv_tv, "Y", TvHeight, view);
                view_line.setVisibility(View.VISIBLE);
                view.setBackgroundColor(getResources().getColor(R.color.XL_Blue));
                view_line.setBackgroundColor(getResources().getColor(R.color.XL_Yellow));
            } else if (i == 2) {
                tv_tv.setText(YellowHeartRateStart + "");
                view_line.setVisibility(View.VISIBLE);
                setSize(tv_tv, "Y", TvHeight, view);
                view.setBackgroundColor(getResources().getColor(R.color.XL_Green));
                view_line.setBackgroundColor(getResources().getColor(R.color.XL_Yellow));
            } else if (i == 1) {
                tv_tv.setText(RedHeartRateStart + "");
                view_line.setVisibility(View.VISIBLE);
                setSize(tv_tv, "Y", TvHeight, view);
                view.setBackgroundColor(getResources().getColor(R.color.XL_Yellow));
                view_line.setBackgroundColor(getResources().getColor(R.color.Black));
            } else {
                tv_tv.setText(bigHeartRate + "");
                view_line.setVisibility(View.VISIBLE);
                setSize(tv_tv, "Y", TvHeight, view);
                view.setBackgroundColor(getResources().getColor(R.color.XL_Red));
                view_line.setBackgroundColor(getResources().getColor(R.color.Black));
            }
            li_xl_y.addView(v);
            li_xl_cback.addView(vi);
        }
    }

    //默认X轴整体大小 80dp
    public void setX(int size_x) {
        int numx = 0;
        // Ceiling division of the session length by the label step: 3600 / 5 gives 720 labels (5,
        // 10, …, 3600), while 3601 would give 721.
        if (size_x % Continue != 0) {
            numx = (size_x / Continue) + 1;
        } else {
            numx = size_x / Continue;
        }
        // Labels are inflated one at a time, so the default 3600 s session adds 720 views to
        // li_xl_x.
        for (int i = 0; i < numx; i++) {
            View vx = getActivity().getLayoutInflater().inflate(R.layout.textview_layoutx, null);
            TextView tv_tv = (TextView) vx.findViewById(R.id.tv_tvx);
            tv_tv.setText((i + 1) * Continue + "");
            li_xl_x.addView(vx);
        }

        int y_pi = ToolUtils.dip2px(getActivity(), 300);
        float xy = 300f / bigHeartRate;

        double he = ToolUtils.dip2px(getActivity(), 300 / bigHeartRate);//一个单位大小

        double x = ToolUtils.dip2px(getActivity(), 16);//点半径DP

        li_xl_x.measure(0, 0);
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        li_xl_x.measure(w, h);
        int width = li_xl_x.getMeasuredWidth();
        // we is 80 dp in px, so we / 5 is 16 dp. The literal 720 equals numx only for the default
        // 3600 s at 5 s steps and does not follow Continue_Time.
        int we = ToolUtils.dp2px(getActivity(), 80);
        rl.setInf(we / 5, we / 5, width, 720);
    }

    //控件大小调整
    public void setSize(TextView tv, String type_str, double bou, View v) {
        // Only the "Y" type is handled: the label gets height bou and a fixed 30 dp width, and its
        // band view gets the same height.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) tv.getLayoutParams(); //取控件textView当前的布局参数
        LinearLayout.LayoutParams linearParamsv = (LinearLayout.LayoutParams) v.getLayoutParams(); //取背景控件当前的布局参数
        if ("Y".equals(type_str)) {
            linearParams.height = ToolUtils.dip2px(getActivity(), bou);// 控件的高设成bou
            linearParams.width = ToolUtils.dip2px(getActivity(), 30);// 控件的宽设成30dp
            tv.setLayoutParams(linearParams); //使设置好的布局参数应用到textView上

            linearParamsv.height = ToolUtils.dip2px(getActivity(), bou);// 控件的高设成bou
            // With the defaults, (3600 / 5) × 80 = 57600 dp, one 80 dp column for each of the 720
            // X labels.
            linearParamsv.width = ToolUtils.dip2px(getActivity(), (Continue_Time / Continue) * 80);// 宽度覆盖整个X轴
            v.setLayoutParams(linearParamsv); //使设置好的布局参数应用到背景控件上
        }
    }

    //根据当前数组数据获取Y轴
    public int getHeight(int int_Y) {
        // Maps a heart rate to a chart height piecewise, so each band fills exactly TvHeight
        // however wide its value range. Worked example, age 40, value 120 (Green < 120 ≤ Yellow):
        // 102 × (39.6 / 102) + 12 × (39.6 / 12) + 6 × (39.6 / 22) = 39.6 + 39.6 + 10.8 = 90 dp.
        float Final_Y = 0;
        float Gray_KD = (float) TvHeight / (float) BlueHeartRateStart;//灰色部分 每一个数对应的dp
        float Blue_KD = (float) TvHeight / (float) (GreenHeartRateStart - BlueHeartRateStart);//蓝色部分 每一个数对应的dp
        float Green_KD = (float) TvHeight / (float) (YellowHeartRateStart - GreenHeartRateStart);//绿色部分
        float Yellow_KD = (float) TvHeight / (float) (RedHeartRateStart - YellowHeartRateStart);//黄色部分
        float Red_KD = (float) TvHeight / (float) (bigHeartRate - RedHeartRateStart);//红色部分

        // Values above bigHeartRate plot on the top line. Negative values scale linearly below zero.
        if (int_Y <= BlueHeartRateStart) {
            Final_Y = int_Y * Gray_KD;
        }
        if (BlueHeartRateStart < int_Y && int_Y <= GreenHeartRateStart) {
            Final_Y = (BlueHeartRateStart * Gray_KD) + ((int_Y - BlueHeartRateStart) * Blue_KD);
        }
        if (GreenHeartRateStart < int_Y && int_Y <= YellowHeartRateStart) {
            Final_Y = (BlueHeartRateStart * Gray_KD) + ((GreenHeartRateStart - BlueHeartRateStart) * Blue_KD) + ((int_Y - GreenHeartRateStart) * Green_KD);
        }
        if (YellowHeartRateStart < int_Y && int_Y <= RedHeartRateStart) {
            Final_Y = (BlueHeartRateStart * Gray_KD) + ((GreenHeartRateStart - BlueHeartRateStart) * Blue_KD) + ((YellowHeartRateStart - GreenHeartRateStart) * Green_KD) + ((int_Y - YellowHeartRateStart) * Yellow_KD);
        }
        if (RedHeartRateStart < int_Y) {
            Final_Y = (BlueHeartRateStart * Gray_KD) + ((GreenHeartRateStart - BlueHeartRateStart) * Blue_KD) + ((YellowHeartRateStart - GreenHeartRateStart) * Green_KD) + ((RedHeartRateStart - YellowHeartRateStart) * Yellow_KD) + ((Math.min(int_Y, bigHeartRate) - RedHeartRateStart) * Red_KD);
        }
        // The result is in px, and 9 dp is subtracted from it, so 0 maps slightly below the axis.
        return ToolUtils.dip2px(getActivity(), Final_Y) - ToolUtils.dp2px(getActivity(), 9);
    }

    @Override
    public void onClick(View view) {
        // The bottom button toggles on its label: "开始锻炼" starts a session and any other label ends
        // one.
        switch (view.getId()) {
            case R.id.li_kfzd_bottomstart:
                // Taps are ignored while the loading HUD is up, so a second tap during start-up
                // cannot start a second search.
                if (progress != null) {
                    if (progress.isShowing())
                        break;
                }

                if ("开始锻炼".equals(tv_kf_bstart.getText().toString())) {
                    if (progress==null){
                        progress = new SVProgressHUD(getActivity());
                    }
                    progress.showWithStatus("加载中...");

                    // The labels are reset to "0次/分", so the stop branch's non-empty checks pass
                    // even when no reading arrived.
                    Temp_XL.clear();
                    tv_bottom_max.setText("0次/分");
                    tv_bottom_now.setText("0次/分");
                    tv_bottom_evel.setText("0次/分");
                    tv_endtime.setText("00:00:00");
                    tv_starttime.setText("00:00:00");
                    StartTime = System.currentTimeMillis();

                    // getBlueTooth switches the label to "结束锻炼" only when the adapter is on;
                    // otherwise the label stays at start and the ticks that follow plot nothing.
                    getBlueTooth();
                    mX = 0;//自增,每次加1
                    // Pending ticks are removed before the new one is posted, so only one tick
                    // loop runs at a time.
                    mHandler.removeMessages(0);
                    mLineView.clear();//清空数据
                    scrollview.scrollTo(0, 0);
                    // The first tick is posted after a one-second sleep on a background thread;
                    // after that the handler re-posts itself.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000);
                                mHandler.sendEmptyMessage(0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                } else {
                    // EndTime is stored here, but the upload takes its values from the labels.
                    EndTime = System.currentTimeMillis();

                    if (!TextUtils.isEmpty(tv_bottom_max.getText().toString()) &&
                            !TextUtils.isEmpty(tv_bottom_now.getText().toString()) &&
                            !TextUtils.isEmpty(tv_bottom_evel.getText().toString())) {
                        getXLData();

                    }

                    // The label is changed back first, so a tick that is already in the queue sees
                    // the idle state and plots nothing.
                    tv_kf_bstart.setText("开始锻炼");

                    // Stopping the tick loop also ends plotting.
                    mHandler.removeMessages(0);
                    Temp_XL.clear();
                    endSession();
                }
                break;
        }
    }

    /**
     * In-zone time: the share of readings above 64 % of bigHeartRate, multiplied by the elapsed
     * ms. For example, 30 of 60 readings above 114.56 (age 40) after 60000 ms gives 30000 ms,
     * which timeParse formats behind a fixed "00:" prefix.
     */
    public String GetUseableTime() {
        long long_time = System.currentTimeMillis() - StartTime;//毫秒级有效时间
        String time;
        int num = 0;
        for (int i = 0; i < Temp_XL.size(); i++) {
            if (Temp_XL.get(i) > (bigHeartRate * 0.64)) {
                num = num + 1;
            }
        }
        time = ToolUtils.timeParse((long) (((double) num / (double) Temp_XL.size()) * long_time));
        return "00:" + time;
    }

    /**
     * Writes the full elapsed time since StartTime into tv_starttime through timeParse, with no
     * zone weighting.
     */
    public void setChange() {
        long long_time = System.currentTimeMillis() - StartTime;//毫秒级有效时间
        String time = ToolUtils.timeParse(long_time);
        tv_starttime.setText(time);
    }

    /**********************************
     * 获取系蓝牙   是否可用
     ************************************/
    public void getBlueTooth() {

        // A missing BLE feature is only logged; the adapter check below decides whether the
        // session starts.
        if (!getActivity().getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_BLUETOOTH_LE)) {
            System.out.println("不支持BLE设备");
        }

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // With no adapter, or with Bluetooth off, the HUD is closed and the prompt that offers the
        // Bluetooth settings is shown; nothing is acquired, and the label stays at start.
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            if (progress!=null){
                progress.dismiss();
            }
            ShowTiShi();
            return;
        }
        // Order matters: Search registers callbacks and starts the 60 s check, the label switch
        // enables plotting in the tick handler, and the wake lock is held from then on.
        Search();
        tv_kf_bstart.setText("结束锻炼");
        Params.IsWakeClock = 1;
        // acquire is called on every successful start; endSession releases it when the session ends.
        wakeLock.acquire();//唤醒锁屏
    }

    /**
     * The 60-second no-data check posted by Search. If no reading has arrived by then, it stops
     * the device search, tells the user, returns the button to idle and ends the session; once
     * readings exist it does nothing.
     */
    private Handler mHandler_m = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (Temp_XL.size() == 0) {
                        BltManager.getInstance().stopSearthBltDevice();
                        CommonUtil.showToask(getActivity(), "未检测到已连接的心率设备！");
                        tv_kf_bstart.setText("开始锻炼");
                        endSession();//释放唤醒锁, 关闭 Gatt 连接
                        Params.IsWakeClock = 0;
                        if (progress != null) {
                            progress.dismiss();
                        }
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Starts an LE scan and posts a stop for 10 s later on mHandler, or stops the scan at once
     * when enable is false; mScanning tracks which case is active.
     */
    private void scanLeDevice(final boolean enable) {
        if (enable) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mScanning = false;
                    mBluetoothAdapter.stopLeScan(callback);
                }
            }, 10000);
            mScanning = true;
            mBluetoothAdapter.startLeScan(callback);
        } else {
            mScanning = false;
            mBluetoothAdapter.stopLeScan(callback);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelling the request-enable-Bluetooth prompt finishes the host activity; every other
        // result goes to the default handling.
        if (requestCode == REQUEST_ENABLE_BT && resultCode == Activity.RESULT_CANCELED) {
            getActivity().finish();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Logs each scan hit's name and address; the UI-thread runnable it posts has an empty body, so
     * a scan result changes no state.
     */
    private BluetoothAdapter.LeScanCallback callback = new BluetoothAdapter.LeScanCallback() {

        @Override
        public void onLeScan(BluetoothDevice device, int rssi,byte[] scanRecord) {
            System.out.println(device + "****" + device.getName() + "***" + device.getAddress());
            getActivity().runOnUiThread(new Runnable() {
                public void run() {

                }
            });
        }
    };

    public void ShowTiShi() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.open_bluetooth_dialog, null);
        TextView op_cancle = (TextView) view.findViewById(R.id.op_cancle);
        TextView op_sure = (TextView) view.findViewById(R.id.op_sure);
        // A full-screen, focusable popup that asks the user to turn Bluetooth on. On API 24+ it is
        // placed in window coordinates just below pcTitle; older versions anchor it with
        // showAsDropDown.
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.N){
            int []xy = new int[2];
            pcTitle.getLocationInWindow(xy);
            pop.showAtLocation(getActivity().getWindow().getDecorView(),Gravity.NO_GRAVITY,0,xy[1]+pcTitle.getHeight());
        }else {
            pop.showAsDropDown(pcTitle);
        }


        op_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });

        op_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                openSettingaa();
            }
        });
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is set on the intent, and any failure to start the settings screen,
     * including a missing activity, is only logged.
     */
    private void openSettingaa() {  // 进入到手机的蓝牙设置界面
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**********************************
     * 初始化蓝牙广播，注册设备回调，然后检索蓝牙设备
     ************************************/
    public void Search() {
        // Order matters: the receiver is registered before the search begins, so its callbacks are
        // in place for the results, and the 60 s check starts alongside the search.
        HaveClectNum = false;
        BltManager.getInstance().initBltManager(getActivity());//初始化监控设备广播
        blueToothRegister();
        //启动一个线程 设置如果60s没有数据结束蓝牙连接
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(60000);
                    mHandler_m.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
        //检索蓝牙设备
        BltManager.getInstance().clickBlt(getActivity(), BltContant.BLUE_TOOTH_SEARTH);
    }


    /************************
     * 注册蓝牙广播回调，连接到设备后建立Gatt连接
     ************************************/
    private boolean blueToothRegister() {
        // Both the bonded-device callback and the search-end callback open a GATT connection with
        // autoConnect false, and each connection goes into Temp_Gatt so that endSession can close
        // it.
        BltManager.getInstance().registerBltReceiver(getActivity(), new BltManager.OnRegisterBltReceiver() {
            /**
             * 蓝牙设备
             *
             * @param device
             */
            @Override
            public void onBluetoothDevice(BluetoothDevice device) {
                // Only a device whose bond state maps to "连接完成" is connected here; other devices
                // are just logged.
                if ("连接完成".equals(BltManager.getInstance().bltStatus(device.getBondState()))) {
                    HaveClectNum = true;
                    System.out.println("连接完成" + device.getName());
                    Temp_Gatt.add(device.connectGatt(getActivity().getApplicationContext(), false, mGattCallback));//只为数组赋值
                }
                System.out.println("搜索到新设备" + device.getName());
            }

            /**
             * 搜索中
             *
             * @param device
             */
            @Override
            public void onBltIng(BluetoothDevice device) {

            }

            /**
             * 搜索结束
             *
             * @param device
             */
            @Override
            public void onBltEnd(BluetoothDevice device) {
                // At search end the reported device is connected without a bond-state check.
                HaveClectNum = true;
                System.out.println("已经和" + device.getName() + "完成连接");
                Temp_Gatt.add(device.connectGatt(getActivity().getApplicationContext(), false, mGattCallback));//只为数组赋值
            }

            /**
             * 无设备
             */
            @Override
            public void onBltNone(BluetoothDevice device) {

            }
        });
        // The value returned is the flag right after registration, before any callback has run;
        // Search does not use it.
        return HaveClectNum;
    }

    /*************************
     * Gatt 服务   并开启
     *************************/
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // A new connection triggers service discovery, and its result arrives in
            // onServicesDiscovered.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                System.out.println("设备已连接");
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                System.out.println("设备已断开连接");
                // On disconnect during a recording, the data is uploaded and the button returns to
                // idle. The tick loop is not removed here. Gatt calls back on a binder thread, so
                // the views are touched on the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        // The upload happens only if a session is running and has at least one
                        // reading, so a disconnect after the button has already stopped the
                        // session does nothing here.
                        if (Temp_XL.size() > 0 && "结束锻炼".equals(tv_kf_bstart.getText().toString())) {
                            if (!TextUtils.isEmpty(tv_bottom_max.getText().toString()) &&
                                    !TextUtils.isEmpty(tv_bottom_now.getText().toString()) &&
                                    !TextUtils.isEmpty(tv_bottom_evel.getText().toString())) {
                                getXLData();
                            }
                            tv_kf_bstart.setText("开始锻炼");
                            endSession();
                        }
                    }
                });
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Both steps are needed to receive readings: setCharacteristicNotification enables
            // local delivery, and writing ENABLE_NOTIFICATION_VALUE to the client configuration
            // descriptor asks the sensor to send. A missing service or characteristic shows a
            // toast through showFail, while a failed enable or a missing descriptor is only
            // logged.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                System.out.println("Services discovered");
                BluetoothGattService service = gatt.getService(mHeartRateServiceUuid);
                if (service == null) {
                    System.out.println("没有得到心率服务");
                    showFail("没有得到心率服务");
                    return;
                } else {
                    System.out.println("得到心率服务");
                }

                mCharacteristic = service.getCharacteristic(mHeartRateCharacteristicUuid);
                if (mCharacteristic == null) {
                    System.out.println("不能找到心率");
                    showFail("不能找到心率");
                    return;
                }

                boolean success = gatt.setCharacteristicNotification(mCharacteristic, true);
                if (!success) {
                    System.out.println("Enabling notification failed!");
                    return;
                }

                BluetoothGattDescriptor descriptor = mCharacteristic.getDescriptor(BleDefinedUUIDs.Descriptor.CHAR_CLIENT_CONFIG);
                if (descriptor != null) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    gatt.writeDescriptor(descriptor);
                    System.out.println("Notification enabled");
                } else {
                    System.out.println("Could not get descriptor for characteristic! Notification are not enabled.");
                }
            } else {
                System.out.println("Unable to discover services");
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            if (characteristic.equals(mCharacteristic)) {
                // Bit 0 of the flags byte selects the value format at offset 1. For example, bytes
                // [0x00, 0x48] read as UINT8 72, while a flags byte with bit 0 set reads a
                // little-endian UINT16 from bytes 1 and 2.
                final int format = (mCharacteristic.getValue()[0] & 0x01) == 1 ? BluetoothGattCharacteristic.FORMAT_UINT16 : BluetoothGattCharacteristic.FORMAT_UINT8;
                final int heartRate = mCharacteristic.getIntValue(format, 1);

                // This runs on a Bluetooth binder thread; the reading joins Temp_XL on the main
                // thread, where mHandler reads the list.
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        Temp_XL.add(heartRate);
                    }
                });

            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        }

        // Shared by every connection that uses this callback: each successful discovery overwrites
        // it, and onCharacteristicChanged records only notifications whose characteristic equals
        // the stored one.
        private BluetoothGattCharacteristic mCharacteristic;
    };

    // 提示失败并关闭加载框: Gatt calls back on a binder thread, so this runs on the UI thread
    private void showFail(final String msg) {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                if (progress != null) {
                    progress.dismiss();
                }
            }
        });
    }

    // 锻炼结束: 释放唤醒锁, 关闭本次打开的 Gatt 连接
    private void endSession() {
        // The lock is not reference-counted, so one release undoes any number of acquire calls.
        // The connections are closed rather than only disconnected, and the list is cleared so
        // they are not closed twice.
        wakeLock.release();
        for (BluetoothGatt gatt : Temp_Gatt) {
            gatt.close();
        }
        Temp_Gatt.clear();
    }

    @Override
    public void onDestroy() {
        // Stops the tick loop, ends the session and unregisters the Bluetooth receiver; any
        // exception from unregistering is swallowed, so it cannot interrupt the fragment's
        // destruction.
        super.onDestroy();
        mHandler.removeMessages(0);
        endSession();
        try {
            BltManager.getInstance().unregisterReceiver(getActivity());
        } catch (Exception e) {
        }
    }

}
