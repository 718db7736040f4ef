/*
 * Hosts the app's main screen: a bottom radio group swaps four lazily created fragments in one
 * container, and tiles in those pages route through doClick to other activities. On launch it asks
 * for storage permission, selects the rehab-guidance tab, and checks the server version once per
 * process. A version that differs from the installed one leads to an update prompt, then a
 * download to external storage on a background thread. The downloaded package is installed only if
 * its package name and signatures match this app's. isForce is set when the version reply arrives
 * and read when the progress dialog closes; if true, handler_Delay repeats the version check two
 * seconds later.
 */
package com.example.lenovo.weiyi;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.com.selnolin.demon.SYM;
import com.com.selnolin.demon.VersionM;
import com.com.selnolin.utils.Params;
import com.com.selnolin.utils.PreferencesUtils;
import com.com.selnolin.utils.UpdateService;
import com.com.selnolin.view.NestRadioGroup;
import com.com.selnolin.view.PopupWindowUpdateUtils;
import com.selnolin.fragment.KangFuFragment;
import com.selnolin.fragment.MineFragment;
import com.selnolin.fragment.ServiceFragment;
import com.selnolin.fragment.ShouYeFragment;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Timer;
import java.util.TimerTask;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class MainActivity extends BaseActivity implements NestRadioGroup.OnCheckedChangeListener {
    @BindView(R.id.rb_sy)
    RadioButton rbSy;
    @BindView(R.id.rb_zd)
    RadioButton rbZd;
    @BindView(R.id.rb_wode)
    RadioButton rbWode;
    @BindView(R.id.rg_main_check)
    NestRadioGroup rgMainCheck;
    @BindView(R.id.view_main_line)
    View viewMainLine;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;

    /**
     * The four fragments are created on first selection only and then hidden or shown, so each
     * keeps its views and state while other tabs are visible.
     */
    private MineFragment minefragment;
    private ServiceFragment servicefragment;
    private FragmentTransaction transaction;
    /**
     * Fragment currently shown; onCheckedChanged hides it before showing the newly selected one.
     */
    private Fragment fragement;
    private ShouYeFragment shouyefragment;
    private KangFuFragment kangfufragment;
    private VersionM modelver;
    private SYM model;
    /**
     * Set from the server's force flag in getVersionData and read by the download dialog's dismiss
     * listener to decide whether to re-check the version.
     */
    private boolean isForce = false;
    /**
     * Message 1 re-runs the version check; downLoadApk posts it two seconds after the progress
     * dialog closes during a forced update.
     */
    Handler handler_Delay = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    getVersionData();
                    break;
            }
        }
    };
    private ImageView imv_home;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        AddMianActivity(this);
        // Permission is requested before any download, since the update file is written to
        // external storage.
        checkReadPermission();
        init();
        // Params.getversion is a static flag: the first onCreate that sees 0 sets it to 1, so a
        // recreated activity in the same process does not check the version again.
        if (Params.getversion == 0) {
            Params.getversion = 1;
            getVersionData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A shared flag set to 1 makes this screen reset it and switch back to the rbZd tab on
        // return.
        if (1 == Params.ToSy) {
            Params.ToSy = 0;
            rbZd.performClick();
        }
    }

    public void init() {
        // The listener must be attached before performClick, or the initial click would not reach
        // onCheckedChanged and no fragment would be added.
        rgMainCheck.setOnCheckedChangeListener(this);
        // Clicking rbZd checks it and runs onCheckedChanged, so rehab guidance is the first page
        // shown.
        rbZd.performClick();
        imv_home = (ImageView) findViewById(R.id.imv_home);
    }

    @Override
    public void doClick(View v) {
        // Each known view id opens its own activity with no extras; any other id is ignored.
        Intent in;
        switch (v.getId()) {
            case R.id.li_kfzd_start:
                in = new Intent(MainActivity.this, TrainListActivity.class);
                startActivity(in);
                break;
            case R.id.li_kfzd_service:
                in = new Intent(MainActivity.this, DZServiceActivity.class);
                startActivity(in);
                break;
            case R.id.li_sy_qcard:
                in = new Intent(MainActivity.this, MyErWeiMaActivity.class);
                startActivity(in);
                break;
          case R.id.li_sy_jcbg:
                in=new Intent(MainActivity.this, JianCeReportListActivity.class);
                startActivity(in);
                break;
           case R.id.li_kfzd_music:
                in=new Intent(MainActivity.this, NewPayServiceActivity.class);
                startActivity(in);
                break;
            case R.id.li_kfzd_zixun:
                in = new Intent(MainActivity.this, ZiXunActivity.class);
                startActivity(in);
                break;
            case R.id.imv_home:
                in = new Intent(MainActivity.this, NotoceListActivity.class);
                startActivity(in);
                break;
            case R.id.li_sy_kfpd:
                in=new Intent(MainActivity.this,KangFuPingDingListActivity.class);
                startActivity(in);
                break;
            case R.id.li_kfzd_video:
                in=new Intent(MainActivity.this,VideoListActivity.class);
                startActivity(in);
                break;
            case R.id.li_kfzd_musiclist:
                in=new Intent(MainActivity.this,MusicListActivity.class);
                startActivity(in);
                break;
            case R.id.li_sy_jkzs:
                in=new Intent(MainActivity.this,HealthMessListActivity.class);
                startActivity(in);
                break;



        }
    }

    @Override
    public void onCheckedChanged(NestRadioGroup group, int checkedId) {
        // A new transaction per tab change; it hides the previous fragment, adds the new one if it
        // does not exist yet, shows it, and is committed once at the end.
        transaction = getSupportFragmentManager().beginTransaction();
        if (fragement != null) {
            transaction.hide(fragement);
        }
        HiddenLayBack();
        switch (checkedId) {
            case R.id.rb_sy:
                ShowLayMess();
                ChangLayTitle("首页");
                findViewById(R.id.lay_sy).setVisibility(View.VISIBLE);
                if (shouyefragment == null) {
                    shouyefragment = ShouYeFragment.instantiation();
                    transaction.add(R.id.fragment_container, shouyefragment);
                }
                fragement = shouyefragment;
                transaction.show(shouyefragment);
                // Each selection of the home tab requests the home data again, which may show the
                // notice popup.
                getData();
                break;
            case R.id.rb_zd:
                HiddenLayMess();
                ChangLayTitle("康复指导");
                findViewById(R.id.lay_sy).setVisibility(View.VISIBLE);
                if (kangfufragment == null) {
                    kangfufragment = new KangFuFragment();
                    transaction.add(R.id.fragment_container, kangfufragment);
                }
                fragement = kangfufragment;
                transaction.show(kangfufragment);
                break;
            case R.id.rb_service:
                HiddenLayMess();
                ChangLayTitle("定制服务");
                findViewById(R.id.lay_sy).setVisibility(View.VISIBLE);
                if (servicefragment == null) {
                    servicefragment = new ServiceFragment();
                    transaction.add(R.id.fragment_container, servicefragment);
                }
                fragement = servicefragment;
                transaction.show(servicefragment);
                break;
            case R.id.rb_wode:
                HiddenLayMess();
                // The mine tab hides the shared title bar and sets no title, unlike the other
                // three tabs.
                findViewById(R.id.lay_sy).setVisibility(View.GONE);
                if (minefragment == null) {
                    minefragment = new MineFragment();
                    transaction.add(R.id.fragment_container, minefragment);
                }
                fragement = minefragment;
                transaction.show(minefragment);
                break;
        }
        transaction.commit();
    }
    /**
     * Static, so the press state is shared by every instance and survives recreation of the
     * activity.
     */
    private static Boolean isExit = false;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
        }
        return false;
    }

    /**
     * The first back press sets the flag, shows a toast and starts a timer that clears it after
     * 2000 ms. A second press within that window clears the tracked activities, finishes this one
     * and ends the process.
     */
    private void exitBy2Click() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            clearActivity();
            finish();
            System.exit(0);
        }
    }
    private void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.SY, Const.POST);
        // The stored "uid" value is sent as the token header.
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<SYM>(this, true, SYM.class) {
            @Override
            public void doWork(SYM data, boolean isGson) {
                model = data;
                SYM.ObjectBean.NoticeBean noticeBean = model.getObject().getNotice();
                // The popup appears when no notice date is stored or the stored date differs from
                // the server's. The server date is then saved, so a notice is shown once: stored
                // "A" and server "B" shows it and stores "B", and the next reply with "B" shows
                // nothing. A null notice stores nothing.
                if (noticeBean != null) {
                    if (TextUtils.isEmpty(PreferencesUtils.getString(MainActivity.this, "notice_date"))) {
                        ShowPop();
                    } else {
                        if (!noticeBean.getCreateDate().equals(PreferencesUtils.getString(MainActivity.this, "notice_date"))) {
                            ShowPop();
                        }
                    }
                    PreferencesUtils.putString(MainActivity.this, "notice_date", noticeBean.getCreateDate());
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);
    }

    /**
     * Reads the notice from model, so it must run only after getData's reply has set model.
     */
    public void ShowPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_notice, null);
        TextView tv_notice_title = (TextView) view.findViewById(R.id.tv_notice_title);
        TextView tv_notice_content = (TextView) view.findViewById(R.id.tv_notice_content);
        TextView tv_notice_cancel = (TextView) view.findViewById(R.id.tv_notice_cancel);
        TextView tv_see = (TextView) view.findViewById(R.id.tv_see);

        tv_notice_content.setMovementMethod(LinkMovementMethod.getInstance());
        // The HTML is converted to plain text by toString and trimmed, so the styling from
        // fromHtml is not kept.
        tv_notice_content.setText(Html.fromHtml(model.getObject().getNotice().getContent()).toString().trim());

        tv_notice_title.setText(model.getObject().getNotice().getTitle());

        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);

        pop.setBackgroundDrawable(new BitmapDrawable());// 响应返回键必须的语句
        pop.setOutsideTouchable(true);
        // Both branches place the full-size popup just below viewMainLine: on API 24 and up by
        // absolute window coordinates, otherwise as a drop-down anchored to the line.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            viewMainLine.getLocationInWindow(location);//获取在当前窗口内的绝对坐标
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + viewMainLine.getHeight());
        } else {
            pop.showAsDropDown(viewMainLine);
        }

        tv_notice_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });

        // Closing the popup through "see" marks the home icon and opens the notice detail with
        // title, content and time extras.
        tv_see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                imv_home.setBackgroundResource(R.drawable.home_xx);
                Intent in = new Intent(MainActivity.this, NoticeXQActivity.class);
                in.putExtra("title", model.getObject().getNotice().getTitle());
                in.putExtra("content", model.getObject().getNotice().getContent());
                in.putExtra("time", model.getObject().getNotice().getCreateDate());
                startActivity(in);
                imv_home.setBackgroundResource(R.drawable.home_xx);
            }
        });
    }

    public void getVersionData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.UpdateVersion, Const.POST);
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<VersionM>(this, true, VersionM.class) {
            @Override
            public void doWork(VersionM data, boolean isGson) {
                modelver = data;
                // Versions are compared as strings, so any difference prompts an update, including
                // a server version lower than the installed one. A force value of "1" shows the
                // mandatory dialog whose confirm starts the download; an empty or other value
                // shows the regular dialog through showData.
                if (!getVersionName(MainActivity.this).equals(modelver.getObject().getVersionNo())) {
                    if(!TextUtils.isEmpty(modelver.getObject().getForce())){
                        if(modelver.getObject().getForce().equals("1")){
                            isForce=true;
                            PopupWindowUpdateUtils.getInstance().getSmartUpdateDialog(MainActivity.this,
                                    modelver.getObject().getContent(), modelver.getObject().getTitle(),
                                    new PopupWindowUpdateUtils.PopupYearWindowCallBack() {
                                        @Override
                                        public void doWork() {
                                            downLoadApk(modelver.getObject().getUrl());
                                        }

                                        @Override
                                        public void doBack() {
                                        }
                                    });
                        }else{
                            isForce=false;
                            showData(modelver, true);
                        }
                    }else{
                        isForce=false;
                        showData(modelver, true);
                    }
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);
    }

    /**
     * Takes versionName from getPackageInfo, which returns null if the package lookup throws.
     */
    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;

        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);

            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pi;
    }

    /**
     * Reads modelver, so it depends on a completed version reply. The confirm button starts
     * UpdateService, passing the server's version number under the key "versionCode" along with
     * the download url.
     */
    public void Version() {
        View view = View.inflate(this, R.layout.setting_custom_dialog, null);
        TextView tv_msg = (TextView) view.findViewById(R.id.text_dialog);
        tv_msg.setText("检测到新版本，是否更新？");
        final Dialog dialog = new AlertDialog.Builder(this).create();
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
                dialog.dismiss();
                Intent intent1 = new Intent();
                intent1.setClass(MainActivity.this, UpdateService.class);
                intent1.putExtra("versionCode", modelver.getObject().getVersionNo());//版本名称
                intent1.putExtra("url", modelver.getObject().getUrl());
                startService(intent1);
            }
        });
    }

    /**
     * The progress dialog cannot be closed by touching outside or by the back key, which the key
     * listener consumes, so it stays until the worker thread dismisses it.
     */
    protected void downLoadApk(final String path) {
        final ProgressDialog pd; // 进度条对话框
        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setCanceledOnTouchOutside(false);
        pd.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keycode, KeyEvent keyEvent) {
                if (keycode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        // During a forced update, closing the dialog after success or failure schedules a fresh
        // version check, so the prompt returns while the server version still differs.
        pd.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if(isForce){
                    handler_Delay.sendEmptyMessageDelayed(1, 2000);
                }
            }
        });
        pd.setMessage("正在下载更新...");
        pd.show();

        new Thread() {
            @Override
            public void run() {
                try {
                    File file = getFileFromServer(path, pd);
                    // Waits three seconds after the download before checking and installing.
                    sleep(3000);
                    // no file without storage: nothing to install
                    if (file != null && hasSameSigner(file)) {
                        installApk(file);
                    } else if (file != null) {
                        file.delete();
                    }
                    // Dismissal triggers the dismiss listener above, including when the file was
                    // rejected or storage was missing.
                    pd.dismiss(); //结束掉进度条对话框
                    isLoad = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure still closes the dialog, so the forced-update recheck runs as
                    // well.
                    pd.dismiss();
                }
            }
        }.start();
    }

    private boolean isLoad = false;

    /*
     * 校验下载的安装包与当前应用包名及签名一致
     */
    private boolean hasSameSigner(File file) {
        // Reads the archive's package name and signatures without installing it. It is rejected
        // when unreadable, unsigned, or named differently from this app.
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            // Both signature arrays become sets, so order and duplicates do not matter; a match
            // needs exactly the same signatures on both sides. If this app's own info cannot be
            // found, the check returns false.
            Signature[] own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            return own != null && own.length > 0
                    && new HashSet<Signature>(Arrays.asList(own)).equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /*
    * 判断SD卡是否存在
    */
    private boolean isExistSd() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /*
     * 根据URL链接，PD控件下载文件
     */
    public File getFileFromServer(String path, ProgressDialog pd) throws Exception {
        // Without mounted external storage nothing is fetched and null is returned, which
        // downLoadApk treats as nothing to install.
        if (isExistSd()) {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Only the connect time is limited, to five seconds.
            conn.setConnectTimeout(5 * 1000);
            long fileLength = conn.getContentLength();
            InputStream is = conn.getInputStream();
            // Always the same file name in the storage root, so each download replaces the
            // previous one; the stream truncates existing content.
            File file = new File(Environment.getExternalStorageDirectory(), "working.apk");
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int len;
            int total = 0;
            try {
                while ((len = bis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    total += len;
                    // Percentage of bytes so far over the reported length, e.g. 512000 of 1024000
                    // bytes gives 0.5 * 100 = 50.
                    int curProgress = (int) (((float) total / fileLength) * 100);
                    pd.setProgress(curProgress);
                }
            } finally {
                // Streams are closed even if a read or write throws; the exception then goes to
                // downLoadApk's catch.
                fos.close();
                bis.close();
                is.close();
            }
            return file;
        } else {
            return null;
        }
    }

    /**
     * 安装apk文件
     */
    protected void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //判读版本是否在24以上
            //和之前不同的地方是使用FileProvider.getUriForFile得到uri
            Uri apkUri = FileProvider.getUriForFile(this, "com.selnolin.weiyi.provider", file);//在AndroidManifest中的android:authorities值
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClassName("com.android.packageinstaller", "com.android.packageinstaller.PackageInstallerActivity");
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
            startActivity(install);
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            startActivity(intent);
        }
    }

    /*
    * 更新对话框封装
    */
    private void showData(final VersionM dataM, final boolean isUp) {
        // Any exception while building the regular update dialog is caught and printed, so no
        // prompt appears and the activity keeps running.
        try {
            PopupWindowUpdateUtils.getInstance().getUpdateDialog(this, new PopupWindowUpdateUtils.PopupYearWindowCallBack() {
                @Override
                public void doWork() {
                    downLoadApk(dataM.getObject().getUrl());
                }

                @Override
                public void doBack() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkReadPermission() {
        // Runtime permissions exist only from API 23, so older versions skip the request. When a
        // rationale is due, a toast is shown and only read access is requested; otherwise read and
        // write are requested together. Both use request code 0, which onRequestPermissionsResult
        // matches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查是否已经有了权限
            int permissionCheck = ContextCompat.checkSelfPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    Toast.makeText(this, "没权限", Toast.LENGTH_SHORT).show();
                    ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},0);
                } else {ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},0);
                }
            }
        }
    }

    //权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:  //匹配requestPermissions的requestCode
                // Only the first result, the read permission, is checked; an empty result, as when
                // the request is cancelled, counts as denied and shows the long toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    Toast.makeText(this, "请求权限被拒绝，请重新开启权限", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }
}
