package com.com.selnolin.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储: 所有键值都保存在同一个 SharedPreferences 文件中.
 */
public class PreferencesUtils {

    public static final String PREFERENCE_NAME = "weiyi";

    /**
     * Opens the same private file on every call, so every method here shares one set of keys.
     */
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 读取字符串, 没有保存过时返回 null
     */
    public static String getString(Context context, String key) {
        return getPrefs(context).getString(key, null);
    }

    public static boolean putString(Context context, String key, String value) {
        // commit writes synchronously and returns whether the write succeeded, so on the main
        // thread it blocks until the write finishes.
        return getPrefs(context).edit().putString(key, value).commit();
    }

    /**
     * 读取整数, 没有保存过时返回 0
     */
    public static int getInt(Context context, String key) {
        // A stored 0 and a missing key both return 0.
        return getPrefs(context).getInt(key, 0);
    }

    public static boolean putInt(Context context, String key, int value) {
        return getPrefs(context).edit().putInt(key, value).commit();
    }
}
