/*
 * Validates a mainland ID card number and returns an empty string when it passes, or the first
 * error message found. The checks run in a fixed order: length, digits, birth date, province code
 * and, for 18-character numbers only, the weighted check character. A 15-digit number is first
 * widened to 17 digits by inserting "19" before its year, so both lengths share the date and area
 * checks.
 */
package com.com.selnolin.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * 身份证号码校验
 */
public class ExcelCreateUserAction {

    /** 省级行政区代码 (号码前两位) */
    private static final Set<String> AREA_CODES = new HashSet<String>(Arrays.asList(
            "11", "12", "13", "14", "15",
            "21", "22", "23",
            "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46",
            "50", "51", "52", "53", "54",
            "61", "62", "63", "64", "65",
            "71", "81", "82", "91"));

    /** 前 17 位的加权因子 */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /** 加权和除以 11 的余数对应的校验码 */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 校验 15 位或 18 位身份证号码
     *
     * @return 有效时返回 "", 否则返回错误信息
     */
    public static String IDCardValidate(String IDStr) throws ParseException {
        // 长度
        if (IDStr.length() != 15 && IDStr.length() != 18) {
            return "身份证号码长度应该为15位或18位。";
        }

        // 数字: 18 位的前 17 位, 15 位的全部 (15 位的年份补成 19xx)
        String digits17;
        if (IDStr.length() == 18) {
            digits17 = IDStr.substring(0, 17);
        } else {
            // Example: 110105491231002 becomes 11010519491231002, which puts the birth date at
            // positions 6 to 13, as in an 18-digit number.
            digits17 = IDStr.substring(0, 6) + "19" + IDStr.substring(6, 15);
        }
        if (!digits17.matches("\\d{17}")) {
            return "身份证15位号码都应为数字；18位号码除最后一位外，都应为数字。";
        }

        // 出生日期
        String birthday = digits17.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // Strict parsing rejects dates such as 19990231 instead of rolling them over into March.
        format.setLenient(false);
        Date birth;
        try {
            birth = format.parse(birthday);
        } catch (ParseException e) {
            return "身份证生日无效。";
        }
        // Formatting the parsed date back must give the same 8 digits, so any text the parser
        // reads differently from how it is written is rejected.
        if (!birthday.equals(format.format(birth))) {
            return "身份证生日无效。";
        }
        int year = Integer.parseInt(birthday.substring(0, 4));
        if (year < 1900 || birth.after(new Date())) {
            return "身份证生日不在有效范围。";
        }

        // 地区码
        if (!AREA_CODES.contains(digits17.substring(0, 2))) {
            return "身份证地区编码错误。";
        }

        // 18 位号码的校验码
        if (IDStr.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (digits17.charAt(i) - '0') * WEIGHTS[i];
            }
            // The remainder, 0 to 10, indexes CHECK_CODES; for example, a remainder of 2 requires
            // 'X'.
            char check = CHECK_CODES[sum % 11];
            // Upper-casing lets a lowercase 'x' match.
            if (Character.toUpperCase(IDStr.charAt(17)) != check) {
                return "身份证无效，不是合法的身份证号码。";
            }
        }
        return "";
    }
}
