/*
 * Entry point for WeChat callbacks; all behaviour comes from WXCallbackActivity.
 */
package com.example.lenovo.weiyi.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
