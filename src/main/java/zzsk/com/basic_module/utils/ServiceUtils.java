/*
 * Reports whether any running service has a class name that ends with the given text.
 */
package zzsk.com.basic_module.utils;

import android.app.ActivityManager;
import android.content.Context;

public class ServiceUtils {

    /**
     * className 为完整类名或其结尾（如 "StartImageService"）
     */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            // This is a suffix match, so a short name also matches every other running service
            // whose class name ends the same way.
            if (info.service.getClassName().endsWith(className)) {
                return true;
            }
        }
        return false;
    }
}
