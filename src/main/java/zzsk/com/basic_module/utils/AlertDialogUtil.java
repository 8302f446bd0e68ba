/*
 * Shows a two-button confirm dialog with a fixed title and button texts. The resource-id overload
 * resolves the string and forwards to the text version.
 */
package zzsk.com.basic_module.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class AlertDialogUtil {

    /**
     * 确认框：确定时回调 listener，取消只关闭
     */
    public static void showDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", listener)
                .setNegativeButton("取消", null)
                .show();
    }

    public static void showDialog(Context context, int messageId, DialogInterface.OnClickListener listener) {
        showDialog(context, context.getString(messageId), listener);
    }
}
