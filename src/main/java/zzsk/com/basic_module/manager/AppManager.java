/*
 * Static holder for the current activity, a global context and three flags, plus status bar
 * helpers: one reads the bar's height, and two switch between a white bar with dark icons and a
 * transparent bar. The fields are public and static, so any code may read or replace them.
 */
package zzsk.com.basic_module.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * 当前界面与全局状态：activity/context 由 BaseActivity 在界面创建和回到前台时更新
 */
public class AppManager {
    public static Activity activity;
    public static Context context;
    public static boolean isInstall;
    public static boolean isPost;
    public static boolean isTest;

    /**
     * 状态栏高度(px)
     */
    public static int getAndroidBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The height comes from the system dimen "status_bar_height". If that resource is absent
        // the id is 0 and the method returns 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 白色状态栏、深色图标
     */
    public static void setBarWhite(Activity activity) {
        // Below API 23 both bar helpers do nothing, since the light status bar flag needs that
        // level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(Color.WHITE);
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 取消白色状态栏，恢复浅色图标
     */
    public static void setBarNoWhite(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            // SYSTEM_UI_FLAG_VISIBLE is 0, so this clears the light-icon flag along with every
            // other system UI flag.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }
}
