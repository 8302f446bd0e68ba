/*
 * Keeps a ten-second alarm loop running: each start schedules a wake-up broadcast to
 * AlarmReceiver, and that receiver starts this service again, which sets the next alarm. Nothing
 * can bind to it, and each start returns the base Service class's default start mode.
 */
package com.lornenia.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.lornenia.R;

import zzsk.com.basic_module.utils.ShowUtils;

public class AlarmService extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ShowUtils.showLog("AlarmService执行了p");
        // AlarmReceiver starts this service with startForegroundService from API 26 (O), so it
        // must go to the foreground, on channel "default", before the system stops the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(new NotificationChannel("default", "商城提示", NotificationManager.IMPORTANCE_LOW));
            startForeground(1, new NotificationCompat.Builder(this, "default").setSmallIcon(R.mipmap.ic_app_logo).setContentTitle("商城提示").build());
        }

        AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
        int anHour = 10 * 1000;// 10 秒的毫秒数
        // Elapsed realtime keeps counting while the device sleeps and ignores wall-clock changes,
        // so the trigger is 10 s from now.
        long triggerAtTime = SystemClock.elapsedRealtime() + anHour;

        Intent i = new Intent(this, AlarmReceiver.class);
        // Request code 0 and an equal intent give the same PendingIntent on every start, so each
        // run replaces the alarm set by the previous one instead of adding another.
        PendingIntent pi = PendingIntent.getBroadcast(this, 0, i, 0);
       long seconds =10000;     // 10s  循环的时间
        // First fires 10 s from now, then every 10 s; ELAPSED_REALTIME_WAKEUP wakes the device to
        // deliver it.
        manager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP
                ,SystemClock.elapsedRealtime()+seconds
                ,seconds,pi);


        // 6.0 以下再额外设置一次单次闹钟
        if (Build.VERSION.SDK_INT < 23) {
            // setExact exists from API 19, where plain set became inexact; older versions fall
            // back to set.
            if (Build.VERSION.SDK_INT >= 19) {
                manager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, pi);
            } else {
                manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, pi);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void showTxMessage() {
        String CHANNEL_ONE_ID = "default";
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ONE_ID)
                .setSmallIcon(R.mipmap.ic_app_logo)
                .setContentTitle("商城提示")
                .setContentText("商城提示您该订货了")
                .setAutoCancel(true)
                .build();
        manager.notify(1, notification);
    }
}
