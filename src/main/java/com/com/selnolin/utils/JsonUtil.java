package com.com.selnolin.utils;

import com.google.gson.Gson;

/**
 * Json 解析
 */
public class JsonUtil {

    private static final Gson gson = new Gson();

    /**
     * 把 json 字符串转成 cls 的对象, 解析失败时返回 null
     */
    public static <T> T jsonToBean(String json, Class<T> cls) {
        try {
            // Any parse error yields null instead of an exception, so callers must null-check the
            // result.
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }
}
