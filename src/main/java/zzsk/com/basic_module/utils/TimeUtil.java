/*
 * Combines an instance countdown that ticks on the main thread with static helpers that format and
 * parse dates using China-locale patterns. The countdown lives in one Runnable held in
 * backTimeRunnable. getBackTime cancels any earlier countdown before starting, and finishBackTime
 * removes the pending tick from the handler.
 */
package zzsk.com.basic_module.utils;

import android.os.Handler;
import android.os.Looper;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import zzsk.com.basic_module.interfaces.OnRequestBackTimeListener;

public class TimeUtil {

    /**
     * Bound to the main looper, so every tick after the first runs on the UI thread, whichever
     * thread started the countdown.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable backTimeRunnable;

    public static TimeUtil init() {
        return new TimeUtil();
    }

    /**
     * 倒计时：立即回调 time，之后每秒回调一次剩余秒数，回调 0 后结束
     */
    public void getBackTime(final int time, final OnRequestBackTimeListener listener) {
        // Cancels a countdown that is still running, so one instance never runs two at once.
        finishBackTime();
        backTimeRunnable = new Runnable() {
            int count = time;

            @Override
            public void run() {
                // Reports the value before decrementing. For time 3 the listener gets 3, 2, 1 and
                // 0, one second apart. A time of 0 or less is reported once and never rescheduled.
                int now = count--;
                if (now > 0) {
                    handler.postDelayed(this, 1000);
                } else {
                    // Clearing the field after the last tick makes a later finishBackTime do
                    // nothing.
                    backTimeRunnable = null;
                }
                listener.onBackTime(now);
            }
        };
        // The first tick runs synchronously on the caller's thread, before getBackTime returns.
        backTimeRunnable.run();
    }

    /**
     * 停止倒计时，之后不再回调
     */
    public void finishBackTime() {
        if (backTimeRunnable != null) {
            handler.removeCallbacks(backTimeRunnable);
            backTimeRunnable = null;
        }
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 今天 yyyy-MM-dd
     */
    public static String getStringDateShort() {
        return format("yyyy-MM-dd", new Date());
    }

    /**
     * 当前时间 HH:mm:ss
     */
    public static String getTimeShort() {
        return format("HH:mm:ss", new Date());
    }

    /**
     * 本月 yyyy-MM
     */
    public static String getStringMonth() {
        return format("yyyy-MM", new Date());
    }

    /**
     * 相对本月 month 个月的月份 yyyy-MM
     */
    public static String getMonthTime(int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // month may be negative. For example, -1 in January gives the previous December, with the
        // year changed as well.
        calendar.add(Calendar.MONTH, month);
        return format("yyyy-MM", calendar.getTime());
    }

    /**
     * 相对今年 year 年的年份 yyyy
     */
    public static String getYearTime(int year) {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + year);
    }

    /**
     * 本月 1-12
     */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * 本季度 1-4
     */
    public static int getJdTime() {
        // Maps months 1-3 to 1, 4-6 to 2 and so on. For example, month 8 gives 7/3+1 = 3.
        return (getMonth() - 1) / 3 + 1;
    }

    /**
     * yyyy-MM-dd 转日期，格式不符返回 null
     */
    public static Date strToDate(String strDate) {
        // Parsing with a ParsePosition returns null instead of throwing when the text does not
        // start with a matching date. Characters after a matching prefix are ignored.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(strDate, new ParsePosition(0));
    }

    /**
     * HH:mm 转时间，格式不符返回 null
     */
    public static Date strToTime(String strTime) {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).parse(strTime, new ParsePosition(0));
    }
}
