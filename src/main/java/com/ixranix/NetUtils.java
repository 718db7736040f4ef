/*
 * Static queries against the system ConnectivityManager of the given context. Each boolean check
 * is false when the platform returns no NetworkInfo, and getConnectedType returns -1 when there is
 * no usable active network.
 */
package com.ixranix;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态查询
 */
public class NetUtils {

    private static ConnectivityManager getManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** 是否有可用的网络连接 */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getManager(context).getActiveNetworkInfo();
        // getActiveNetworkInfo is null when no network is active, which the null check turns into
        // false.
        return info != null && info.isConnected();
    }

    /** WIFI 是否已连接 */
    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getManager(context).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    /** 移动网络是否已连接 */
    public static boolean isMobileConnected(Context context) {
        NetworkInfo info = getManager(context).getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return info != null && info.isConnected();
    }

    /** 当前连接的类型 (ConnectivityManager.TYPE_*), 没有连接时为 -1 */
    public static int getConnectedType(Context context) {
        NetworkInfo info = getManager(context).getActiveNetworkInfo();
        // Tests isAvailable rather than isConnected, so a network that is available but still
        // connecting already reports its type.
        if (info != null && info.isAvailable()) {
            return info.getType();
        }
        return -1;
    }
}
