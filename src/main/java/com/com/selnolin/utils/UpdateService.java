/*
 * Started service that downloads an APK from the "url" extra on a new thread. It checks that the
 * file has this app's package name and the same set of signing certificates, then opens the system
 * installer; a file that fails the check is deleted. The service stops at once when there is no
 * url, and otherwise in the worker's finally block, whether download, check or install succeeds or
 * throws. START_NOT_STICKY keeps the system from recreating it after it is killed mid-download.
 */
package com.com.selnolin.utils;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

/**
 * 后台下载新版本安装包, 签名校验通过后安装, 然后结束服务.
 * 启动参数: "versionCode" 版本名称, "url" 下载地址
 */
public class UpdateService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent and a missing extra both lead to an immediate stop.
        final String url = intent == null ? null : intent.getStringExtra("url");
        if (url == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        Log.i("UpdateService", "下载新版本 " + intent.getStringExtra("versionCode") + " : " + url);
        // Network and file work run off the main thread, where Android forbids network access.
        new Thread() {
            @Override
            public void run() {
                try {
                    File file = download(url);
                    if (hasSameSigner(file)) {
                        installApk(file);
                    } else {
                        file.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // stopSelf() with no id stops the service even if another start command
                    // arrived in the meantime.
                    stopSelf();
                }
            }
        }.start();
        return START_NOT_STICKY;
    }

    /*
     * 下载到外部存储的 working.apk
     */
    private File download(String path) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
        // Limits only the connection to 5 seconds; no read timeout is set.
        conn.setConnectTimeout(5 * 1000);
        // Every download uses the same file name, replacing the previous APK.
        File file = new File(Environment.getExternalStorageDirectory(), "working.apk");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        InputStream is = conn.getInputStream();
        FileOutputStream fos = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
        } finally {
            fos.close();
            is.close();
            conn.disconnect();
        }
        return file;
    }

    /*
     * 校验下载的安装包与当前应用包名及签名一致
     */
    private boolean hasSameSigner(File file) {
        PackageManager pm = getPackageManager();
        // Reads the archive's package name and signatures without installing it; returns null for
        // a file that is not a valid package.
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            Signature[] own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            // Comparing as sets ignores order and duplicates, so the check passes only when both
            // packages carry the same set of certificates.
            return own != null && own.length > 0
                    && new HashSet<Signature>(Arrays.asList(own)).equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 安装apk文件
     */
    private void installApk(File file) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri apkUri;
        // From API level N, file URIs may not be passed to other apps, so the file is shared
        // through FileProvider with a read grant; the authority must match a declared provider, or
        // getUriForFile throws IllegalArgumentException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            apkUri = FileProvider.getUriForFile(this, "com.selnolin.weiyi.provider", file);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            apkUri = Uri.fromFile(file);
        }
        install.setDataAndType(apkUri, "application/vnd.android.package-archive");
        startActivity(install);
    }
}
