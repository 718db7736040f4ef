/*
 * Receives WeChat's payment result. onCreate and onNewIntent each hand the intent to a WXAPI built
 * with Constants.APP_ID, which calls back onReq or onResp. onResp reacts only to pay responses:
 * errCode 0 toasts success and opens ZhiFuSucessActivity, any other code toasts failure. Every
 * response finishes the activity.
 */
package com.example.lenovo.weiyi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.com.selnolin.utils.CommonUtil;
import com.example.lenovo.weiyi.ZhiFuSucessActivity;
import com.soltetia.Constants;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/*
 * 微信支付结果：微信支付完成后打开此页，成功进入支付成功页
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public static String wx_kcid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, Constants.APP_ID).handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps later getIntent calls in step with the result being
        // handled.
        setIntent(intent);
        WXAPIFactory.createWXAPI(this, Constants.APP_ID).handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == 0) {
                CommonUtil.showToask(this, "支付成功！");
                startActivity(new Intent(this, ZhiFuSucessActivity.class));
            } else {
                CommonUtil.showToask(this, "支付失败！");
            }
        }
        // Outside the type check, so responses of other types also close this screen.
        finish();
    }
}
