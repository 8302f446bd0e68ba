/*
 * Runs a callback again and again at a fixed interval on a Handler, and converts times: seconds
 * into mm:ss text, or date strings into a difference in seconds. Scheduling starts in the
 * constructor, before any listener exists. startTiming only attaches the listener, so ticks before
 * then pass silently while the chain keeps rescheduling itself. TimerDestory stops the chain.
 */
package com.lornenia.view.utils;

import android.os.Handler;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;


public class TimerUtils {
    /**
     * Bound to the Looper of the thread that constructs this object, which must have one; ticks
     * run on that thread.
     */
    private Handler handler = new Handler();
    private Runnable runnable;
    private OnTimeResultListener onTimeEndListener;

    /**
     * Interval in milliseconds; the no-argument constructor leaves it at 1000, and its runnable
     * posts with a literal 1000 instead of reading this field.
     */
    private int mMillis = 1000;

    public TimerUtils() {

        initRunnable();
    }

    public TimerUtils(int mMillis) {

        initRunnable(mMillis);
    }

    public void startTiming(OnTimeResultListener listener) {
        this.onTimeEndListener = listener;
    }

    /**
     * 销毁定时器
     */
    public void TimerDestory() {
        // removeCallbacksAndMessages(null) clears every pending post on this handler, including
        // runnables from earlier initRunnable calls.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            if (runnable != null) {
                handler.removeCallbacks(runnable);
            }
        }
    }

    /**
     * Public, so calling it again starts a new runnable chain while the previous one keeps running
     * until TimerDestory.
     */
    public void initRunnable() {
        runnable = new Runnable() {
            @Override
            public void run() {
                if (onTimeEndListener != null) {
                    onTimeEndListener.onResultTime();
                }
                // Rescheduling happens after the listener call, so the time between ticks is the
                // delay plus the listener's run time.
                handler.postDelayed(this, 1000);
            }
        };
        handler.postDelayed(runnable, 1000);
    }

    public void initRunnable(int millis) {
        // Stored in the field the runnable reads on each tick when it reschedules.
        mMillis = millis;
        runnable = new Runnable() {
            @Override
            public void run() {
                if (onTimeEndListener != null) {
                    onTimeEndListener.onResultTime();
                }
                handler.postDelayed(this, mMillis);
            }
        };
        handler.postDelayed(runnable, mMillis);
    }

    /**
     * 转换为00:00的形式
     *
     * @param time
     */
    public String getCountDown(int time) {

        // Example: 125 gives mCut 2 and mSheng 5, producing "02:05"; 600 gives "10:00". Minutes
        // are not capped, so 6000 gives "100:00".
        int mCut = time / 60;

        int mSheng = time % 60;

        String mString = "00";

        if (mCut < 10) {
            if (mSheng < 10) {
                mString = "0" + mCut + ":0" + mSheng;
            } else {
                mString = "0" + mCut + ":" + mSheng;
            }
        } else {
            if (mSheng < 10) {
                mString = mCut + ":0" + mSheng;
            } else {
                mString = mCut + ":" + mSheng;
            }
        }

        return mString;
    }

    /**
     * 获取时间差（倒计时）,返回秒
     *
     * @param startTime 时间字符串
     * @param endTime   毫秒时间戳
     * @return
     */
    public int getCountDown(String startTime, long endTime) {
        long start = 0;
        int time = 0;
        try {
            SimpleDateFormat dff;
            // The pattern is chosen by whether startTime contains "-", otherwise slashes are
            // expected; either way the string is parsed in the device's default time zone.
            if (startTime.contains("-")) {
                dff = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            } else {
                dff = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            }
            Date endDate = dff.parse(startTime);
            start = endDate.getTime();
            // endTime is in epoch milliseconds, and the difference is cut to whole seconds: 90,500
            // ms apart gives 90. It is negative when endTime is earlier. On ParseException time
            // stays 0.
            time = (int) ((endTime - start) / 1000);
            Log.e("OK", endTime + "-" + start + "=" + time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 获取开始时间和结束时间差（倒计时）,传递开始结束时间,返回秒
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return
     */
    public int getCountDown(String startTime, String endTime) {
        long start = 0;
        long end = 0;
        try {
            SimpleDateFormat dff;
            // Each string picks its own pattern, so the two may use different separators.
            if (startTime.contains("-")) {
                dff = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            } else {
                dff = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            }
            Date startDate = dff.parse(startTime);
            start = startDate.getTime();
            SimpleDateFormat dfs;
            if (endTime.contains("-")) {
                dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            } else {
                dfs = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            }
            Date endDate = dfs.parse(endTime);
            end = endDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure in either string returns 0, the same value as two equal times.
            return 0;
        }
        return (int) ((end - start) / 1000);
    }
}
