/*
 * Two date helpers that parse text with SimpleDateFormat and return a fallback rather than
 * throwing when parsing fails.
 */
package com.lornenia.basic.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * 距给定日期(yyyy-MM-dd 开头)还有多少天，已过期为负数；日期无法解析时为 0
     */
    public static double dateDiff(String date) {
        try {
            Date end = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
            // The parsed date is midnight, so at noon a date one day ahead gives 0.5, and today
            // gives -0.5.
            return (end.getTime() - System.currentTimeMillis()) / (24 * 3600 * 1000d);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 拼团结束时间 = 开始时间(yyyy-MM-dd HH:mm:ss) + 持续的小时数，格式同开始时间；开始时间无法解析时原样返回
     */
    public static String getPtData(String startTime, int hours) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            // The long multiplier keeps large hour counts from overflowing int; 23:00:00 plus 25
            // hours gives 00:00:00 two days later.
            return format.format(new Date(format.parse(startTime).getTime() + hours * 3600000L));
        } catch (ParseException e) {
            return startTime;
        }
    }
}
