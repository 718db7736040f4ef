/*
 * Places an order and pays it, then reports the outcome through a callback. startPay stores the
 * callback on a lazily created shared instance and runs an AsyncTask. Its doInBackground posts the
 * order synchronously with NoHttp, reads the order string from the reply's data field and passes
 * it to the Alipay SDK's PayTask. Then onPostExecute, on the main thread, turns the outcome into
 * one doWork call. Every failure before the SDK answers becomes the same fixed failure string.
 */
package alipay;

import android.app.Activity;
import android.content.Context;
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

public class PayTool {
    private static PayTool instance;
    private Context mcontext;
    private PayCallback callback;

    /**
     * Creates the instance on the first call; every later call returns that same object and its
     * single callback field.
     */
    public static PayTool getInstance() {

        if (instance == null) {
            instance = new PayTool();
        }
        return instance;
    }

    /**
     * params must hold at least five entries in this order: token, count, price, target name,
     * target intro. The task reads the callback field only when it finishes, so the callback
     * notified is the one stored by the most recent startPay.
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
            Request<String> mRequest = NoHttp.createStringRequest(HttpIP.Buy, Const.POST);
            mRequest.addHeader("token", params[0]);
            mRequest.add("count", params[1]);
            mRequest.add("price", params[2]);
            mRequest.add("targetName", params[3]);
            mRequest.add("payType", "Alipay");
            mRequest.add("targetIntro", params[4]);
            Response<String> response = NoHttp.startRequestSync(mRequest);
            if (response.isSucceed()) {
                Log.i("onSucceed", "请求成功：\n" + response.get());
                try {
                    JSONObject obj = new JSONObject(response.get());
                    if (obj == null) {
                        return "支付失败！";
                    }

                    String payInfo = obj.getString("data");
                    PayTask alipay = new PayTask(context);
                    String result = alipay.pay(payInfo, true);
                    return result;
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            // Reached when the request fails, the body is not JSON, or the body has no data
            // string.
            return "支付失败！";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The failure string goes to doWork unchanged with false; any other value is treated
            // as the SDK result, and only its status decides the flag.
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
