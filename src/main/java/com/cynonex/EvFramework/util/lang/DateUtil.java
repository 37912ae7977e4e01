package com.cynonex.EvFramework.util.lang;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtil {

    /** Pattern of the dates the date pickers hand back: no zero padding, 1-based month. */
    private static final String PATTERN_DATE = "yyyy-M-d";

    private DateUtil() {
    }

    /**
     * 按格式输出日期. Locale.US keeps the digits Latin whatever the device language.
     */
    public static String dateFormat(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /**
     * 比较两个日期("yyyy-M-d"): true when begin is not after end (equal dates count as a valid
     * range). Text that cannot be parsed gives false.
     */
    public static boolean compareDate(String begin, String end) {
        SimpleDateFormat format = new SimpleDateFormat(PATTERN_DATE, Locale.US);
        try {
            Date beginDate = format.parse(begin);
            Date endDate = format.parse(end);
            return !beginDate.after(endDate);
        } catch (ParseException e) {
            return false;
        }
    }
}
