package com.cynonex.EvFramework.util.lang;

import java.util.ArrayList;
import java.util.List;

/**
 * 字符串工具类
 */
public class StringUtil {

    private StringUtil() {
    }

    /**
     * True for null and for "". A string of blanks is not empty.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * Parses a decimal integer. null or text that is not a number gives 0, never an exception.
     */
    public static int toInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Parses a decimal number. null or text that is not a number gives 0f, never an exception.
     */
    public static float toFloat(String s) {
        if (s == null) {
            return 0f;
        }
        try {
            return Float.parseFloat(s);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * 按分隔符拆分字符串。The separator is taken literally (not as a regex), so "|" splits "12|340"
     * into ["12", "340"]. Empty parts are kept ("12|" gives ["12", ""]); null or "" gives an empty
     * list.
     */
    public static List<String> splitToList(String separator, String src) {
        List<String> list = new ArrayList<String>();
        if (isEmpty(src)) {
            return list;
        }
        int start = 0;
        int index;
        while ((index = src.indexOf(separator, start)) >= 0) {
            list.add(src.substring(start, index));
            start = index + separator.length();
        }
        list.add(src.substring(start));
        return list;
    }

    /**
     * 字节数组转为十六进制字符串, two lowercase digits per byte.
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            String hex = Integer.toHexString(b & 0xFF);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }
}
