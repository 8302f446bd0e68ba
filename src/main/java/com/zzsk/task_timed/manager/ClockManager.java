/*
 * Singleton wrapper around the system AlarmManager that schedules and cancels wall-clock alarms
 * that wake the device. It fetches the service from AppManager.context on every call.
 */
package com.zzsk.task_timed.manager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import java.util.Date;

import zzsk.com.basic_module.manager.AppManager;

/**
 * 闹钟：到 date 时发出 pendingIntent（RTC_WAKEUP）
 */
public class ClockManager {
    private static ClockManager sInstance;

    public static synchronized ClockManager getInstance() {
        if (sInstance == null) sInstance = new ClockManager();
        return sInstance;
    }

    private AlarmManager alarmManager() {
        return (AlarmManager) AppManager.context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * date.getTime() is milliseconds since the epoch, which is the time base RTC_WAKEUP expects.
     * The exact form is used whenever the permission check does not block it.
     */
    public void addAlarm(PendingIntent pendingIntent, Date date) {
        AlarmManager manager = alarmManager();
        // Android 12 起精确闹钟需用户授权，未授权时退回普通闹钟
        if (Build.VERSION.SDK_INT >= 31 && !manager.canScheduleExactAlarms()) {
            manager.set(AlarmManager.RTC_WAKEUP, date.getTime(), pendingIntent);
        } else {
            manager.setExact(AlarmManager.RTC_WAKEUP, date.getTime(), pendingIntent);
        }
    }

    /**
     * Cancellation removes alarms whose PendingIntent matches, so callers must rebuild one equal
     * to the one they passed to addAlarm.
     */
    public void cancelAlarm(PendingIntent pendingIntent) {
        alarmManager().cancel(pendingIntent);
    }
}
