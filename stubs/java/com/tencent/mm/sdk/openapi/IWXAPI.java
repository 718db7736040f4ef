// Stand-in for the old WeChat SDK (com.tencent.mm.sdk; billing, not rebuilt here): the app's
// handle on WeChat.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /** Hands a request to WeChat; false when it could not be sent. */
    boolean sendReq(BaseReq req);

    /** Passes the answer an Intent from WeChat carries to the handler; false if it carries none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
