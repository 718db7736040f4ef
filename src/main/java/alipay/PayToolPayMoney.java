/*
 * Starts payment for a given order id through the Alipay SDK and reports back through a callback,
 * following the same flow as PayTool. startPay stores the callback on a lazily created shared
 * instance and runs an AsyncTask. Its background step posts token, pay type and order id to
 * HttpIP.Pay, takes the order string from the reply's object.info and hands it to PayTask.
 * onPostExecute then calls doWork once on the main thread.
 */
package alipay;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class PayToolPayMoney {
    private static PayToolPayMoney instance;
    private PayCallback callback;

    public static PayToolPayMoney getInstance() {

        if (instance == null) {
            instance = new PayToolPayMoney();
        }
        return instance;
    }

    /**
     * params needs at least three entries in this order: token, pay type, order id. The callback
     * is read when the task ends, so the one stored by the most recent startPay is notified.
     */
    public void startPay(Activity context, PayCallback callback, String[] params) {
        this.callback = callback;

        new PayAysncTask(context).execute(params);
    }


    private class PayAysncTask extends AsyncTask<String, Void, String> {
        private Activity context;

        PayAysncTask(Activity context) {

            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        @Override
        protected String doInBackground(String... params) {
            Request<String> mRequest = NoHttp.createStringRequest(HttpIP.Pay, Const.POST);
            mRequest.addHeader("token", params[0]);
            mRequest.add("payType", params[1]);
            mRequest.add("orderId", params[2]);

            Response<String> response = NoHttp.startRequestSync(mRequest);
            if (response.isSucceed()) {
                Log.i("onSucceed", "请求成功：\n" + response.get());
                try {
                    JSONObject obj = new JSONObject(response.get());
                    if (obj == null) {
                        return "支付失败！";
                    }

                    // A missing object or info key throws JSONException, which falls through to
                    // the failure string below.
                    String payInfo = obj.getJSONObject("object").getString("info");
                    PayTask alipay = new PayTask(context);
                    String result = alipay.pay(payInfo, true);
                    return result;
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            return "支付失败！";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Example: an SDK result whose status is 9000 gives doWork("9000", true), while a
            // failed request gives doWork with the failure string and false.
            if (!TextUtils.equals("支付失败！", result)) {

                PayResult payResult = new PayResult(result);
                String resultInfo = payResult.getResult();
                Log.i("PayResult", "onPostExecute: " + resultInfo);
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {

                    callback.doWork(resultStatus, true);
                } else {
                    callback.doWork(resultStatus, false);
                }


            } else {
                // 请求或下单失败
                callback.doWork(result, false);
            }
        }


    }

    public interface PayCallback {
        void doWork(String resuStaus, boolean success);

    }
}
