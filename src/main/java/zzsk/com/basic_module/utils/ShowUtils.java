/*
 * Shows short toasts through the shared AppManager.context and writes debug and error logs under
 * one fixed tag.
 */
package zzsk.com.basic_module.utils;

import android.util.Log;
import android.widget.Toast;

import zzsk.com.basic_module.manager.AppManager;

public class ShowUtils {
    private static final String TAG = "lornenia";

    public static void showToast(String msg) {
        // Toasts are skipped without notice while the shared context is null.
        if (AppManager.context != null) {
            Toast.makeText(AppManager.context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showLog(String msg) {
        // A null message is logged as the text "null" instead of being passed on as null.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void showErrorLog(Exception e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
