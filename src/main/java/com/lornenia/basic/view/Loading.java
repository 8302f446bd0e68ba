/*
 * Keeps at most one progress dialog in static fields, shown over AppManager.activity. show always
 * closes any previous one first, and shows nothing if that activity is null or finishing.
 */
package com.lornenia.basic.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

import zzsk.com.basic_module.manager.AppManager;

/**
 * 当前界面上的加载框，同一时间只有一个
 */
public class Loading {
    private static Dialog dialog;
    /**
     * Assigned together with dialog, so it is non-null whenever dialog is.
     */
    private static Activity owner;

    public static void show() {
        close();
        Activity activity = AppManager.activity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        owner = activity;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(activity));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void close() {
        if (dialog != null && dialog.isShowing() && !owner.isFinishing()) {
            dialog.dismiss();
        }
        // The reference is dropped even when dismiss was skipped for a finishing owner.
        dialog = null;
    }
}
