// Stand-in for the old WeChat SDK (com.tencent.mm.sdk; billing, not rebuilt here): a request the
// app sends to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public String transaction;
    public String openId;

    /** One of ConstantsAPI's command types. */
    public abstract int getType();
}
