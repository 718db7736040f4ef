/*
 * Settings screen: onCreate binds views, registers the activity through AddActivity and shows the
 * installed version name. A single onClick serves the six bound rows. Four open other screens with
 * a slide animation, the version row asks the server for the latest version, and logout shows a
 * full-screen confirmation popup. Confirming logout blanks the stored user preferences, calls
 * clearActivity and clearMainActivity, and starts LoginActivity. The version check compares the
 * local versionName with the server's versionNo. On a mismatch Version shows a dialog whose OK
 * button starts UpdateService with data held in modelver.
 */
package com.example.lenovo.weiyi;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.com.selnolin.demon.VersionM;
import com.com.selnolin.utils.CommonUtil;
import com.com.selnolin.utils.PreferencesUtils;
import com.com.selnolin.utils.UpdateService;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

/*
* 设置
* */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.ll_change_psw)
    LinearLayout llChangePsw;
    @BindView(R.id.ll_yijian_fankui)
    LinearLayout llYijianFankui;
    @BindView(R.id.ll_banben_update)
    LinearLayout llBanbenUpdate;
    @BindView(R.id.ll_about_us)
    LinearLayout llAboutUs;
    @BindView(R.id.ll_yinsi_tiaokuan)
    LinearLayout llYinsiTiaokuan;
    @BindView(R.id.btn_logout)
    Button btnLogout;
    @BindView(R.id.pc_title)
    View pc_title;
    @BindView(R.id.tv_version)
    TextView tvVersion;//版本号

    /**
     * Assigned in the getVersionData callback and read later by the OK button in Version, which is
     * only shown after that assignment.
     */
    private VersionM modelver ;//版本号接口
    private Intent intent;
    private TextView tv_cancel,tv_exit;

    private Request<String> mRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        ChangLayTitle("设置");
        AddActivity(this);

        tvVersion.setText(getVersionName(this));
        getData();
    }


    private void getData() {

    }

    @OnClick({R.id.ll_change_psw, R.id.ll_yijian_fankui,
            R.id.ll_banben_update, R.id.ll_about_us,
            R.id.ll_yinsi_tiaokuan, R.id.btn_logout})
    @Override
    public void onClick(View v) {
        // Each case id matches one in the @OnClick list; any other id falls through the switch
        // with no action.
        switch (v.getId()) {

            case R.id.ll_change_psw://修改密码

                intent = new Intent(SettingActivity.this, ChangePswActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.next_in, R.anim.next_out);
                break;

            case R.id.ll_yijian_fankui://意见反馈
                intent = new Intent(SettingActivity.this, YiJianFanKuiActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.next_in, R.anim.next_out);
                break;

            case R.id.ll_banben_update://版本更新
                getVersionData();

                break;

            case R.id.ll_about_us:

                intent = new Intent(SettingActivity.this, AboutusActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.next_in, R.anim.next_out);
                break;

            case R.id.ll_yinsi_tiaokuan:
                intent = new Intent(SettingActivity.this, XieYiActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.next_in, R.anim.next_out);
                break;

            case R.id.btn_logout:
                //退出登录
                ShowPopLogout();
                break;

        }


    }

    /****
     * 退出登录
     */
    public void ShowPopLogout() {
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_exit = (TextView) view.findViewById(R.id.tv_exit);

        // Both dimensions are MATCH_PARENT, so the popup spans the screen width and height, and
        // its own layout decides what is visible.
        final PopupWindow pop = new PopupWindow(view, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        // A non-null background is what lets outside touches dismiss the popup on older platform
        // releases.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);

        // On Android N and later the popup is placed at x 0 and y equal to the title's window top
        // plus its height. A title at y 72 with height 96 puts it at y 168. Older releases anchor
        // it below pc_title with showAsDropDown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int location[] = new int[2];
            pc_title.getLocationInWindow(location);
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + pc_title.getHeight());
        } else {
            pop.showAsDropDown(pc_title);
        }
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        tv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preferences are blanked before LoginActivity starts, so the login screen sees
                // empty values and a Login flag of 0.
                pop.dismiss();
                setcleardata();
                clearActivity();
                clearMainActivity();//销毁首页
                startActivity(LoginActivity.class);
            }
        });

    }

    //清空信息

    public void setcleardata() {
        // Keys are overwritten with empty strings rather than removed; Login is the only int and
        // is reset to 0.
        PreferencesUtils.putString(SettingActivity.this, "user_name", "");
        PreferencesUtils.putString(SettingActivity.this, "psw", "");
        PreferencesUtils.putString(SettingActivity.this, "enable", "");
        PreferencesUtils.putString(SettingActivity.this, "salt", "");
        PreferencesUtils.putString(SettingActivity.this, "danwei", "");
        PreferencesUtils.putString(SettingActivity.this, "bumen", "");
        PreferencesUtils.putString(SettingActivity.this, "email", "");
        PreferencesUtils.putString(SettingActivity.this, "statues", "");
        PreferencesUtils.putString(SettingActivity.this, "url", "");
        PreferencesUtils.putString(SettingActivity.this, "uid", "");
        PreferencesUtils.putString(SettingActivity.this, "age", "");
        PreferencesUtils.putString(SettingActivity.this, "statues", "");
        PreferencesUtils.putString(SettingActivity.this, "IsQD", "");
        PreferencesUtils.putString(SettingActivity.this, "qcard", "");
        PreferencesUtils.putInt(SettingActivity.this, "Login", 0);
    }

    /**
     * 获取当前本地apk的版本
     */
    public static String getVersionName(Context mContext) {
        return getPackageInfo(mContext).versionName;
    }
    /**
     * Returns null if the lookup throws, after printing the stack trace; getVersionName reads
     * versionName from this result directly.
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;

        try {
            PackageManager pm = context.getPackageManager();
            // versionName is filled for any PackageInfo; GET_CONFIGURATIONS only adds
            // configuration data.
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);

            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pi;
    }


    /******
     *
     * 获取版本编号
     */

    public void getVersionData() {
        final Request<String> mRequest = NoHttp.createStringRequest(HttpIP.UpdateVersion, Const.POST);
        CallServer.getRequestInstance().add(SettingActivity.this, 0, mRequest, new CustomHttpListener<VersionM>(SettingActivity.this, true, VersionM.class) {
            @Override
            public void doWork(VersionM model, boolean isGson) {

                modelver = model;
                // Plain string equality: any difference triggers the update dialog, including
                // "1.0.1" against "1.0.10" or a server version lower than the local one.
                if (getVersionName(SettingActivity.this).equals(modelver.getObject().getVersionNo())) {
                    CommonUtil.showToask(SettingActivity.this, "当前已是最新版本");
                } else {
                    Version();
                }
            }

            @Override
            public void onFinally(JSONObject jb) throws JSONException {
                super.onFinally(jb);

            }

        }, true, true);
    }

    public void Version() {

        View view = View.inflate(SettingActivity.this, R.layout.setting_custom_dialog, null);
        TextView text_dialog = (TextView) view.findViewById(R.id.text_dialog);
        text_dialog.setText("检测到新版本，是否更新？");

        // The dialog is shown before its window content is replaced, because an AlertDialog builds
        // its own content on show and would overwrite a view set earlier.
        final Dialog dialog = new AlertDialog.Builder(SettingActivity.this).create();
        dialog.show();
        dialog.getWindow().setContentView(view);

        TextView btn_Cancel = (TextView) view.findViewById(R.id.cancle);
        btn_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView btn_OK = (TextView) view.findViewById(R.id.sure);
        btn_OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // UpdateService receives the server's versionNo string under the "versionCode" key
                // and the download address under "url".
                dialog.dismiss();
                Intent updateIntent = new Intent();
                updateIntent.setClass(SettingActivity.this, UpdateService.class);
                updateIntent.putExtra("versionCode", modelver.getObject().getVersionNo());
                updateIntent.putExtra("url", modelver.getObject().getUrl());
                startService(updateIntent);
            }
        });
    }
}
