package nohttp;

import com.yolanda.nohttp.rest.Response;

/**
 * T is the response body type; CustomHttpListener fixes it to String.
 */
public interface HttpListener<T> {

    /**
     * 成功时的返回结果集
     * @param what which
     * @param response 结果
     */
    void onSucceed(int what, Response<T> response);

    /**
     * 失败时的返回异常
     * @param what 这个what是你请求的标记
     * @param url 正在执行的url地址
     * @param tag 这个tag就是你请求时传的意图，告诉开发者你请求的是谁
     * @param exception 异常对象, 对这个exception处理是为了更好的排错
     * @param responseCode 服务返回给你的状态码
     * @param networkMillis 请求服务器总共使用的时间
     */
    void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis);

}
