// Stand-in for the NoHttp 1.0 library: carries out one request over java.net.HttpURLConnection
// (no explicit Proxy, so http.proxyHost / http.proxyPort apply). GET puts the parameters in the
// query; POST sends them as application/x-www-form-urlencoded UTF-8, or as multipart/form-data
// when a FileBinary was added.
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.Logger;
import com.yolanda.nohttp.RequestMethod;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpCall {

    private static final int CONNECT_TIMEOUT = 10 * 1000;
    private static final int READ_TIMEOUT = 30 * 1000;

    public static <T> Response<T> run(Request<T> request) {
        long start = System.currentTimeMillis();
        int code = -1;
        HttpURLConnection conn = null;
        try {
            String url = request.url();
            byte[] body = null;
            String contentType = null;
            if (request.getRequestMethod() == RequestMethod.POST) {
                if (request.hasBinary()) {
                    String boundary = "----NoHttpBoundary" + Long.toHexString(System.nanoTime());
                    body = multipart(request, boundary);
                    contentType = "multipart/form-data; boundary=" + boundary;
                } else {
                    body = formEncode(request).getBytes("UTF-8");
                    contentType = "application/x-www-form-urlencoded; charset=utf-8";
                }
            } else {
                String query = formEncode(request);
                if (query.length() > 0) {
                    url += (url.indexOf('?') >= 0 ? "&" : "?") + query;
                }
            }
            Logger.d(request.getRequestMethod() + " " + url);

            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setUseCaches(false);
            conn.setRequestMethod(request.getRequestMethod().name());
            for (Map.Entry<String, String> h : request.headers()) {
                conn.addRequestProperty(h.getKey(), h.getValue());
            }
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", contentType);
                conn.setFixedLengthStreamingMode(body.length);
                OutputStream out = conn.getOutputStream();
                out.write(body);
                out.close();
            }

            code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            byte[] data = readAll(in);
            if (code >= 400) {
                throw new IOException("HTTP " + code + " " + conn.getResponseMessage() + ": " + url);
            }
            T result = request.parseResponse(data, charsetOf(conn.getContentType()));
            return new Response<T>(request, result, null, code, System.currentTimeMillis() - start);
        } catch (Exception e) {
            Logger.e("request failed: " + request.url(), e);
            return new Response<T>(request, null, e, code, System.currentTimeMillis() - start);
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    private static String formEncode(Request<?> request) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> p : request.params()) {
            if (p.getValue() instanceof FileBinary) continue;
            if (sb.length() > 0) sb.append('&');
            sb.append(URLEncoder.encode(p.getKey(), "UTF-8")).append('=');
            if (p.getValue() != null) sb.append(URLEncoder.encode((String) p.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    private static byte[] multipart(Request<?> request, String boundary) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, Object> p : request.params()) {
            out.write(("--" + boundary + "\r\n").getBytes("UTF-8"));
            if (p.getValue() instanceof FileBinary) {
                FileBinary binary = (FileBinary) p.getValue();
                out.write(("Content-Disposition: form-data; name=\"" + p.getKey() + "\"; filename=\""
                        + binary.getFileName() + "\"\r\n").getBytes("UTF-8"));
                out.write(("Content-Type: " + binary.getMimeType() + "\r\n\r\n").getBytes("UTF-8"));
                FileInputStream in = new FileInputStream(binary.getFile());
                out.write(readAll(in));
            } else {
                out.write(("Content-Disposition: form-data; name=\"" + p.getKey() + "\"\r\n").getBytes("UTF-8"));
                out.write("Content-Type: text/plain; charset=utf-8\r\n\r\n".getBytes("UTF-8"));
                if (p.getValue() != null) out.write(((String) p.getValue()).getBytes("UTF-8"));
            }
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in == null) return out.toByteArray();
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }

    private static String charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.regionMatches(true, 0, "charset=", 0, 8)) {
                    return part.substring(8).replace("\"", "").trim();
                }
            }
        }
        return "UTF-8";
    }
}
