// Stand-in for the NoHttp 1.0 library: its switchable log, written through android.util.Log.
package com.yolanda.nohttp;

import android.util.Log;

public class Logger {

    private static String sTag = "NoHttp";
    private static boolean sDebug = false;

    public static void setTag(String tag) {
        sTag = tag;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void d(String msg) {
        if (sDebug) Log.d(sTag, msg);
    }

    public static void e(String msg, Throwable e) {
        if (sDebug) Log.e(sTag, msg, e);
    }
}
