// Stand-in for the NoHttp 1.0 library: the outcome of one request (result or exception, HTTP
// status, time taken).
package com.yolanda.nohttp.rest;

public class Response<T> {

    private final Request<T> request;
    private final T result;
    private final Exception exception;
    private final int responseCode;
    private final long networkMillis;

    Response(Request<T> request, T result, Exception exception, int responseCode, long networkMillis) {
        this.request = request;
        this.result = result;
        this.exception = exception;
        this.responseCode = responseCode;
        this.networkMillis = networkMillis;
    }

    /** The parsed body, null when the request failed. */
    public T get() {
        return result;
    }

    /** True when the server answered with a 2xx/3xx status and the body could be read. */
    public boolean isSucceed() {
        return exception == null;
    }

    public Exception getException() {
        return exception;
    }

    public int responseCode() {
        return responseCode;
    }

    public long getNetworkMillis() {
        return networkMillis;
    }

    public Request<T> request() {
        return request;
    }
}
