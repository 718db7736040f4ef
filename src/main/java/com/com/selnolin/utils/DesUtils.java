/*
 * Encrypts a string with DES in CBC mode with PKCS5 padding and returns Base64 with no line
 * breaks. getiv and getkey split a time string into an 8-byte vector and an 8-character key. DESIV
 * is shared static state and must hold the vector before encode runs.
 */
package com.com.selnolin.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES 加密 (DES/CBC/PKCS5Padding, 结果 Base64).
 * 发送验证码时用时间戳 (毫秒) 派生: 向量为前 8 位, 密钥为后 8 位.
 */
public class DesUtils {

    /** 加密向量, 调用 encode 前设置 */
    public static byte[] DESIV;

    /** 时间戳的前 8 个字符 (ASCII) 作为向量 */
    public static byte[] getiv(String time) {
        // Throws StringIndexOutOfBoundsException for a string shorter than 8 characters; for a
        // 13-digit millisecond value it takes the first 8 digits.
        return time.substring(0, 8).getBytes(Charset.forName("US-ASCII"));
    }

    /** 时间戳的后 8 个字符作为密钥 */
    public static String getkey(String time) {
        return time.substring(time.length() - 8);
    }

    public static String encode(String key, String data) {
        try {
            // DESKeySpec uses only the first 8 bytes of the key and throws if fewer are given; the
            // catch turns that into a RuntimeException.
            DESKeySpec keySpec = new DESKeySpec(key.getBytes("UTF-8"));
            SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            // DESIV must be non-null and 8 bytes long, or building the spec or init throws.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(DESIV));
            byte[] bytes = cipher.doFinal(data.getBytes("UTF-8"));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
