/*
 * Base class for the app's screens. onCreate removes the window title, registers a connectivity
 * receiver that onDestroy unregisters, and creates a screen-dim wake lock that onResume holds
 * while Params.IsWakeClock is 1 and onPause releases. A touch outside a focused EditText hides the
 * keyboard, static lists let groups of screens be finished together, and helper methods show, hide
 * or wire views of a shared title bar. Those helpers look views up by id, so a subclass must call
 * them after setContentView with a layout that contains those ids.
 */
package com.example.lenovo.weiyi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.com.selnolin.utils.Params;
import com.ixranix.NetReceiver;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends FragmentActivity implements TextWatcher, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    static Context mContext;
    private final String mPageName = "MainActivity";
    /**
     * Set on each resume and never cleared on pause, so it refers to the most recently resumed
     * screen, which may already be paused.
     */
    private static BaseActivity mForegroundActivity = null;
    /**
     * These static lists outlive any one activity. Each Add method appends, even duplicates, and
     * the matching clear method finishes every non-null entry and then empties the list.
     */
    private static List<Activity> listActivity = new ArrayList<Activity>();//所有页面
    private static List<Activity> LoginlistActivity = new ArrayList<Activity>();//登录注册界面
    private static List<Activity> MainlistActivity = new ArrayList<Activity>();//主界面
    private static List<Activity> listPCXQActivity = new ArrayList<Activity>();//平台详情页
    /**
     * A subclass that stores its request here has it cancelled in onDestroy.
     */
    public Request<String> mRequest;
    private PowerManager.WakeLock wakeLock;
    NetReceiver mReceiver = new NetReceiver();
    IntentFilter mFilter = new IntentFilter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView. Subclasses call super.onCreate first, so it runs
        // before their layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, mFilter);
        // This field is static, so it always points to the most recently created screen.
        baseContext = this;
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);//获取PowerManager  初始化电源管理器
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "MyTag");//获取PowerManager.WakeLock对象, 最后的是LogCat里用的Tag
    }

    @Override
    protected void onPause() {
        super.onPause();
        // each resume acquires the lock again
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mForegroundActivity = this;
        //唤醒屏幕
        try {
            if (Params.IsWakeClock == 1) {//等于1才唤醒屏幕
                wakeLock.acquire();//保持屏幕唤醒, 直到执行release()
            } else
                wakeLock.release();//释放wakeLock
        } catch (Exception ex) {
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in onCreate; the receiver is registered once per
        // instance.
        unregisterReceiver(mReceiver);
        super.onDestroy();
        if (mRequest != null) mRequest.cancel();
    }

    public void startActivity(Class cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
        overridePendingTransition(R.anim.next_in, R.anim.next_out);
    }

    public static BaseActivity getForegroundActivity() {
        return mForegroundActivity;
    }

    // 单击空白处 隐藏软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press is checked, and the event is always passed on afterwards, so the touched
        // view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies strictly outside
     * its window bounds. For example, a field at (0, 100) sized 300 by 50 covers y 100 to 150, so
     * a touch at y 200 returns true and a touch at y 120 returns false.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    private void hideSoftInput(IBinder token) {
        // A detached view has no window token, and in that case nothing is hidden.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * The listener methods do nothing here, so any subclass can register itself as a listener and
     * override only the callbacks it needs.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    //所有界面
    public static void AddActivity(Activity activity) {
        listActivity.add(activity);
    }

    public static void clearActivity() {
        for (int i = 0; i < listActivity.size(); i++) {
            if (listActivity.get(i) != null) {
                listActivity.get(i).finish();
            }
        }
        listActivity.clear();
    }

    //登录界面
    public static void AddLoginActivity(Activity activity) {
        LoginlistActivity.add(activity);
    }

    public static void clearLoginActivity() {
        for (int i = 0; i < LoginlistActivity.size(); i++) {
            if (LoginlistActivity.get(i) != null) {
                LoginlistActivity.get(i).finish();
            }
        }
        LoginlistActivity.clear();
    }

    //主界面
    public static void AddMianActivity(Activity activity) {
        MainlistActivity.add(activity);
    }

    public static void clearMainActivity() {
        for (int i = 0; i < MainlistActivity.size(); i++) {
            if (MainlistActivity.get(i) != null) {
                MainlistActivity.get(i).finish();
            }
        }
        MainlistActivity.clear();
    }

    //平台详情
    public static void AddPCXQActivity(Activity activity) {
        listPCXQActivity.add(activity);
    }

    public static void clearPCXQActivity() {
        for (int i = 0; i < listPCXQActivity.size(); i++) {
            if (listPCXQActivity.get(i) != null) {
                listPCXQActivity.get(i).finish();
            }
        }
        listPCXQActivity.clear();
    }

    //显示返回键
    public void ShowLayBack() {
        // Each show or hide helper changes visibility only, and the view must exist in the current
        // layout.
        findViewById(R.id.imv_lay_back).setVisibility(View.VISIBLE);
    }

    //隐藏返回键
    public void HiddenLayBack() {
        findViewById(R.id.imv_lay_back).setVisibility(View.GONE);
    }

    //显示消息中心
    public void ShowLayMess() {
        findViewById(R.id.imv_home).setVisibility(View.VISIBLE);
    }

    //隐藏消息中心
    public void HiddenLayMess() {
        findViewById(R.id.imv_home).setVisibility(View.GONE);
    }

    //显示下一步  (文字)
    public void ShowLayNext() {
        findViewById(R.id.tv_lay_next).setVisibility(View.VISIBLE);
    }

    //显示我的订单
    public void ShowLayOrder() {
        findViewById(R.id.tv_lay_myorder).setVisibility(View.VISIBLE);
    }

    //显示添加按钮
    public void ShowLayAdd() {
        findViewById(R.id.tv_lay_add).setVisibility(View.VISIBLE);
    }

    //显示编辑按钮(服务订单详情)
    public void ShowLayService() {
        findViewById(R.id.tv_lay_service).setVisibility(View.VISIBLE);
    }

    //显示编辑按钮(资讯详情)
    public void ShowLayZiXun() {
        findViewById(R.id.tv_lay_zixun).setVisibility(View.VISIBLE);
    }

    //显示保存按钮
    public void ShowLaySave() {
        findViewById(R.id.tv_lay_save).setVisibility(View.VISIBLE);
    }

    //显示收藏按钮
    public void ShowLayCollection() {
        findViewById(R.id.imv_collection).setVisibility(View.VISIBLE);
    }

    //隐藏下一步
    public void HiddenLayNext() {
        findViewById(R.id.tv_lay_next).setVisibility(View.GONE);
    }

    //所有界面的返回事件
    public void LayBack() {
        // Finishing and then overriding the transition gives the reverse animation used across
        // screens for going back.
        findViewById(R.id.imv_lay_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseActivity.this.finish();
                overridePendingTransition(R.anim.pre_in, R.anim.pre_out);
            }
        });
    }

    //登录界面返回键点击事件
    public void LayTitleBack() {
        findViewById(R.id.imv_laytitle_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseActivity.this.finish();
                overridePendingTransition(R.anim.pre_in, R.anim.pre_out);
            }
        });
    }

    //统一监听事件
    public void doClick(View v) {
        // Only the back image is handled here. It goes through onBackPressed rather than finish,
        // so a subclass override of back still applies.
        switch (v.getId()) {
            //返回
            case R.id.imv_lay_back:
                onBackPressed();
                overridePendingTransition(R.anim.pre_in, R.anim.pre_out);
                break;
            default:
                break;
        }
    }

    public void ChangLayTitle(String title) {
        // Throws NullPointerException if the layout has no tv_lay_title view.
        TextView textView = (TextView) findViewById(R.id.tv_lay_title);
        textView.setVisibility(View.VISIBLE);
        textView.setText(title);
    }

    public Resources getResources() {
        // Each call resets the resources' configuration to defaults, so values such as the font
        // scale stay at 1 and sp text ignores the system font-size setting.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    public static Activity baseContext;
}
