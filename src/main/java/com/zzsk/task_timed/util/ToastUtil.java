/*
 * Shows a short toast on AppManager.context and does nothing while that global context is still
 * null.
 */
package com.zzsk.task_timed.util;

import android.widget.Toast;

import zzsk.com.basic_module.manager.AppManager;

public class ToastUtil {
    public static void showToastShort(String msg) {
        if (AppManager.context != null) {
            Toast.makeText(AppManager.context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
