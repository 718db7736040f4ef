// Stand-in for the NoHttp 1.0 library: the asynchronous request queue. Requests run on a small
// thread pool; onStart, onSucceed/onFailed and onFinish are delivered on the main thread through a
// Handler on Looper.getMainLooper(). A cancelled request gets no callbacks.
package com.yolanda.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestQueue {

    // 已接收但回调还没全部送达的请求数（所有队列合计）
    private static final AtomicInteger sPending = new AtomicInteger();

    private final ExecutorService executor;
    private final Set<Request<?>> active = Collections.synchronizedSet(new HashSet<Request<?>>());

    public RequestQueue(int threadSize) {
        executor = Executors.newFixedThreadPool(threadSize, new ThreadFactory() {
            private final AtomicInteger count = new AtomicInteger();

            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "NoHttp-queue-" + count.incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        });
    }

    /**
     * Requests accepted whose callbacks have not all been delivered yet. Tests idle the main
     * looper and sleep a little until this is 0.
     */
    public static int pendingCount() {
        return sPending.get();
    }

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        sPending.incrementAndGet();
        active.add(request);
        try {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    execute(what, request, listener);
                }
            });
        } catch (RejectedExecutionException e) {
            // 队列已停止
            done(request);
        }
    }

    private <T> void execute(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        if (request.isCanceled()) {
            done(request);
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (!request.isCanceled()) listener.onStart(what);
            }
        });
        final Response<T> response = HttpCall.run(request);
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (request.isCanceled()) return;
                    if (response.isSucceed()) {
                        listener.onSucceed(what, response);
                    } else {
                        // The tag is always null here; NoHttp passes the request's own tag.
                        listener.onFailed(what, request.url(), null, response.getException(),
                                response.responseCode(), response.getNetworkMillis());
                    }
                    if (!request.isCanceled()) listener.onFinish(what);
                } finally {
                    done(request);
                }
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private void done(Request<?> request) {
        active.remove(request);
        sPending.decrementAndGet();
    }

    /** Cancels every request of this queue not yet answered. */
    public void cancelAll() {
        synchronized (active) {
            for (Request<?> request : active) {
                request.cancel();
            }
        }
    }

    /** Cancels everything and takes no more requests. */
    public void stop() {
        cancelAll();
        executor.shutdown();
    }
}
