package com.solbetia.worklib.utils.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

    /**
     * 时间戳（毫秒）转字符串
     *
     * @param pattern 格式，为 null 时用 yyyy-MM-dd HH:mm:ss
     */
    public static String timestamp2String(long timestamp, String pattern) {
        // A new formatter is made per call, as SimpleDateFormat is not thread-safe. The device
        // time zone applies, so 0 with the default pattern gives "1970-01-01 08:00:00" at UTC+8.
        return new SimpleDateFormat(pattern == null ? "yyyy-MM-dd HH:mm:ss" : pattern, Locale.CHINA).format(new Date(timestamp));
    }
}
