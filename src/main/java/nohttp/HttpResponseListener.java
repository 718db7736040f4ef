/*
 * Adapts NoHttp's response callbacks to HttpListener. When isLoading is set and a context is
 * given, the constructor shows a progress HUD right away. The HUD is dismissed in onStart, so it
 * only covers the time before the request begins. Success and failure are passed unchanged to the
 * callback.
 */
package nohttp;

import android.content.Context;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

public class HttpResponseListener<T> implements OnResponseListener<T> {

    private Request<?> mRequest;
    private WaitDialog mWaitDialog;
    private HttpListener<T> callback;
    private boolean isLoading;
    private SVProgressHUD progress;

    public HttpResponseListener(Context context, Request<?> request, HttpListener<T> httpCallback,
                                boolean canCancel, boolean isLoading) {
        mRequest = request;
        if (context != null && isLoading) {

            if (progress == null) {
                progress = new SVProgressHUD(context);
            }
            progress.showWithStatus("加载中...");
        }
        callback = httpCallback;
        this.isLoading = isLoading;
    }

    /**
     * 开始请求, 这里关闭加载提示
     */
    @Override
    public void onStart(int what) {
        // progress stays null when loading was off or no context was given, so this is skipped.
        if (progress != null)
            progress.dismiss();

    }

    /**
     * 结束请求
     */
    @Override
    public void onFinish(int what) {
    }

    /**
     * 成功回调, 转交给相应的回调处理
     *
     * @param what     这个对应你请求时的what，类加你请求了多个，用来区分的
     * @param response 请求成功，返回的数据
     */
    @Override
    public void onSucceed(int what, Response<T> response) {
        // With a null callback, results are dropped without notice.
        if (callback != null) {
            callback.onSucceed(what, response);
        }
    }

    /**
     * 失败回调，请求失败回调, 发生网络错误时回调这个方法.
     */
    @Override
    public void onFailed(int what, String url, Object tag, Exception e, int responseCode, long networkMillis) {
        // Forwards the failure with all its details unchanged, so HttpListener implementations see
        // what NoHttp reported.
        if (callback != null) {
            callback.onFailed(what, url, tag, e, responseCode, networkMillis);
        }
    }
}
