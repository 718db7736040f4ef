// Stand-in for the Umeng share SDK (com.umeng.socialize, a service not rebuilt here): the activity
// WeChat opens to hand back a share or sign-in result. WeChat is not installed here, so there is
// never a result to pass on: it just closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes at once; Umeng's activity first hands the WeChat result on.
        finish();
    }
}
