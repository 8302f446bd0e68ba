/*
 * Dims the host activity's whole window by setting its alpha to 0.5, and restores it by setting
 * the alpha to 1. Each call rewrites the window attributes right away.
 */
package zzsk.com.basic_module.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 弹框时把界面调暗(lightoff)，关闭后恢复(lighton)
 */
public class MWindowManager {
    private final Activity activity;

    private MWindowManager(Activity activity) {
        this.activity = activity;
    }

    public static MWindowManager init(Activity activity) {
        return new MWindowManager(activity);
    }

    public void lightoff() {
        setAlpha(0.5f);
    }

    public void lighton() {
        setAlpha(1f);
    }

    private void setAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        // The edited params must be set back on the window for the new alpha to apply.
        activity.getWindow().setAttributes(params);
    }
}
