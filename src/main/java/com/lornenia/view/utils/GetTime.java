/*
 * Static helpers that build date strings from the device clock, mostly as yyyy-MM-dd with manual
 * zero padding. They also shift dates by days or months, convert between String and Date, and
 * compare dates. Each method reads a fresh Calendar or Date in the default time zone, so no state
 * is kept between calls. Most parsing helpers catch failures and return null, zero, false, an
 * empty string or today's date instead of throwing.
 */
package com.lornenia.view.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class GetTime {

    //获取当前时间
    public static String getTime() {
        String dateStr = "";
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to get 1 to 12; months below 10 get a
        // leading zero, so month 3 becomes "-03".
        int monty = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        if (monty < 10)
            dateStr = year + "-0" + monty;
        else
            dateStr = year + "-" + monty;
        // The day is padded the same way, so the result always has the yyyy-MM-dd shape, e.g. day
        // 7 gives "-07".
        if (day < 10)
            dateStr = dateStr + "-0" + day;
        else
            dateStr = dateStr + "-" + day;
        return dateStr;
    }

    //获取当前时分秒
    public static String getTimesfm() {
        String dateStr = "";
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int monty = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        if (monty < 10)
            dateStr = year + "-0" + monty;
        else
            dateStr = year + "-" + monty;
        if (day < 10)
            dateStr = dateStr + "-0" + day;
        else
            dateStr = dateStr + "-" + day;
        // HOUR_OF_DAY gives the 24-hour clock (0 to 23); hour, minute and second are appended as
        // plain numbers after the padded date.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        int sec = calendar.get(Calendar.SECOND);

        dateStr = dateStr + " " + hour + ":" + min + ":" + sec;
        return dateStr;
    }

    //获取当前时分
    public static String getSfm() {
        String dateStr = "";
        Calendar calendar = Calendar.getInstance();

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        // Hour and minute are both padded to two digits, giving HH:mm; hour 9 and minute 5 become
        // "09:05".
        if (hour < 10)
            dateStr = "0" + hour;
        else
            dateStr = hour + "";

        if (min < 10)
            dateStr = dateStr + ":0" + min;
        else
            dateStr = dateStr + ":" + min;
        return dateStr;
    }

    //获取当前年份
    public static String getTimeYear() {
        String dateStr = "";
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Concatenating with "" turns the int year into its decimal string.
        dateStr = year + "";

        return dateStr;
    }

    //获取当前年份
    public static int getTimeYear1() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        return year;
    }

    //获取传入天数的时间
    public static String getTimeSome(int i) {
        Date dt = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // GregorianCalendar.add rolls month and year as needed, so adding 1 day to the last day of
        // a month gives the 1st of the next month.
        Calendar c = new GregorianCalendar();
        c.setTime(dt);
        c.add(Calendar.DATE, i);    //前几天，负数就是前**天，正数就是后*天，正负则符合条件日期
        Date dt2 = c.getTime();
        // Only the date part is kept; the time of day is dropped by the yyyy-MM-dd pattern.
        String reStr = sdf.format(dt2);
        return reStr;
    }

    //获取每月月初
    public static String getTimeMonStart(int j) {
        String dateStr = "";
        Calendar calendar = Calendar.getInstance();
        // Adding months through Calendar also carries the year, so j = -1 in January yields the
        // previous December; the day is then forced to 01.
        calendar.add(Calendar.MONTH, j);
        int year = calendar.get(Calendar.YEAR);
        int monty = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        if (monty < 10)
            dateStr = year + "-0" + monty + "-01";
        else
            dateStr = year + "-" + monty + "-01";
        return dateStr;
    }

    //获取每月月末
    public static String getTimeMonEnd(int j) {
        String strTime = "";
        try {
            String dateStr = "";
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            // The extra +1 targets the month after the wanted one: in month 3 with j = 0 this
            // gives month 4, whose day 01 minus one day is the last day of month 3.
            int monty = calendar.get(Calendar.MONTH) + 2 + j;
            int day = calendar.get(Calendar.DATE);
            if (monty < 10)
                dateStr = year + "-0" + monty + "-01";
            else
                dateStr = year + "-" + monty + "-01";
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // SimpleDateFormat is lenient by default, so a month of 13 parses as January of the
            // next year; text it cannot parse throws and lands in the catch.
            Date Date = format.parse(dateStr);
            Calendar ca = new GregorianCalendar();
            ca.setTime(Date);
            ca.add(Calendar.DATE, -1);
            strTime = format.format(ca.getTime());
        } catch (Exception e) {
            // On any failure the result falls back to today's date from getTime().
            strTime = getTime();
        }
        return strTime;
    }

    //获取时间传入time获取几天后数据
    public static String getTimeSome(String time, int i) {
        // The deprecated Date(String) constructor does the parsing; text it cannot read throws
        // IllegalArgumentException, which is not caught here.
        Date dt = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = new GregorianCalendar();
        c.setTime(dt);
        c.add(Calendar.DATE, i);    //前几天，负数就是前**天，正数就是后*天，正负则符合条件日期
        Date dt2 = c.getTime();
        String reStr = sdf.format(dt2);
        return reStr;
    }

    //获取固定1号时间
    public static String getTimeNomal() {
        String dateStr = "";
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int monty = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        if (monty < 10)
            dateStr = year + "-0" + monty;
        else
            dateStr = year + "-" + monty;
        // The day is always 01, so the result is the first of the current month.
        dateStr = dateStr + "-01";
        return dateStr;
    }

    //获取当前月
    public static String getTimeMonth() {
        String dateStr = "";
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int monty = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        if (monty < 10)
            dateStr = year + "-0" + monty;
        else
            dateStr = year + "-" + monty;
        // Result has the yyyy-MM shape with a padded month, e.g. month 3 gives "yyyy-03".
        return dateStr;
    }



    //string转Data
    public static Date getStrToData(String dataStr) {
        SimpleDateFormat simpleDateFormat = null;
        Date date = null;
        try {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Returns null when the text does not match yyyy-MM-dd or is null, because the
            // exception is swallowed.
            date = simpleDateFormat.parse(dataStr);
        } catch (Exception e) {
        }
        return date;
    }

    //date转string
    public static String getDateToStr(Date date) {
        String dayString = null;
        try {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            // A null date makes format throw; the catch leaves the result null.
            dayString = df.format(date);
        } catch (Exception e) {
        }
        return dayString;
    }

    //相差时间Long值
    public static long stringDaysBetween(String date1, String date2) {
        // Returns date1 minus date2 in milliseconds, not days; positive when date1 is later, and 0
        // if either string fails to parse. Same day at 10:30 and 10:00 gives 1800000.
        long days = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(format.parse(date1));
            long time1 = cal.getTimeInMillis();

            cal.setTime(format.parse(date2));
            long time2 = cal.getTimeInMillis();

            days = time1 - time2;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return days;
    }

    //判断大小
    public static boolean getDaXiao1(String date1, String date2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        Date date3 = null;
        try {
            date = sdf.parse(date1);
            date3 = sdf.parse(date2);
            // True only when date1 is strictly earlier; equal times or a parse failure give false.
            if (date.getTime() < date3.getTime()) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }

    //判断大小
    public static boolean getDaXiao(String date1) {
        // Input must be exactly 10 characters, as in yyyy-MM-dd; the separators are never checked,
        // only the digit positions 0-4, 5-7 and 8-10. A null input throws before this check.
        if (date1.isEmpty() || date1.length() != 10) {
            return false;
        }
        int a = 0;
        int b = 0;
        int c = 0;
        try {
            a = Integer.parseInt(date1.substring(0, 4));
            b = Integer.parseInt(date1.substring(5, 7));
            c = Integer.parseInt(date1.substring(8, 10));
        } catch (Exception e) {
            return false;
        }
        return getDaXiao(a, b, c);
    }

    //判断大小
    public static boolean getDaXiao(int a, int b, int c) {
        // Returns true only when the given date is strictly before today, comparing year, then
        // month, then day; with today in month 3 day 15 of the same year, day 14 gives true and
        // day 15 gives false.
        int year = a, month = b, day = c;
        Calendar cal = Calendar.getInstance();
        int year1 = cal.get(Calendar.YEAR);
        int monty1 = cal.get(Calendar.MONTH) + 1;
        int day1 = cal.get(Calendar.DATE);

        if (year1 == year) {
            if (monty1 == month) {
                if (day1 > day) {
                    return true;
                }
            } else if (monty1 > month) {
                return true;
            }
        } else if (year1 > year) {
            return true;
        }
        return false;
    }

    //将“-”修改成“.”
    public static String getStrToStr(String data) {
        String month = "";
        try {
            // A null input throws inside the try, so the result stays "".
            month = data.replace("-", ".");
        } catch (Exception e) {
        }
        return month;
    }

}
