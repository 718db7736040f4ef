// Stand-in for the NoHttp 1.0 library: one HTTP request (url, method, headers, parameters) whose
// body the subclass turns into a result.
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.RequestMethod;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class Request<T> {

    private final String url;
    private final RequestMethod method;
    // 按添加顺序保存，同名可重复
    private final List<Map.Entry<String, String>> headers = new ArrayList<>();
    private final List<Map.Entry<String, Object>> params = new ArrayList<>();
    private volatile boolean canceled;

    public Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public String url() {
        return url;
    }

    public RequestMethod getRequestMethod() {
        return method;
    }

    public void addHeader(String key, String value) {
        headers.add(new AbstractMap.SimpleEntry<String, String>(key, value));
    }

    public void add(String key, String value) {
        params.add(new AbstractMap.SimpleEntry<String, Object>(key, value));
    }

    public void add(String key, int value) {
        add(key, Integer.toString(value));
    }

    public void add(String key, long value) {
        add(key, Long.toString(value));
    }

    public void add(String key, FileBinary binary) {
        params.add(new AbstractMap.SimpleEntry<String, Object>(key, binary));
    }

    /** A cancelled request is not sent if it has not started, and gets no more callbacks. */
    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    List<Map.Entry<String, String>> headers() {
        return headers;
    }

    List<Map.Entry<String, Object>> params() {
        return params;
    }

    boolean hasBinary() {
        for (Map.Entry<String, Object> e : params) {
            if (e.getValue() instanceof FileBinary) return true;
        }
        return false;
    }

    /** Turns the body the server sent into the result. */
    protected abstract T parseResponse(byte[] body, String charset) throws Exception;
}
