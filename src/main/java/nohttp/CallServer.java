package nohttp;

import android.content.Context;

import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;

/**
 * 请求队列的单例, 所有网络请求都从这里发出
 */
public class CallServer {

    /**
     * This is created lazily by getRequestInstance, under the class lock.
     */
    private static CallServer callServer;

    /** 请求队列 */
    private RequestQueue requestQueue;

    private CallServer() {
        requestQueue = NoHttp.newRequestQueue();
    }

    /**
     * 请求队列 (第一次使用时创建, 应在 NoHttp.initialize 之后)
     */
    public synchronized static CallServer getRequestInstance() {
        // synchronized keeps two threads from each creating a queue.
        if (callServer == null)
            callServer = new CallServer();
        return callServer;
    }

    /**
     * 添加一个请求到请求队列
     *
     * @param context   用来显示加载框的 context
     * @param what      用来标志请求, 在回调方法中会返回
     * @param request   请求对象
     * @param callback  结果回调对象
     * @param canCancel 是否能被用户取消
     * @param isLoading 是否显示加载框
     */
    public <T> void add(Context context, int what, Request<T> request, HttpListener<T> callback, boolean canCancel, boolean isLoading) {
        // The callback is wrapped in HttpResponseListener together with the context and the cancel
        // and loading flags. The queue passes "what" back to identify the request.
        requestQueue.add(what, request, new HttpResponseListener<T>(context, request, callback, canCancel, isLoading));
    }
}
