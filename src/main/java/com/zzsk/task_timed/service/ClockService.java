/*
 * Started service that turns one alarm into a notification. It reads an event id from the start
 * intent, shows a notification for each cached event with that id, and then stops itself. Events
 * come from findAll, so they are whatever the cache last loaded.
 */
package com.zzsk.task_timed.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.zzsk.task_timed.entity.Event;
import com.zzsk.task_timed.manager.EventManager;

/**
 * 闹钟到时由 AlarmManager 启动：按 "extra.event.id" 找到事件，发出提醒通知
 */
public class ClockService extends Service {
    private static final String CHANNEL_ID = "clock";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing extra gives -1. No stored id is -1, so nothing is shown.
        int id = intent == null ? -1 : intent.getIntExtra("extra.event.id", -1);
        for (Event event : EventManager.getInstance(this).findAll()) {
            if (event.getmId() == id) showNotification(event);
        }
        // stopSelf(startId) stops the service only if no newer start has arrived, so overlapping
        // alarms each still get handled.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private void showNotification(Event event) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does nothing, so calling this on every alarm
            // is harmless.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "闹铃", NotificationManager.IMPORTANCE_HIGH));
        }
        // The event id is used as the notification id, so a second alarm for the same event
        // replaces its earlier notification.
        manager.notify(event.getmId(), new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_lock_idle_alarm)
                .setContentTitle(event.getmTitle())
                .setContentText(event.getmContent())
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .build());
    }
}
