/*
 * Listens for connectivity-change broadcasts and prints the connection state, type and wifi/mobile
 * status. It shows a network dialog through CommonUtil the first time it sees no connection.
 */
package com.ixranix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.com.selnolin.utils.CommonUtil;

public class NetReceiver extends BroadcastReceiver {

    /**
     * Stays 0 until the first offline broadcast, then becomes 1, so one receiver instance shows
     * the dialog at most once, even if the network drops again.
     */
    private int first = 0;


    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            boolean internet_state = NetUtils.isNetworkConnected(context);
            System.out.println("网络状态：" + internet_state);
            System.out.println("wifi状态：" + NetUtils.isWifiConnected(context));
            System.out.println("移动网络状态：" + NetUtils.isMobileConnected(context));
            System.out.println("网络连接类型：" + NetUtils.getConnectedType(context));
            if (!internet_state&&first==0)
            {
                first=1;
                CommonUtil.setNetDialog(context);

            }
        }
    }
}
