/*
 * Static helpers for the mobile number format, dp-to-pixel rounding and two clock formats, one
 * taking seconds and one taking milliseconds.
 */
package com.com.selnolin.utils;

import android.content.Context;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 工具类: 手机号校验, 尺寸换算, 时间格式
 */
public class ToolUtils {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /** 手机号: 1 开头的 11 位数字 */
    public static boolean isMobileNO(String mobiles) {
        // matches needs the whole string: "13800138000" passes, but "+8613800138000" fails.
        return mobiles != null && MOBILE.matcher(mobiles).matches();
    }

    public static int dp2px(Context context, int dp) {
        return dip2px(context, dp);
    }

    public static int dip2px(Context context, double dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /** 秒 转 HH:mm:ss */
    public static String formatTime(int sec) {
        int hour = sec / 3600;
        int minute = (sec % 3600) / 60;
        int second = sec % 60;
        // Hours are not capped and grow past two digits: 360000 s prints "100:00:00".
        return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
    }

    /** 毫秒 转 mm:ss */
    public static String timeParse(long duration) {
        long total = duration / 1000;
        // Minutes are not folded into hours: 3,900,000 ms prints "65:00".
        long minute = total / 60;
        long second = total % 60;
        return String.format(Locale.US, "%02d:%02d", minute, second);
    }
}
