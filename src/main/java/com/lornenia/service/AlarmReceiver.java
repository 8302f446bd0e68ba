/*
 * Entry point of a repeating wake-up loop: each alarm broadcast starts AlarmService, which
 * schedules the next alarm back to this receiver.
 */
package com.lornenia.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.lornenia.R;

import zzsk.com.basic_module.utils.ShowUtils;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ShowUtils.showLog("AlarmReceiver我执行了");
        Intent intent1 = new Intent(context, AlarmService.class);
        // From API 26, startForegroundService is used, and the service must then call
        // startForeground itself within the system's time limit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent1);
        } else {
            context.startService(intent1);
        }
    }

    /**
     * Posts an auto-cancelling reminder on channel "default" with id 1, the id AlarmService also
     * uses for its foreground notification, so one replaces the other.
     */
    private void showTxMessage(Context context) {
        String CHANNEL_ONE_ID = "default";
        NotificationManager manager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ONE_ID)
                .setSmallIcon(R.mipmap.ic_app_logo)
                .setContentTitle("商城提示")
                .setContentText("商城提示您该订货了")
                .setAutoCancel(true)
                .build();
        manager.notify(1, notification);
    }
}
