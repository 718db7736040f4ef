/*
 * Static helpers shared by screens: a short toast, trimmed text from an EditText or TextView, an
 * email format check, Base64 image decoding, millisecond-to-clock formatting, dp-to-pixel
 * conversion and a dialog that can open the system wireless settings. The only state is the
 * compiled email pattern, which is built once and shared by every call.
 */
package com.com.selnolin.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.Settings;
import android.util.Base64;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 常用工具
 */
public class CommonUtil {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static void showToask(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 输入框的内容, 去掉首尾空格, 不会返回 null
     */
    public static String getEditText(EditText et) {
        return et.getText().toString().trim();
    }

    public static String getTextView(TextView tv) {
        return tv.getText().toString().trim();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * Base64 字符串转图片 (可带 data:image/png;base64, 前缀)
     */
    public static Bitmap stringtoBitmap(String string) {
        if (string == null) {
            return null;
        }
        String data = string.trim();
        // Drops everything up to the first comma to remove a data-URI header; a plain Base64
        // string has no such prefix and is decoded whole.
        if (data.startsWith("data:") && data.contains(",")) {
            data = data.substring(data.indexOf(',') + 1);
        }
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            // decodeByteArray returns null for bytes that are not a supported image, so the caller
            // gets null both for bad Base64 and for non-image data.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * 毫秒转 mm:ss, 一小时以上为 H:mm:ss
     */
    public static String stringForTime(int timeMs) {
        // Truncates to whole seconds: 3,725,400 ms is 3725 s, which is 1 h, 2 min and 5 s, printed
        // as "1:02:05"; 65,999 ms prints "01:05".
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive values to the nearest pixel: 10 dp at density 1.5 gives 15.0
        // + 0.5, so 15; 3 dp gives 4.5 + 0.5, so 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 没有网络时提示, 可进入系统的网络设置
     */
    public static void setNetDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("网络设置提示")
                .setMessage("网络连接不可用，是否进行设置？")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        // Lets startActivity work even when the context is not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
