// Stand-in for the NoHttp 1.0 library: a request whose result is the body as text.
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.RequestMethod;

public class StringRequest extends Request<String> {

    public StringRequest(String url, RequestMethod method) {
        super(url, method);
    }

    @Override
    protected String parseResponse(byte[] body, String charset) throws Exception {
        return new String(body, charset);
    }
}
