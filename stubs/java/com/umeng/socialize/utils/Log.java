// Stand-in for the Umeng share SDK (com.umeng.socialize, a service not rebuilt here): its log,
// written through android.util.Log while Config.DEBUG is on.
package com.umeng.socialize.utils;

import com.umeng.socialize.Config;

public class Log {

    public static void d(String tag, String msg) {
        if (Config.DEBUG) android.util.Log.d(tag, msg);
    }
}
