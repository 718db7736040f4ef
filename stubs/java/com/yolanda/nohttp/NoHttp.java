// Stand-in for the NoHttp 1.0 library: the entry point (set-up, request and queue factories,
// synchronous execution). Requests go out through java.net.HttpURLConnection without an explicit
// Proxy, so the JVM's http.proxyHost / http.proxyPort settings apply.
package com.yolanda.nohttp;

import android.app.Application;
import android.content.Context;

import com.yolanda.nohttp.rest.HttpCall;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.StringRequest;

public class NoHttp {

    private static Context sContext;

    public static void initialize(Application application) {
        sContext = application;
        Logger.d("NoHttp initialized");
    }

    public static Context getContext() {
        return sContext;
    }

    public static Request<String> createStringRequest(String url, RequestMethod method) {
        return new StringRequest(url, method);
    }

    /** A queue answering on the main thread, 3 requests at a time. */
    public static RequestQueue newRequestQueue() {
        return new RequestQueue(3);
    }

    /** Runs the request on the calling thread; never call it on the main thread. */
    public static <T> Response<T> startRequestSync(Request<T> request) {
        return HttpCall.run(request);
    }

    /**
     * Requests accepted by any queue whose callbacks have not all been delivered yet (0 when the
     * queues are idle). Tests idle the main looper until this is 0.
     */
    public static int pendingCount() {
        return RequestQueue.pendingCount();
    }
}
