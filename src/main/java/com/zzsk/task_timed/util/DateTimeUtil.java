/*
 * Parses "yyyy-MM-dd HH:mm" text into a Date. Because a new formatter is created on each call, no
 * instance is shared between threads.
 */
package com.zzsk.task_timed.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {
    /** "yyyy-MM-dd HH:mm" 转 Date，格式不对时返回 null */
    public static Date str2Date(String str) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }
}
