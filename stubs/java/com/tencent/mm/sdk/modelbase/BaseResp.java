// Stand-in for the old WeChat SDK (com.tencent.mm.sdk; billing, not rebuilt here): an answer
// WeChat sends back. It travels in an Intent's extras (toBundle / fromBundle): a test acting as
// WeChat puts one there and starts the callback activity with it.
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {

    public static final String KEY_TYPE = "wxsdk_stub_resp_type";
    public static final String KEY_ERR_CODE = "wxsdk_stub_resp_errcode";
    public static final String KEY_ERR_STR = "wxsdk_stub_resp_errstr";
    public static final String KEY_TRANSACTION = "wxsdk_stub_resp_transaction";

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
    public String errStr;
    public String transaction;

    /** One of ConstantsAPI's command types. */
    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_TYPE, getType());
        bundle.putInt(KEY_ERR_CODE, errCode);
        bundle.putString(KEY_ERR_STR, errStr);
        bundle.putString(KEY_TRANSACTION, transaction);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt(KEY_ERR_CODE, ErrCode.ERR_COMM);
        errStr = bundle.getString(KEY_ERR_STR);
        transaction = bundle.getString(KEY_TRANSACTION);
    }
}
