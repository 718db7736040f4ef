/*
 * Runs a WeChat payment in two stages. WeixinPay stores the context, creates and registers the SDK
 * API object, and starts GetPrepayIdTask with the caller's parameters. The task posts them to the
 * pay endpoint off the main thread and returns the response's nested "object" string. Back on the
 * main thread, that string is parsed as JSON, and its values go into this object's fields and the
 * shared Constants. sendPayReq then builds the PayReq from those values and sends it. The single
 * instance holds these fields, so overlapping payments share them.
 */
package com.soltetia;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.example.lenovo.weiyi.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import nohttp.WaitDialog;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class WXPayHttp {

    private static WXPayHttp instance;

    /**
     * Lazily creates the one shared instance on first call and returns it afterwards.
     */
    public static WXPayHttp getInstance() {
        if (instance == null) {
            instance = new WXPayHttp();
        }
        return instance;
    }

    private WaitDialog mWaitDialog;

    Context context;

    //        微信支付
    private IWXAPI msgApi;
    private PayReq req;
    private String nonceStr;    // 随机数
    private String timeStamp;   // 时间戳
    private String prepay_id;

    /**
     * param must hold at least three entries, in this order: token, payType, orderId, as
     * doInBackground reads them; fewer entries make the background task throw.
     */
    public void WeixinPay(Context context, String param[]) {

        this.context = context;

        req = new PayReq();
        msgApi = WXAPIFactory.createWXAPI(context, null);
        msgApi.registerApp(Constants.APP_ID);

        GetPrepayIdTask getPrepayId = new GetPrepayIdTask();
        getPrepayId.execute(param);
    }

    private void sendPayReq() {
        req.appId = Constants.APP_ID;
        req.partnerId = Constants.PARTNER_ID;
        req.prepayId = prepay_id;
        // Fixed package value sent with every pay request.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        // By this point PARTNER_KEY holds the server's "sign" field, copied in onPostExecute, so
        // the signature comes from the server response.
        req.sign = Constants.PARTNER_KEY;
        // Registers again because onPostExecute may have replaced APP_ID with the server's value
        // after WeixinPay registered the old one.
        msgApi.registerApp(Constants.APP_ID);
        //这里发起请求
        msgApi.sendReq(req);
    }

    private class GetPrepayIdTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // When doInBackground returned the failure string rather than JSON, this
                // constructor throws and the catch shows the failure toast, so no request is sent.
                JSONObject json = new JSONObject(result);
                prepay_id = json.getString("prepayId");
                nonceStr = json.getString("nonceStr");
                timeStamp = json.getString("timeStamp");
                // Overwrites the static Constants, so the server-supplied ids and signature
                // persist for sendPayReq and for later WeixinPay calls.
                Constants.APP_ID = json.getString("appId");
                Constants.PARTNER_ID = json.getString("partnerId");
                Constants.PARTNER_KEY = json.getString("sign");
                sendPayReq();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "支付失败！", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected String doInBackground(String... params) {

            // The request is synchronous and blocks until the server answers, which is why it runs
            // here and not on the main thread.
            Request<String> mRequest = NoHttp.createStringRequest(HttpIP.Pay, Const.POST);
            mRequest.addHeader("token", params[0]);
            mRequest.add("payType", params[1]);
            mRequest.add("orderId", params[2]);
            Response<String> response = NoHttp.startRequestSync(mRequest);
            if (response.isSucceed()) {// 请求成功。
                Log.i("onSucceed", "请求成功：\n" + response.get());
                try {
                    JSONObject object = new JSONObject(response.get());
                    // Stores the token in a static field of the entry activity before the result
                    // is returned.
                    WXPayEntryActivity.wx_kcid = params[0];
                    // A missing "object" field throws JSONException, which is caught and falls
                    // through to the failure string below.
                    return object == null ? "支付失败！" : object.getString("object");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return "支付失败！";
        }
    }
}
